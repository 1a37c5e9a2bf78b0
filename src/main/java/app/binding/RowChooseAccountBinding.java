/*
 * Binds the row_choose_account layout: a CardView root with a ConstraintLayout content container,
 * three TextViews (amount, header, nrb) and an ImageView with id selectedIcon. inflate inflates
 * the row against an optional parent and passes its root to bind. bind checks the five ids in
 * field order, starting with amount. It returns one binding holding all five views, or throws
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RowChooseAccountBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView nrb;

    @NonNull
    public final ImageView selectedIcon;

    private RowChooseAccountBinding(@NonNull CardView rootView, @NonNull TextView amount,
            @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
            @NonNull TextView nrb, @NonNull ImageView selectedIcon) {
        this.rootView = rootView;
        this.amount = amount;
        this.contentContainer = contentContainer;
        this.header = header;
        this.nrb = nrb;
        this.selectedIcon = selectedIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists. With attachToParent false a null parent is accepted;
     * with true it is not.
     */
    public static RowChooseAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the row layout params built by that
        // parent, while the return value stays the row's own CardView.
        View root = inflater.inflate(R.layout.row_choose_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowChooseAccountBinding bind(View rootView) {
        int id;
        missingId: {
            // A child that is found but has another type fails with ClassCastException at the
            // cast, not with the NullPointerException below.
            id = R.id.amount;
            TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            // The root itself is never matched, because findChildViewById only looks through the
            // root's descendants.
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nrb;
            TextView nrb = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nrb == null) {
                break missingId;
            }

            id = R.id.selectedIcon;
            ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new RowChooseAccountBinding((CardView) rootView, amount, contentContainer, header,
                    nrb, selectedIcon);
        }
        // Example: a row layout without nrb leaves id at R.id.nrb after amount, contentContainer
        // and header succeed, and the message ends in id/nrb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
