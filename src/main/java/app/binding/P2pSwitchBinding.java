/*
 * Binds a ScrollView screen containing a switch, two content cards, a PIN confirmation view,
 * several ConstraintLayout Groups, many TextViews and ImageViews, and a nested error layout. Only
 * bind is offered, so the caller must inflate the layout and pass its root. bind looks up
 * twenty-one children by id in alphabetical order of id names and throws a NullPointerException
 * naming the first one missing. The error view is only checked for presence here and is then
 * wrapped by calling ErrorBinding.bind on it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class P2pSwitchBinding implements ViewBinding {
  /**
   * This is the ScrollView root that getRoot returns. bind casts the passed view to it only after
   * every lookup succeeds.
   */
  private final ScrollView rootView;

  public final TextView blikDisabledDescription;

  public final ImageView blikDisabledIcon;

  public final CardView confirmationCard;

  public final PinConfirmView confirmationView;

  /**
   * This field holds the Group whose id is content.
   */
  public final Group disabledGroup;

  public final CardView contentCard;

  public final ConstraintLayout details;

  /**
   * This field holds the result of ErrorBinding.bind rather than the raw view found under
   * error_view.
   */
  public final ErrorBinding errorView;

  public final ImageView logo;

  /**
   * A ConstraintLayout Group. Setting its visibility sets the visibility of every view it
   * references.
   */
  public final Group p2pDisabledGroup;

  /**
   * This field holds the view with id p2p_disabled_switch_enabled_description.
   */
  public final TextView p2pDisabledDescription;

  public final TextView p2pEnabledDescription;

  public final TextView accountNumberDescription;

  public final TextView accountNumberTitle;

  /**
   * A ConstraintLayout Group, so a single visibility change applies to all the views it
   * references.
   */
  public final Group enabledGroup;

  public final ImageView enabledIcon;

  public final TextView enabledPhoneDescription;

  public final TextView enabledPhoneTitle;

  public final TextView smsDescription;

  public final SwitchMaterial switchP2p;

  public final TextView title;

  /**
   * Receives references that bind has already checked, in the order bind finds them. Nothing here
   * validates them again.
   */
  private P2pSwitchBinding(ScrollView rootView,
      TextView blikDisabledDescription, ImageView blikDisabledIcon,
      CardView confirmationCard, PinConfirmView confirmationView,
      Group disabledGroup, CardView contentCard,
      ConstraintLayout details, ErrorBinding errorView, ImageView logo,
      Group p2pDisabledGroup, TextView p2pDisabledDescription,
      TextView p2pEnabledDescription, TextView accountNumberDescription,
      TextView accountNumberTitle, Group enabledGroup,
      ImageView enabledIcon, TextView enabledPhoneDescription,
      TextView enabledPhoneTitle, TextView smsDescription,
      SwitchMaterial switchP2p, TextView title) {
    this.rootView = rootView;
    this.blikDisabledDescription = blikDisabledDescription;
    this.blikDisabledIcon = blikDisabledIcon;
    this.confirmationCard = confirmationCard;
    this.confirmationView = confirmationView;
    this.disabledGroup = disabledGroup;
    this.contentCard = contentCard;
    this.details = details;
    this.errorView = errorView;
    this.logo = logo;
    this.p2pDisabledGroup = p2pDisabledGroup;
    this.p2pDisabledDescription = p2pDisabledDescription;
    this.p2pEnabledDescription = p2pEnabledDescription;
    this.accountNumberDescription = accountNumberDescription;
    this.accountNumberTitle = accountNumberTitle;
    this.enabledGroup = enabledGroup;
    this.enabledIcon = enabledIcon;
    this.enabledPhoneDescription = enabledPhoneDescription;
    this.enabledPhoneTitle = enabledPhoneTitle;
    this.smsDescription = smsDescription;
    this.switchP2p = switchP2p;
    this.title = title;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static P2pSwitchBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so the id reported on failure is the first
      // missing one in this sequence.
      id = R.id.blik_disabled_switch_disabled_description;
      TextView blikDisabledDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blikDisabledDescription == null) {
        break missingId;
      }

      id = R.id.blik_disabled_switch_disabled_icon;
      ImageView blikDisabledIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blikDisabledIcon == null) {
        break missingId;
      }

      id = R.id.confirmation;
      CardView confirmationCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationCard == null) {
        break missingId;
      }

      id = R.id.confirmation_view;
      PinConfirmView confirmationView = (PinConfirmView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      id = R.id.content;
      // The id content is read here, and the view it finds is cast to Group and stored as
      // disabledGroup.
      Group disabledGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (disabledGroup == null) {
        break missingId;
      }

      id = R.id.content_card;
      CardView contentCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.details;
      ConstraintLayout details = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Only presence is checked here, using a plain View, because the nested layout is wrapped by
      // ErrorBinding.bind on the next step.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is created from the error view before the remaining lookups run. If a
      // later lookup fails, this binding is dropped together with everything found so far.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.p2p_disabled_switch_disabled_group;
      Group p2pDisabledGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (p2pDisabledGroup == null) {
        break missingId;
      }

      id = R.id.p2p_disabled_switch_enabled_description;
      // The id read here is p2p_disabled_switch_enabled_description, and its view is stored as
      // p2pDisabledDescription. Keep this pairing if either the ids or the fields change.
      TextView p2pDisabledDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (p2pDisabledDescription == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_description;
      TextView p2pEnabledDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (p2pEnabledDescription == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_switch_enabled_account_number_description;
      TextView accountNumberDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberDescription == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_switch_enabled_account_number_title;
      TextView accountNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTitle == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_switch_enabled_group;
      // The second Group in the enabled state, cast the same way. A cast fails if a view of
      // another type carries this id.
      Group enabledGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (enabledGroup == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_switch_enabled_icon;
      ImageView enabledIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enabledIcon == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_switch_enabled_phone_description;
      TextView enabledPhoneDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enabledPhoneDescription == null) {
        break missingId;
      }

      id = R.id.p2p_enabled_switch_enabled_phone_title;
      TextView enabledPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enabledPhoneTitle == null) {
        break missingId;
      }

      id = R.id.sms_confirmation_description;
      TextView smsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smsDescription == null) {
        break missingId;
      }

      id = R.id.switch_p2p;
      // The cast to SwitchMaterial requires the view with id switch_p2p to be that material switch
      // type.
      SwitchMaterial switchP2p = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchP2p == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the lookup order, with binding_errorView in place of the raw error view.
      return new P2pSwitchBinding((ScrollView) rootView, blikDisabledDescription, blikDisabledIcon,
          confirmationCard, confirmationView, disabledGroup, contentCard, details, binding_errorView,
          logo, p2pDisabledGroup, p2pDisabledDescription, p2pEnabledDescription,
          accountNumberDescription, accountNumberTitle, enabledGroup, enabledIcon,
          enabledPhoneDescription, enabledPhoneTitle, smsDescription, switchP2p, title);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, because
    // each failure leaves the block before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
