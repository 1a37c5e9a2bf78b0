/*
 * Binds the item_loan_repayment_history_header layout, whose root is a CardView, and gives direct
 * references to four TextViews: loanNrb, nameValue, paidAmountValue and remainingAmountValue.
 * inflate creates the card and passes it to bind. bind checks the four ids in that order and
 * either returns a binding holding all of them or throws, naming the first one absent. The class
 * name and layout name differ, so the layout is found through the id used in inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class LoanRepaymentHeaderBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView loanNrb;

    @NonNull
    public final TextView nameValue;

    @NonNull
    public final TextView paidAmountValue;

    @NonNull
    public final TextView remainingAmountValue;

    private LoanRepaymentHeaderBinding(@NonNull CardView rootView, @NonNull TextView loanNrb,
            @NonNull TextView nameValue, @NonNull TextView paidAmountValue,
            @NonNull TextView remainingAmountValue) {
        this.rootView = rootView;
        this.loanNrb = loanNrb;
        this.nameValue = nameValue;
        this.paidAmountValue = paidAmountValue;
        this.remainingAmountValue = remainingAmountValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public static LoanRepaymentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout file is item_loan_repayment_history_header. The parent only supplies layout
        // params, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.item_loan_repayment_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root, so a layout edit that drops any of the four ids fails here
        // at runtime.
        return bind(root);
    }

    public static LoanRepaymentHeaderBinding bind(View rootView) {
        int id;
        // The labeled block gives every failed lookup one shared exit. break skips the constructor
        // and falls through to the throw, with id still naming the missing view.
        missingId: {
            id = R.id.loanNrb;
            TextView loanNrb = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loanNrb == null) {
                break missingId;
            }

            id = R.id.nameValue;
            TextView nameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.paidAmountValue;
            TextView paidAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paidAmountValue == null) {
                break missingId;
            }

            id = R.id.remainingAmountValue;
            TextView remainingAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainingAmountValue == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a CardView, for example if bind
            // is called on one of its children.
            return new LoanRepaymentHeaderBinding((CardView) rootView, loanNrb, nameValue,
                    paidAmountValue, remainingAmountValue);
        }
        // getResourceName yields package:type/name, so the message names the exact id, for example
        // ending in id/paidAmountValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
