/*
 * Binds one row layout, autopay_other_row, made of a divider, an icon and a title. inflate creates
 * the row and bind checks for the three children and stores them. A missing child throws, so a
 * returned binding holds no null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AutopayOtherRowBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final View divider;

  public final ImageView icon;

  public final TextView title;

  private AutopayOtherRowBinding(final ConstraintLayout root, final View divider,
      final ImageView icon, final TextView title) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Checks divider, icon and title in that order. The first null leaves its id in id, and the
   * message after the block names it.
   */
  public static AutopayOtherRowBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new AutopayOtherRowBinding((ConstraintLayout) rootView, divider, icon, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AutopayOtherRowBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by hand so the returned binding
    // wraps the row's root, and it needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.autopay_other_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
