/*
 * Binds the view_two_lines_title_details layout: a ConstraintLayout root with a details TextView,
 * an ImageView with id icon, and a title TextView. inflate produces the tree from the layout and
 * passes its root to bind. bind looks up the three ids in the order details, icon, title and
 * returns them together, or throws NullPointerException naming the first one not found.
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

public final class ViewTwoLinesTitleDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView details;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private ViewTwoLinesTitleDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView details, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.details = details;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView below throws.
     */
    public static ViewTwoLinesTitleDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the return value the layout's own root, which bind needs. With
        // true, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.view_two_lines_title_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere, as long as that root is this ConstraintLayout and
     * not a parent around it.
     */
    public static ViewTwoLinesTitleDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.details;
            TextView details = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewTwoLinesTitleDetailsBinding((ConstraintLayout) rootView, details, icon,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
