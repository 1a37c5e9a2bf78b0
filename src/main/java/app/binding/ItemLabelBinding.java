/*
 * Binds the item_label layout, a ConstraintLayout with a single TextView child, either from an
 * existing view or through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLabelBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final TextView textView;

    private ItemLabelBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemLabelBinding bind(View rootView) {
        // With only one required child there is no running id variable; the throw names text_view
        // directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView != null) {
            // The root must be a ConstraintLayout for this cast.
            return new ItemLabelBinding((ConstraintLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_view)));
    }

    public static ItemLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; the view joins parent only through the explicit
        // addView when attachToParent is true.
        View view = inflater.inflate(R.layout.item_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
