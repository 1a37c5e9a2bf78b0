/*
 * Binds a FrameLayout root holding an error include, a progress include and a RecyclerView list.
 * bind finds each include root by id and wraps it in its nested binding, ErrorBinding or
 * ProgressViewBinding, before moving on; it then finds the list. Any null lookup ends in an
 * exception naming that id. There is no inflate method; the caller supplies the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class StandingOrdersBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ErrorBinding errorLayout;

    public final ProgressViewBinding progressLayout;

    public final RecyclerView standingOrdersList;

    private StandingOrdersBinding(FrameLayout rootView, ErrorBinding errorLayout,
                                  ProgressViewBinding progressLayout, RecyclerView standingOrdersList) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.progressLayout = progressLayout;
        this.standingOrdersList = standingOrdersList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StandingOrdersBinding bind(View rootView) {
        int id;
        missingId: {
            // The order is error_layout, progress_layout, standing_orders_list. Nested binds run
            // as each include is found, so if ErrorBinding.bind throws, the progress and list
            // lookups never happen.
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout != null) {
                ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);
                id = R.id.progress_layout;
                View progressLayout = ViewBindings.findChildViewById(rootView, id);
                if (progressLayout != null) {
                    ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);
                    id = R.id.standing_orders_list;
                    RecyclerView standingOrdersList = ViewBindings.findChildViewById(rootView, id);
                    if (standingOrdersList != null) {
                        // The root must be a FrameLayout for this cast. standingOrdersList is a
                        // direct lookup, not an include, so it needs no nested binding.
                        return new StandingOrdersBinding((FrameLayout) rootView, binding_errorLayout, binding_progressLayout, standingOrdersList);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
