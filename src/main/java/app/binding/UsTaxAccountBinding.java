/*
 * Binds a tax-account form under a ConstraintLayout root. It covers a personal tax account
 * checkbox, details container and text field, a tax form symbol row with clear icon, divider and
 * error text, a details row with search icon and title, and two nested bindings for included
 * authority detail layouts. inflate builds the tree detached, attaches it on request, and calls
 * bind. bind resolves fourteen ids in a fixed order, turns two of the found views into nested
 * bindings as it goes, and throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class UsTaxAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearFormSymbolIcon;

  @NonNull
  public final CheckBox personalTaxAccountCheckBox;

  @NonNull
  public final ConstraintLayout personalTaxAccountDetailsContainer;

  /**
   * The cast in bind requires the view under the id personalTaxAccountText to be a
   * NewCrossEditText or a subclass of it.
   */
  @NonNull
  public final NewCrossEditText personalTaxAccountText;

  @NonNull
  public final TextView taxAccountContainerTitle;

  /**
   * Built by TaxAuthorityDetailsBinding.bind from the view with id taxAuthorityDetailsContainer,
   * so the field name and the looked-up id differ.
   */
  @NonNull
  public final TaxAuthorityDetailsBinding taxAuthorityDetails;

  @NonNull
  public final ConstraintLayout taxFormSymbolContainer;

  /**
   * Kept as a plain View, so the divider may be any view type and no cast can fail for it.
   */
  @NonNull
  public final View taxFormSymbolContainerDivider;

  /**
   * The view found under this id must be an AppCompatTextView or a subclass; otherwise the cast in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatTextView taxFormSymbolText;

  @NonNull
  public final TextView taxSymbolError;

  /**
   * Nested binding built by UsAuthorityDetailsBinding.bind from the view with id
   * usAuthorityDetailsContainer.
   */
  @NonNull
  public final UsAuthorityDetailsBinding usAuthorityDetails;

  @NonNull
  public final ConstraintLayout usDetailsContainer;

  @NonNull
  public final ImageView usDetailsContainerSearchIcon;

  @NonNull
  public final TextView usDetailsContainerTitle;

  private UsTaxAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearFormSymbolIcon, @NonNull CheckBox personalTaxAccountCheckBox,
      @NonNull ConstraintLayout personalTaxAccountDetailsContainer,
      @NonNull NewCrossEditText personalTaxAccountText,
      @NonNull TextView taxAccountContainerTitle,
      @NonNull TaxAuthorityDetailsBinding taxAuthorityDetails,
      @NonNull ConstraintLayout taxFormSymbolContainer, @NonNull View taxFormSymbolContainerDivider,
      @NonNull AppCompatTextView taxFormSymbolText, @NonNull TextView taxSymbolError,
      @NonNull UsAuthorityDetailsBinding usAuthorityDetails,
      @NonNull ConstraintLayout usDetailsContainer, @NonNull ImageView usDetailsContainerSearchIcon,
      @NonNull TextView usDetailsContainerTitle) {
    this.rootView = rootView;
    this.clearFormSymbolIcon = clearFormSymbolIcon;
    this.personalTaxAccountCheckBox = personalTaxAccountCheckBox;
    this.personalTaxAccountDetailsContainer = personalTaxAccountDetailsContainer;
    this.personalTaxAccountText = personalTaxAccountText;
    this.taxAccountContainerTitle = taxAccountContainerTitle;
    this.taxAuthorityDetails = taxAuthorityDetails;
    this.taxFormSymbolContainer = taxFormSymbolContainer;
    this.taxFormSymbolContainerDivider = taxFormSymbolContainerDivider;
    this.taxFormSymbolText = taxFormSymbolText;
    this.taxSymbolError = taxSymbolError;
    this.usAuthorityDetails = usAuthorityDetails;
    this.usDetailsContainer = usDetailsContainer;
    this.usDetailsContainerSearchIcon = usDetailsContainerSearchIcon;
    this.usDetailsContainerTitle = usDetailsContainerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsTaxAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so the root picks up parent's layout parameters.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_transfer_us_tax_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsTaxAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups below decides which id is named when several are missing. For
      // example, with taxSymbolError and usDetailsContainerTitle both absent, taxSymbolError is
      // reported.
      id = R.id.clearFormSymbolIcon;
      ImageView clearFormSymbolIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearFormSymbolIcon == null) {
        break missingId;
      }

      id = R.id.personalTaxAccountCheckBox;
      CheckBox personalTaxAccountCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (personalTaxAccountCheckBox == null) {
        break missingId;
      }

      id = R.id.personalTaxAccountDetailsContainer;
      ConstraintLayout personalTaxAccountDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalTaxAccountDetailsContainer == null) {
        break missingId;
      }

      id = R.id.personalTaxAccountText;
      // A found view whose class is not assignable to NewCrossEditText throws ClassCastException
      // here rather than being reported as missing.
      NewCrossEditText personalTaxAccountText = (NewCrossEditText) ViewBindings.findChildViewById(rootView, id);
      if (personalTaxAccountText == null) {
        break missingId;
      }

      id = R.id.taxAccountContainerTitle;
      TextView taxAccountContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxAccountContainerTitle == null) {
        break missingId;
      }

      id = R.id.taxAuthorityDetailsContainer;
      View taxAuthorityDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxAuthorityDetailsContainer == null) {
        break missingId;
      }
      // This nested bind runs right after its container is found and before the later lookups. A
      // failure inside it is therefore thrown ahead of any report for taxFormSymbolContainer or
      // later ids, and it is not caught here.
      TaxAuthorityDetailsBinding taxAuthorityDetails = TaxAuthorityDetailsBinding.bind(taxAuthorityDetailsContainer);

      id = R.id.taxFormSymbolContainer;
      ConstraintLayout taxFormSymbolContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (taxFormSymbolContainer == null) {
        break missingId;
      }

      id = R.id.taxFormSymbolContainerDivider;
      View taxFormSymbolContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (taxFormSymbolContainerDivider == null) {
        break missingId;
      }

      id = R.id.taxFormSymbolText;
      AppCompatTextView taxFormSymbolText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (taxFormSymbolText == null) {
        break missingId;
      }

      id = R.id.taxSymbolError;
      TextView taxSymbolError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxSymbolError == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsContainer;
      View usAuthorityDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (usAuthorityDetailsContainer == null) {
        break missingId;
      }
      // This nested bind also runs before the usDetailsContainer lookups, and an exception from it
      // leaves bind uncaught.
      UsAuthorityDetailsBinding usAuthorityDetails = UsAuthorityDetailsBinding.bind(usAuthorityDetailsContainer);

      id = R.id.usDetailsContainer;
      ConstraintLayout usDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (usDetailsContainer == null) {
        break missingId;
      }

      id = R.id.usDetailsContainerSearchIcon;
      ImageView usDetailsContainerSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (usDetailsContainerSearchIcon == null) {
        break missingId;
      }

      id = R.id.usDetailsContainerTitle;
      TextView usDetailsContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usDetailsContainerTitle == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, after all fourteen lookups and both nested
      // binds, so a wrong root type is detected last.
      return new UsTaxAccountBinding((ConstraintLayout) rootView, clearFormSymbolIcon,
          personalTaxAccountCheckBox, personalTaxAccountDetailsContainer, personalTaxAccountText,
          taxAccountContainerTitle, taxAuthorityDetails, taxFormSymbolContainer,
          taxFormSymbolContainerDivider, taxFormSymbolText, taxSymbolError, usAuthorityDetails,
          usDetailsContainer, usDetailsContainerSearchIcon, usDetailsContainerTitle);
    }
    // The message carries the full resource name of the first id that failed, not every missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
