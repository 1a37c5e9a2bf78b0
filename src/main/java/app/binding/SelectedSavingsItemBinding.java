/*
 * Binds the selected_savings_item layout, a LinearLayout with amount, header and number text
 * views. The three-argument inflate creates the tree and passes it to bind, which checks each id
 * in order and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SelectedSavingsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView header;

    /**
     * Looked up by R.id.nrb, not by an id matching the field name, so a missing-view error for
     * this field names nrb.
     */
    @NonNull
    public final TextView nrbNumber;

    private SelectedSavingsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
            @NonNull TextView header, @NonNull TextView nrbNumber) {
        this.rootView = rootView;
        this.amount = amount;
        this.header = header;
        this.nrbNumber = nrbNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectedSavingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false, so the parent only supplies layout params; attachToParent true requires a
        // non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.selected_savings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectedSavingsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // Lookups run amount, header, nrb; a null result breaks to the throw below.
        missingId: {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nrb;
            TextView nrbNumber = ViewBindings.findChildViewById(rootView, id);
            if (nrbNumber == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout root is not a LinearLayout.
            return new SelectedSavingsItemBinding((LinearLayout) rootView, amount, header, nrbNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
