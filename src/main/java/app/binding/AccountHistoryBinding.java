/*
 * Holds typed references to the required views of an account history screen whose root is a
 * ConstraintLayout, so callers read fields instead of searching the view tree. bind is the only
 * way to get an instance. It looks up twelve ids below the given root, wraps four included
 * sections in their own binding classes, and passes everything to the private constructor. If any
 * id is absent, nothing is built and a NullPointerException names the first missing id in lookup
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AccountHistoryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ErrorBinding built from the included view, not the raw view, so the section's
   * children are reached through this object.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final CardView historyListContainer;

  @NonNull
  public final ProgressBar historyProgress;

  @NonNull
  public final ProgressBar mainProgress;

  /**
   * Like errorLayout, this field and noHistoryContainer and products hold nested binding objects
   * rather than the views found by id.
   */
  @NonNull
  public final NoAccountsBinding noAccountsContainer;

  @NonNull
  public final NoHistoryBinding noHistoryContainer;

  @NonNull
  public final ProductsWidgetBinding products;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView showSummary;

  @NonNull
  public final TextView showSummaryLabel;

  /**
   * Private so every instance comes from bind, which has already checked each argument; the
   * constructor itself checks nothing.
   */
  private AccountHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBinding errorLayout, @NonNull ConstraintLayout footer,
      @NonNull RecyclerView history, @NonNull CardView historyListContainer,
      @NonNull ProgressBar historyProgress, @NonNull ProgressBar mainProgress,
      @NonNull NoAccountsBinding noAccountsContainer, @NonNull NoHistoryBinding noHistoryContainer,
      @NonNull ProductsWidgetBinding products, @NonNull View shadow, @NonNull TextView showSummary,
      @NonNull TextView showSummaryLabel) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.footer = footer;
    this.history = history;
    this.historyListContainer = historyListContainer;
    this.historyProgress = historyProgress;
    this.mainProgress = mainProgress;
    this.noAccountsContainer = noAccountsContainer;
    this.noHistoryContainer = noHistoryContainer;
    this.products = products;
    this.shadow = shadow;
    this.showSummary = showSummary;
    this.showSummaryLabel = showSummaryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches only below rootView. A view found under an id but of a different class than its cast
   * makes bind fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static AccountHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The found view is wrapped right away, before footer is searched, so any exception from
      // ErrorBinding.bind comes ahead of later lookups.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyListContainer;
      CardView historyListContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (historyListContainer == null) {
        break missingId;
      }

      id = R.id.historyProgress;
      ProgressBar historyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (historyProgress == null) {
        break missingId;
      }

      id = R.id.mainProgress;
      ProgressBar mainProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.noAccountsContainer;
      View noAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAccountsContainer == null) {
        break missingId;
      }
      NoAccountsBinding binding_noAccountsContainer = NoAccountsBinding.bind(noAccountsContainer);

      id = R.id.noHistoryContainer;
      View noHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryContainer == null) {
        break missingId;
      }
      NoHistoryBinding binding_noHistoryContainer = NoHistoryBinding.bind(noHistoryContainer);

      id = R.id.products;
      View products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }
      ProductsWidgetBinding binding_products = ProductsWidgetBinding.bind(products);

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.showSummary;
      TextView showSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showSummary == null) {
        break missingId;
      }

      id = R.id.showSummaryLabel;
      TextView showSummaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showSummaryLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout gives a ClassCastException rather than a missing-id message.
      return new AccountHistoryBinding((ConstraintLayout) rootView, binding_errorLayout, footer,
          history, historyListContainer, historyProgress, mainProgress, binding_noAccountsContainer,
          binding_noHistoryContainer, binding_products, shadow, showSummary, showSummaryLabel);
    }
    // Reached only through a break, so id still holds the failed lookup. getResourceName expands
    // it to the full resource name; for example, a missing footer yields a message ending in the
    // resource name of R.id.footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
