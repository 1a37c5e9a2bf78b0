/*
 * Holds the single title TextView of a card-list group header whose root is a LinearLayout. An
 * instance is created by inflate, or by bind on a view that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.envelobank.aplikacja.R;

public final class CardListGroupTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private CardListGroupTitleBinding(@NonNull final LinearLayout rootView, @NonNull final TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardListGroupTitleBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is used here only for layout params; the view is added afterwards when
        // attachToParent is true, so viewGroup must then be non-null or addView throws
        // NullPointerException.
        final View inflate = layoutInflater.inflate(R.layout.item_card_list_group_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CardListGroupTitleBinding bind(@NonNull final View view) {
        // A missing title throws NullPointerException naming R.id.title; a root that is not a
        // LinearLayout throws ClassCastException below.
        final TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            final String resourceName = view.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new CardListGroupTitleBinding((LinearLayout) view, title);
    }
}
