/*
 * Wraps an already inflated charge-details view tree. It offers bind but no inflate, so the caller
 * supplies a root that must be a FrameLayout containing every required ID. bind walks fifteen IDs
 * in a fixed order, from chargeDate to transferContainer, and turns the two included layouts,
 * confirmation_layout and progress_layout, into ConfirmPinBinding and ProgressViewBinding. The
 * results go to the private constructor. The first ID that cannot be found stops the walk and is
 * named in a NullPointerException, so bind never returns a partly filled object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class ChargeDetailsBinding implements ViewBinding {
  /**
   * Held with its concrete FrameLayout type so getRoot can return it without a cast; bind performs
   * that cast as its last step.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chargeDateText;

  /**
   * A nested binding rather than a raw view; the PIN confirmation children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ConfirmPinBinding confirmationLayout;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final TextView estimatedChargesText;

  @NonNull
  public final TextView estimatedRealizationDateText;

  @NonNull
  public final TextView fromAccountAmountText;

  @NonNull
  public final TextView fromAccountNameText;

  @NonNull
  public final TextView fromNrbText;

  @NonNull
  public final TextView loanInstallmentDetailsAmountText;

  /**
   * Declared as ScrollView, so the lookup in bind assigns to that type, and a layout view of
   * another type under mainView throws ClassCastException there instead of returning null.
   */
  @NonNull
  public final ScrollView mainView;

  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final TextView toAccountAmountText;

  @NonNull
  public final TextView toAccountNameText;

  @NonNull
  public final TextView toAccountNumberText;

  @NonNull
  public final CardView transferContainer;

  /**
   * Parameter order matches the field order and the argument order in bind, its only caller, so
   * adding a view means changing the fields, this constructor and that return call together.
   */
  private ChargeDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView chargeDateText,
      @NonNull ConfirmPinBinding confirmationLayout, @NonNull TextView createdDateText,
      @NonNull TextView estimatedChargesText, @NonNull TextView estimatedRealizationDateText,
      @NonNull TextView fromAccountAmountText, @NonNull TextView fromAccountNameText,
      @NonNull TextView fromNrbText, @NonNull TextView loanInstallmentDetailsAmountText,
      @NonNull ScrollView mainView, @NonNull ProgressViewBinding progressLayout,
      @NonNull TextView toAccountAmountText, @NonNull TextView toAccountNameText,
      @NonNull TextView toAccountNumberText, @NonNull CardView transferContainer) {
    this.rootView = rootView;
    this.chargeDateText = chargeDateText;
    this.confirmationLayout = confirmationLayout;
    this.createdDateText = createdDateText;
    this.estimatedChargesText = estimatedChargesText;
    this.estimatedRealizationDateText = estimatedRealizationDateText;
    this.fromAccountAmountText = fromAccountAmountText;
    this.fromAccountNameText = fromAccountNameText;
    this.fromNrbText = fromNrbText;
    this.loanInstallmentDetailsAmountText = loanInstallmentDetailsAmountText;
    this.mainView = mainView;
    this.progressLayout = progressLayout;
    this.toAccountAmountText = toAccountAmountText;
    this.toAccountNameText = toAccountNameText;
    this.toAccountNumberText = toAccountNumberText;
    this.transferContainer = transferContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching; a null result breaks out of this labeled
    // block to the throw below, so the message always names the ID that was being searched when
    // the walk stopped.
    missingId: {
      // IDs and field names differ, for example chargeDate fills chargeDateText and
      // fromAccountName fills fromAccountNameText, so a layout rename must be mirrored in the
      // lookup, not in the field.
      id = R.id.chargeDate;
      TextView chargeDateText = ViewBindings.findChildViewById(rootView, id);
      if (chargeDateText == null) {
        break missingId;
      }

      id = R.id.confirmation_layout;
      View confirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLayout == null) {
        break missingId;
      }
      // ConfirmPinBinding.bind runs in the middle of the walk. An ID missing inside the included
      // layout is therefore reported by that call, naming the inner ID, before createdDate and
      // later IDs are checked.
      ConfirmPinBinding binding_confirmationLayout = ConfirmPinBinding.bind(confirmationLayout);

      id = R.id.createdDate;
      TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
      if (createdDateText == null) {
        break missingId;
      }

      id = R.id.estimatedCharges;
      TextView estimatedChargesText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedChargesText == null) {
        break missingId;
      }

      id = R.id.estimatedRealizationDate;
      TextView estimatedRealizationDateText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedRealizationDateText == null) {
        break missingId;
      }

      id = R.id.fromAccountAmountText;
      TextView fromAccountAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountAmountText == null) {
        break missingId;
      }

      id = R.id.fromAccountName;
      TextView fromAccountNameText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountNameText == null) {
        break missingId;
      }

      id = R.id.fromNrbText;
      TextView fromNrbText = ViewBindings.findChildViewById(rootView, id);
      if (fromNrbText == null) {
        break missingId;
      }

      id = R.id.loanInstallmentDetailsAmount;
      TextView loanInstallmentDetailsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (loanInstallmentDetailsAmountText == null) {
        break missingId;
      }

      id = R.id.mainView;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this ID that is not a ScrollView throws ClassCastException rather than taking the
      // missing-ID path.
      ScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The progress overlay is also an included layout and is bound the same way as the
      // confirmation layout, with its own failure reported from ProgressViewBinding.bind.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.toAccountAmountText;
      TextView toAccountAmountText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountAmountText == null) {
        break missingId;
      }

      id = R.id.toAccountName;
      TextView toAccountNameText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountNameText == null) {
        break missingId;
      }

      id = R.id.toAccountNumber;
      TextView toAccountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountNumberText == null) {
        break missingId;
      }

      id = R.id.transferContainer;
      CardView transferContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast to FrameLayout happens
      // here, last.
      return new ChargeDetailsBinding((FrameLayout) rootView, chargeDateText,
          binding_confirmationLayout, createdDateText, estimatedChargesText,
          estimatedRealizationDateText, fromAccountAmountText, fromAccountNameText, fromNrbText,
          loanInstallmentDetailsAmountText, mainView, binding_progressLayout,
          toAccountAmountText, toAccountNameText, toAccountNumberText, transferContainer);
    }
    // For example, if toAccountName is absent, id holds R.id.toAccountName and the message ends
    // with that resource's package:id/toAccountName name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
