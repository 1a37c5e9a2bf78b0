/*
 * Binds an inflated layout whose ConstraintLayout root holds card and account text views, a
 * confirm button, a ScrollView, two CardView containers, six TwoLinesTitleDetailsView rows and a
 * nested FromAccountViewBinding. bind searches fifteen IDs in a fixed order, stops at the first
 * one absent and throws naming it; only when all are found does it build the binding. The
 * from_account_card view is handed to FromAccountViewBinding.bind partway through, so that call
 * runs before the later lookups. Only bind is offered, so the caller supplies the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.TwoLinesTitleDetailsView;

import pl.envelobank.aplikacja.R;

public final class RepaymentTransferDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the given root to ConstraintLayout, so any other
   * root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardAccountNumber;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final Button confirmButton;

  /**
   * A ScrollView found by ID among the root's descendants, so it is a different object from the
   * root returned by getRoot.
   */
  @NonNull
  public final ScrollView content;

  /**
   * Holds the binding built from the from_account_card view; that view itself is not kept as a
   * field.
   */
  @NonNull
  public final FromAccountViewBinding fromAccountCard;

  @NonNull
  public final TextView paymentDetailsTitle;

  /**
   * Each of the six TwoLinesTitleDetailsView fields is found under the snake_case form of its
   * name, for example repaymentTransferCommissionDate under repayment_transfer_commission_date. A
   * rename must change the field and the layout ID together.
   */
  @NonNull
  public final TwoLinesTitleDetailsView repaymentAmount;

  @NonNull
  public final TwoLinesTitleDetailsView repaymentTransferCommission;

  @NonNull
  public final TwoLinesTitleDetailsView repaymentTransferCommissionDate;

  @NonNull
  public final TwoLinesTitleDetailsView repaymentTransferDate;

  @NonNull
  public final TwoLinesTitleDetailsView repaymentTransferIndicativeDate;

  @NonNull
  public final TwoLinesTitleDetailsView repaymentTransferTitle;

  /**
   * Both CardView fields, this one and transferDetailsCard, are required; bind throws if either is
   * absent from the layout.
   */
  @NonNull
  public final CardView toAccountCard;

  @NonNull
  public final TextView toAccountTitle;

  @NonNull
  public final CardView transferDetailsCard;

  private RepaymentTransferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardAccountNumber, @NonNull TextView cardName,
      @NonNull Button confirmButton, @NonNull ScrollView content,
      @NonNull FromAccountViewBinding fromAccountCard, @NonNull TextView paymentDetailsTitle,
      @NonNull TwoLinesTitleDetailsView repaymentAmount,
      @NonNull TwoLinesTitleDetailsView repaymentTransferCommission,
      @NonNull TwoLinesTitleDetailsView repaymentTransferCommissionDate,
      @NonNull TwoLinesTitleDetailsView repaymentTransferDate,
      @NonNull TwoLinesTitleDetailsView repaymentTransferIndicativeDate,
      @NonNull TwoLinesTitleDetailsView repaymentTransferTitle, @NonNull CardView toAccountCard,
      @NonNull TextView toAccountTitle, @NonNull CardView transferDetailsCard) {
    this.rootView = rootView;
    this.cardAccountNumber = cardAccountNumber;
    this.cardName = cardName;
    this.confirmButton = confirmButton;
    this.content = content;
    this.fromAccountCard = fromAccountCard;
    this.paymentDetailsTitle = paymentDetailsTitle;
    this.repaymentAmount = repaymentAmount;
    this.repaymentTransferCommission = repaymentTransferCommission;
    this.repaymentTransferCommissionDate = repaymentTransferCommissionDate;
    this.repaymentTransferDate = repaymentTransferDate;
    this.repaymentTransferIndicativeDate = repaymentTransferIndicativeDate;
    this.repaymentTransferTitle = repaymentTransferTitle;
    this.toAccountCard = toAccountCard;
    this.toAccountTitle = toAccountTitle;
    this.transferDetailsCard = transferDetailsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepaymentTransferDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.card_account_number;
      TextView cardAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountNumber == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.from_account_card;
      // The card is looked up as a plain View because only its nested binding is kept; its class
      // is not checked here.
      View fromAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountCard == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the search. Anything it does happens before
      // payment_details_title and the eight IDs after it are checked.
      FromAccountViewBinding binding_fromAccountCard = FromAccountViewBinding.bind(fromAccountCard);

      id = R.id.payment_details_title;
      TextView paymentDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsTitle == null) {
        break missingId;
      }

      id = R.id.repayment_amount;
      TwoLinesTitleDetailsView repaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (repaymentAmount == null) {
        break missingId;
      }

      id = R.id.repayment_transfer_commission;
      TwoLinesTitleDetailsView repaymentTransferCommission = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTransferCommission == null) {
        break missingId;
      }

      id = R.id.repayment_transfer_commission_date;
      TwoLinesTitleDetailsView repaymentTransferCommissionDate = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTransferCommissionDate == null) {
        break missingId;
      }

      id = R.id.repayment_transfer_date;
      TwoLinesTitleDetailsView repaymentTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTransferDate == null) {
        break missingId;
      }

      id = R.id.repayment_transfer_indicative_date;
      TwoLinesTitleDetailsView repaymentTransferIndicativeDate = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTransferIndicativeDate == null) {
        break missingId;
      }

      id = R.id.repayment_transfer_title;
      TwoLinesTitleDetailsView repaymentTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTransferTitle == null) {
        break missingId;
      }

      id = R.id.to_account_card;
      CardView toAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (toAccountCard == null) {
        break missingId;
      }

      id = R.id.to_account_title;
      TextView toAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (toAccountTitle == null) {
        break missingId;
      }

      id = R.id.transfer_details_card;
      CardView transferDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (transferDetailsCard == null) {
        break missingId;
      }

      // The cast comes only after all fifteen lookups succeed, so a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new RepaymentTransferDetailsBinding((ConstraintLayout) rootView, cardAccountNumber,
          cardName, confirmButton, content, binding_fromAccountCard, paymentDetailsTitle,
          repaymentAmount, repaymentTransferCommission, repaymentTransferCommissionDate,
          repaymentTransferDate, repaymentTransferIndicativeDate, repaymentTransferTitle,
          toAccountCard, toAccountTitle, transferDetailsCard);
    }
    // For example, with the first twelve views present and to_account_card absent, id holds
    // to_account_card's ID. The message names it, and to_account_title and transfer_details_card
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
