/*
 * Holds typed references to the transaction history screen's views. These include a product card,
 * an operations card, a list, a progress bar, an included error view and two groups of empty-state
 * views. bind looks up all sixteen children by id in a fixed order and builds the object only if
 * every lookup succeeds, so each public field is non-null afterwards. bind only locates views; no
 * visibility or content is set here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * Every field is assigned once in the private constructor and never changes.
 */
public final class TransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView emptyCard;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references at
   * once.
   */
  @NonNull
  public final Group emptyHistory;

  @NonNull
  public final Group emptyHistoryFiltered;

  @NonNull
  public final TextView emptyTransactionsFilteredDescription;

  @NonNull
  public final TextView emptyTransactionsFilteredHeader;

  @NonNull
  public final ImageView emptyTransactionsFilteredImage;

  @NonNull
  public final TextView emptyTransactionsHeader;

  @NonNull
  public final ImageView emptyTransactionsImage;

  @NonNull
  public final Button emptyTransactionsResetFilterButton;

  /**
   * The error view is an included layout and is held as its own ErrorBinding rather than as a
   * View.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final ProgressBar historyProgress;

  @NonNull
  public final CardView operationsCard;

  @NonNull
  public final CardView productCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNumber;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The constructor only stores references, and because it is private, instances come from bind
   * alone.
   */
  private TransactionHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView emptyCard,
      @NonNull Group emptyHistory, @NonNull Group emptyHistoryFiltered,
      @NonNull TextView emptyTransactionsFilteredDescription,
      @NonNull TextView emptyTransactionsFilteredHeader,
      @NonNull ImageView emptyTransactionsFilteredImage,
      @NonNull TextView emptyTransactionsHeader, @NonNull ImageView emptyTransactionsImage,
      @NonNull Button emptyTransactionsResetFilterButton, @NonNull ErrorBinding errorView,
      @NonNull ProgressBar historyProgress, @NonNull CardView operationsCard,
      @NonNull CardView productCard, @NonNull TextView productName,
      @NonNull TextView productNumber, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyCard = emptyCard;
    this.emptyHistory = emptyHistory;
    this.emptyHistoryFiltered = emptyHistoryFiltered;
    this.emptyTransactionsFilteredDescription = emptyTransactionsFilteredDescription;
    this.emptyTransactionsFilteredHeader = emptyTransactionsFilteredHeader;
    this.emptyTransactionsFilteredImage = emptyTransactionsFilteredImage;
    this.emptyTransactionsHeader = emptyTransactionsHeader;
    this.emptyTransactionsImage = emptyTransactionsImage;
    this.emptyTransactionsResetFilterButton = emptyTransactionsResetFilterButton;
    this.errorView = errorView;
    this.historyProgress = historyProgress;
    this.operationsCard = operationsCard;
    this.productCard = productCard;
    this.productName = productName;
    this.productNumber = productNumber;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. The first id not found breaks out of the labelled block, and only
   * that id is named in the exception, even when later ones are also absent.
   */
  @NonNull
  public static TransactionHistoryBinding bind(@NonNull View rootView) {
    // On a failed lookup, id names the missing view in the error below.
    int id;
    // Each step sets id before its lookup, so at the break id still holds the lookup that failed.
    missingId: {
      id = R.id.empty_card;
      CardView emptyCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (emptyCard == null) {
        break missingId;
      }

      // The groups are looked up like any other view; bind does not check which views they
      // reference.
      id = R.id.empty_history;
      Group emptyHistory = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }

      id = R.id.empty_history_filtered;
      Group emptyHistoryFiltered = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryFiltered == null) {
        break missingId;
      }

      id = R.id.empty_transactions_filtered_description;
      TextView emptyTransactionsFilteredDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsFilteredDescription == null) {
        break missingId;
      }

      id = R.id.empty_transactions_filtered_header;
      TextView emptyTransactionsFilteredHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsFilteredHeader == null) {
        break missingId;
      }

      id = R.id.empty_transactions_filtered_image;
      ImageView emptyTransactionsFilteredImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsFilteredImage == null) {
        break missingId;
      }

      id = R.id.empty_transactions_header;
      TextView emptyTransactionsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsHeader == null) {
        break missingId;
      }

      id = R.id.empty_transactions_image;
      ImageView emptyTransactionsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsImage == null) {
        break missingId;
      }

      id = R.id.empty_transactions_reset_filter_button;
      Button emptyTransactionsResetFilterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsResetFilterButton == null) {
        break missingId;
      }

      id = R.id.error_view;
      // The error view is looked up as a plain View and wrapped by ErrorBinding.bind, which can
      // throw for its own absent children before the remaining lookups run.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.historyProgress;
      ProgressBar historyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (historyProgress == null) {
        break missingId;
      }

      id = R.id.operations_card;
      CardView operationsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (operationsCard == null) {
        break missingId;
      }

      id = R.id.product_card;
      CardView productCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_number;
      TextView productNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      // The recycler is the last required view, so reaching the return below means all sixteen
      // were found.
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Each view goes to the matching constructor parameter. The root is cast to ConstraintLayout
      // without a check, so another root type throws ClassCastException.
      return new TransactionHistoryBinding((ConstraintLayout) rootView, emptyCard, emptyHistory,
          emptyHistoryFiltered, emptyTransactionsFilteredDescription,
          emptyTransactionsFilteredHeader, emptyTransactionsFilteredImage,
          emptyTransactionsHeader, emptyTransactionsImage, emptyTransactionsResetFilterButton,
          binding_errorView, historyProgress, operationsCard, productCard, productName,
          productNumber, recycler);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
