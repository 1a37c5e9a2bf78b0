/*
 * Binds a footer item holding a progress indicator and a retry button under a ConstraintLayout
 * root. inflate builds the footer from its layout resource, adds it to parent if asked, and calls
 * bind. bind finds both children by id or throws, naming the one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PagingLoadStateFooterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar progressIndicator;

    public final Button retryButton;

    private PagingLoadStateFooterBinding(ConstraintLayout rootView, ProgressBar progressIndicator,
                                         Button retryButton) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.retryButton = retryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PagingLoadStateFooterBinding bind(View rootView) {
        int id;
        missingId: {
            // progressIndicator is checked first. If it is missing, id stays at
            // R.id.progressIndicator and retryButton is never looked up.
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator != null) {
                id = R.id.retryButton;
                Button retryButton = ViewBindings.findChildViewById(rootView, id);
                if (retryButton != null) {
                    // The root is cast to ConstraintLayout, so any other root type fails with a
                    // ClassCastException after both lookups succeed.
                    return new PagingLoadStateFooterBinding((ConstraintLayout) rootView, progressIndicator, retryButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PagingLoadStateFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so the view takes layout params from parent without being added;
        // it is added below only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_paging_load_state_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
