/*
 * Wraps any view as a binding without looking up children; content and the root are the same
 * object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is its root.
 */
public final class ViewOnlyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View content;

    private ViewOnlyBinding(@NonNull View rootView, @NonNull View content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnlyBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so this check makes a null root fail
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewOnlyBinding(rootView, rootView);
    }
}
