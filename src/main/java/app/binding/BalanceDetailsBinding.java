/*
 * Binds a balance details layout with a LinearLayout root: six linear layouts and seven text views
 * for a border balance, a bounded account's name and number, maximum load amounts on card and on
 * transfer, and savings on card transactions and on transfers. The only entry point is bind, which
 * takes a view that is already inflated. It looks up twelve children in a fixed order and builds
 * the binding only when all of them exist. The first missing child ends the search with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BalanceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final LinearLayout borderBalanceLayout;

  @NonNull
  public final LinearLayout maxLoadOnCardLayout;

  @NonNull
  public final LinearLayout maxLoadOnTransferLayout;

  @NonNull
  public final LinearLayout savingsOnCardTransactionLayout;

  @NonNull
  public final LinearLayout savingsOnTransfersLayout;

  @NonNull
  public final TextView borderBalanceText;

  @NonNull
  public final TextView boundedAccountNameText;

  @NonNull
  public final TextView boundedAccountNrbText;

  @NonNull
  public final TextView maxLoadOnCardText;

  @NonNull
  public final TextView maxLoadOnTransferText;

  @NonNull
  public final TextView savingsOnCardTransactionText;

  @NonNull
  public final TextView savingsOnTransferText;

  /**
   * Parameter order must match the argument order in bind; many parameters share a type, so
   * swapping two would still compile but would bind the wrong views.
   */
  private BalanceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout balanceContainer, @NonNull LinearLayout borderBalanceLayout,
      @NonNull LinearLayout maxLoadOnCardLayout, @NonNull LinearLayout maxLoadOnTransferLayout,
      @NonNull LinearLayout savingsOnCardTransactionLayout,
      @NonNull LinearLayout savingsOnTransfersLayout, @NonNull TextView borderBalanceText,
      @NonNull TextView boundedAccountNameText, @NonNull TextView boundedAccountNrbText,
      @NonNull TextView maxLoadOnCardText, @NonNull TextView maxLoadOnTransferText,
      @NonNull TextView savingsOnCardTransactionText,
      @NonNull TextView savingsOnTransferText) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.borderBalanceLayout = borderBalanceLayout;
    this.maxLoadOnCardLayout = maxLoadOnCardLayout;
    this.maxLoadOnTransferLayout = maxLoadOnTransferLayout;
    this.savingsOnCardTransactionLayout = savingsOnCardTransactionLayout;
    this.savingsOnTransfersLayout = savingsOnTransfersLayout;
    this.borderBalanceText = borderBalanceText;
    this.boundedAccountNameText = boundedAccountNameText;
    this.boundedAccountNrbText = boundedAccountNrbText;
    this.maxLoadOnCardText = maxLoadOnCardText;
    this.maxLoadOnTransferText = maxLoadOnTransferText;
    this.savingsOnCardTransactionText = savingsOnCardTransactionText;
    this.savingsOnTransferText = savingsOnTransferText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup and without updating id, so a root that is not a
      // LinearLayout raises ClassCastException first; the root itself could not be found by
      // findChildViewById, which searches only the root's descendants.
      LinearLayout balanceContainer = (LinearLayout) rootView;

      // Lookups run in this order, so if both ll_border_balance and tv_border_balance are absent,
      // the exception names ll_border_balance.
      id = R.id.ll_border_balance;
      LinearLayout borderBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderBalanceLayout == null) {
        break missingId;
      }

      id = R.id.ll_max_load_amount_on_card;
      LinearLayout maxLoadOnCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLoadOnCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_max_load_amount_on_transfer;
      LinearLayout maxLoadOnTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLoadOnTransferLayout == null) {
        break missingId;
      }

      id = R.id.ll_savings_on_card_transaction;
      LinearLayout savingsOnCardTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnCardTransactionLayout == null) {
        break missingId;
      }

      id = R.id.ll_savings_on_transfers;
      LinearLayout savingsOnTransfersLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnTransfersLayout == null) {
        break missingId;
      }

      // The seven text views are looked up from here on; each null check breaks out with id
      // pointing at the view that was not found.
      id = R.id.tv_border_balance;
      TextView borderBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (borderBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_bounded_account_name;
      TextView boundedAccountNameText = ViewBindings.findChildViewById(rootView, id);
      if (boundedAccountNameText == null) {
        break missingId;
      }

      id = R.id.tv_bounded_account_nrb;
      TextView boundedAccountNrbText = ViewBindings.findChildViewById(rootView, id);
      if (boundedAccountNrbText == null) {
        break missingId;
      }

      id = R.id.tv_max_load_amount_on_card;
      TextView maxLoadOnCardText = ViewBindings.findChildViewById(rootView, id);
      if (maxLoadOnCardText == null) {
        break missingId;
      }

      id = R.id.tv_max_load_amount_on_transfer;
      TextView maxLoadOnTransferText = ViewBindings.findChildViewById(rootView, id);
      if (maxLoadOnTransferText == null) {
        break missingId;
      }

      id = R.id.tv_savings_on_card_transaction;
      TextView savingsOnCardTransactionText = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnCardTransactionText == null) {
        break missingId;
      }

      id = R.id.tv_savings_on_transfer;
      TextView savingsOnTransferText = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnTransferText == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the private root and once as
      // balanceContainer.
      return new BalanceDetailsBinding((LinearLayout) rootView, balanceContainer,
          borderBalanceLayout, maxLoadOnCardLayout, maxLoadOnTransferLayout,
          savingsOnCardTransactionLayout, savingsOnTransfersLayout, borderBalanceText,
          boundedAccountNameText, boundedAccountNrbText, maxLoadOnCardText,
          maxLoadOnTransferText, savingsOnCardTransactionText, savingsOnTransferText);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
