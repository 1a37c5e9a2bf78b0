/*
 * Binds the dashboard screen from an already inflated RelativeLayout root by looking up seventeen
 * required children in a fixed order and storing them in final fields. Four children (accounts,
 * history, products and shortcuts) are sub-layouts, and each is passed to its own binding class.
 * The others, including three custom view types, are stored as found. The first failed lookup ends
 * bind with a NullPointerException naming that id, so a partially filled binding is never
 * returned. The class has no inflate method, so callers inflate the layout themselves and pass its
 * root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.DashboardCalendarView;
import com.melsavia.bankpocztowy.view.DashboardLoanView;
import com.melsavia.bankpocztowy.view.MarketingOfferView;

import pl.envelobank.aplikacja.R;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountsWidgetBinding accounts;

  @NonNull
  public final TextView calendarHeader;

  @NonNull
  public final DashboardCalendarView dashboardCalendarView;

  @NonNull
  public final TextView failTopTextView;

  @NonNull
  public final DashboardLoanView getLoanView;

  @NonNull
  public final TransactionHistoryBinding2 history;

  @NonNull
  public final LinearLayout mainErrorContainer;

  @NonNull
  public final RelativeLayout mainProgressBarContainer;

  @NonNull
  public final Button mainRetryButton;

  @NonNull
  public final Button makeTransferButton;

  @NonNull
  public final MarketingOfferView marketingOfferView;

  @NonNull
  public final ImageView p2pButtonImage;

  @NonNull
  public final TextView p2pButtonText;

  @NonNull
  public final ConstraintLayout p2pTransferButton;

  @NonNull
  public final ProductsListBinding products;

  @NonNull
  public final BlikContainerBinding shortcuts;

  @NonNull
  public final ConstraintLayout transferButtons;

  /**
   * Private, so the only instances come from bind, after every one of the seventeen lookups has
   * succeeded.
   */
  private DashboardBinding(@NonNull RelativeLayout rootView, @NonNull AccountsWidgetBinding accounts,
      @NonNull TextView calendarHeader, @NonNull DashboardCalendarView dashboardCalendarView,
      @NonNull TextView failTopTextView, @NonNull DashboardLoanView getLoanView,
      @NonNull TransactionHistoryBinding2 history, @NonNull LinearLayout mainErrorContainer,
      @NonNull RelativeLayout mainProgressBarContainer, @NonNull Button mainRetryButton,
      @NonNull Button makeTransferButton, @NonNull MarketingOfferView marketingOfferView,
      @NonNull ImageView p2pButtonImage, @NonNull TextView p2pButtonText,
      @NonNull ConstraintLayout p2pTransferButton, @NonNull ProductsListBinding products,
      @NonNull BlikContainerBinding shortcuts, @NonNull ConstraintLayout transferButtons) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.calendarHeader = calendarHeader;
    this.dashboardCalendarView = dashboardCalendarView;
    this.failTopTextView = failTopTextView;
    this.getLoanView = getLoanView;
    this.history = history;
    this.mainErrorContainer = mainErrorContainer;
    this.mainProgressBarContainer = mainProgressBarContainer;
    this.mainRetryButton = mainRetryButton;
    this.makeTransferButton = makeTransferButton;
    this.marketingOfferView = marketingOfferView;
    this.p2pButtonImage = p2pButtonImage;
    this.p2pButtonText = p2pButtonText;
    this.p2pTransferButton = p2pTransferButton;
    this.products = products;
    this.shortcuts = shortcuts;
    this.transferButtons = transferButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; when a lookup fails and breaks out of the labelled block, it
    // still names that view for the message below.
    int id;
    missingId: {
      id = R.id.accounts;
      // A null result means no view with this id was found under the root, which sends control
      // past the block to the throw.
      View accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }
      // The accounts view is passed to AccountsWidgetBinding.bind so its own children are resolved
      // before the next sibling lookup.
      AccountsWidgetBinding binding_accounts = AccountsWidgetBinding.bind(accounts);

      id = R.id.calendarHeader;
      TextView calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.dashboardCalendarView;
      // The found view is cast to the declared type at assignment, so an id held by a view of
      // another class fails with a ClassCastException instead of the missing-view error.
      DashboardCalendarView dashboardCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCalendarView == null) {
        break missingId;
      }

      id = R.id.failTopTextView;
      TextView failTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (failTopTextView == null) {
        break missingId;
      }

      id = R.id.getLoanView;
      DashboardLoanView getLoanView = ViewBindings.findChildViewById(rootView, id);
      if (getLoanView == null) {
        break missingId;
      }

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }
      // Like accounts, history is kept as a TransactionHistoryBinding2, not as the raw view.
      TransactionHistoryBinding2 binding_history = TransactionHistoryBinding2.bind(history);

      id = R.id.mainErrorContainer;
      LinearLayout mainErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorContainer == null) {
        break missingId;
      }

      id = R.id.mainProgressBarContainer;
      RelativeLayout mainProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.mainRetryButton;
      Button mainRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (mainRetryButton == null) {
        break missingId;
      }

      id = R.id.makeTransferButton;
      Button makeTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (makeTransferButton == null) {
        break missingId;
      }

      id = R.id.marketingOfferView;
      // MarketingOfferView, like the calendar and loan views, is a custom view class, so the
      // layout must declare that exact class or a subclass under this id.
      MarketingOfferView marketingOfferView = ViewBindings.findChildViewById(rootView, id);
      if (marketingOfferView == null) {
        break missingId;
      }

      id = R.id.p2pButtonImage;
      ImageView p2pButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (p2pButtonImage == null) {
        break missingId;
      }

      id = R.id.p2pButtonText;
      TextView p2pButtonText = ViewBindings.findChildViewById(rootView, id);
      if (p2pButtonText == null) {
        break missingId;
      }

      id = R.id.p2pTransferButton;
      ConstraintLayout p2pTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (p2pTransferButton == null) {
        break missingId;
      }

      id = R.id.products;
      View products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }
      // products and shortcuts are each wrapped the same way, in ProductsListBinding and
      // BlikContainerBinding.
      ProductsListBinding binding_products = ProductsListBinding.bind(products);

      id = R.id.shortcuts;
      View shortcuts = ViewBindings.findChildViewById(rootView, id);
      if (shortcuts == null) {
        break missingId;
      }
      BlikContainerBinding binding_shortcuts = BlikContainerBinding.bind(shortcuts);

      id = R.id.transferButtons;
      ConstraintLayout transferButtons = ViewBindings.findChildViewById(rootView, id);
      if (transferButtons == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children were found; a root of
      // another type fails with a ClassCastException.
      return new DashboardBinding((RelativeLayout) rootView, binding_accounts, calendarHeader,
          dashboardCalendarView, failTopTextView, getLoanView, binding_history, mainErrorContainer,
          mainProgressBarContainer, mainRetryButton, makeTransferButton, marketingOfferView,
          p2pButtonImage, p2pButtonText, p2pTransferButton, binding_products, binding_shortcuts,
          transferButtons);
    }
    // Example: if calendarHeader is missing, the break leaves id equal to R.id.calendarHeader, and
    // getResourceName turns it into a full name of the form package:id/calendarHeader for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since the remaining lookups are skipped; fixing that
    // one can expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
