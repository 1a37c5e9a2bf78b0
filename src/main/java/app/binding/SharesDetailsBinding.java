/*
 * Binds a details panel of labelled values under a LinearLayout root. It holds a nested shares
 * layout, text views for auto load, saving goal, setup date and shares (each with a label), and
 * three text views for a bounded account. Only bind exists, so the caller supplies an already
 * inflated root. bind casts the root, resolves twelve children by id in declaration order, and
 * either returns a binding holding every one or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class SharesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view, stored again under a public name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout sharesLayout;

  @NonNull
  public final TextView autoLoad;

  @NonNull
  public final TextView autoLoadLabel;

  /**
   * The three bounded-account fields map to ids ending in _without_load. Each field name differs
   * from its id only by the tv_ prefix and by letter case.
   */
  @NonNull
  public final TextView boundedAccountLabelWithoutLoad;

  @NonNull
  public final TextView boundedAccountNrbWithoutLoad;

  @NonNull
  public final TextView boundedAccountWithoutLoad;

  @NonNull
  public final TextView savingGoal;

  @NonNull
  public final TextView savingGoalLabel;

  @NonNull
  public final TextView setupDate;

  @NonNull
  public final TextView setupDateLabel;

  @NonNull
  public final TextView shares;

  @NonNull
  public final TextView sharesLabel;

  private SharesDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout sharesLayout, @NonNull TextView autoLoad,
      @NonNull TextView autoLoadLabel, @NonNull TextView boundedAccountLabelWithoutLoad,
      @NonNull TextView boundedAccountNrbWithoutLoad, @NonNull TextView boundedAccountWithoutLoad,
      @NonNull TextView savingGoal, @NonNull TextView savingGoalLabel, @NonNull TextView setupDate,
      @NonNull TextView setupDateLabel, @NonNull TextView shares, @NonNull TextView sharesLabel) {
    this.rootView = rootView;
    this.container = container;
    this.sharesLayout = sharesLayout;
    this.autoLoad = autoLoad;
    this.autoLoadLabel = autoLoadLabel;
    this.boundedAccountLabelWithoutLoad = boundedAccountLabelWithoutLoad;
    this.boundedAccountNrbWithoutLoad = boundedAccountNrbWithoutLoad;
    this.boundedAccountWithoutLoad = boundedAccountWithoutLoad;
    this.savingGoal = savingGoal;
    this.savingGoalLabel = savingGoalLabel;
    this.setupDate = setupDate;
    this.setupDateLabel = setupDateLabel;
    this.shares = shares;
    this.sharesLabel = sharesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharesDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      // Ids here use tv_ and ll_ prefixed snake-case names, while the fields drop the prefix and
      // use camel case. For example, tv_bounded_account_nrb_without_load becomes
      // boundedAccountNrbWithoutLoad.
      id = R.id.ll_shares;
      LinearLayout sharesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharesLayout == null) {
        break missingId;
      }

      id = R.id.tv_auto_load;
      TextView autoLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoLoad == null) {
        break missingId;
      }

      id = R.id.tv_auto_load_label;
      TextView autoLoadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadLabel == null) {
        break missingId;
      }

      id = R.id.tv_bounded_account_label_without_load;
      TextView boundedAccountLabelWithoutLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boundedAccountLabelWithoutLoad == null) {
        break missingId;
      }

      id = R.id.tv_bounded_account_nrb_without_load;
      TextView boundedAccountNrbWithoutLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boundedAccountNrbWithoutLoad == null) {
        break missingId;
      }

      id = R.id.tv_bounded_account_without_load;
      TextView boundedAccountWithoutLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boundedAccountWithoutLoad == null) {
        break missingId;
      }

      id = R.id.tv_saving_goal;
      TextView savingGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingGoal == null) {
        break missingId;
      }

      id = R.id.tv_saving_goal_label;
      TextView savingGoalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingGoalLabel == null) {
        break missingId;
      }

      id = R.id.tv_setup_date;
      TextView setupDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupDate == null) {
        break missingId;
      }

      id = R.id.tv_setup_date_label;
      TextView setupDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupDateLabel == null) {
        break missingId;
      }

      // shares and sharesLabel are the last two checks, so they are named in the error only when
      // every earlier view was found.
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

      // The first argument and the container argument are the same view, so getRoot and container
      // return one object.
      return new SharesDetailsBinding((LinearLayout) rootView, container, sharesLayout, autoLoad,
          autoLoadLabel, boundedAccountLabelWithoutLoad, boundedAccountNrbWithoutLoad,
          boundedAccountWithoutLoad, savingGoal, savingGoalLabel, setupDate, setupDateLabel, shares,
          sharesLabel);
    }
    // The id of the first failed lookup becomes a full resource name such as
    // package:id/tv_setup_date, which the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
