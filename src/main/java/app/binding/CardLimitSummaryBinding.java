/*
 * Binds one row of the item_card_limit_summary layout: a name text, a value text and a plain
 * separator view, all required. Only the three-argument inflate is offered. It inflates and passes
 * the tree to bind, which throws naming the first missing id. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CardLimitSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView limitName;

    @NonNull
    public final TextView limitValue;

    /**
     * A plain View with no narrower type, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View line;

    private CardLimitSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView limitName,
            @NonNull TextView limitValue, @NonNull View line) {
        this.rootView = rootView;
        this.limitName = limitName;
        this.limitValue = limitValue;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLimitSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false, so the parent only supplies layout params; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_card_limit_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLimitSummaryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // A null lookup breaks to the throw. Lookups run name, value, line, so the first absent
        // one in that order is named.
        missingId: {
            id = R.id.limitName;
            TextView limitName = ViewBindings.findChildViewById(rootView, id);
            if (limitName == null) {
                break missingId;
            }

            id = R.id.limitValue;
            TextView limitValue = ViewBindings.findChildViewById(rootView, id);
            if (limitValue == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root cast runs only after all three children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CardLimitSummaryBinding((ConstraintLayout) rootView, limitName, limitValue, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
