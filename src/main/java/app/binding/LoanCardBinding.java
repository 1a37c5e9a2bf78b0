/*
 * Binds an already inflated loan card whose root is a CardView, exposing its six labels and values
 * as final fields. Only bind is offered, so the caller must inflate or include the layout itself
 * and pass in its root. bind looks up each child in field order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class LoanCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view, so a root that is not a CardView throws
   * ClassCastException.
   */
  private final CardView rootView;

  public final TextView currentInterestLabel;

  public final TextView installmentsLeft;

  public final TextView installmentsLeftLabel;

  public final TextView interestRateValue;

  public final TextView loanNrb;

  public final TextView nameValue;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private LoanCardBinding(CardView rootView, TextView currentInterestLabel,
      TextView installmentsLeft, TextView installmentsLeftLabel, TextView interestRateValue,
      TextView loanNrb, TextView nameValue) {
    this.rootView = rootView;
    this.currentInterestLabel = currentInterestLabel;
    this.installmentsLeft = installmentsLeft;
    this.installmentsLeftLabel = installmentsLeftLabel;
    this.interestRateValue = interestRateValue;
    this.loanNrb = loanNrb;
    this.nameValue = nameValue;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static LoanCardBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup, so the message
    // names exactly that view; for example, if loanNrb is absent, the four lookups before it
    // succeeded and the error names loanNrb.
    missingId: {
      id = R.id.currentInterestLabel;
      TextView currentInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInterestLabel == null) {
        break missingId;
      }

      id = R.id.installmentsLeft;
      TextView installmentsLeft = ViewBindings.findChildViewById(rootView, id);
      if (installmentsLeft == null) {
        break missingId;
      }

      id = R.id.installmentsLeftLabel;
      TextView installmentsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (installmentsLeftLabel == null) {
        break missingId;
      }

      id = R.id.interestRateValue;
      TextView interestRateValue = ViewBindings.findChildViewById(rootView, id);
      if (interestRateValue == null) {
        break missingId;
      }

      id = R.id.loanNrb;
      TextView loanNrb = ViewBindings.findChildViewById(rootView, id);
      if (loanNrb == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new LoanCardBinding((CardView) rootView, currentInterestLabel, installmentsLeft,
          installmentsLeftLabel, interestRateValue, loanNrb, nameValue);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
