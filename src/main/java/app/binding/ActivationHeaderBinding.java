/*
 * Wraps an inflated header layout whose root is a RelativeLayout and keeps typed references to its
 * three RelativeLayout children. inflate builds the view tree from the layout resource, attaches
 * it if asked, and passes it to bind. bind finds each child by id and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivationHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout first;

    public final RelativeLayout second;

    public final RelativeLayout third;

    private ActivationHeaderBinding(RelativeLayout rootView, RelativeLayout first,
                                    RelativeLayout second, RelativeLayout third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivationHeaderBinding bind(View rootView) {
        int id;
        // Lookups run in the order first, second, third, and id is reassigned before each one.
        // When a lookup returns null, control falls out of the nested ifs with id still holding
        // the failed id. For example, if first is found and second is missing, id ends at
        // R.id.second.
        missingId: {
            id = R.id.first;
            RelativeLayout first = ViewBindings.findChildViewById(rootView, id);
            if (first != null) {
                id = R.id.second;
                RelativeLayout second = ViewBindings.findChildViewById(rootView, id);
                if (second != null) {
                    id = R.id.third;
                    RelativeLayout third = ViewBindings.findChildViewById(rootView, id);
                    if (third != null) {
                        return new ActivationHeaderBinding((RelativeLayout) rootView, first, second, third);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivationHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and the view
        // is attached below only on request. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_activation_header_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
