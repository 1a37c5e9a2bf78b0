/*
 * Binds a product row layout: a ConstraintLayout root with name, number, funds and funds-label
 * text views. inflate creates the tree without attaching it, adds it to the parent if asked, and
 * calls bind. bind checks each child id in turn and throws naming the first one not found.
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

public final class HistoryProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView funds;

  /**
   * This view is looked up by the id fundsLabelText, not by a name matching this field, so a
   * layout change must keep that id.
   */
  @NonNull
  public final TextView fundsLabel;

  /**
   * Refers to the root itself rather than to a child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private HistoryProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView funds,
      @NonNull TextView fundsLabel, @NonNull ConstraintLayout container, @NonNull TextView name,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.funds = funds;
    this.fundsLabel = fundsLabel;
    this.container = container;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_history_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.funds;
      TextView funds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (funds == null) {
        break missingId;
      }

      id = R.id.fundsLabelText;
      TextView fundsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fundsLabel == null) {
        break missingId;
      }

      // This cast comes after the funds and funds-label lookups. If either view is missing, its
      // NullPointerException is thrown before a wrong root type could raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new HistoryProductBinding((ConstraintLayout) rootView, funds, fundsLabel, container,
          name, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
