/*
 * Gives typed access to three value TextViews inside a LinearLayout balance summary. There is no
 * inflate method, so callers supply an existing root to bind. bind resolves the three IDs in order
 * and throws on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pl.envelobank.aplikacja.R;

public final class BalanceSummaryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView benefitValue;

  @NonNull
  public final TextView remitValue;

  private BalanceSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceValue,
      @NonNull TextView benefitValue, @NonNull TextView remitValue) {
    this.rootView = rootView;
    this.balanceValue = balanceValue;
    this.benefitValue = benefitValue;
    this.remitValue = remitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceSummaryBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the message after the block can name it; if balanceValue
    // and benefitValue exist but remitValue does not, the message names R.id.remitValue.
    int id;
    missingId: {
      id = R.id.balanceValue;
      TextView balanceValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.benefitValue;
      TextView benefitValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (benefitValue == null) {
        break missingId;
      }

      id = R.id.remitValue;
      TextView remitValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remitValue == null) {
        break missingId;
      }

      // All three views are confirmed present before the root is cast and the binding is built.
      return new BalanceSummaryBinding((LinearLayout) rootView, balanceValue, benefitValue,
          remitValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
