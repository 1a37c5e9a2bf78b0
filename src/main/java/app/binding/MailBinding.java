/*
 * Binds a mail entry layout holding an edit field, its container and a switch, all under a
 * LinearLayout root. bind looks up the edit field, then the container, then the switch, and throws
 * naming the first missing ID. The root is cast once and then used for two fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class MailBinding implements androidx.viewbinding.ViewBinding {
    public final NewCrossEditText mail;
    public final LinearLayout mailContainer;
    /**
     * Same object as rootView. It is taken from the root rather than looked up, because
     * findChildViewById searches only below the view it is given.
     */
    public final LinearLayout mailRoot;
    public final BoldSwitchView mailSwitch;
    private final LinearLayout rootView;

    private MailBinding(LinearLayout linearLayout, NewCrossEditText newCrossEditText, LinearLayout containerLayout, LinearLayout mailRootLayout, BoldSwitchView boldSwitchView) {
        this.rootView = linearLayout;
        this.mail = newCrossEditText;
        this.mailContainer = containerLayout;
        this.mailRoot = mailRootLayout;
        this.mailSwitch = boldSwitchView;
    }

    public static MailBinding bind(View view) {
        int viewId = R.id.mail;
        NewCrossEditText newCrossEditText = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (newCrossEditText != null) {
            viewId = R.id.mailContainer;
            LinearLayout containerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (containerLayout != null) {
                // The root layout is exposed both as root view and as the mail root.
                LinearLayout rootLayout = (LinearLayout) view;
                // The root cast above has already run at this point, so a root that is not a
                // LinearLayout fails before the switch is looked up.
                viewId = R.id.mailSwitch;
                BoldSwitchView boldSwitchView = (BoldSwitchView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (boldSwitchView != null) {
                    return new MailBinding(rootLayout, newCrossEditText, containerLayout, rootLayout, boldSwitchView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
