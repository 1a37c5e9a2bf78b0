/*
 * Binds a FrameLayout screen holding a payment orders RecyclerView next to three included layouts:
 * error, no results and progress. bind finds the root of each included layout by id and wraps it
 * in its own binding class, so callers reach those views through nested bindings. No inflate
 * method exists, so the root view must come from elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PaymentOrdersBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ErrorBinding errorLayout;

  public final NoResultsBinding noResultsLayout;

  public final RecyclerView paymentOrdersList;

  public final ProgressViewBinding progressLayout;

  private PaymentOrdersBinding(FrameLayout rootView,
      ErrorBinding errorLayout,
      NoResultsBinding noResultsLayout,
      RecyclerView paymentOrdersList,
      ProgressViewBinding progressLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.noResultsLayout = noResultsLayout;
    this.paymentOrdersList = paymentOrdersList;
    this.progressLayout = progressLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaymentOrdersBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.no_results_layout;
      View noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }
      // NoResultsBinding.bind casts this view to CardView, so the view under no_results_layout
      // must be a CardView or ClassCastException is thrown here.
      NoResultsBinding binding_noResultsLayout = NoResultsBinding.bind(noResultsLayout);

      id = R.id.payment_orders_list;
      RecyclerView paymentOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrdersList == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      // Each nested binding is created in lookup order before this constructor call, so a failure
      // in any of them ends bind before the FrameLayout cast is reached.
      return new PaymentOrdersBinding((FrameLayout) rootView, binding_errorLayout,
          binding_noResultsLayout, paymentOrdersList, binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
