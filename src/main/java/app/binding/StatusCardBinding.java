/*
 * Binds a status card layout whose root CardView is itself exposed as statusCard, together with an
 * icon, an inner layout and a text view found by id. bind throws a NullPointerException naming the
 * first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class StatusCardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  public final CardView statusCard;

  public final ImageView statusIcon;

  public final LinearLayout statusLayout;

  public final TextView statusText;

  private StatusCardBinding(CardView rootView, CardView statusCard, ImageView statusIcon,
      LinearLayout statusLayout, TextView statusText) {
    this.rootView = rootView;
    this.statusCard = statusCard;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static StatusCardBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so this step cannot break out; a root that is not
      // a CardView throws ClassCastException instead.
      CardView statusCard = (CardView) rootView;

      // Lookups begin with the icon, so with several children missing the error names statusIcon
      // first.
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root appears twice because statusCard is the root itself.
      return new StatusCardBinding(statusCard, statusCard, statusIcon, statusLayout, statusText);
    }
    // id still holds the failed lookup, which is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
