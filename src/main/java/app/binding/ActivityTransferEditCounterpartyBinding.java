/*
 * Wraps the screen for editing a transfer recipient: bank name, address and loading indicator, the
 * BIC/SWIFT, name and account-number fields, a confirm button, an address view and a nested
 * toolbar binding. inflate builds the tree and delegates to bind. bind resolves the ten children
 * in a fixed order and either returns an instance holding them or throws with the resource name of
 * the first missing ID. The class keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.activity_transfer_edit_counterparty}.
 */
public final class ActivityTransferEditCounterpartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankAddress;

  @NonNull
  public final LinearLayout bankDataCard;

  @NonNull
  public final ProgressBar bankDataProgressBar;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final NewCrossEditText bicSwiftCode;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final NewCrossEditText toName;

  @NonNull
  public final NewCrossEditText toNrb;

  /**
   * This is a nested ToolbarBinding created from the included toolbar view; the toolbar's inner
   * views are accessed through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * This is a custom view type. If the view found under its ID is of another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TransferAddressView transferAddressView;

  private ActivityTransferEditCounterpartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankAddress, @NonNull LinearLayout bankDataCard,
      @NonNull ProgressBar bankDataProgressBar, @NonNull TextView bankName,
      @NonNull NewCrossEditText bicSwiftCode, @NonNull Button confirmButton,
      @NonNull NewCrossEditText toName, @NonNull NewCrossEditText toNrb,
      @NonNull ToolbarBinding toolbar, @NonNull TransferAddressView transferAddressView) {
    this.rootView = rootView;
    this.bankAddress = bankAddress;
    this.bankDataCard = bankDataCard;
    this.bankDataProgressBar = bankDataProgressBar;
    this.bankName = bankName;
    this.bicSwiftCode = bicSwiftCode;
    this.confirmButton = confirmButton;
    this.toName = toName;
    this.toNrb = toNrb;
    this.toolbar = toolbar;
    this.transferAddressView = transferAddressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout inflater.
   */
  @NonNull
  public static ActivityTransferEditCounterpartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding from a layout inflater and optionally attaches it to the parent.
   */
  @NonNull
  public static ActivityTransferEditCounterpartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind gets the layout's own root. A true attachToParent
    // then adds it to a parent that must not be null.
    final View root = inflater.inflate(R.layout.activity_transfer_edit_counterparty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static ActivityTransferEditCounterpartyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view one shared failure path. id is updated before
    // each lookup, so the exception always names the first absent view in this order.
    missingId: {
      id = R.id.bankAddress;
      TextView bankAddress = ViewBindings.findChildViewById(rootView, R.id.bankAddress);
      if (bankAddress == null) {
        break missingId;
      }

      id = R.id.bankDataCardLayout;
      // The field is named bankDataCard, but the layout ID is bankDataCardLayout; changes to the
      // layout must keep this constant in step.
      LinearLayout bankDataCard = ViewBindings.findChildViewById(rootView, R.id.bankDataCardLayout);
      if (bankDataCard == null) {
        break missingId;
      }

      id = R.id.bankDataProgressBar;
      ProgressBar bankDataProgressBar =
          ViewBindings.findChildViewById(rootView, R.id.bankDataProgressBar);
      if (bankDataProgressBar == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, R.id.bankName);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bicSwiftCode;
      NewCrossEditText bicSwiftCode = ViewBindings.findChildViewById(rootView, R.id.bicSwiftCode);
      if (bicSwiftCode == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.toName;
      NewCrossEditText toName = ViewBindings.findChildViewById(rootView, R.id.toName);
      if (toName == null) {
        break missingId;
      }

      id = R.id.toNrb;
      NewCrossEditText toNrb = ViewBindings.findChildViewById(rootView, R.id.toNrb);
      if (toNrb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before transferAddressView is checked. If that last view is missing,
      // the nested binding already built is simply discarded when the error is thrown.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transferAddressView;
      TransferAddressView transferAddressView =
          ViewBindings.findChildViewById(rootView, R.id.transferAddressView);
      if (transferAddressView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails with
      // ClassCastException instead of the missing-ID message.
      return new ActivityTransferEditCounterpartyBinding((ConstraintLayout) rootView, bankAddress,
          bankDataCard, bankDataProgressBar, bankName, bicSwiftCode, confirmButton, toName, toNrb,
          binding_toolbar, transferAddressView);
    }
    // getResourceName turns the stored numeric ID into a readable package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
