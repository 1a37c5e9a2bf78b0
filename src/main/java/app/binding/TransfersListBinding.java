/*
 * Binds a FrameLayout root that holds a RecyclerView of transfers and four included layouts:
 * error, loading, no-product info and no-results. bind resolves them in that order, wrapping each
 * included layout with its own binding class, and then finds the list. It returns a complete
 * binding or throws a NullPointerException with the resource name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

public final class TransfersListBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout root;

  public final ErrorBinding errorLayout;

  public final ProgressViewBinding loadingLayout;

  /**
   * Found under no_product_info_layout but bound as an OfferCardBinding, so its inner views are
   * those that class exposes.
   */
  public final OfferCardBinding noProductInfoLayout;

  public final NoResultsBinding noResultsLayout;

  public final RecyclerView transfersList;

  private TransfersListBinding(FrameLayout rootView, ErrorBinding errorLayout,
      ProgressViewBinding loadingLayout, OfferCardBinding noProductInfoLayout,
      NoResultsBinding noResultsLayout, RecyclerView transfersList) {
    this.root = rootView;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.noProductInfoLayout = noProductInfoLayout;
    this.noResultsLayout = noResultsLayout;
    this.transfersList = transfersList;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Included layouts are bound as soon as they are found, so missing views inside them throw
   * before transfers_list is checked. Example: if error_layout lacks dataErrorText,
   * ErrorBinding.bind throws naming dataErrorText, and loading_layout, no_product_info_layout,
   * no_results_layout and transfers_list are never searched.
   */
  public static TransfersListBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_layout;
      View errorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_loadingLayout = ProgressViewBinding.bind(loadingLayout);

      id = R.id.no_product_info_layout;
      View noProductInfoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noProductInfoLayout == null) {
        break missingId;
      }
      OfferCardBinding binding_noProductInfoLayout = OfferCardBinding.bind(noProductInfoLayout);

      id = R.id.no_results_layout;
      View noResultsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }
      NoResultsBinding binding_noResultsLayout = NoResultsBinding.bind(noResultsLayout);

      id = R.id.transfers_list;
      RecyclerView transfersList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transfersList == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the FrameLayout cast is unchecked and throws
      // ClassCastException for a root of another type.
      return new TransfersListBinding((FrameLayout) rootView, binding_errorLayout,
          binding_loadingLayout, binding_noProductInfoLayout, binding_noResultsLayout,
          transfersList);
    }
    // id holds the resource id assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
