/*
 * Binds a PIN-confirmation card whose CardView root holds a confirm Button and a NewCrossEditText
 * for the PIN; bind only looks up existing children and inflates nothing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmPinBinding implements ViewBinding {

    private final CardView root;
    public final Button confirmButton;
    public final NewCrossEditText pinEditText;

    private ConfirmPinBinding(CardView root, Button confirmButton, NewCrossEditText pinEditText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.pinEditText = pinEditText;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    public static ConfirmPinBinding bind(View rootView) {
        // Lookups run button first, then the PIN field; i is updated before each one so the thrown
        // message names whichever id was not found.
        int i = R.id.confirmWithPinButton;
        Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmWithPinButton);
        if (confirmButton != null) {
            i = R.id.pinEditText;
            NewCrossEditText pinEditText = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.pinEditText);
            if (pinEditText != null) {
                // The root must be a CardView for this cast to succeed.
                return new ConfirmPinBinding((CardView) rootView, confirmButton, pinEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
