/*
 * Binds the views of one history list row so callers reach its amount, date, description, header
 * and type image through fields instead of lookups. inflate creates the row from the history_item
 * layout and hands it to bind, which checks that every required child exists before building the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class HistoryItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView amountText;
    /**
     * The same object as rootView, because bind casts the root itself rather than searching for a
     * child.
     */
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView typeImage;

    private HistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText, @NonNull RelativeLayout itemLayout, @NonNull TextView dateText, @NonNull TextView descriptionText, @NonNull TextView headerText, @NonNull ImageView typeImage) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.itemLayout = itemLayout;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.typeImage = typeImage;
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // id always holds the view being searched for, so the exception at the end names the first
        // one missing; for example, if dateText is absent, id is R.id.dateText when control falls
        // through.
        int id = R.id.amountText;
        TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.amountText);
        if (amountText != null) {
            RelativeLayout itemLayout = (RelativeLayout) rootView;
            id = R.id.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateText);
            if (dateText != null) {
                id = R.id.descriptionText;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.descriptionText);
                if (descriptionText != null) {
                    id = R.id.headerText;
                    TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.headerText);
                    if (headerText != null) {
                        id = R.id.typeImage;
                        ImageView typeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.typeImage);
                        if (typeImage != null) {
                            // The root must be a RelativeLayout, since it is cast for both
                            // rootView and itemLayout.
                            return new HistoryItemBinding((RelativeLayout) rootView, amountText, itemLayout, dateText, descriptionText, headerText, typeImage);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the stored id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind gets the row itself; when attachToParent is true the
        // row is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
