/*
 * Wraps a transfer item card that shows an icon and a name; bind looks up both children of a
 * CardView root and throws naming the first absent one, and inflate creates the layout and calls
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for transfer_other_item layout
 */
public final class TransferOtherItemBinding implements ViewBinding {

    public final ImageView icon;
    public final TextView name;
    private final CardView root;

    private TransferOtherItemBinding(CardView root, ImageView icon, TextView name) {
        this.root = root;
        this.icon = icon;
        this.name = name;
    }

    public static TransferOtherItemBinding bind(View view) {
        // A missing icon is reported even when name is also absent, because missingId moves on
        // only after a successful lookup.
        int missingId = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            missingId = R.id.name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (textView != null) {
                // Because of the cast to CardView, the layout's root must be a CardView or bind
                // throws ClassCastException.
                return new TransferOtherItemBinding((CardView) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TransferOtherItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches; the manual addView keeps attaching optional while still
        // using viewGroup for layout parameters.
        View inflate = layoutInflater.inflate(R.layout.transfer_other_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }
}
