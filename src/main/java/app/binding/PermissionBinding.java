/*
 * Binds a card layout for a permission prompt, with a title, a description, a settings button and
 * a custom_recipient button. bind first takes the root as a CardView, then finds the four children
 * in order. If one is absent, it throws and names the first missing id. The root is stored twice,
 * as rootView for getRoot and as the public cardView field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import pl.envelobank.aplikacja.R;

public final class PermissionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button customRecipient;

  @NonNull
  public final TextView permissionDescription;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final Button settingsButton;

  private PermissionBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull Button customRecipient, @NonNull TextView permissionDescription,
      @NonNull TextView permissionTitle, @NonNull Button settingsButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.customRecipient = customRecipient;
    this.permissionDescription = permissionDescription;
    this.permissionTitle = permissionTitle;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup. A root that is not a CardView therefore throws
      // ClassCastException even when every child exists, and no missing-view message is produced.
      CardView cardView = (CardView) rootView;

      // snake_case ids such as custom_recipient map to camelCase fields.
      id = R.id.custom_recipient;
      Button customRecipient = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (customRecipient == null) {
        break missingId;
      }

      id = R.id.permission_description;
      TextView permissionDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Passing cardView twice ties getRoot and the public field to one view.
      return new PermissionBinding(cardView, cardView, customRecipient,
          permissionDescription, permissionTitle, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
