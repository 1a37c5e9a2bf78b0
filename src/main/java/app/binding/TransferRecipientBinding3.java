/*
 * Binds a recipient section rooted in a LinearLayout, with two NewCrossEditText inputs, toName and
 * toNrb, and a TransferAddressView. bind resolves the three ids in that order and throws, naming
 * the first absent id. The root cast to LinearLayout comes only after all three were found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class TransferRecipientBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewCrossEditText toName;

  @NonNull
  public final NewCrossEditText toNrb;

  /**
   * The address view is bound directly rather than as a nested binding, so its own children are
   * not exposed here.
   */
  @NonNull
  public final TransferAddressView transferAddressView;

  private TransferRecipientBinding3(@NonNull LinearLayout rootView,
      @NonNull NewCrossEditText toName, @NonNull NewCrossEditText toNrb,
      @NonNull TransferAddressView transferAddressView) {
    this.rootView = rootView;
    this.toName = toName;
    this.toNrb = toNrb;
    this.transferAddressView = transferAddressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecipientBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toName;
      // Only the root's descendants are searched, and the first match in child order is taken if
      // the id occurs more than once.
      NewCrossEditText toName = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      id = R.id.toNrb;
      NewCrossEditText toNrb = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toNrb == null) {
        break missingId;
      }

      id = R.id.transferAddressView;
      TransferAddressView transferAddressView = (TransferAddressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transferAddressView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TransferRecipientBinding3((LinearLayout) rootView, toName, toNrb,
          transferAddressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
