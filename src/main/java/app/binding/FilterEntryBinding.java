/*
 * Gives typed access to a filter entry view: a default-filter Button and two TextViews, held under
 * a LinearLayout root. Only bind is offered, so the tree must already exist. bind looks up three
 * IDs in order, reuses the root as the container field and throws naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class FilterEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button defaultFilterButton;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView fbePrimaryText;

  @NonNull
  public final TextView fbeSecondaryText;

  private FilterEntryBinding(@NonNull LinearLayout rootView,
      @NonNull Button defaultFilterButton, @NonNull LinearLayout filterContainer,
      @NonNull TextView fbePrimaryText, @NonNull TextView fbeSecondaryText) {
    this.rootView = rootView;
    this.defaultFilterButton = defaultFilterButton;
    this.filterContainer = filterContainer;
    this.fbePrimaryText = fbePrimaryText;
    this.fbeSecondaryText = fbeSecondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.defaultFilterButton;
      Button defaultFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterButton == null) {
        break missingId;
      }

      // Not looked up by ID. The root itself is cast, so filterContainer and getRoot() are the
      // same object. A root that is not a LinearLayout throws ClassCastException here, before the
      // fbe_ lookups run.
      LinearLayout filterContainer = (LinearLayout) rootView;

      // fbe_primary and fbe_secondary fill fbePrimaryText and fbeSecondaryText, in that order.
      id = R.id.fbe_primary;
      TextView fbePrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (fbePrimaryText == null) {
        break missingId;
      }

      id = R.id.fbe_secondary;
      TextView fbeSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (fbeSecondaryText == null) {
        break missingId;
      }

      return new FilterEntryBinding((LinearLayout) rootView, defaultFilterButton, filterContainer,
          fbePrimaryText, fbeSecondaryText);
    }
    // Only a null lookup leads here; the cast above fails with a different exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
