/*
 * Binds the invoice details screen: a FrameLayout root, a scroll container, many label and value
 * texts, and two included layouts for the error and progress states. The texts cover the account,
 * beneficiary, addresses, amount, dates, invoice number, VAT, split payment, taxpayer identity and
 * title. Only bind is provided, so the caller supplies an already inflated root. bind walks the
 * ids in the order the fields are declared and turns each included layout into its own nested
 * binding as soon as it is found. It gives all twenty-seven results to the private constructor,
 * and one absent view stops the process with an exception naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvoiceDetailsBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView accountName;

  public final TextView accountNrb;

  public final TextView additionalInfoLabel;

  public final TextView additionalInfoValue;

  public final TextView addressAddress;

  public final TextView addressName;

  public final TextView amount;

  public final TextView beneficiary;

  public final TextView beneficiaryAccount;

  public final TextView beneficiaryAddress;

  /**
   * Holds a nested binding over the included error layout rather than the raw view, so its
   * children are reached through this field's own members.
   */
  public final ErrorBinding errorLayout;

  public final TextView incVatLabel;

  public final TextView incVatValue;

  public final TextView invoiceNumberLabel;

  public final TextView invoiceNumberValue;

  public final TextView isSplitPaymentLabel;

  public final TextView isSplitPaymentValue;

  /**
   * Each text below is looked up from the root on its own, not through this scroll view, so the
   * lookups do not depend on where a text sits relative to it.
   */
  public final ScrollView mainContainer;

  /**
   * Holds a nested binding over the included progress layout, built by ProgressViewBinding.bind
   * while this class's bind runs.
   */
  public final ProgressViewBinding progressLayout;

  public final TextView realizationDate;

  public final TextView registerDate;

  public final TextView relatedVatAccountName;

  public final TextView relatedVatAccountNrb;

  public final TextView taxpayerIdentityLabel;

  public final TextView taxpayerIdentityValue;

  public final TextView title;

  public final TextView titleLabel;

  /**
   * Takes every view that bind has already resolved. The parameter order must match the argument
   * list at the return in bind, because most parameters share the TextView type and a swap would
   * still compile.
   */
  private InvoiceDetailsBinding(FrameLayout root, TextView accountName,
      TextView accountNrb, TextView additionalInfoLabel,
      TextView additionalInfoValue, TextView addressAddress,
      TextView addressName, TextView amount, TextView beneficiary,
      TextView beneficiaryAccount, TextView beneficiaryAddress,
      ErrorBinding errorLayout, TextView incVatLabel,
      TextView incVatValue, TextView invoiceNumberLabel,
      TextView invoiceNumberValue, TextView isSplitPaymentLabel,
      TextView isSplitPaymentValue, ScrollView mainContainer,
      ProgressViewBinding progressLayout, TextView realizationDate,
      TextView registerDate, TextView relatedVatAccountName,
      TextView relatedVatAccountNrb, TextView taxpayerIdentityLabel,
      TextView taxpayerIdentityValue, TextView title,
      TextView titleLabel) {
    this.root = root;
    this.accountName = accountName;
    this.accountNrb = accountNrb;
    this.additionalInfoLabel = additionalInfoLabel;
    this.additionalInfoValue = additionalInfoValue;
    this.addressAddress = addressAddress;
    this.addressName = addressName;
    this.amount = amount;
    this.beneficiary = beneficiary;
    this.beneficiaryAccount = beneficiaryAccount;
    this.beneficiaryAddress = beneficiaryAddress;
    this.errorLayout = errorLayout;
    this.incVatLabel = incVatLabel;
    this.incVatValue = incVatValue;
    this.invoiceNumberLabel = invoiceNumberLabel;
    this.invoiceNumberValue = invoiceNumberValue;
    this.isSplitPaymentLabel = isSplitPaymentLabel;
    this.isSplitPaymentValue = isSplitPaymentValue;
    this.mainContainer = mainContainer;
    this.progressLayout = progressLayout;
    this.realizationDate = realizationDate;
    this.registerDate = registerDate;
    this.relatedVatAccountName = relatedVatAccountName;
    this.relatedVatAccountNrb = relatedVatAccountNrb;
    this.taxpayerIdentityLabel = taxpayerIdentityLabel;
    this.taxpayerIdentityValue = taxpayerIdentityValue;
    this.title = title;
    this.titleLabel = titleLabel;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Every step sets id before its lookup. For example, if incVatLabel is absent, the ten texts
   * before it and the error layout have already been found and bound, and the exception names
   * incVatLabel.
   */
  public static InvoiceDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNrb;
      TextView accountNrb = ViewBindings.findChildViewById(rootView, id);
      if (accountNrb == null) {
        break missingId;
      }

      id = R.id.additionalInfoLabel;
      TextView additionalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLabel == null) {
        break missingId;
      }

      id = R.id.additionalInfoValue;
      TextView additionalInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoValue == null) {
        break missingId;
      }

      id = R.id.addressAddress;
      TextView addressAddress = ViewBindings.findChildViewById(rootView, id);
      if (addressAddress == null) {
        break missingId;
      }

      id = R.id.addressName;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.beneficiary;
      TextView beneficiary = ViewBindings.findChildViewById(rootView, id);
      if (beneficiary == null) {
        break missingId;
      }

      id = R.id.beneficiaryAccount;
      TextView beneficiaryAccount = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryAccount == null) {
        break missingId;
      }

      id = R.id.beneficiaryAddress;
      TextView beneficiaryAddress = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryAddress == null) {
        break missingId;
      }

      // The id is error_layout while the field is errorLayout. The lookup yields a plain View
      // because this binding stores a wrapper for the included layout, not the view itself.
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error layout is bound right after its own lookup, before the remaining ids are
      // checked. Anything ErrorBinding.bind throws propagates from here, ahead of the checks on
      // the later views.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.incVatLabel;
      TextView incVatLabel = ViewBindings.findChildViewById(rootView, id);
      if (incVatLabel == null) {
        break missingId;
      }

      id = R.id.incVatValue;
      TextView incVatValue = ViewBindings.findChildViewById(rootView, id);
      if (incVatValue == null) {
        break missingId;
      }

      id = R.id.invoiceNumberLabel;
      TextView invoiceNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumberLabel == null) {
        break missingId;
      }

      id = R.id.invoiceNumberValue;
      TextView invoiceNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumberValue == null) {
        break missingId;
      }

      id = R.id.isSplitPaymentLabel;
      TextView isSplitPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (isSplitPaymentLabel == null) {
        break missingId;
      }

      id = R.id.isSplitPaymentValue;
      TextView isSplitPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (isSplitPaymentValue == null) {
        break missingId;
      }

      // The assignment enforces the ScrollView type: a view of another class under this id raises
      // ClassCastException instead of the missing-view exception.
      id = R.id.mainContainer;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // This is handled like the error layout: the included root is looked up as a View and then
      // handed to ProgressViewBinding.bind to get a nested binding.
      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.realizationDate;
      TextView realizationDate = ViewBindings.findChildViewById(rootView, id);
      if (realizationDate == null) {
        break missingId;
      }

      id = R.id.registerDate;
      TextView registerDate = ViewBindings.findChildViewById(rootView, id);
      if (registerDate == null) {
        break missingId;
      }

      id = R.id.relatedVatAccountName;
      TextView relatedVatAccountName = ViewBindings.findChildViewById(rootView, id);
      if (relatedVatAccountName == null) {
        break missingId;
      }

      id = R.id.relatedVatAccountNrb;
      TextView relatedVatAccountNrb = ViewBindings.findChildViewById(rootView, id);
      if (relatedVatAccountNrb == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityLabel;
      TextView taxpayerIdentityLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityLabel == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityValue;
      TextView taxpayerIdentityValue = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The FrameLayout cast requires that root type. The argument order mirrors the constructor's
      // parameter list, with the nested bindings in place of their raw views.
      return new InvoiceDetailsBinding((FrameLayout) rootView, accountName, accountNrb,
          additionalInfoLabel, additionalInfoValue, addressAddress, addressName, amount,
          beneficiary, beneficiaryAccount, beneficiaryAddress, binding_errorLayout, incVatLabel,
          incVatValue, invoiceNumberLabel, invoiceNumberValue, isSplitPaymentLabel,
          isSplitPaymentValue, mainContainer, binding_progressLayout, realizationDate, registerDate,
          relatedVatAccountName, relatedVatAccountNrb, taxpayerIdentityLabel, taxpayerIdentityValue,
          title, titleLabel);
    }
    // Only the first absent id is reported, so a layout missing several views reveals them one
    // failed bind at a time, in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
