/*
 * Gives typed, non-null references to the views of a card details screen, so callers can reach
 * them without doing their own id lookups. The static bind method searches the given root for each
 * required id in a fixed order. It wraps three included sub-layouts in their own binding classes
 * and passes everything to the private constructor. Any missing id stops the whole bind with a
 * NullPointerException that names that id. The resulting object holds only final fields, each set
 * once, so it shows the view tree as it was at bind time and keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set from a lookup that was checked for null, so no field is null after a successful bind.
 */
public final class CardDetailsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, kept under its cast type. It is not one of the child views
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of an included layout, not a plain view. SimpleLayoutBinding.bind builds it
   * from the child found under add_to_gpay, and that layout's own views are reached through this
   * object.
   */
  @NonNull
  public final SimpleLayoutBinding addToGpay;

  /**
   * Holds the binding of another included layout, built by RelativeRootBinding.bind from the child
   * found under added_to_gpay.
   */
  @NonNull
  public final RelativeRootBinding addedToGpay;

  @NonNull
  public final CardView cardBlockedWarningContainer;

  @NonNull
  public final TextView cardBlockedWarningText;

  @NonNull
  public final TextView cardDetailsStatusTitle;

  @NonNull
  public final TextView cardFundsAvailable;

  @NonNull
  public final TextView cardFundsAvailableTitle;

  @NonNull
  public final TextView cardHoldsTitle;

  @NonNull
  public final TextView cardHoldsValue;

  @NonNull
  public final TextView cardNumberValue;

  @NonNull
  public final TextView cardOwnersLabel;

  @NonNull
  public final TextView cardStatusView;

  @NonNull
  public final TextView cardTitleView;

  @NonNull
  public final TextView cardTypeTitle;

  @NonNull
  public final TextView cardTypeValue;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contactlessPaymentAvailability;

  @NonNull
  public final TextView contactlessPaymentLabel;

  @NonNull
  public final CardView creditCard;

  @NonNull
  public final TextView creditLimitValue;

  /**
   * Holds the included error layout, wrapped by ErrorBinding.bind from the child found under
   * error_view rather than stored as a raw View.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final TextView excessPaymentTitle;

  @NonNull
  public final TextView excessPaymentValue;

  @NonNull
  public final TextView expirationDateView;

  @NonNull
  public final TextView indebtednessTitle;

  @NonNull
  public final TextView indebtednessValue;

  @NonNull
  public final TextView interestRateTitle;

  @NonNull
  public final TextView interestRateValue;

  @NonNull
  public final ImageView lastStatementIcon;

  @NonNull
  public final TextView lastStatementTitle;

  @NonNull
  public final CardView lastStatementView;

  @NonNull
  public final ScrollView mainView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView ownersListContainer;

  /**
   * The id this field is looked up under has a different name from the field. Searching the layout
   * for the field name will not find it, so follow the lookup in bind to see which id is used.
   */
  @NonNull
  public final ComposeView valdaFenCompose;

  @NonNull
  public final LinearLayout relatedAccount;

  @NonNull
  public final TextView relatedAccountHeader;

  @NonNull
  public final TextView relatedAccountNameView;

  @NonNull
  public final TextView relatedAccountNrbView;

  @NonNull
  public final TextView userView;

  @NonNull
  public final CardView walletOperationsCard;

  /**
   * Only stores its arguments. bind must already have checked each one for null, because nothing
   * here checks again.
   */
  private CardDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleLayoutBinding addToGpay,
      @NonNull RelativeRootBinding addedToGpay, @NonNull CardView cardBlockedWarningContainer,
      @NonNull TextView cardBlockedWarningText, @NonNull TextView cardDetailsStatusTitle,
      @NonNull TextView cardFundsAvailable, @NonNull TextView cardFundsAvailableTitle,
      @NonNull TextView cardHoldsTitle, @NonNull TextView cardHoldsValue,
      @NonNull TextView cardNumberValue, @NonNull TextView cardOwnersLabel,
      @NonNull TextView cardStatusView, @NonNull TextView cardTitleView,
      @NonNull TextView cardTypeTitle, @NonNull TextView cardTypeValue, @NonNull CardView cardView,
      @NonNull TextView contactlessPaymentAvailability, @NonNull TextView contactlessPaymentLabel,
      @NonNull CardView creditCard, @NonNull TextView creditLimitValue,
      @NonNull ErrorBinding errorView, @NonNull TextView excessPaymentTitle,
      @NonNull TextView excessPaymentValue, @NonNull TextView expirationDateView,
      @NonNull TextView indebtednessTitle, @NonNull TextView indebtednessValue,
      @NonNull TextView interestRateTitle, @NonNull TextView interestRateValue,
      @NonNull ImageView lastStatementIcon, @NonNull TextView lastStatementTitle,
      @NonNull CardView lastStatementView, @NonNull ScrollView mainView, @NonNull TextView nameView,
      @NonNull TextView ownersListContainer, @NonNull ComposeView valdaFenCompose,
      @NonNull LinearLayout relatedAccount, @NonNull TextView relatedAccountHeader,
      @NonNull TextView relatedAccountNameView, @NonNull TextView relatedAccountNrbView,
      @NonNull TextView userView, @NonNull CardView walletOperationsCard) {
    this.rootView = rootView;
    this.addToGpay = addToGpay;
    this.addedToGpay = addedToGpay;
    this.cardBlockedWarningContainer = cardBlockedWarningContainer;
    this.cardBlockedWarningText = cardBlockedWarningText;
    this.cardDetailsStatusTitle = cardDetailsStatusTitle;
    this.cardFundsAvailable = cardFundsAvailable;
    this.cardFundsAvailableTitle = cardFundsAvailableTitle;
    this.cardHoldsTitle = cardHoldsTitle;
    this.cardHoldsValue = cardHoldsValue;
    this.cardNumberValue = cardNumberValue;
    this.cardOwnersLabel = cardOwnersLabel;
    this.cardStatusView = cardStatusView;
    this.cardTitleView = cardTitleView;
    this.cardTypeTitle = cardTypeTitle;
    this.cardTypeValue = cardTypeValue;
    this.cardView = cardView;
    this.contactlessPaymentAvailability = contactlessPaymentAvailability;
    this.contactlessPaymentLabel = contactlessPaymentLabel;
    this.creditCard = creditCard;
    this.creditLimitValue = creditLimitValue;
    this.errorView = errorView;
    this.excessPaymentTitle = excessPaymentTitle;
    this.excessPaymentValue = excessPaymentValue;
    this.expirationDateView = expirationDateView;
    this.indebtednessTitle = indebtednessTitle;
    this.indebtednessValue = indebtednessValue;
    this.interestRateTitle = interestRateTitle;
    this.interestRateValue = interestRateValue;
    this.lastStatementIcon = lastStatementIcon;
    this.lastStatementTitle = lastStatementTitle;
    this.lastStatementView = lastStatementView;
    this.mainView = mainView;
    this.nameView = nameView;
    this.ownersListContainer = ownersListContainer;
    this.valdaFenCompose = valdaFenCompose;
    this.relatedAccount = relatedAccount;
    this.relatedAccountHeader = relatedAccountHeader;
    this.relatedAccountNameView = relatedAccountNameView;
    this.relatedAccountNrbView = relatedAccountNrbView;
    this.userView = userView;
    this.walletOperationsCard = walletOperationsCard;
  }

  /**
   * Returns the same root object on every call, typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child by id and returns a filled binding only when all of them are
   * present. For example, if the layout lacks both cardHoldsTitle and userView, the search stops
   * at cardHoldsTitle, which comes first in the sequence. Only that name appears in the thrown
   * message, and userView is never looked up.
   */
  @NonNull
  public static CardDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. On failure its last value is what the error
    // message reports, so it must be assigned before each lookup and not after.
    int id;
    // Every break in this labeled block jumps to the error path after it. The block's normal end
    // returns, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.add_to_gpay;
      // findChildViewById searches the root's children and their descendants rather than calling
      // findViewById on the root itself, so the root's own id never matches here.
      View addToGpay = ViewBindings.findChildViewById(rootView, id);
      if (addToGpay == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids are checked. Any exception it raises
      // therefore comes before a missing-id error for views further down the sequence.
      SimpleLayoutBinding binding_addToGpay = SimpleLayoutBinding.bind(addToGpay);

      id = R.id.added_to_gpay;
      View addedToGpay = ViewBindings.findChildViewById(rootView, id);
      if (addedToGpay == null) {
        break missingId;
      }
      RelativeRootBinding binding_addedToGpay = RelativeRootBinding.bind(addedToGpay);

      id = R.id.cardBlockedWarningContainer;
      // The generic result is cast to the declared type at this assignment. A view of the wrong
      // class under a required id fails with ClassCastException here, not with the missing-id
      // message below.
      CardView cardBlockedWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockedWarningContainer == null) {
        break missingId;
      }

      id = R.id.cardBlockedWarningText;
      TextView cardBlockedWarningText = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockedWarningText == null) {
        break missingId;
      }

      id = R.id.cardDetailsStatusTitle;
      TextView cardDetailsStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsStatusTitle == null) {
        break missingId;
      }

      id = R.id.cardFundsAvailable;
      TextView cardFundsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (cardFundsAvailable == null) {
        break missingId;
      }

      id = R.id.cardFundsAvailableTitle;
      TextView cardFundsAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardFundsAvailableTitle == null) {
        break missingId;
      }

      id = R.id.cardHoldsTitle;
      TextView cardHoldsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHoldsTitle == null) {
        break missingId;
      }

      id = R.id.cardHoldsValue;
      TextView cardHoldsValue = ViewBindings.findChildViewById(rootView, id);
      if (cardHoldsValue == null) {
        break missingId;
      }

      id = R.id.cardNumberValue;
      TextView cardNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.cardOwnersLabel;
      TextView cardOwnersLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardOwnersLabel == null) {
        break missingId;
      }

      id = R.id.cardStatusView;
      TextView cardStatusView = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusView == null) {
        break missingId;
      }

      id = R.id.cardTitleView;
      TextView cardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleView == null) {
        break missingId;
      }

      id = R.id.cardTypeTitle;
      TextView cardTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTitle == null) {
        break missingId;
      }

      id = R.id.cardTypeValue;
      TextView cardTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeValue == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contactlessPaymentAvailability;
      TextView contactlessPaymentAvailability = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPaymentAvailability == null) {
        break missingId;
      }

      id = R.id.contactlessPaymentLabel;
      TextView contactlessPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactlessPaymentLabel == null) {
        break missingId;
      }

      id = R.id.creditCard;
      CardView creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.creditLimitValue;
      TextView creditLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitValue == null) {
        break missingId;
      }

      // The included error layout is found as a plain View, since its concrete class does not
      // matter to ErrorBinding.bind.
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Wrapping happens in lookup order, as with the other included layouts, so the ids after
      // this one are only checked if this call returns normally.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.excessPaymentTitle;
      TextView excessPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (excessPaymentTitle == null) {
        break missingId;
      }

      id = R.id.excessPaymentValue;
      TextView excessPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (excessPaymentValue == null) {
        break missingId;
      }

      id = R.id.expirationDateView;
      TextView expirationDateView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateView == null) {
        break missingId;
      }

      id = R.id.indebtednessTitle;
      TextView indebtednessTitle = ViewBindings.findChildViewById(rootView, id);
      if (indebtednessTitle == null) {
        break missingId;
      }

      id = R.id.indebtednessValue;
      TextView indebtednessValue = ViewBindings.findChildViewById(rootView, id);
      if (indebtednessValue == null) {
        break missingId;
      }

      id = R.id.interestRateTitle;
      TextView interestRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestRateTitle == null) {
        break missingId;
      }

      id = R.id.interestRateValue;
      TextView interestRateValue = ViewBindings.findChildViewById(rootView, id);
      if (interestRateValue == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase, so each R.id name must be copied exactly
      // rather than derived from the field name.
      id = R.id.last_statement_icon;
      ImageView lastStatementIcon = ViewBindings.findChildViewById(rootView, id);
      if (lastStatementIcon == null) {
        break missingId;
      }

      id = R.id.last_statement_title;
      TextView lastStatementTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastStatementTitle == null) {
        break missingId;
      }

      id = R.id.lastStatementView;
      CardView lastStatementView = ViewBindings.findChildViewById(rootView, id);
      if (lastStatementView == null) {
        break missingId;
      }

      id = R.id.main_view;
      ScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.ownersListContainer;
      TextView ownersListContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownersListContainer == null) {
        break missingId;
      }

      // This is the lookup for valdaFenCompose. The id name here, not the field name, is what the
      // layout must define.
      id = R.id.priceless_specials_compose;
      ComposeView valdaFenCompose = ViewBindings.findChildViewById(rootView, id);
      if (valdaFenCompose == null) {
        break missingId;
      }

      id = R.id.relatedAccount;
      LinearLayout relatedAccount = ViewBindings.findChildViewById(rootView, id);
      if (relatedAccount == null) {
        break missingId;
      }

      id = R.id.relatedAccountHeader;
      TextView relatedAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (relatedAccountHeader == null) {
        break missingId;
      }

      id = R.id.relatedAccountNameView;
      TextView relatedAccountNameView = ViewBindings.findChildViewById(rootView, id);
      if (relatedAccountNameView == null) {
        break missingId;
      }

      id = R.id.relatedAccountNrbView;
      TextView relatedAccountNrbView = ViewBindings.findChildViewById(rootView, id);
      if (relatedAccountNrbView == null) {
        break missingId;
      }

      id = R.id.userView;
      TextView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every required view and included
      // layout was found and wrapped.
      id = R.id.wallet_operations_card;
      CardView walletOperationsCard = ViewBindings.findChildViewById(rootView, id);
      if (walletOperationsCard == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has passed, so a root of another
      // type fails here with ClassCastException, not with the missing-id message. The argument
      // order must match the constructor's parameter list. Many neighbouring arguments share the
      // TextView type, so swapping two of them would still compile and would silently wire the
      // wrong view to a field.
      return new CardDetailsBinding((ConstraintLayout) rootView, binding_addToGpay,
          binding_addedToGpay, cardBlockedWarningContainer, cardBlockedWarningText,
          cardDetailsStatusTitle, cardFundsAvailable, cardFundsAvailableTitle,
          cardHoldsTitle, cardHoldsValue, cardNumberValue,
          cardOwnersLabel, cardStatusView, cardTitleView,
          cardTypeTitle, cardTypeValue, cardView,
          contactlessPaymentAvailability, contactlessPaymentLabel, creditCard,
          creditLimitValue, binding_errorView, excessPaymentTitle,
          excessPaymentValue, expirationDateView, indebtednessTitle,
          indebtednessValue, interestRateTitle, interestRateValue,
          lastStatementIcon, lastStatementTitle, lastStatementView,
          mainView, nameView, ownersListContainer,
          valdaFenCompose, relatedAccount, relatedAccountHeader,
          relatedAccountNameView, relatedAccountNrbView, userView,
          walletOperationsCard);
    }
    // getResourceName turns the numeric id into its full package:type/entry form. The message then
    // reads like "Missing required view with ID: <package>:id/cardHoldsTitle" rather than showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that catches that type also catches a missing view.
    // No partial binding escapes, because the binding object has not been created at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
