/*
 * Binds a transfers list layout that holds a RecyclerView and four nested layouts (error, loading,
 * no-product and no-results) inside a FrameLayout root. bind resolves the four nested layouts and
 * then the list. Each nested layout is wrapped in its own binding class, through that class's
 * bind, as soon as its view is found. bind throws a NullPointerException naming the first missing
 * ID. Nothing here sets which layout is visible.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

public final class TransfersListBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * Nested binding built from the view under the error_layout ID; the other three binding fields
     * are built the same way.
     */
    public final ErrorBinding errorLayout;
    public final ProgressViewBinding loadingLayout;
    public final OfferCardBinding noProductInfoLayout;
    public final NoResultsBinding noResultsLayout;
    private final FrameLayout rootView;
    public final RecyclerView transfersList;

    private TransfersListBinding2(FrameLayout frameLayout, ErrorBinding errorBinding, ProgressViewBinding progressViewBinding, OfferCardBinding offerCardBinding, NoResultsBinding noResultsBinding, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.errorLayout = errorBinding;
        this.loadingLayout = progressViewBinding;
        this.noProductInfoLayout = offerCardBinding;
        this.noResultsLayout = noResultsBinding;
        this.transfersList = recyclerView;
    }

    public static TransfersListBinding2 bind(View view) {
        // IDs here use underscore names while the fields use camel case (error_layout feeds
        // errorLayout), so renaming either side must keep the pair matched.
        int viewId = R.id.error_layout;
        View errorView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (errorView != null) {
            // The nested bind runs before the next lookup, so any exception it raises surfaces
            // before the later IDs are checked.
            ErrorBinding errorBinding = ErrorBinding.bind(errorView);
            viewId = R.id.loading_layout;
            View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (loadingView != null) {
                ProgressViewBinding progressViewBinding = ProgressViewBinding.bind(loadingView);
                viewId = R.id.no_product_info_layout;
                View noProductInfoView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (noProductInfoView != null) {
                    OfferCardBinding offerCardBinding = OfferCardBinding.bind(noProductInfoView);
                    viewId = R.id.no_results_layout;
                    View noResultsView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (noResultsView != null) {
                        NoResultsBinding noResultsBinding = NoResultsBinding.bind(noResultsView);
                        viewId = R.id.transfers_list;
                        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (recyclerView != null) {
                            // The cast throws a ClassCastException if the root is not a
                            // FrameLayout.
                            return new TransfersListBinding2((FrameLayout) view, errorBinding, progressViewBinding, offerCardBinding, noResultsBinding, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
