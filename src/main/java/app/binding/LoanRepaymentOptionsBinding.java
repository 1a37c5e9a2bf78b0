/*
 * Binds an inflated layout whose ConstraintLayout root holds four text views, two radio buttons,
 * three Barrier helpers and two Layer helpers. bind takes contentLayout directly from the root. It
 * then searches the eleven children by ID in a fixed order and throws naming the first one
 * missing. Only bind is offered, so the caller inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class LoanRepaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, held under a second name; it is never looked
   * up by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The four text-view fields drop the loanDetails prefix of the IDs they are found under. This
   * one, for example, comes from loanDetailsRepaymentRemainingArrearAmount, so search the layout
   * by ID, not by field name.
   */
  @NonNull
  public final TextView repaymentRemainingArrearAmount;

  @NonNull
  public final TextView repaymentRemainingArrearLabel;

  @NonNull
  public final TextView repaymentRemainingRepaymentArrearsAmount;

  @NonNull
  public final TextView repaymentRemainingRepaymentArrearsLabel;

  @NonNull
  public final RadioButton radioButtonRepayment;

  @NonNull
  public final RadioButton radioButtonRepaymentAndArrears;

  /**
   * Barriers and Layers are ConstraintLayout helpers, yet bind requires them like visible views:
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier repaymentAndArrearsBottomBarrier;

  @NonNull
  public final Layer repaymentAndArrearsLayer;

  @NonNull
  public final Barrier repaymentBottomBarrier;

  @NonNull
  public final Layer repaymentLayer;

  @NonNull
  public final Barrier repaymentTopBarrier;

  private LoanRepaymentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView repaymentRemainingArrearAmount,
      @NonNull TextView repaymentRemainingArrearLabel,
      @NonNull TextView repaymentRemainingRepaymentArrearsAmount,
      @NonNull TextView repaymentRemainingRepaymentArrearsLabel,
      @NonNull RadioButton radioButtonRepayment,
      @NonNull RadioButton radioButtonRepaymentAndArrears,
      @NonNull Barrier repaymentAndArrearsBottomBarrier,
      @NonNull Layer repaymentAndArrearsLayer, @NonNull Barrier repaymentBottomBarrier,
      @NonNull Layer repaymentLayer, @NonNull Barrier repaymentTopBarrier) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.repaymentRemainingArrearAmount = repaymentRemainingArrearAmount;
    this.repaymentRemainingArrearLabel = repaymentRemainingArrearLabel;
    this.repaymentRemainingRepaymentArrearsAmount = repaymentRemainingRepaymentArrearsAmount;
    this.repaymentRemainingRepaymentArrearsLabel = repaymentRemainingRepaymentArrearsLabel;
    this.radioButtonRepayment = radioButtonRepayment;
    this.radioButtonRepaymentAndArrears = radioButtonRepaymentAndArrears;
    this.repaymentAndArrearsBottomBarrier = repaymentAndArrearsBottomBarrier;
    this.repaymentAndArrearsLayer = repaymentAndArrearsLayer;
    this.repaymentBottomBarrier = repaymentBottomBarrier;
    this.repaymentLayer = repaymentLayer;
    this.repaymentTopBarrier = repaymentTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanRepaymentOptionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its ID can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException at once. This view has no ID, so it can never be the one reported
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The search order decides which ID is reported when several views are absent: the first
      // null lookup ends the block and the later ones are never tried.
      id = R.id.loanDetailsRepaymentRemainingArrearAmount;
      TextView repaymentRemainingArrearAmount = ViewBindings.findChildViewById(rootView, id);
      if (repaymentRemainingArrearAmount == null) {
        break missingId;
      }

      id = R.id.loanDetailsRepaymentRemainingArrearLabel;
      TextView repaymentRemainingArrearLabel = ViewBindings.findChildViewById(rootView, id);
      if (repaymentRemainingArrearLabel == null) {
        break missingId;
      }

      id = R.id.loanDetailsRepaymentRemainingRepaymentArrearsAmount;
      TextView repaymentRemainingRepaymentArrearsAmount = ViewBindings.findChildViewById(rootView, id);
      if (repaymentRemainingRepaymentArrearsAmount == null) {
        break missingId;
      }

      id = R.id.loanDetailsRepaymentRemainingRepaymentArrearsLabel;
      TextView repaymentRemainingRepaymentArrearsLabel = ViewBindings.findChildViewById(rootView, id);
      if (repaymentRemainingRepaymentArrearsLabel == null) {
        break missingId;
      }

      id = R.id.radioButtonRepayment;
      RadioButton radioButtonRepayment = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRepayment == null) {
        break missingId;
      }

      id = R.id.radioButtonRepaymentAndArrears;
      RadioButton radioButtonRepaymentAndArrears = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRepaymentAndArrears == null) {
        break missingId;
      }

      id = R.id.repaymentAndArrearsBottomBarrier;
      Barrier repaymentAndArrearsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (repaymentAndArrearsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.repaymentAndArrearsLayer;
      Layer repaymentAndArrearsLayer = ViewBindings.findChildViewById(rootView, id);
      if (repaymentAndArrearsLayer == null) {
        break missingId;
      }

      id = R.id.repaymentBottomBarrier;
      Barrier repaymentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (repaymentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.repaymentLayer;
      Layer repaymentLayer = ViewBindings.findChildViewById(rootView, id);
      if (repaymentLayer == null) {
        break missingId;
      }

      id = R.id.repaymentTopBarrier;
      Barrier repaymentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (repaymentTopBarrier == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field. Both casts yield the same
      // object already held in contentLayout, so the first two constructor arguments are always
      // identical.
      return new LoanRepaymentOptionsBinding((ConstraintLayout) rootView, contentLayout,
          repaymentRemainingArrearAmount, repaymentRemainingArrearLabel,
          repaymentRemainingRepaymentArrearsAmount, repaymentRemainingRepaymentArrearsLabel,
          radioButtonRepayment, radioButtonRepaymentAndArrears, repaymentAndArrearsBottomBarrier,
          repaymentAndArrearsLayer, repaymentBottomBarrier, repaymentLayer, repaymentTopBarrier);
    }
    // For example, if all four text views are found but radioButtonRepayment is not, id still
    // holds that button's ID here. The message then carries its resource name, and the six lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
