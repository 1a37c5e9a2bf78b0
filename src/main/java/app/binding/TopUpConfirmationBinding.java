/*
 * Gives typed access to a top-up confirmation screen. Its RelativeLayout root holds eleven text
 * views, a ScrollView and a PinConfirmView. bind looks up all thirteen ids in a fixed order, from
 * amount to topUpOperator, and passes them with the root to the private constructor. It throws at
 * the first id not found under the root, so a returned holder has every field non-null. No inflate
 * method is offered, so the caller must supply an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TopUpConfirmationBinding implements ViewBinding {
  private final RelativeLayout root;

  /**
   * Text views only; nothing in this class sets or reads their contents.
   */
  public final TextView amount;

  public final TextView commission;

  public final TextView commissionDate;

  public final TextView commissionDateLabel;

  public final TextView createDate;

  public final TextView fromName;

  public final TextView fromNrb;

  public final TextView mailConfirmation;

  public final ScrollView mainScroll;

  /**
   * A project-specific view type. Its lookup is cast like the others, so a view with this id of
   * another type throws ClassCastException.
   */
  public final PinConfirmView pinConfirmation;

  public final TextView topUpName;

  public final TextView topUpNumber;

  public final TextView topUpOperator;

  private TopUpConfirmationBinding(RelativeLayout root, TextView amount, TextView commission,
      TextView commissionDate, TextView commissionDateLabel, TextView createDate, TextView fromName,
      TextView fromNrb, TextView mailConfirmation, ScrollView mainScroll,
      PinConfirmView pinConfirmation, TextView topUpName, TextView topUpNumber,
      TextView topUpOperator) {
    this.root = root;
    this.amount = amount;
    this.commission = commission;
    this.commissionDate = commissionDate;
    this.commissionDateLabel = commissionDateLabel;
    this.createDate = createDate;
    this.fromName = fromName;
    this.fromNrb = fromNrb;
    this.mailConfirmation = mailConfirmation;
    this.mainScroll = mainScroll;
    this.pinConfirmation = pinConfirmation;
    this.topUpName = topUpName;
    this.topUpNumber = topUpNumber;
    this.topUpOperator = topUpOperator;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static TopUpConfirmationBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    // Order matters only for reporting. If both fromNrb and topUpName are missing, the message
    // names fromNrb, because it comes first.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commissionDate;
      TextView commissionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commissionDate == null) {
        break missingId;
      }

      id = R.id.commissionDateLabel;
      TextView commissionDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commissionDateLabel == null) {
        break missingId;
      }

      id = R.id.createDate;
      TextView createDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.fromName;
      TextView fromName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.fromNrb;
      TextView fromNrb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromNrb == null) {
        break missingId;
      }

      id = R.id.mailConfirmation;
      TextView mailConfirmation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailConfirmation == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      ScrollView mainScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      // This id is snake case, pin_confirmation, unlike the camel-case ids around it, while the
      // field is pinConfirmation.
      id = R.id.pin_confirmation;
      PinConfirmView pinConfirmation = (PinConfirmView) ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmation == null) {
        break missingId;
      }

      id = R.id.topUpName;
      TextView topUpName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpName == null) {
        break missingId;
      }

      id = R.id.topUpNumber;
      TextView topUpNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpNumber == null) {
        break missingId;
      }

      id = R.id.topUpOperator;
      TextView topUpOperator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpOperator == null) {
        break missingId;
      }

      return new TopUpConfirmationBinding((RelativeLayout) rootView, amount, commission,
          commissionDate, commissionDateLabel, createDate, fromName, fromNrb, mailConfirmation,
          mainScroll, pinConfirmation, topUpName, topUpNumber, topUpOperator);
    }
    // The id left in id is the one that failed. getResourceName turns it into the name shown in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
