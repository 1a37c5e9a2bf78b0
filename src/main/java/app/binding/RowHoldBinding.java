/*
 * Binds the row_hold layout, which has a header, a date, a description, an amount and a divider.
 * inflate creates the row and passes its root to bind. bind resolves each child by id and throws
 * on the first missing one, so a binding it returns has every view filled in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import pl.envelobank.aplikacja.R;

public final class RowHoldBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final MaterialTextView amountText;

  public final MaterialTextView dateText;

  public final MaterialTextView descriptionText;

  /**
   * Typed as a plain View, so the layout can use any view class under this id without breaking the
   * lookup.
   */
  public final View divider;

  public final MaterialTextView headerText;

  private RowHoldBinding(final ConstraintLayout root, final MaterialTextView amountText,
      final MaterialTextView dateText, final MaterialTextView descriptionText, final View divider,
      final MaterialTextView headerText) {
    this.root = root;
    this.amountText = amountText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.headerText = headerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is amountText, dateText, descriptionText, divider, headerText. If both dateText
   * and headerText were absent, only dateText would be reported, because the block exits on the
   * first null.
   */
  public static RowHoldBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.amountText;
      final MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      final MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      final MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerText;
      final MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The text fields must also be MaterialTextView
      // in the layout, or the earlier assignments throw ClassCastException.
      return new RowHoldBinding((ConstraintLayout) rootView, amountText, dateText, descriptionText,
          divider, headerText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RowHoldBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attach false so bind receives the row's own root, then added by hand. This
    // path needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.row_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
