/*
 * Wraps the operator-choice screen. inflate builds the view from activity_choose_operators and
 * hands it to bind, which finds the recycler and toolbar children and wraps the toolbar in its own
 * ToolbarBinding. The root RelativeLayout is exposed twice, as root and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseOperatorsBinding implements ViewBinding {

    private final RelativeLayout root;
    public final RelativeLayout contentLayout;
    public final RecyclerView recycler;
    public final ToolbarBinding toolbar;

    private ChooseOperatorsBinding(RelativeLayout root, RelativeLayout contentLayout, RecyclerView recycler, ToolbarBinding toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ChooseOperatorsBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than the missing-view message.
        RelativeLayout contentLayout = (RelativeLayout) rootView;
        int i = R.id.recycler;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler);
        if (recycler != null) {
            i = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbarView != null) {
                // The same view is passed as both root and contentLayout, so the two fields always
                // point at one object.
                return new ChooseOperatorsBinding(contentLayout, contentLayout, recycler, ToolbarBinding.bind(toolbarView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ChooseOperatorsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attach set to false, so the parent is never touched and the
        // view gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ChooseOperatorsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; it is added by hand below only when attachToParent is true, which then needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_choose_operators, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
