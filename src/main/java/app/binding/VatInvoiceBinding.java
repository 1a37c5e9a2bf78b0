/*
 * Binds a VAT invoice form laid out in a LinearLayout. It has two account sections (from and to),
 * text fields for invoice number, additional split-payment title, taxpayer identity number and VAT
 * amount, plus a split-payment switch and container and a taxpayer identity code spinner. bind
 * checks nine child ids in a fixed order, wraps both account sections in VatAccountBinding, and
 * throws naming the first missing id. No inflate method is present, so callers pass an existing
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VatInvoiceBinding implements ViewBinding {

    private final LinearLayout root;
    public final VatAccountBinding fromVatAccount;
    public final NewCrossEditText invoiceNumber;
    public final NewCrossEditText splitPaymentAdditionalTitle;
    public final LinearLayout splitPaymentContainer;
    public final BoldSwitchView splitPaymentSwitch;
    /**
     * Not a separate child: bind passes the root itself, so taxpayerContainer and root are the
     * same object.
     */
    public final LinearLayout taxpayerContainer;
    public final CalendarEventSpinner taxpayerIdentityCodeSpinner;
    public final NewCrossEditText taxpayerIdentityNumber;
    /**
     * Same binding type as fromVatAccount, bound from the toVatAccount child.
     */
    public final VatAccountBinding toVatAccount;
    public final NewCrossEditText vatAmount;

    private VatInvoiceBinding(LinearLayout root, VatAccountBinding fromVatAccount, NewCrossEditText invoiceNumber, NewCrossEditText splitPaymentAdditionalTitle, LinearLayout splitPaymentContainer, BoldSwitchView splitPaymentSwitch, LinearLayout taxpayerContainer, CalendarEventSpinner taxpayerIdentityCodeSpinner, NewCrossEditText taxpayerIdentityNumber, VatAccountBinding toVatAccount, NewCrossEditText vatAmount) {
        this.root = root;
        this.fromVatAccount = fromVatAccount;
        this.invoiceNumber = invoiceNumber;
        this.splitPaymentAdditionalTitle = splitPaymentAdditionalTitle;
        this.splitPaymentContainer = splitPaymentContainer;
        this.splitPaymentSwitch = splitPaymentSwitch;
        this.taxpayerContainer = taxpayerContainer;
        this.taxpayerIdentityCodeSpinner = taxpayerIdentityCodeSpinner;
        this.taxpayerIdentityNumber = taxpayerIdentityNumber;
        this.toVatAccount = toVatAccount;
        this.vatAmount = vatAmount;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static VatInvoiceBinding bind(View rootView) {
        // i tracks the id being searched; e.g. if splitPaymentSwitch is missing, i is
        // splitPaymentSwitch at the throw and the spinner and later ids are never searched.
        int i = R.id.fromVatAccount;
        View fromVatAccount = ViewBindings.findChildViewById(rootView, R.id.fromVatAccount);
        if (fromVatAccount != null) {
            VatAccountBinding fromVatAccountBinding = VatAccountBinding.bind(fromVatAccount);
            i = R.id.invoiceNumber;
            NewCrossEditText invoiceNumber = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.invoiceNumber);
            if (invoiceNumber != null) {
                i = R.id.splitPaymentAdditionalTitle;
                NewCrossEditText splitPaymentAdditionalTitle = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.splitPaymentAdditionalTitle);
                if (splitPaymentAdditionalTitle != null) {
                    i = R.id.splitPaymentContainer;
                    LinearLayout splitPaymentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.splitPaymentContainer);
                    if (splitPaymentContainer != null) {
                        i = R.id.splitPaymentSwitch;
                        BoldSwitchView splitPaymentSwitch = (BoldSwitchView) ViewBindings.findChildViewById(rootView, R.id.splitPaymentSwitch);
                        if (splitPaymentSwitch != null) {
                            // The root cast sits after the switch lookup, so a root of the wrong
                            // type throws ClassCastException only once the first five children
                            // were found.
                            LinearLayout taxpayerContainer = (LinearLayout) rootView;
                            i = R.id.taxpayerIdentityCodeSpinner;
                            CalendarEventSpinner taxpayerIdentityCodeSpinner = (CalendarEventSpinner) ViewBindings.findChildViewById(rootView, R.id.taxpayerIdentityCodeSpinner);
                            if (taxpayerIdentityCodeSpinner != null) {
                                i = R.id.taxpayerIdentityNumberEditText;
                                // The field is taxpayerIdentityNumber but the id is
                                // taxpayerIdentityNumberEditText; the exception message uses the
                                // id's resource name.
                                NewCrossEditText taxpayerIdentityNumber = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.taxpayerIdentityNumberEditText);
                                if (taxpayerIdentityNumber != null) {
                                    i = R.id.toVatAccount;
                                    View toVatAccount = ViewBindings.findChildViewById(rootView, R.id.toVatAccount);
                                    if (toVatAccount != null) {
                                        VatAccountBinding toVatAccountBinding = VatAccountBinding.bind(toVatAccount);
                                        i = R.id.vatAmount;
                                        NewCrossEditText vatAmount = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.vatAmount);
                                        if (vatAmount != null) {
                                            return new VatInvoiceBinding(taxpayerContainer, fromVatAccountBinding, invoiceNumber, splitPaymentAdditionalTitle, splitPaymentContainer, splitPaymentSwitch, taxpayerContainer, taxpayerIdentityCodeSpinner, taxpayerIdentityNumber, toVatAccountBinding, vatAmount);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
