/*
 * Wraps an inflated card layout and gives typed access to its one plate-number text view. inflate
 * builds the layout and then runs bind, or a caller can pass an already inflated root straight to
 * bind. Either way the result is a holder over that root, or an exception if the text view cannot
 * be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AutopayCarItemBinding implements ViewBinding {
  private final CardView root;

  public final TextView plateNumber;

  private AutopayCarItemBinding(CardView root, TextView plateNumber) {
    this.root = root;
    this.plateNumber = plateNumber;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Fails fast: the holder is never built with a null plateNumber. A root that is not a CardView
   * fails the cast with ClassCastException.
   */
  public static AutopayCarItemBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.plateNumber;
      TextView plateNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      return new AutopayCarItemBinding((CardView) rootView, plateNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AutopayCarItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so it can supply layout params, while attachment is done here. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.autopay_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
