/*
 * Binds a PIN-entry screen with a FrameLayout root: a header, a next Button, a NewCrossEditText
 * for the PIN and an included progress layout wrapped in its own ProgressViewBinding. All four
 * children must be present, otherwise bind throws.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinEntryBinding implements ViewBinding {

    private final FrameLayout root;
    public final TextView headerText;
    public final Button nextButton;
    public final NewCrossEditText pinEditText;
    /**
     * Held as a nested binding rather than a raw view; bind builds it from the progress_layout
     * child.
     */
    public final ProgressViewBinding progressLayout;

    private PinEntryBinding(FrameLayout root, TextView headerText, Button nextButton, NewCrossEditText pinEditText, ProgressViewBinding progressLayout) {
        this.root = root;
        this.headerText = headerText;
        this.nextButton = nextButton;
        this.pinEditText = pinEditText;
        this.progressLayout = progressLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static PinEntryBinding bind(View rootView) {
        // i follows each lookup in turn (header, nextButton, pinEditText, progress_layout), so the
        // message names the first absent id.
        int i = R.id.header;
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
        if (headerText != null) {
            i = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, R.id.nextButton);
            if (nextButton != null) {
                i = R.id.pinEditText;
                NewCrossEditText pinEditText = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.pinEditText);
                if (pinEditText != null) {
                    i = R.id.progress_layout;
                    View progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
                    if (progressLayout != null) {
                        // ProgressViewBinding.bind runs only after every other child was found;
                        // any exception it raises propagates out of this bind unchanged.
                        return new PinEntryBinding((FrameLayout) rootView, headerText, nextButton, pinEditText, ProgressViewBinding.bind(progressLayout));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
