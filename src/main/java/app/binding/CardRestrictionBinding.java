/*
 * Collects the views of a card restriction form on a ConstraintLayout root: two switches with
 * titles, a radio group with five reason buttons, a PIN view, a card information view, several
 * texts, a content Group, and included error and progress sections. bind searches eighteen ids in
 * a fixed order and wraps the two included sections in ErrorBinding and ProgressViewBinding. It
 * then hands all results to the private constructor. The first absent id stops it with a
 * NullPointerException naming that id, so a partly bound object never exists.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melsavia.bankpocztowy.view.CardInformationView;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CardRestrictionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout at the very end of bind; exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardInformationView cardInfo;

  /**
   * A ConstraintLayout Group helper, which acts on the views it references; bind still requires it
   * by id like any other child.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView creditCardOrderWarning;

  @NonNull
  public final TextView description;

  /**
   * The ErrorBinding wrapping the view at error_view, not that view itself.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final SwitchMaterial orderNewCardSwitch;

  @NonNull
  public final TextView orderNewCardSwitchTitle;

  @NonNull
  public final PinConfirmView pinView;

  /**
   * Filled from the view with id priceless_specials_info; the field name does not follow that id,
   * so search layouts by the id, not by the field name.
   */
  @NonNull
  public final TextView valdaFenInfo;

  /**
   * Despite the name, this is a ProgressViewBinding wrapping the view at id progressBar, not a
   * ProgressBar; inner views are reached through it.
   */
  @NonNull
  public final ProgressViewBinding progressBar;

  /**
   * The five restrictReason buttons are looked up from the root on their own, not through this
   * group, and bind does not check that they sit inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton restrictReasonAtmKeep;

  @NonNull
  public final RadioButton restrictReasonDataStolen;

  @NonNull
  public final RadioButton restrictReasonLost;

  @NonNull
  public final RadioButton restrictReasonOther;

  @NonNull
  public final RadioButton restrictReasonStolen;

  @NonNull
  public final SwitchMaterial restrictSwitch;

  @NonNull
  public final TextView restrictSwitchTitle;

  /**
   * Private so construction goes through bind, which guarantees every argument was found; argument
   * order must match the call at the end of bind.
   */
  private CardRestrictionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardInformationView cardInfo, @NonNull Group contentGroup,
      @NonNull TextView creditCardOrderWarning, @NonNull TextView description,
      @NonNull ErrorBinding errorView, @NonNull SwitchMaterial orderNewCardSwitch,
      @NonNull TextView orderNewCardSwitchTitle, @NonNull PinConfirmView pinView,
      @NonNull TextView valdaFenInfo, @NonNull ProgressViewBinding progressBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton restrictReasonAtmKeep,
      @NonNull RadioButton restrictReasonDataStolen, @NonNull RadioButton restrictReasonLost,
      @NonNull RadioButton restrictReasonOther, @NonNull RadioButton restrictReasonStolen,
      @NonNull SwitchMaterial restrictSwitch, @NonNull TextView restrictSwitchTitle) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.contentGroup = contentGroup;
    this.creditCardOrderWarning = creditCardOrderWarning;
    this.description = description;
    this.errorView = errorView;
    this.orderNewCardSwitch = orderNewCardSwitch;
    this.orderNewCardSwitchTitle = orderNewCardSwitchTitle;
    this.pinView = pinView;
    this.valdaFenInfo = valdaFenInfo;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.restrictReasonAtmKeep = restrictReasonAtmKeep;
    this.restrictReasonDataStolen = restrictReasonDataStolen;
    this.restrictReasonLost = restrictReasonLost;
    this.restrictReasonOther = restrictReasonOther;
    this.restrictReasonStolen = restrictReasonStolen;
    this.restrictSwitch = restrictSwitch;
    this.restrictSwitchTitle = restrictSwitchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup casts to the declared field type. A view that exists under an id but has another
   * class, for example a plain Switch at restrict_switch, fails with ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  public static CardRestrictionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_info;
      // CardInformationView is a project view class; the view at card_info must be that class or a
      // subclass for the cast to pass.
      CardInformationView cardInfo = (CardInformationView) ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.credit_card_order_warning;
      TextView creditCardOrderWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditCardOrderWarning == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Wraps the included error section immediately; the field keeps this wrapper and drops the
      // raw view.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.order_new_card_switch;
      SwitchMaterial orderNewCardSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (orderNewCardSwitch == null) {
        break missingId;
      }

      id = R.id.order_new_card_switch_title;
      TextView orderNewCardSwitchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNewCardSwitchTitle == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinConfirmView pinView = (PinConfirmView) ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.priceless_specials_info;
      TextView valdaFenInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valdaFenInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Wraps the included progress section the same way; ProgressViewBinding.bind receives the
      // view found at progressBar.
      ProgressViewBinding binding_progressBar = ProgressViewBinding.bind(progressBar);

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Each of the five reason buttons is required separately, so removing any one from the
      // layout makes bind throw even when radioGroup is present.
      id = R.id.restrict_reason_atm_keep;
      RadioButton restrictReasonAtmKeep = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (restrictReasonAtmKeep == null) {
        break missingId;
      }

      id = R.id.restrict_reason_data_stolen;
      RadioButton restrictReasonDataStolen = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (restrictReasonDataStolen == null) {
        break missingId;
      }

      id = R.id.restrict_reason_lost;
      RadioButton restrictReasonLost = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (restrictReasonLost == null) {
        break missingId;
      }

      id = R.id.restrict_reason_other;
      RadioButton restrictReasonOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (restrictReasonOther == null) {
        break missingId;
      }

      id = R.id.restrict_reason_stolen;
      RadioButton restrictReasonStolen = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (restrictReasonStolen == null) {
        break missingId;
      }

      id = R.id.restrict_switch;
      SwitchMaterial restrictSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (restrictSwitch == null) {
        break missingId;
      }

      id = R.id.restrict_switch_title;
      TextView restrictSwitchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictSwitchTitle == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups pass, so a wrong root type shows up as a
      // ClassCastException here.
      return new CardRestrictionBinding((ConstraintLayout) rootView, cardInfo, contentGroup,
          creditCardOrderWarning, description, binding_errorView, orderNewCardSwitch,
          orderNewCardSwitchTitle, pinView, valdaFenInfo, binding_progressBar, radioGroup,
          restrictReasonAtmKeep, restrictReasonDataStolen, restrictReasonLost, restrictReasonOther,
          restrictReasonStolen, restrictSwitch, restrictSwitchTitle);
    }
    // id holds the lookup that triggered the break; the message carries its full resource name
    // rather than the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
