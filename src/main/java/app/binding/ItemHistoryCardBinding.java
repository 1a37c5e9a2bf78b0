/*
 * Wraps a CardView item whose single required child, container_layout, is exposed through a nested
 * ItemHistoryBinding. inflate inflates the layout detached, adds it to the parent only on request,
 * and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ItemHistoryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Wraps the child view found under container_layout.
   */
  @NonNull
  public final ItemHistoryBinding container;

  private ItemHistoryCardBinding(@NonNull CardView rootView,
      @NonNull ItemHistoryBinding container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Only one lookup is made, so any exception here always names container_layout.
    missingId: {
      View container_layout = ViewBindings.findChildViewById(rootView, id = R.id.container_layout);
      if (container_layout == null) {
        break missingId;
      }
      ItemHistoryBinding binding_container = ItemHistoryBinding.bind(container_layout);

      // The root must be a CardView for this cast to succeed.
      return new ItemHistoryCardBinding((CardView) rootView, binding_container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
