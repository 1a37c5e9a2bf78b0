/*
 * Binds an activity layout whose ConstraintLayout root holds two included layouts, content and
 * toolbar, each wrapped in its own nested binding. inflate builds the tree from the layout
 * resource, attaches it if asked, and calls bind. bind finds each include root by id and passes it
 * to the matching nested binding's bind. A missing include makes bind throw with that include's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class InactiveDeviceActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ActivateStepperBinding content;

    public final ToolbarBinding toolbar;

    private InactiveDeviceActivityBinding(ConstraintLayout rootView, ActivateStepperBinding content,
                                          ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InactiveDeviceActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            // The include is found as a plain View because the nested binding does its own typing.
            // ActivateStepperBinding.bind runs before the toolbar is looked up at all.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                ActivateStepperBinding binding_content = ActivateStepperBinding.bind(content);
                id = R.id.toolbar;
                View toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
                    return new InactiveDeviceActivityBinding((ConstraintLayout) rootView, binding_content, binding_toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InactiveDeviceActivityBinding inflate(LayoutInflater inflater) {
        // Parentless form for setting an activity's content: nothing is attached, and with no
        // parent the root gets no layout params generated from one.
        return inflate(inflater, null, false);
    }

    public static InactiveDeviceActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is false so the view can take layout params from parent without being
        // added; it is added below only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_inactive_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
