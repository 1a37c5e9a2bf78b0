/*
 * Holds the views of one history row: four text views and a type icon under a ConstraintLayout
 * root. inflate creates the row detached from the parent, attaches it only on request, and passes
 * it to bind. bind looks up the five children in order and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView typeImage;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView descriptionText, @NonNull TextView headerText,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params for that parent while
    // leaving it unattached, so bind receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // A true flag with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When the block is left through break, id
    // therefore names the missing view, and getResourceName turns it into a readable message.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // The cast fails unless the row's root is a ConstraintLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, amountText, dateText,
          descriptionText, headerText, typeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
