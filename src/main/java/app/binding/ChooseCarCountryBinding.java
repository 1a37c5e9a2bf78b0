/*
 * Binds a CardView whose children show a car country name, an arrow icon and a LinearLayout
 * container. bind checks the three required children in order and throws, naming the first id it
 * cannot find. Otherwise it returns a binding that holds them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * Card for choosing a car country
 */
public final class ChooseCarCountryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under car_country_arrow, while the other two ids are written carCountryName and
   * chooseCarCountryContainer.
   */
  @NonNull
  public final ImageView carCountryArrow;

  @NonNull
  public final TextView carCountryName;

  /**
   * A child found by id, not the root CardView.
   */
  @NonNull
  public final LinearLayout chooseCarCountryContainer;

  private ChooseCarCountryBinding(@NonNull CardView rootView,
      @NonNull ImageView carCountryArrow, @NonNull TextView carCountryName,
      @NonNull LinearLayout chooseCarCountryContainer) {
    this.rootView = rootView;
    this.carCountryArrow = carCountryArrow;
    this.carCountryName = carCountryName;
    this.chooseCarCountryContainer = chooseCarCountryContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCarCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The id assigned last before a break names the missing view. For example, if only the
    // container is absent, the message names chooseCarCountryContainer.
    missingId: {
      ImageView carCountryArrow = ViewBindings.findChildViewById(rootView, id = R.id.car_country_arrow);
      if (carCountryArrow == null) {
        break missingId;
      }

      TextView carCountryName = ViewBindings.findChildViewById(rootView, id = R.id.carCountryName);
      if (carCountryName == null) {
        break missingId;
      }

      LinearLayout chooseCarCountryContainer = ViewBindings.findChildViewById(rootView, id = R.id.chooseCarCountryContainer);
      if (chooseCarCountryContainer == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ChooseCarCountryBinding((CardView) rootView, carCountryArrow, carCountryName,
          chooseCarCountryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
