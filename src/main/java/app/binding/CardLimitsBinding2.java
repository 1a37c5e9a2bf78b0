/*
 * Binds a card-limits layout whose root is a ConstraintLayout holding an instruction TextView and
 * a RecyclerView, and exposes both as fields once bind has found them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardLimitsBinding2 implements ViewBinding {

    private final ConstraintLayout root;
    public final TextView instructionText;
    public final RecyclerView limitsList;

    private CardLimitsBinding2(ConstraintLayout root, TextView instructionText, RecyclerView limitsList) {
        this.root = root;
        this.instructionText = instructionText;
        this.limitsList = limitsList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CardLimitsBinding2 bind(View rootView) {
        // i always holds the id being looked up, so when a lookup returns null and control falls
        // through to the throw, the message names that exact view; e.g. if the instruction text is
        // found but the list is not, i is cardLimitsList.
        int i = R.id.cardLimitsInstruction;
        TextView instructionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.cardLimitsInstruction);
        if (instructionText != null) {
            i = R.id.cardLimitsList;
            RecyclerView limitsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cardLimitsList);
            if (limitsList != null) {
                // The cast requires the layout's top view to be a ConstraintLayout; any other root
                // type raises a ClassCastException here.
                return new CardLimitsBinding2((ConstraintLayout) rootView, instructionText, limitsList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
