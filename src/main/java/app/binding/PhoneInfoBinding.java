/*
 * Binds a ConstraintLayout layout that shows a phone entry. It holds an image, a description, a
 * nested ConstraintLayout named phone with an icon and a number, and a show_tasks button. bind
 * resolves all six ids below the root in a fixed order and throws, naming the first absent id. The
 * root cast comes last.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

public final class PhoneInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * phone is a ConstraintLayout found by id below the root, so it is a different view from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout phone;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final Button showTasks;

  private PhoneInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView image, @NonNull ConstraintLayout phone, @NonNull ImageView phoneIcon,
      @NonNull TextView phoneNumber, @NonNull Button showTasks) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.showTasks = showTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      // Lookups follow constructor order; when several ids are absent, the exception reports
      // description before any later one.
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.phone;
      ConstraintLayout phone = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The snake_case ids phone_icon, phone_number and show_tasks map to camelCase fields.
      id = R.id.phone_icon;
      ImageView phoneIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.show_tasks;
      Button showTasks = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showTasks == null) {
        break missingId;
      }

      // The root cast runs only after all six children were found, so a wrong root type surfaces
      // as ClassCastException rather than a missing-view message.
      return new PhoneInfoBinding((ConstraintLayout) rootView, description, image, phone, phoneIcon,
          phoneNumber, showTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
