/*
 * Holds typed references to a transfer details screen whose root is a CoordinatorLayout. bind
 * looks up ten plain views and two included layouts by id, in a fixed order. For each included
 * layout it first finds the container view, then calls that layout's own binding class and stores
 * the nested binding instead of the raw view. A missing id aborts with a NullPointerException that
 * names it, and getRoot returns the CoordinatorLayout that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TransferDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNrb;

  @NonNull
  public final ScrollView detailsScrollView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateLabel;

  /**
   * Holds the nested binding built from the view with id error_layout, so its inner views are
   * reached through this object rather than looked up again.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  /**
   * Like errorLayout, this holds a nested binding, built from the view with id loading_layout.
   */
  @NonNull
  public final ProgressViewBinding loadingLayout;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverNip;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView typeId;

  /**
   * Performs no checks; bind guarantees every argument is non-null before calling it.
   */
  private TransferDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountName, @NonNull TextView accountNrb,
      @NonNull ScrollView detailsScrollView, @NonNull TextView endDate,
      @NonNull TextView endDateLabel, @NonNull ErrorBinding errorLayout,
      @NonNull ProgressViewBinding loadingLayout, @NonNull TextView receiverName,
      @NonNull TextView receiverNip, @NonNull TextView startDate, @NonNull TextView state,
      @NonNull TextView typeId) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNrb = accountNrb;
    this.detailsScrollView = detailsScrollView;
    this.endDate = endDate;
    this.endDateLabel = endDateLabel;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.receiverName = receiverName;
    this.receiverNip = receiverNip;
    this.startDate = startDate;
    this.state = state;
    this.typeId = typeId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNrb;
      TextView accountNrb = ViewBindings.findChildViewById(rootView, id);
      if (accountNrb == null) {
        break missingId;
      }

      // The resource id and the field name are spelled differently, so renaming the id in the
      // layout requires updating this lookup by hand.
      id = R.id.details_scroll_view;
      ScrollView detailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailsScrollView == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The container was checked for null first, so ErrorBinding.bind always receives a real
      // view. How a missing inner view is handled is decided by ErrorBinding, not by this block.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after every earlier lookup, including the error layout, has succeeded, because
      // of the fixed order of steps.
      ProgressViewBinding binding_loadingLayout = ProgressViewBinding.bind(loadingLayout);

      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiverNip;
      TextView receiverNip = ViewBindings.findChildViewById(rootView, id);
      if (receiverNip == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.typeId;
      TextView typeId = ViewBindings.findChildViewById(rootView, id);
      if (typeId == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast with a
      // ClassCastException after all lookups have succeeded.
      return new TransferDetailsBinding((CoordinatorLayout) rootView, accountName, accountNrb,
          detailsScrollView, endDate, endDateLabel, binding_errorLayout, binding_loadingLayout,
          receiverName, receiverNip, startDate, state, typeId);
    }
    // Turns the last attempted id into its resource name, for example one ending in typeId if that
    // view was absent, so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
