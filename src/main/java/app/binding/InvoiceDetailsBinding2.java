/*
 * Binds an invoice details block made of seven label and value text pairs: additional info, amount
 * including VAT, invoice number, split payment flag, taxpayer identity, value from account and
 * value from VAT account. The class only provides bind, which takes an already inflated view whose
 * top element is a LinearLayout. bind looks up all fourteen text views in a fixed order that lists
 * each label before its value. It returns a binding only when every view is present. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class InvoiceDetailsBinding2 implements ViewBinding {
  /**
   * getRoot exposes this view. It is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each field ending in Label has a matching field ending in Value. The two belong to one row of
   * the details block and are looked up next to each other.
   */
  @NonNull
  public final TextView additionalInfoLabel;

  @NonNull
  public final TextView additionalInfoValue;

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

  @NonNull
  public final TextView taxpayerIdentityLabel;

  @NonNull
  public final TextView taxpayerIdentityValue;

  @NonNull
  public final TextView valueFromAccountLabel;

  @NonNull
  public final TextView valueFromAccountValue;

  @NonNull
  public final TextView valueFromVatAccountLabel;

  @NonNull
  public final TextView valueFromVatAccountValue;

  /**
   * Parameters come in the same order as the fields and the lookups in bind. A caller adding a
   * pair must extend all three places together, or values land in the wrong fields.
   */
  private InvoiceDetailsBinding2(@NonNull LinearLayout root,
      @NonNull TextView additionalInfoLabel, @NonNull TextView additionalInfoValue,
      @NonNull TextView incVatLabel, @NonNull TextView incVatValue,
      @NonNull TextView invoiceNumberLabel, @NonNull TextView invoiceNumberValue,
      @NonNull TextView isSplitPaymentLabel, @NonNull TextView isSplitPaymentValue,
      @NonNull TextView taxpayerIdentityLabel, @NonNull TextView taxpayerIdentityValue,
      @NonNull TextView valueFromAccountLabel, @NonNull TextView valueFromAccountValue,
      @NonNull TextView valueFromVatAccountLabel, @NonNull TextView valueFromVatAccountValue) {
    this.root = root;
    this.additionalInfoLabel = additionalInfoLabel;
    this.additionalInfoValue = additionalInfoValue;
    this.incVatLabel = incVatLabel;
    this.incVatValue = incVatValue;
    this.invoiceNumberLabel = invoiceNumberLabel;
    this.invoiceNumberValue = invoiceNumberValue;
    this.isSplitPaymentLabel = isSplitPaymentLabel;
    this.isSplitPaymentValue = isSplitPaymentValue;
    this.taxpayerIdentityLabel = taxpayerIdentityLabel;
    this.taxpayerIdentityValue = taxpayerIdentityValue;
    this.valueFromAccountLabel = valueFromAccountLabel;
    this.valueFromAccountValue = valueFromAccountValue;
    this.valueFromVatAccountLabel = valueFromVatAccountLabel;
    this.valueFromVatAccountValue = valueFromVatAccountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvoiceDetailsBinding2 bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.additionalInfoLabel;

      TextView additionalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLabel == null) {
        break missingId;
      }

      // Each value lookup follows its label. A layout missing both views of a pair is reported by
      // its label id.
      id = R.id.additionalInfoValue;
      TextView additionalInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoValue == null) {
        break missingId;
      }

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

      // Like every other field here, the split-payment value is a TextView rather than a checkable
      // widget.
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

      id = R.id.valueFromAccountLabel;
      TextView valueFromAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueFromAccountLabel == null) {
        break missingId;
      }

      id = R.id.valueFromAccountValue;
      TextView valueFromAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (valueFromAccountValue == null) {
        break missingId;
      }

      id = R.id.valueFromVatAccountLabel;
      TextView valueFromVatAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueFromVatAccountLabel == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every one of the fourteen views was found.
      id = R.id.valueFromVatAccountValue;
      TextView valueFromVatAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (valueFromVatAccountValue == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A non-LinearLayout root with all children
      // present throws ClassCastException rather than the missing-view exception.
      return new InvoiceDetailsBinding2((LinearLayout) rootView, additionalInfoLabel,
          additionalInfoValue, incVatLabel, incVatValue, invoiceNumberLabel, invoiceNumberValue,
          isSplitPaymentLabel, isSplitPaymentValue, taxpayerIdentityLabel, taxpayerIdentityValue,
          valueFromAccountLabel, valueFromAccountValue, valueFromVatAccountLabel,
          valueFromVatAccountValue);
    }
    // getResourceName converts the numeric id into its full package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
