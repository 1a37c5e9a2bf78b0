/*
 * Wraps a single-text promo description item: its ConstraintLayout root and one text view. inflate
 * requires a parent argument and delegates to bind, which finds the text view or throws with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.item_promo_card_description}.
 */
public final class ItemPromoCardDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private ItemPromoCardDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout inflater and optionally attaches it to the parent.
   */
  @NonNull
  public static ItemPromoCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees this layout's root. When attachToParent is
    // true, the view is added to a parent that must not be null.
    final View root = inflater.inflate(R.layout.item_promo_card_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static ItemPromoCardDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, a break here always reports the text ID.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ItemPromoCardDescriptionBinding((ConstraintLayout) rootView, text);
    }
    // Builds the error message from the resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
