/*
 * Wraps one predefined-amount option view: a card, a selection icon, and title and value text
 * views under a ConstraintLayout root. inflate creates the layout given by the constant below and
 * delegates to bind. bind resolves the four children in a fixed order and either returns the
 * binding or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.view_card_repayment_amount_predefined}.
 */
public final class ViewSolmeTraAmountPredefinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ViewSolmeTraAmountPredefinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView selectedIcon, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.selectedIcon = selectedIcon;
    this.title = title;
    this.value = value;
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
  public static ViewSolmeTraAmountPredefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is view_card_repayment_amount_predefined; bind checks its children.
    // Attachment is never done by the inflater, and a true attachToParent needs a non-null parent
    // for addView.
    final View root = inflater.inflate(R.layout.view_card_repayment_amount_predefined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static ViewSolmeTraAmountPredefinedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. A break after any failed lookup reports that ID, even if
    // views checked later would also be missing.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, R.id.selected_icon);
      if (selectedIcon == null) {
        break missingId;
      }

      // title and value are generic IDs, so the lookup returns the TextView found under that ID
      // within this root's children. If that view is not a TextView, the assignment throws
      // ClassCastException.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
      if (value == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; all four children are non-null by
      // this point.
      return new ViewSolmeTraAmountPredefinedBinding((ConstraintLayout) rootView, cardView,
          selectedIcon, title, value);
    }
    // Reports the first missing view by its resource name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
