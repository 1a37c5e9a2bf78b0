/*
 * Gives typed access to a savings-details layout whose root is a LinearLayout. It binds three
 * inner LinearLayouts and eleven text views. bind looks up each id under the root, in a fixed
 * order that starts with ll_notify_channels and ends with tv_standing_order_label, and throws as
 * soon as one is missing. The holder therefore has every field non-null. One field, container, is
 * not looked up at all: it is the root itself, so root and container always refer to the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SavingsDetailsBinding implements ViewBinding {
  /**
   * The fields are declared in an order that differs from the constructor's parameters. The
   * constructor assigns them by name, so the declaration order has no effect.
   */
  public final LinearLayout notifyChannels;

  public final LinearLayout notifyTriggers;

  private final LinearLayout root;

  /**
   * The same object as root, but exposed publicly as a LinearLayout.
   */
  public final LinearLayout container;

  public final LinearLayout sharesLayout;

  public final TextView notifyChannelsText;

  public final TextView notifyTriggersText;

  public final TextView realizationDate;

  public final TextView realizationDateLabel;

  public final TextView savingAmount;

  public final TextView savingAmountLabel;

  public final TextView shares;

  public final TextView sharesLabel;

  public final TextView standingOrder;

  public final TextView standingOrderLabel;

  private SavingsDetailsBinding(LinearLayout root, LinearLayout notifyChannels,
      LinearLayout notifyTriggers, LinearLayout container, LinearLayout sharesLayout,
      TextView notifyChannelsText, TextView notifyTriggersText, TextView realizationDate,
      TextView realizationDateLabel, TextView savingAmount, TextView savingAmountLabel,
      TextView shares, TextView sharesLabel, TextView standingOrder, TextView standingOrderLabel) {
    this.root = root;
    this.notifyChannels = notifyChannels;
    this.notifyTriggers = notifyTriggers;
    this.container = container;
    this.sharesLayout = sharesLayout;
    this.notifyChannelsText = notifyChannelsText;
    this.notifyTriggersText = notifyTriggersText;
    this.realizationDate = realizationDate;
    this.realizationDateLabel = realizationDateLabel;
    this.savingAmount = savingAmount;
    this.savingAmountLabel = savingAmountLabel;
    this.shares = shares;
    this.sharesLabel = sharesLabel;
    this.standingOrder = standingOrder;
    this.standingOrderLabel = standingOrderLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SavingsDetailsBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      // Resource ids use ll_ and tv_ prefixes, which the fields drop. For example,
      // ll_notify_channels becomes notifyChannels, and tv_saving_amount_label becomes
      // savingAmountLabel.
      id = R.id.ll_notify_channels;
      LinearLayout notifyChannels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyChannels == null) {
        break missingId;
      }

      id = R.id.ll_notify_triggers;
      LinearLayout notifyTriggers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyTriggers == null) {
        break missingId;
      }

      // No lookup and no null check. The root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException here, before any later text view is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_shares;
      LinearLayout sharesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharesLayout == null) {
        break missingId;
      }

      id = R.id.tv_notify_channels;
      TextView notifyChannelsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyChannelsText == null) {
        break missingId;
      }

      id = R.id.tv_notify_triggers;
      TextView notifyTriggersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyTriggersText == null) {
        break missingId;
      }

      id = R.id.tv_realization_date;
      TextView realizationDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (realizationDate == null) {
        break missingId;
      }

      id = R.id.tv_realization_date_label;
      TextView realizationDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (realizationDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_saving_amount;
      TextView savingAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingAmount == null) {
        break missingId;
      }

      id = R.id.tv_saving_amount_label;
      TextView savingAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_shares;
      TextView shares = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shares == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView sharesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_standing_order;
      TextView standingOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (standingOrder == null) {
        break missingId;
      }

      id = R.id.tv_standing_order_label;
      TextView standingOrderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (standingOrderLabel == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter. It produces the same reference
      // already held in container.
      return new SavingsDetailsBinding((LinearLayout) rootView, notifyChannels, notifyTriggers,
          container, sharesLayout, notifyChannelsText, notifyTriggersText, realizationDate,
          realizationDateLabel, savingAmount, savingAmountLabel, shares, sharesLabel, standingOrder,
          standingOrderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
