/*
 * Gives typed access to a credit-card summary card with twelve child views: an optional Barrier
 * and eleven text views. Apart from title, the text views come as pairs: a plain view and a
 * matching "...Value" view for minimum repayment, past amount, payment deadline, statement date
 * and total indebtedness. bind is the only factory. It looks up each id under the given root in a
 * fixed order and passes the results to the private constructor. It throws as soon as a required
 * view is absent, so a built holder has ten non-null text-view fields plus title.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CreditCardSummaryBinding implements ViewBinding {
  private final CardView root;

  /**
   * Can be null, because bind stores whatever the lookup returns without checking it. Test it
   * before use.
   */
  public final Barrier barrier;

  public final TextView minRepaymentAmount;

  public final TextView minRepaymentAmountValue;

  public final TextView pastAueAmount;

  public final TextView pastAueAmountValue;

  public final TextView paymentDeadline;

  public final TextView paymentDeadlineValue;

  public final TextView statementDate;

  public final TextView statementDateValue;

  public final TextView title;

  public final TextView totalIndebtedness;

  public final TextView totalIndebtednessValue;

  private CreditCardSummaryBinding(CardView root, Barrier barrier, TextView minRepaymentAmount,
      TextView minRepaymentAmountValue, TextView pastAueAmount, TextView pastAueAmountValue,
      TextView paymentDeadline, TextView paymentDeadlineValue, TextView statementDate,
      TextView statementDateValue, TextView title, TextView totalIndebtedness,
      TextView totalIndebtednessValue) {
    this.root = root;
    this.barrier = barrier;
    this.minRepaymentAmount = minRepaymentAmount;
    this.minRepaymentAmountValue = minRepaymentAmountValue;
    this.pastAueAmount = pastAueAmount;
    this.pastAueAmountValue = pastAueAmountValue;
    this.paymentDeadline = paymentDeadline;
    this.paymentDeadlineValue = paymentDeadlineValue;
    this.statementDate = statementDate;
    this.statementDateValue = statementDateValue;
    this.title = title;
    this.totalIndebtedness = totalIndebtedness;
    this.totalIndebtednessValue = totalIndebtednessValue;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Only the first missing required view is reported. For example, if both min_repayment_amount
   * and title are absent, the message names min_repayment_amount, because it is looked up first.
   */
  public static CreditCardSummaryBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      // The barrier is optional and may be null.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);

      id = R.id.min_repayment_amount;
      TextView minRepaymentAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minRepaymentAmount == null) {
        break missingId;
      }

      id = R.id.min_repayment_amount_value;
      TextView minRepaymentAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minRepaymentAmountValue == null) {
        break missingId;
      }

      id = R.id.past_aue_amount;
      TextView pastAueAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pastAueAmount == null) {
        break missingId;
      }

      id = R.id.past_aue_amount_value;
      TextView pastAueAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pastAueAmountValue == null) {
        break missingId;
      }

      id = R.id.payment_deadline;
      TextView paymentDeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDeadline == null) {
        break missingId;
      }

      id = R.id.payment_deadline_value;
      TextView paymentDeadlineValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDeadlineValue == null) {
        break missingId;
      }

      id = R.id.statement_date;
      TextView statementDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statementDate == null) {
        break missingId;
      }

      id = R.id.statement_date_value;
      TextView statementDateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statementDateValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_indebtedness;
      TextView totalIndebtedness = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalIndebtedness == null) {
        break missingId;
      }

      id = R.id.total_indebtedness_value;
      TextView totalIndebtednessValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalIndebtednessValue == null) {
        break missingId;
      }

      // The root is cast to CardView only after every required lookup succeeds. A wrong root type
      // therefore surfaces as ClassCastException only once all children are found.
      return new CreditCardSummaryBinding((CardView) rootView, barrier, minRepaymentAmount,
          minRepaymentAmountValue, pastAueAmount, pastAueAmountValue, paymentDeadline,
          paymentDeadlineValue, statementDate, statementDateValue, title, totalIndebtedness,
          totalIndebtednessValue);
    }
    // getResourceName turns the numeric id into its full "package:type/name" form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
