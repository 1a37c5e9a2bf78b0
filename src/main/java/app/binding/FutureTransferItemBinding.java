/*
 * Binds one row made from the future_transfer_view layout, whose root is a LinearLayout, exposing
 * its amount, date, icon and name views. inflate builds the row and hands it to bind. bind checks
 * each id and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class FutureTransferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  /**
   * Not a looked-up child: bind sets it to the root itself, so layout and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  private FutureTransferItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView date, @NonNull ImageView icon, @NonNull LinearLayout layout,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.date = date;
    this.icon = icon;
    this.layout = layout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates unattached, so the returned view is the layout's own root rather than parent,
   * and bind receives that root. When attachToParent is true, the root is added by hand, so parent
   * must then be non-null. Passing parent still lets the inflater build layout params for the
   * root.
   */
  @NonNull
  public static FutureTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.future_transfer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureTransferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before name is searched.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FutureTransferItemBinding((LinearLayout) rootView, amountText, date, icon, layout,
          name);
    }
    // id is the lookup that broke out; for example, with date missing the message names R.id.date
    // even if name is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
