/*
 * Binds a simple row whose CardView root holds one header text view. inflate creates the row from
 * its layout resource, attaches it if asked, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class OfferRowBinding2 implements ViewBinding {
    private final CardView rootView;

    public final TextView header;

    private OfferRowBinding2(CardView rootView, TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static OfferRowBinding2 bind(View rootView) {
        // With a single required child no labeled block is needed; a null lookup throws at once
        // with the header id's resource name.
        TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) {
            String missingId = rootView.getResources().getResourceName(R.id.header);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the row root to be a CardView.
        return new OfferRowBinding2((CardView) rootView, header);
    }

    public static OfferRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                     boolean attachToParent) {
        // parent is used only for layout params here; it must be non-null when attachToParent is
        // true, because addView is called on it.
        View root = inflater.inflate(R.layout.row_offer_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
