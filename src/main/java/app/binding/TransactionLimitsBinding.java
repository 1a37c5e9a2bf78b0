/*
 * Holds typed references to the transaction limits screen under a CoordinatorLayout root: a
 * toolbar, a fragment container and an included progress layout exposed as its own
 * ProgressViewBinding. inflate creates the layout and hands the root to bind, which builds the
 * object only when all three children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TransactionLimitsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView limitsFragmentContainer;

  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final Toolbar toolbar;

  private TransactionLimitsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView limitsFragmentContainer,
      @NonNull ProgressViewBinding progressLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.limitsFragmentContainer = limitsFragmentContainer;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root, and attaching is done below.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_transaction_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; the first absent id ends the block and is named in the exception.
   */
  @NonNull
  public static TransactionLimitsBinding bind(@NonNull View rootView) {
    // On a failed lookup, id names the missing view in the error below.
    int id;
    missingId: {
      id = R.id.limits_fragment_container;
      FragmentContainerView limitsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (limitsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The progress layout is found as a plain View and bound with ProgressViewBinding.bind,
      // which may itself throw before the toolbar lookup runs.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout without a check, so another root type throws
      // ClassCastException.
      return new TransactionLimitsBinding((CoordinatorLayout) rootView, limitsFragmentContainer,
          binding_progressLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
