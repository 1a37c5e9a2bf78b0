/*
 * Binds one offer card from the row_offer_extended layout, exposing its header, description and
 * round image as fields. inflate creates the card and passes it to bind, which checks the three
 * children in order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.envelobank.aplikacja.R;

public final class OfferRowBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView header;
    @NonNull
    public final CircleImageView image;

    private OfferRowBinding(@NonNull CardView rootView, @NonNull TextView description, @NonNull TextView header, @NonNull CircleImageView image) {
        this.rootView = rootView;
        this.description = description;
        this.header = header;
        this.image = image;
    }

    @NonNull
    public static OfferRowBinding bind(@NonNull View rootView) {
        // Starts as the first id so a missing description is reported as such; each later step
        // moves it forward.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
        if (description != null) {
            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                id = R.id.image;
                CircleImageView image = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                if (image != null) {
                    // The root itself must be a CardView; the cast throws otherwise.
                    return new OfferRowBinding((CardView) rootView, description, header, image);
                }
            }
        }
        // Reached when any of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static OfferRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand after inflating, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.row_offer_extended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
