/*
 * Wraps a ConstraintLayout-rooted view holding a description and a title TextView, an icon, a main
 * Button and a Guideline, found by bind in that order. Only bind is offered, so the caller
 * supplies an already inflated tree. A missing id ends in NullPointerException with its resource
 * name, and a root that is not a ConstraintLayout ends in ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class InfoButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final TextView title;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn; it is stored so code can reach it
   * like any other child.
   */
  @NonNull
  public final Guideline titleGuideline;

  private InfoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull Button mainButton, @NonNull TextView title,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.mainButton = mainButton;
    this.title = title;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before the lookup, so the message names the first missing view. With icon
   * and title both absent, only icon is reported.
   */
  @NonNull
  public static InfoButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.main_button;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new InfoButtonBinding((ConstraintLayout) rootView, description, icon, mainButton,
          title, titleGuideline);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
