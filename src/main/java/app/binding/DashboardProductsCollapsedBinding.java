/*
 * Gives typed access to the four TextViews of the item_dashboard_products_collapsed layout.
 * inflate builds the tree and calls bind. bind finds the views by ID in a fixed order and stores
 * them with the ConstraintLayout root, or throws with the name of the first ID it cannot find.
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
 * A view binding class for the layout file R.layout.item_dashboard_products_collapsed
 */
public final class DashboardProductsCollapsedBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all four lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView summaryLabelText;

  @NonNull
  public final TextView titleText;

  private DashboardProductsCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addButton, @NonNull TextView summaryText,
      @NonNull TextView summaryLabelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.summaryText = summaryText;
    this.summaryLabelText = summaryLabelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always state the parent (or null) and whether
   * to attach.
   */
  @NonNull
  public static DashboardProductsCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterward when attachToParent is true; that path needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_dashboard_products_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardProductsCollapsedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs add, summary, summaryLabel and title fill addButton, summaryText, summaryLabelText
      // and titleText. addButton is typed as a TextView, so a layout that changes it to another
      // view class breaks this assignment.
      id = R.id.add;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.summaryLabel;
      TextView summaryLabelText = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabelText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DashboardProductsCollapsedBinding((ConstraintLayout) rootView, addButton,
          summaryText, summaryLabelText, titleText);
    }
    // id holds the ID whose lookup returned null; its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
