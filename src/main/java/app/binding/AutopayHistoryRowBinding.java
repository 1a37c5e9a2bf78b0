/*
 * Binds one row of the autopay history layout: a logo, charge, date, road and plate texts, a
 * payment status text, a progress bar and a divider. inflate creates the row from its layout and
 * hands the root to bind. bind resolves the eight children in a fixed order and passes them to the
 * private constructor. If the layout lacks any of them, bind throws an exception that names that
 * id. getRoot exposes the root as a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutopayHistoryRowBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView autopayLogo;

  public final TextView chargeTv;

  public final TextView dateTv;

  public final View divider;

  public final TextView highwayTv;

  public final ProgressBar paymentProgress;

  public final TextView paymentStatusTv;

  public final TextView plateNumberTv;

  private AutopayHistoryRowBinding(ConstraintLayout root, ImageView autopayLogo,
      TextView chargeTv, TextView dateTv, View divider,
      TextView highwayTv, ProgressBar paymentProgress,
      TextView paymentStatusTv, TextView plateNumberTv) {
    this.root = root;
    this.autopayLogo = autopayLogo;
    this.chargeTv = chargeTv;
    this.dateTv = dateTv;
    this.divider = divider;
    this.highwayTv = highwayTv;
    this.paymentProgress = paymentProgress;
    this.paymentStatusTv = paymentStatusTv;
    this.plateNumberTv = plateNumberTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params from that parent and
   * leaves attaching to the caller; true adds the row to parent at once, so parent must not be
   * null then.
   */
  public static AutopayHistoryRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_autopay_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutopayHistoryRowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autopayLogo;
      // The lookup's result type is inferred from the variable it is assigned to, so a view of
      // another class under this id fails with ClassCastException rather than taking the null
      // branch.
      ImageView autopayLogo = ViewBindings.findChildViewById(rootView, id);
      if (autopayLogo == null) {
        break missingId;
      }

      id = R.id.chargeTv;
      TextView chargeTv = ViewBindings.findChildViewById(rootView, id);
      if (chargeTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.highwayTv;
      TextView highwayTv = ViewBindings.findChildViewById(rootView, id);
      if (highwayTv == null) {
        break missingId;
      }

      id = R.id.paymentProgress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.paymentStatusTv;
      TextView paymentStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTv == null) {
        break missingId;
      }

      id = R.id.plateNumberTv;
      TextView plateNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (plateNumberTv == null) {
        break missingId;
      }

      return new AutopayHistoryRowBinding((ConstraintLayout) rootView, autopayLogo, chargeTv, dateTv,
          divider, highwayTv, paymentProgress, paymentStatusTv, plateNumberTv);
    }
    // getResourceName turns the numeric id of the missing view into its full resource name, of the
    // form package:id/entry, so the message shows which view is absent; an id with no resource
    // entry would make this call throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
