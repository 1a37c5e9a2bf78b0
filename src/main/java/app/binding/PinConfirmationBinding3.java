/*
 * Binds a scrolling PIN-confirmation screen: a ScrollView root containing header and information
 * texts, a PinConfirmView and a LinearLayout for the PIN area. bind checks the four children in a
 * fixed order and stops at the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinConfirmationBinding3 implements ViewBinding {

    private final ScrollView root;
    public final TextView headerText;
    public final TextView informationText;
    /**
     * Taken as is from the layout; bind only casts it to PinConfirmView.
     */
    public final PinConfirmView pinConfirmView;
    public final LinearLayout pinLayout;

    private PinConfirmationBinding3(ScrollView root, TextView headerText, TextView informationText, PinConfirmView pinConfirmView, LinearLayout pinLayout) {
        this.root = root;
        this.headerText = headerText;
        this.informationText = informationText;
        this.pinConfirmView = pinConfirmView;
        this.pinLayout = pinLayout;
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }

    public static PinConfirmationBinding3 bind(View rootView) {
        // Lookups go header, information, pinConfirmView, pinLayout, with i reassigned before
        // each; e.g. if the first three are found and pinLayout is not, the exception names
        // pinLayout.
        int i = R.id.headerTextView;
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.headerTextView);
        if (headerText != null) {
            i = R.id.informationTextView;
            TextView informationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.informationTextView);
            if (informationText != null) {
                i = R.id.pinConfirmView;
                PinConfirmView pinConfirmView = (PinConfirmView) ViewBindings.findChildViewById(rootView, R.id.pinConfirmView);
                if (pinConfirmView != null) {
                    i = R.id.pinLayout;
                    LinearLayout pinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pinLayout);
                    if (pinLayout != null) {
                        // The root must be a ScrollView; this cast runs only after all four
                        // children were found.
                        return new PinConfirmationBinding3((ScrollView) rootView, headerText, informationText, pinConfirmView, pinLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
