/*
 * Binds a layout whose ConstraintLayout root holds a single RecyclerView; bind works on an already
 * inflated view, since no inflate method exists.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RecyclerContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recycler;

    private RecyclerContentBinding(ConstraintLayout rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerContentBinding bind(View rootView) {
        // A missing recycler fails at once with its resource name in the message. A root that is
        // not a ConstraintLayout fails at the cast below.
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerContentBinding((ConstraintLayout) rootView, recycler);
    }

}
