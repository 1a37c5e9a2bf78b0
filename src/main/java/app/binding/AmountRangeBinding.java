/*
 * Holds typed references to a root LinearLayout and four views inside it: a container, a header
 * text and two NewCrossEditText inputs, valueFrom and valueTo. Only bind is offered, so the caller
 * passes a view tree that is already inflated. bind looks up each view by id and throws at the
 * first one absent; otherwise it fills the final fields once through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class AmountRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final TextView amountHeader;

  @NonNull
  public final NewCrossEditText valueFrom;

  @NonNull
  public final NewCrossEditText valueTo;

  private AmountRangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountContainer, @NonNull TextView amountHeader,
      @NonNull NewCrossEditText valueFrom, @NonNull NewCrossEditText valueTo) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.amountHeader = amountHeader;
    this.valueFrom = valueFrom;
    this.valueTo = valueTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order written. On success the root is cast to LinearLayout, which throws
   * ClassCastException if the passed view is of another type.
   */
  @NonNull
  public static AmountRangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    missingId: {
      id = R.id.amountContainer;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amountHeader;
      TextView amountHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.id.valueFrom;
      NewCrossEditText valueFrom = ViewBindings.findChildViewById(rootView, id);
      if (valueFrom == null) {
        break missingId;
      }

      id = R.id.valueTo;
      NewCrossEditText valueTo = ViewBindings.findChildViewById(rootView, id);
      if (valueTo == null) {
        break missingId;
      }

      return new AmountRangeBinding((LinearLayout) rootView, amountContainer, amountHeader,
          valueFrom, valueTo);
    }
    // Example: if only valueTo is missing, id still holds R.id.valueTo here, so the message ends
    // with its full resource name of the form package:id/valueTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
