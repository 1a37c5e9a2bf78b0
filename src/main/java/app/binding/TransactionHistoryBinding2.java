/*
 * Wraps a transaction history section around an existing view. It gives typed access to retry and
 * full-history buttons, empty, error and progress containers, a header, the list and the
 * loaded-content container. There is no inflate method: the caller must already hold the section's
 * root view and pass it to bind. bind looks up each child, reuses the root itself as the container
 * field, and throws with the first missing ID's name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for a transaction history section; it is only bound to an
 * existing view.
 */
public final class TransactionHistoryBinding2 implements ViewBinding {
  /**
   * This field and container refer to the same LinearLayout instance. Both are set from the root
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button againHistoryButton;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final Button fullHistoryButton;

  @NonNull
  public final TextView historyHeader;

  @NonNull
  public final RecyclerView historyListView;

  @NonNull
  public final LinearLayout historyProgressContainer;

  /**
   * This is not looked up by ID: bind assigns the root view itself, so it cannot be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout loadedHistoryContainer;

  private TransactionHistoryBinding2(@NonNull LinearLayout rootView,
      @NonNull Button againHistoryButton, @NonNull LinearLayout emptyContainer,
      @NonNull LinearLayout errorContainer, @NonNull Button fullHistoryButton,
      @NonNull TextView historyHeader, @NonNull RecyclerView historyListView,
      @NonNull LinearLayout historyProgressContainer, @NonNull LinearLayout container,
      @NonNull ConstraintLayout loadedHistoryContainer) {
    this.rootView = rootView;
    this.againHistoryButton = againHistoryButton;
    this.emptyContainer = emptyContainer;
    this.errorContainer = errorContainer;
    this.fullHistoryButton = fullHistoryButton;
    this.historyHeader = historyHeader;
    this.historyListView = historyListView;
    this.historyProgressContainer = historyProgressContainer;
    this.container = container;
    this.loadedHistoryContainer = loadedHistoryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static TransactionHistoryBinding2 bind(@NonNull View rootView) {
    // Before each lookup, id takes the ID being checked. A break therefore leaves it naming the
    // first missing view, and later views are not examined.
    int id;
    missingId: {
      id = R.id.againHistoryButton;
      Button againHistoryButton = ViewBindings.findChildViewById(rootView, R.id.againHistoryButton);
      if (againHistoryButton == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, R.id.emptyContainer);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, R.id.errorContainer);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.fullHistoryButton;
      Button fullHistoryButton = ViewBindings.findChildViewById(rootView, R.id.fullHistoryButton);
      if (fullHistoryButton == null) {
        break missingId;
      }

      id = R.id.historyHeader;
      TextView historyHeader = ViewBindings.findChildViewById(rootView, R.id.historyHeader);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.historyListViewRecycler;
      // The field is historyListView, but the layout ID is historyListViewRecycler; a RecyclerView
      // is required at that ID.
      RecyclerView historyListView =
          ViewBindings.findChildViewById(rootView, R.id.historyListViewRecycler);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.historyProgressContainer;
      LinearLayout historyProgressContainer =
          ViewBindings.findChildViewById(rootView, R.id.historyProgressContainer);
      if (historyProgressContainer == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so a non-LinearLayout root throws
      // ClassCastException here instead of the missing-ID exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.loadedHistoryContainer;
      ConstraintLayout loadedHistoryContainer =
          ViewBindings.findChildViewById(rootView, R.id.loadedHistoryContainer);
      if (loadedHistoryContainer == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as container, so both fields hold the
      // same view.
      return new TransactionHistoryBinding2((LinearLayout) rootView, againHistoryButton,
          emptyContainer, errorContainer, fullHistoryButton, historyHeader, historyListView,
          historyProgressContainer, container, loadedHistoryContainer);
    }
    // Any break above ends here, converting the stored ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
