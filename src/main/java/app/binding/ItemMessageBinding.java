/*
 * Binds the item_message layout: a ConstraintLayout holding an icon ImageView and two TextViews
 * with ids messageDate and messageSummary. inflate builds the view tree and hands its root to
 * bind. bind looks up the three children in a fixed order and stops at the first one absent,
 * throwing NullPointerException with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ItemMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView messageDate;

    @NonNull
    public final TextView messageSummary;

    private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
            @NonNull TextView messageDate, @NonNull TextView messageSummary) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.messageDate = messageDate;
        this.messageSummary = messageSummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent. parent may be null only when attachToParent is false;
     * otherwise addView below throws.
     */
    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root rather than the
        // parent, and adding happens in one place after inflation.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMessageBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup. If imageIcon is found but messageDate is not, id is
        // R.id.messageDate when the break reaches the throw below.
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.messageDate;
            TextView messageDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageDate == null) {
                break missingId;
            }

            id = R.id.messageSummary;
            TextView messageSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageSummary == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemMessageBinding((ConstraintLayout) rootView, imageIcon, messageDate,
                    messageSummary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
