/*
 * Gives typed access to the views of a transfer details screen with a FrameLayout root: account
 * and beneficiary texts, amount, dates, state, several label and value text pairs, a ScrollView
 * container, and included error and progress sections. bind searches twenty-six ids in the order
 * the fields are declared and wraps error_layout and progress_layout in ErrorBinding and
 * ProgressViewBinding. It then passes all of them to the private constructor. A missing id stops
 * it at the first one with a NullPointerException, so no partly bound object is ever returned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TransferDetailsBinding3 implements ViewBinding {
  /**
   * The FrameLayout given to bind; mainContainer is a separate ScrollView found below it, not this
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNrb;

  /**
   * Label and value views come in pairs: additionalInfo, incVat, invoiceNumber, isSplitPayment,
   * taxpayerIdentity and title. Both halves are required, so removing only a label from the layout
   * still makes bind throw.
   */
  @NonNull
  public final TextView additionalInfoLabel;

  @NonNull
  public final TextView additionalInfoValue;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView beneficiary;

  @NonNull
  public final TextView beneficiaryAccount;

  @NonNull
  public final TextView beneficiaryAddress;

  @NonNull
  public final TextView endDate;

  /**
   * Holds the ErrorBinding for the view at error_layout. That id uses underscores while most ids
   * here are camel case, so match it exactly when editing the layout.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final TextView incVatLabel;

  @NonNull
  public final TextView incVatValue;

  @NonNull
  public final TextView invoiceNumberLabel;

  @NonNull
  public final TextView invoiceNumberValue;

  @NonNull
  public final TextView isSplitPaymentLabel;

  @NonNull
  public final TextView isSplitPaymentValue;

  /**
   * Found by searching below the root, so the root itself cannot serve as mainContainer even if it
   * carried that id.
   */
  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final TextView nearDate;

  /**
   * Holds the ProgressViewBinding built from the view at progress_layout, not the view itself.
   */
  @NonNull
  public final ProgressViewBinding progressLayout;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView taxpayerIdentityLabel;

  @NonNull
  public final TextView taxpayerIdentityValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView whenFreeDay;

  /**
   * Takes twenty-seven arguments, most of them TextView, so swapping two in the call from bind
   * would still compile and silently swap the fields. Keep the order aligned with the field list.
   */
  private TransferDetailsBinding3(@NonNull FrameLayout rootView, @NonNull TextView accountName,
      @NonNull TextView accountNrb, @NonNull TextView additionalInfoLabel,
      @NonNull TextView additionalInfoValue, @NonNull TextView amount,
      @NonNull TextView beneficiary, @NonNull TextView beneficiaryAccount,
      @NonNull TextView beneficiaryAddress, @NonNull TextView endDate,
      @NonNull ErrorBinding errorLayout, @NonNull TextView incVatLabel,
      @NonNull TextView incVatValue, @NonNull TextView invoiceNumberLabel,
      @NonNull TextView invoiceNumberValue, @NonNull TextView isSplitPaymentLabel,
      @NonNull TextView isSplitPaymentValue, @NonNull ScrollView mainContainer,
      @NonNull TextView nearDate, @NonNull ProgressViewBinding progressLayout,
      @NonNull TextView startDate, @NonNull TextView state,
      @NonNull TextView taxpayerIdentityLabel, @NonNull TextView taxpayerIdentityValue,
      @NonNull TextView title, @NonNull TextView titleLabel, @NonNull TextView whenFreeDay) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNrb = accountNrb;
    this.additionalInfoLabel = additionalInfoLabel;
    this.additionalInfoValue = additionalInfoValue;
    this.amount = amount;
    this.beneficiary = beneficiary;
    this.beneficiaryAccount = beneficiaryAccount;
    this.beneficiaryAddress = beneficiaryAddress;
    this.endDate = endDate;
    this.errorLayout = errorLayout;
    this.incVatLabel = incVatLabel;
    this.incVatValue = incVatValue;
    this.invoiceNumberLabel = invoiceNumberLabel;
    this.invoiceNumberValue = invoiceNumberValue;
    this.isSplitPaymentLabel = isSplitPaymentLabel;
    this.isSplitPaymentValue = isSplitPaymentValue;
    this.mainContainer = mainContainer;
    this.nearDate = nearDate;
    this.progressLayout = progressLayout;
    this.startDate = startDate;
    this.state = state;
    this.taxpayerIdentityLabel = taxpayerIdentityLabel;
    this.taxpayerIdentityValue = taxpayerIdentityValue;
    this.title = title;
    this.titleLabel = titleLabel;
    this.whenFreeDay = whenFreeDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup casts to its field type, so a view present under an id but of another class throws
   * ClassCastException. For example, a Button at amount passes because Button extends TextView,
   * while an ImageView there would fail.
   */
  @NonNull
  public static TransferDetailsBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountName;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNrb;
      TextView accountNrb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNrb == null) {
        break missingId;
      }

      id = R.id.additionalInfoLabel;
      TextView additionalInfoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLabel == null) {
        break missingId;
      }

      id = R.id.additionalInfoValue;
      TextView additionalInfoValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoValue == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.beneficiary;
      TextView beneficiary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beneficiary == null) {
        break missingId;
      }

      id = R.id.beneficiaryAccount;
      TextView beneficiaryAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryAccount == null) {
        break missingId;
      }

      id = R.id.beneficiaryAddress;
      TextView beneficiaryAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryAddress == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wraps the error section as soon as it is found; only the wrapper is kept.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.incVatLabel;
      TextView incVatLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incVatLabel == null) {
        break missingId;
      }

      id = R.id.incVatValue;
      TextView incVatValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incVatValue == null) {
        break missingId;
      }

      id = R.id.invoiceNumberLabel;
      TextView invoiceNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumberLabel == null) {
        break missingId;
      }

      id = R.id.invoiceNumberValue;
      TextView invoiceNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumberValue == null) {
        break missingId;
      }

      id = R.id.isSplitPaymentLabel;
      TextView isSplitPaymentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (isSplitPaymentLabel == null) {
        break missingId;
      }

      id = R.id.isSplitPaymentValue;
      TextView isSplitPaymentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (isSplitPaymentValue == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // The container must be a ScrollView or a subclass for this cast to pass.
      ScrollView mainContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nearDate;
      TextView nearDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nearDate == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Wraps the progress section; like errorLayout, the raw view is not stored.
      ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

      id = R.id.startDate;
      TextView startDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityLabel;
      TextView taxpayerIdentityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityLabel == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityValue;
      TextView taxpayerIdentityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.whenFreeDay;
      TextView whenFreeDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whenFreeDay == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twenty-six lookups succeed, and the arguments
      // follow the constructor's order exactly.
      return new TransferDetailsBinding3((FrameLayout) rootView, accountName, accountNrb,
          additionalInfoLabel, additionalInfoValue, amount, beneficiary, beneficiaryAccount,
          beneficiaryAddress, endDate, binding_errorLayout, incVatLabel, incVatValue,
          invoiceNumberLabel, invoiceNumberValue, isSplitPaymentLabel, isSplitPaymentValue,
          mainContainer, nearDate, binding_progressLayout, startDate, state, taxpayerIdentityLabel,
          taxpayerIdentityValue, title, titleLabel, whenFreeDay);
    }
    // id still holds the lookup that broke out. With both endDate and title missing, the message
    // names endDate, because endDate is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
