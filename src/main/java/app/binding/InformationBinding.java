/*
 * Binds a layout rooted in a LinearLayout that holds a back-to-dashboard button and two lines of
 * information text. Only bind is offered, so it wraps a view that is already inflated.
 * OffersListBinding, for example, passes its included no-offers view here. The root is exposed
 * twice, as rootView and as containerLayout, and both refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pl.envelobank.aplikacja.R;

public final class InformationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backToDashboardButton;

  @NonNull
  public final TextView informationTextFirstLine;

  @NonNull
  public final TextView informationTextSecondLine;

  /**
   * containerLayout is the root itself, not a child found by id; bind passes one reference for
   * both fields.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private InformationBinding(@NonNull LinearLayout rootView, @NonNull Button backToDashboardButton,
      @NonNull TextView informationTextFirstLine, @NonNull TextView informationTextSecondLine,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.backToDashboardButton = backToDashboardButton;
    this.informationTextFirstLine = informationTextFirstLine;
    this.informationTextSecondLine = informationTextSecondLine;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches below the root, so all three ids must belong to descendants rather
      // than to the root.
      id = R.id.backToDashboardButton;
      Button backToDashboardButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backToDashboardButton == null) {
        break missingId;
      }

      id = R.id.informationTextFirstLine;
      TextView informationTextFirstLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (informationTextFirstLine == null) {
        break missingId;
      }

      id = R.id.informationTextSecondLine;
      TextView informationTextSecondLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (informationTextSecondLine == null) {
        break missingId;
      }

      // No lookup is needed for the container. The cast throws ClassCastException if the root is
      // not a LinearLayout, and that happens only after all three children were found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new InformationBinding(containerLayout, backToDashboardButton,
          informationTextFirstLine, informationTextSecondLine, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
