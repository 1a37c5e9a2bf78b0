/*
 * Wraps a receiver card whose only bound child is an included container layout, exposed through
 * ReceiverItemBinding; inflate creates the card, and bind finds the container or throws naming its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for receiver_card_item layout
 */
public final class ReceiverCardItemBinding implements ViewBinding {

    public final ReceiverItemBinding containerLayout;
    private final androidx.cardview.widget.CardView root;

    private ReceiverCardItemBinding(androidx.cardview.widget.CardView root, ReceiverItemBinding containerLayout) {
        this.root = root;
        this.containerLayout = containerLayout;
    }

    public static ReceiverCardItemBinding bind(View view) {
        // With a single lookup no missingId variable is needed, so the exception below names
        // container_layout directly.
        View containerRoot = ViewBindings.findChildViewById(view, R.id.container_layout);
        if (containerRoot != null) {
            // The root must be a CardView; ReceiverItemBinding.bind runs before this object is
            // built, so a failure inside it propagates first.
            return new ReceiverCardItemBinding((androidx.cardview.widget.CardView) view, ReceiverItemBinding.bind(containerRoot));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container_layout)));
    }

    public static ReceiverCardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.receiver_card_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return this.root;
    }
}
