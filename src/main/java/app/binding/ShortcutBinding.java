/*
 * Wraps a shortcut view made of an icon and a title under a ConstraintLayout root; inflate creates
 * the layout, and bind finds both children or throws naming the one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for view_shortcut layout
 */
public final class ShortcutBinding implements ViewBinding {

    public final ImageView icon;
    public final TextView title;
    private final ConstraintLayout root;

    private ShortcutBinding(ConstraintLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    public static ShortcutBinding bind(View view) {
        // missingId starts at icon and moves to title only after the icon is found, so a layout
        // lacking both reports icon.
        int missingId = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                // The root must be a ConstraintLayout; another root type throws
                // ClassCastException.
                return new ShortcutBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ShortcutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup, since addView is called on it directly.
        View inflate = layoutInflater.inflate(R.layout.view_shortcut, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
