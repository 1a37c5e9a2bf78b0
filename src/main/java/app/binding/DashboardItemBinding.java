/*
 * Binds the dashboard item layout: an icon, a title, a description, a main button and a try-again
 * button under a ConstraintLayout. Only bind is offered, so the caller inflates the layout or
 * finds an existing view and passes its root. bind resolves the five children in order and builds
 * the binding, or throws with the name of the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button dashboardButton;

  public final TextView description;

  public final ImageView icon;

  public final TextView title;

  public final Button tryAgainButton;

  private DashboardItemBinding(ConstraintLayout root, Button dashboardButton,
      TextView description, ImageView icon, TextView title,
      Button tryAgainButton) {
    this.root = root;
    this.dashboardButton = dashboardButton;
    this.description = description;
    this.icon = icon;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DashboardItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids in this layout use underscores while the fields are camel case, so renaming a view
      // means changing the id constant and this lookup together.
      id = R.id.dashboard_button;
      Button dashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (dashboardButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded, because each failure breaks out
      // of the block before it.
      return new DashboardItemBinding((ConstraintLayout) rootView, dashboardButton, description,
          icon, title, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
