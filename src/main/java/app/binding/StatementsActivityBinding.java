/*
 * Binds an activity layout with a LinearLayout root holding a toolbar include, a NestedScrollView
 * container, a RecyclerView, a details text and an accept button. inflate builds the view tree
 * from its layout resource, attaches it if asked, and hands it to bind. bind finds the five
 * children by id and wraps the toolbar include in ToolbarBinding. Either every field is set or
 * bind throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class StatementsActivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatButton acceptButton;

    public final NestedScrollView container;

    public final RecyclerView content;

    public final TextView details;

    public final ToolbarBinding toolbar;

    private StatementsActivityBinding(LinearLayout rootView, AppCompatButton acceptButton,
                                      NestedScrollView container, RecyclerView content,
                                      TextView details, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.container = container;
        this.content = content;
        this.details = details;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StatementsActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // Layout ids carry an as_ prefix that the fields drop; for example, acceptButton is
            // looked up by R.id.as_accept_button, while the toolbar id has no prefix. Lookups run
            // accept button, container, content, details, toolbar, with id updated before each.
            id = R.id.as_accept_button;
            AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton != null) {
                id = R.id.as_container;
                NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.as_content;
                    RecyclerView content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = R.id.as_details;
                        TextView details = ViewBindings.findChildViewById(rootView, id);
                        if (details != null) {
                            id = R.id.toolbar;
                            // The toolbar is the last lookup and the only include, so
                            // ToolbarBinding.bind runs only after all four direct children have
                            // been found.
                            View toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
                                return new StatementsActivityBinding((LinearLayout) rootView, acceptButton, container, content, details, binding_toolbar);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StatementsActivityBinding inflate(LayoutInflater inflater) {
        // Parentless form for setting an activity's content view: nothing is attached and parent
        // is never dereferenced.
        return inflate(inflater, null, false);
    }

    public static StatementsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so parent can supply layout params without the view being added;
        // addView below attaches it only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_statements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
