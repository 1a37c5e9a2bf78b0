/*
 * Wraps an already built view tree holding an address view and two NewCrossEditText fields under a
 * ConstraintLayout root. There is no inflate method, so callers must pass an existing root to
 * bind. bind looks up the three children, takes the root itself as container, and throws naming
 * the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class TaxAuthorityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransferAddressView taxAuthorityDetailsAddressView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NewCrossEditText taxAuthorityDetailsNameText;

  @NonNull
  public final NewCrossEditText taxAuthorityDetailsNrbText;

  private TaxAuthorityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransferAddressView taxAuthorityDetailsAddressView,
      @NonNull ConstraintLayout container, @NonNull NewCrossEditText taxAuthorityDetailsNameText,
      @NonNull NewCrossEditText taxAuthorityDetailsNrbText) {
    this.rootView = rootView;
    this.taxAuthorityDetailsAddressView = taxAuthorityDetailsAddressView;
    this.container = container;
    this.taxAuthorityDetailsNameText = taxAuthorityDetailsNameText;
    this.taxAuthorityDetailsNrbText = taxAuthorityDetailsNrbText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxAuthorityDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.taxAuthorityDetailsAddressView;
      // findChildViewById searches only the root's descendants, so this and the later lookups
      // never match the root view itself.
      TransferAddressView taxAuthorityDetailsAddressView = ViewBindings.findChildViewById(rootView, id);
      if (taxAuthorityDetailsAddressView == null) {
        break missingId;
      }

      // container is not looked up, because the search covers only descendants and could never
      // return the root. It is simply the root cast, so container and rootView refer to the same
      // object. A root of another type throws ClassCastException here, after the first lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If the address view resolved but this field is missing, id becomes
      // R.id.taxAuthorityDetailsNameText and the NRB field is never searched.
      id = R.id.taxAuthorityDetailsNameText;
      NewCrossEditText taxAuthorityDetailsNameText = ViewBindings.findChildViewById(rootView, id);
      if (taxAuthorityDetailsNameText == null) {
        break missingId;
      }

      id = R.id.taxAuthorityDetailsNrbText;
      NewCrossEditText taxAuthorityDetailsNrbText = ViewBindings.findChildViewById(rootView, id);
      if (taxAuthorityDetailsNrbText == null) {
        break missingId;
      }

      return new TaxAuthorityDetailsBinding((ConstraintLayout) rootView,
          taxAuthorityDetailsAddressView, container, taxAuthorityDetailsNameText,
          taxAuthorityDetailsNrbText);
    }
    // Reached only via a break. The root cast above has no id and never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
