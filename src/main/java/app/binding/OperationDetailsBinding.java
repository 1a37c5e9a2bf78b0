/*
 * Holds typed references to the views of an operation-details screen whose root is a FrameLayout.
 * The static bind method is the only way to build an instance. It looks up each required child by
 * id in a fixed order, wraps the two included sub-layouts in their own bindings, and passes
 * everything to the private constructor. The first id that cannot be found stops the lookups, and
 * a NullPointerException reports it by resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class OperationDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view that was given to
   * bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final TextView amount;

  public final TextView bookingDate;

  /**
   * Wraps the view found under error_layout rather than holding that view itself; progressLayout
   * works the same way for progress_layout.
   */
  public final ErrorBinding errorLayout;

  public final ScrollView mainContainer;

  public final TextView operationType;

  public final ProgressViewBinding progressLayout;

  public final TextView title;

  public final TextView transactionDate;

  public final TextView transactionNumber;

  private OperationDetailsBinding(FrameLayout rootView, TextView amount, TextView bookingDate,
      ErrorBinding errorLayout, ScrollView mainContainer, TextView operationType,
      ProgressViewBinding progressLayout, TextView title, TextView transactionDate,
      TextView transactionNumber) {
    this.rootView = rootView;
    this.amount = amount;
    this.bookingDate = bookingDate;
    this.errorLayout = errorLayout;
    this.mainContainer = mainContainer;
    this.operationType = operationType;
    this.progressLayout = progressLayout;
    this.title = title;
    this.transactionDate = transactionDate;
    this.transactionNumber = transactionNumber;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static OperationDetailsBinding bind(View rootView) {
    // Set before every lookup, so after a break it still names the view that was not found; the
    // throw after the block depends on this.
    int id;
    missingId: {
      id = R.id.amount;
      // The search covers views below rootView. Its generic result is cast to the declared type,
      // so a view of another kind under this id fails here with ClassCastException rather than a
      // null.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.booking_date;
      TextView bookingDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingDate == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorBinding errorLayout_binding = ErrorBinding.bind(errorLayout);

      id = R.id.mainContainer;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.operation_type;
      TextView operationType = ViewBindings.findChildViewById(rootView, id);
      if (operationType == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding progressLayout_binding = ProgressViewBinding.bind(progressLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_number;
      TextView transactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumber == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field is null. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new OperationDetailsBinding((FrameLayout) rootView, amount, bookingDate,
          errorLayout_binding, mainContainer, operationType, progressLayout_binding, title,
          transactionDate, transactionNumber);
    }
    // Example: if amount is present but booking_date is absent, id holds R.id.booking_date, and
    // the message ends with its full name in the form package:id/booking_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
