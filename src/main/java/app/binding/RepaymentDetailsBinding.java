/*
 * Binds a FrameLayout-rooted repayment details screen. It has text fields for amounts and dates, a
 * button, a scroll view, and nested error and progress bindings. bind walks eleven ids in a fixed
 * order, stopping at the first null and naming its resource in a NullPointerException. The error
 * and progress children are wrapped in their own bindings as soon as each is found, and only a
 * complete set reaches the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RepaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView capital;

  @NonNull
  public final TextView capitalLeft;

  @NonNull
  public final TextView date;

  /**
   * A binding over the error_layout child rather than the raw view.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final TextView insurance;

  @NonNull
  public final TextView interest;

  /**
   * Wraps the progress_layout child; the field takes the camel-case form of that id.
   */
  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final Button repaymentButton;

  /**
   * A descendant of the root found by id, not the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView surcharge;

  private RepaymentDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull TextView capital, @NonNull TextView capitalLeft, @NonNull TextView date,
      @NonNull ErrorBinding errorLayout, @NonNull TextView insurance, @NonNull TextView interest,
      @NonNull ProgressViewBinding progressLayout, @NonNull Button repaymentButton,
      @NonNull ScrollView scrollView, @NonNull TextView surcharge) {
    this.rootView = rootView;
    this.amount = amount;
    this.capital = capital;
    this.capitalLeft = capitalLeft;
    this.date = date;
    this.errorLayout = errorLayout;
    this.insurance = insurance;
    this.interest = interest;
    this.progressLayout = progressLayout;
    this.repaymentButton = repaymentButton;
    this.scrollView = scrollView;
    this.surcharge = surcharge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepaymentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-declaration order, so a layout missing both capital and date reports
      // capital.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, R.id.amount);
      if (amount == null) {
        break missingId;
      }

      id = R.id.capital;
      TextView capital = ViewBindings.findChildViewById(rootView, R.id.capital);
      if (capital == null) {
        break missingId;
      }

      id = R.id.capitalLeft;
      TextView capitalLeft = ViewBindings.findChildViewById(rootView, R.id.capitalLeft);
      if (capitalLeft == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View error_layout = ViewBindings.findChildViewById(rootView, R.id.error_layout);
      if (error_layout == null) {
        break missingId;
      }
      // Any exception from ErrorBinding.bind propagates from here, before insurance and the later
      // ids are checked.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(error_layout);

      id = R.id.insurance;
      TextView insurance = ViewBindings.findChildViewById(rootView, R.id.insurance);
      if (insurance == null) {
        break missingId;
      }

      id = R.id.interest;
      TextView interest = ViewBindings.findChildViewById(rootView, R.id.interest);
      if (interest == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progress_layout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
      if (progress_layout == null) {
        break missingId;
      }
      // Bound right after its null check, in the same way as the error layout.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progress_layout);

      id = R.id.repaymentButton;
      Button repaymentButton = ViewBindings.findChildViewById(rootView, R.id.repaymentButton);
      if (repaymentButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surcharge;
      TextView surcharge = ViewBindings.findChildViewById(rootView, R.id.surcharge);
      if (surcharge == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all eleven lookups, so a root of another type
      // fails here.
      return new RepaymentDetailsBinding((FrameLayout) rootView, amount, capital, capitalLeft, date,
          binding_errorLayout, insurance, interest, binding_progressLayout, repaymentButton,
          scrollView, surcharge);
    }
    // Reached only through a break, with id naming the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
