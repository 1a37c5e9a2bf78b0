/*
 * Lets the user add an invoice by hand or edit an existing one, with fields that can be prefilled
 * from a scanned QR payment code. onCreate binds the views, sets the default type, fills the form
 * from either a QR extra or a serialized InvoiceData extra, and then sets the toolbar, whose title
 * depends on whether invoiceData was loaded. The confirm button validates the required fields and
 * builds a SaveInvoiceRequestData. It then runs the request through the spice manager.
 * SaveInvoiceCallback either shows server violations on this form or opens
 * InvoiceAddManuallyConfirmationActivity, choosing between the edit and new outcomes by whether
 * invoiceData is null.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import app.base.BaseActivity;
import app.event.calendar.QRCodeInvoiceData;
import app.invoices.ui.ActivityResultHandler;
import app.invoices.ui.InvoiceAddListener;
import app.invoices.ui.QrPaymentParser;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.Period;
import com.melsavia.bankpocztowy.network.pojo.request.SaveInvoiceRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.SaveInvoiceResponseData;
import com.melsavia.bankpocztowy.network.request.SaveInvoiceRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.SaveInvoiceResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class InvoiceAddEditManuallyActivity extends BaseActivity implements View.OnClickListener,
                                                                            InvoiceAddListener {

    private LinearLayout optionalInfoContainer;
    private LinearLayout optionalDataContainer;
    private LinearLayout chooseInvoiceTypeContainer;
    private ImageView optionalArrow;
    private TextView invoiceTypeText;
    private Button confirmButton;
    private View scanQrButton;
    /**
     * Null when adding a new invoice and set only when an INVOICE_DATA extra is present. It sets
     * the toolbar title, adds the invoice id to the request, and picks the EDIT or NEW
     * confirmation type.
     */
    private InvoiceData invoiceData;
    private NewCrossEditText invoiceNameInput;
    private NewCrossEditText invoiceNumberInput;
    private NewCrossEditText grossAmountInput;
    private NewCrossEditText sellerNameInput;
    private NewCrossEditText sellerNrbInput;

    /**
     * Never null after onCreate. It starts as FAKTURA_VAT and is later replaced by the edited
     * invoice's type, if it has one, or by the type picked in ChooseInvoiceTypeActivity.
     */
    private InvoiceData.InvoiceType invoiceType;
    private View progressContainer;
    private NewCrossEditText dueDateInput;
    private NewCrossEditText issueDateInput;
    private NewCrossEditText sellerAddressInput;
    private NewCrossEditText sellerNipInput;
    private NewCrossEditText dateToInput;
    private NewCrossEditText dateFromInput;
    private NewCrossEditText issuerNameInput;
    private NewCrossEditText issuerAddressInput;
    private NewCrossEditText buyerNameInput;
    private NewCrossEditText buyerAddressInput;
    private NewCrossEditText netAmountInput;

    /**
     * Resolved through Koin on first getValue, which happens only when the server answers with
     * input violations.
     */
    private final Lazy<ViolationFormatter> presenterLazy = KoinJavaComponent.inject(ViolationFormatter.class);
    private final ActivityResultHandler activityResultHelper = new ActivityResultHandler(this);
    /**
     * Created as a field so registration happens at construction; the Activity Result API requires
     * launchers to be registered before the activity is started.
     */
    private final ActivityResultLauncher<Intent> chooseTypeLauncher = ActivityResultHelper.registerActivityResult(this,
            result -> {
                onInvoiceTypeChosen(result);
            });

    /**
     * A QR extra takes precedence. When it is present, any INVOICE_DATA extra is ignored,
     * invoiceData stays null and the screen behaves as "add". An unparsable code shows the
     * corrupted-data dialog and leaves every field at its default.
     */
    private void loadInitialData() {
        if ( getIntent().hasExtra("QR_INVOICE_DATA_EXTRA")) {
            final String qrCode = getIntent().getStringExtra("QR_INVOICE_DATA_EXTRA");
            final QRCodeInvoiceData qrInvoiceData = new QrPaymentParser(qrCode).parse();
            if (qrInvoiceData == null) {
                DialogUtils.showTextDialog(this,
                        getText(R.string.qr_scanning_data_corrupted).toString(),
                        getText(R.string.ok_text).toString(),
                        null);
            } else {
                fillFromQrData(qrInvoiceData);
            }
        } else {
            fillFromInvoiceExtras();
        }
    }

    /**
     * Fills only title, gross amount, seller name, NRB and NIP; invoice number, due date and type
     * keep their current values, and the type label is just redrawn. A code without a gross amount
     * passes null for both currency and amount. The optional section is always expanded so the NIP
     * read from the code is included by submitInvoice.
     */
    private void fillFromQrData(final QRCodeInvoiceData qrInvoiceData) {
        if (qrInvoiceData != null) {
            invoiceNameInput.setText(Formatter.emptyIfBlank(qrInvoiceData.getInvoiceTitle()));
            final String currencyCode = qrInvoiceData.getInvoiceGrossAmount() == null ? null : qrInvoiceData.getInvoiceGrossAmount().getCurrencyCode();
            grossAmountInput.setCurrency(currencyCode);
            final String amount = qrInvoiceData.getInvoiceGrossAmount() == null ? null : qrInvoiceData.getInvoiceGrossAmount().getAmount().toString();
            grossAmountInput.setAmount(amount);
            invoiceTypeText.setText(invoiceType.getResId());
            sellerNameInput.setText(qrInvoiceData.getIssuerName());
            sellerNrbInput.setText(Formatter.formatAccountNumber(qrInvoiceData.getSellerAccountNrb()));
            sellerNipInput.setText(qrInvoiceData.getSellerNIP());
            showOptionalSection();
        }
    }

    /**
     * Gross amount is read without a null check, so an edited invoice must carry it. An invoice
     * without a type keeps the FAKTURA_VAT default. Every optional value present expands the
     * optional section. submitInvoice reads optional fields only while that section is visible, so
     * this is what keeps them from being dropped on save. Empty strings count as absent.
     */
    private void fillFromInvoiceExtras() {
        // Without any extras the form stays empty and invoiceData stays null, so the screen is in
        // "add" mode.
        if (getIntent().getExtras() == null) {
            return;
        }
        invoiceData = (InvoiceData) getIntent().getExtras().getSerializable("INVOICE_DATA");
        if (invoiceData != null) {
            invoiceNameInput.setText(Formatter.emptyIfBlank(invoiceData.getInvoiceTitle()));
            invoiceNumberInput.setText(Formatter.emptyIfBlank(invoiceData.getInvoiceNumber()));
            grossAmountInput.setCurrency(invoiceData.getPaymentGrossAmount().getCurrencyCode());
            grossAmountInput.setAmount(invoiceData.getPaymentGrossAmount().getAmount().toString());
            if (invoiceData.getInvoiceType() != null) {
                invoiceType = invoiceData.getInvoiceType();
            }
            invoiceTypeText.setText(invoiceType.getResId());
            sellerNameInput.setText(invoiceData.getSellerName());
            sellerNrbInput.setText(Formatter.formatAccountNumber(invoiceData.getSellerAccountNrb()));
            dueDateInput.setDate(invoiceData.getDueDate());
            if (invoiceData.getPaymentNetAmount() != null) {
                netAmountInput.setCurrency(invoiceData.getPaymentNetAmount().getCurrencyCode());
                netAmountInput.setAmount(invoiceData.getPaymentNetAmount().getAmount().toString());
                showOptionalSection();
            }
            if (invoiceData.getIssueDate() != null) {
                issueDateInput.setDate(invoiceData.getIssueDate());
                showOptionalSection();
            }
            if (invoiceData.getSellerNIP() != null && !invoiceData.getSellerNIP().isEmpty()) {
                showOptionalSection();
                sellerNipInput.setText(invoiceData.getSellerNIP());
            }
            if (invoiceData.getSellerAddress() != null && !invoiceData.getSellerAddress().isEmpty()) {
                showOptionalSection();
                sellerAddressInput.setText(invoiceData.getSellerAddress());
            }
            if (invoiceData.getInvoicePeriod() != null && invoiceData.getInvoicePeriod().getDateFrom() != null) {
                showOptionalSection();
                dateFromInput.setDate(invoiceData.getInvoicePeriod().getDateFrom());
            }
            if (invoiceData.getInvoicePeriod() != null && invoiceData.getInvoicePeriod().getDateTo() != null) {
                showOptionalSection();
                dateToInput.setDate(invoiceData.getInvoicePeriod().getDateTo());
            }
            if (invoiceData.getIssuerName() != null && !invoiceData.getIssuerName().isEmpty()) {
                showOptionalSection();
                issuerNameInput.setText(invoiceData.getIssuerName());
            }
            if (invoiceData.getIssuerAddress() != null && !invoiceData.getIssuerAddress().isEmpty()) {
                showOptionalSection();
                issuerAddressInput.setText(invoiceData.getIssuerAddress());
            }
            if (invoiceData.getBuyerName() != null && !invoiceData.getBuyerName().isEmpty()) {
                showOptionalSection();
                buyerNameInput.setText(invoiceData.getBuyerName());
            }
            if (invoiceData.getBuyerAddress() != null && !invoiceData.getBuyerAddress().isEmpty()) {
                showOptionalSection();
                buyerAddressInput.setText(invoiceData.getBuyerAddress());
            }
        }
    }

    /**
     * Reads invoiceData, so it must run after loadInitialData, which is why onCreate calls it
     * last. Only edit mode also calls setNavigationUpDefault.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        if (invoiceData != null) {
            setTitle(R.string.edit_invoice_title);
            setNavigationUpDefault();
        } else {
            setTitle(R.string.add_invoice_title);

        }
    }

    /**
     * Both amount fields default to PLN here, before loadInitialData. Data from a QR code or an
     * edited invoice may then replace the gross or net currency.
     */
    private void bindViews() {
        optionalInfoContainer = (LinearLayout) findViewById(R.id.optionalInfoContainer);
        optionalDataContainer = (LinearLayout) findViewById(R.id.optionalDataContainer);
        optionalArrow = (ImageView) findViewById(R.id.optionalArrow);
        invoiceNameInput = (NewCrossEditText) findViewById(R.id.invoiceName);
        invoiceNumberInput = (NewCrossEditText) findViewById(R.id.invoiceNumber);
        grossAmountInput = (NewCrossEditText) findViewById(R.id.invoiceAmountGross);
        netAmountInput = (NewCrossEditText) findViewById(R.id.invoiceAmountNet);
        sellerNameInput = (NewCrossEditText) findViewById(R.id.invoiceSeller);
        sellerNrbInput = (NewCrossEditText) findViewById(R.id.invoiceSellerNrb);
        sellerAddressInput = (NewCrossEditText) findViewById(R.id.sellerAddress);
        sellerNipInput = (NewCrossEditText) findViewById(R.id.sellerNip);
        issuerNameInput = (NewCrossEditText) findViewById(R.id.issuerName);
        issuerAddressInput = (NewCrossEditText) findViewById(R.id.issuerAddress);
        buyerNameInput = (NewCrossEditText) findViewById(R.id.buyerName);
        buyerAddressInput = (NewCrossEditText) findViewById(R.id.buyerAddress);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        chooseInvoiceTypeContainer = (LinearLayout) findViewById(R.id.chooseInvoiceTypeContainer);
        invoiceTypeText = (TextView) findViewById(R.id.invoiceType);
        progressContainer = findViewById(R.id.progressContainer);
        dueDateInput = (NewCrossEditText) findViewById(R.id.dueDate);
        issueDateInput = (NewCrossEditText) findViewById(R.id.issueDate);
        dateToInput = (NewCrossEditText) findViewById(R.id.dateTo);
        dateFromInput = (NewCrossEditText) findViewById(R.id.dateFrom);
        // Default currency; for a new invoice it stays PLN unless a QR code supplies another.
        netAmountInput.setCurrency("PLN");
        grossAmountInput.setCurrency("PLN");
        scanQrButton = findViewById(R.id.scanQR);
        scanQrButton.setVisibility(View.VISIBLE);
    }

    /**
     * A null result intent leaves the previous type and label in place. A non-null one is expected
     * to carry an INVOICE_TYPE extra, which replaces invoiceType and refreshes the label.
     */
    private void onInvoiceTypeChosen(final Intent result) {
        if (result != null) {
            invoiceType = (InvoiceData.InvoiceType) result.getExtras().getSerializable("INVOICE_TYPE");
            invoiceTypeText.setText(invoiceType.getResId());
        }
    }

    /**
     * Positive action of the "data will be lost" dialog; it closes the dialog first and then
     * starts the same scan as the direct path in onClick.
     */
    private void onScanQrConfirmed(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Opens the QR scanner
        new com.google.zxing.integration.android.IntentIntegrator(this).setOrientationLocked(true).setCaptureActivity(InvoiceScanQRActivity.class)
                                   .initiateScan();
    }

    /**
     * Called only after validateForm passes. The invoice id is set only in edit mode. Optional
     * fields are read only while the optional section is visible, so values typed there and then
     * collapsed are not sent. Net amount is added only when both its internal amount and its text
     * are non-empty. The answer arrives later in SaveInvoiceCallback.
     */
    private void submitInvoice() {
        SaveInvoiceRequestData data = new SaveInvoiceRequestData();
        if (invoiceData != null) {
            data.setInvoiceId(invoiceData.getInvoiceId());
        }
        data.setInvoiceTitle(invoiceNameInput.getText());
        data.setInvoiceNumber(invoiceNumberInput.getText());
        data.setPaymentGrossAmount(new Amount(grossAmountInput.getAmountInternal(Boolean.TRUE),
                                              grossAmountInput.getCurrency()));
        data.setInvoiceType(invoiceType);
        data.setSellerName(sellerNameInput.getText());
        data.setSellerAccountNrb(sellerNrbInput.getText());
        data.setDueDate(dueDateInput.getDate().getTime());
        // Collapsing the section by tapping its header skips this whole block.
        if (optionalDataContainer.getVisibility() == View.VISIBLE) {
            if (netAmountInput.getAmountInternal(Boolean.TRUE) != null && !netAmountInput.getAmountText(Boolean.TRUE).isEmpty()) {
                data.setPaymentNetAmount(new Amount(netAmountInput.getAmountInternal(Boolean.TRUE),
                                                    netAmountInput.getCurrency()));
            }
            data.setIssueDate(issueDateInput.getDate().getTime());
            data.setSellerNIP(sellerNipInput.getText());
            data.setSellerAddress(sellerAddressInput.getText());
            // The period is always built from both date fields together, never from just one.
            data.setInvoicePeriod(new Period(dateFromInput.getDate().getTime(),
                                             dateToInput.getDate().getTime()));
            data.setIssuerName(issuerNameInput.getText());
            data.setIssuerAddress(issuerAddressInput.getText());
            data.setBuyerName(buyerNameInput.getText());
            data.setBuyerAddress(buyerAddressInput.getText());
        }
        SaveInvoiceRequest request = new SaveInvoiceRequest(data);
        getSpiceManager().execute(request, new SaveInvoiceCallback(), true);
    }

    /**
     * Runs before loadInitialData so that invoiceType is never null when the fill methods call
     * invoiceType.getResId().
     */
    private void setDefaultInvoiceType() {
        invoiceType = InvoiceData.InvoiceType.FAKTURA_VAT;
        invoiceTypeText.setText(invoiceType.getResId());
    }

    private void setListeners() {
        optionalInfoContainer.setOnClickListener(this);
        // The confirm button is made visible here as well as given its listener.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        chooseInvoiceTypeContainer.setOnClickListener(this);
        scanQrButton.setOnClickListener(this);
    }

    /**
     * Null or empty text fails and shows the empty-field message. Whitespace counts as filled. A
     * valid field has its error cleared, so a message from an earlier failed attempt disappears.
     */
    private boolean validateRequiredField(final NewCrossEditText field) {
        if (field.getText() == null || field.getText().isEmpty()) {
            field.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        field.setError(null);
        return true;
    }

    /**
     * Uses the non-short-circuit & so every validator runs and each invalid field shows its own
     * error at once. For example, an empty name and a 20-character NRB are both flagged in one
     * tap, where && would stop after the first failure.
     */
    private boolean validateForm() {
        return validateGrossAmount() & validateRequiredField(invoiceNameInput) & validateRequiredField(
                invoiceNumberInput) & validateRequiredField(sellerNameInput) & validateNrb();
    }

    /**
     * Fails when either the parsed amount or the raw text of the edit box is empty; only then is
     * the field marked.
     */
    private boolean validateGrossAmount() {
        if (grossAmountInput.getAmountInternal(Boolean.TRUE).isEmpty() || grossAmountInput.getEditText()
                                   .getText()
                                   .toString()
                                   .equals("")) {
            grossAmountInput.setError(getResources().getString(R.string.empty_field));
            return false;
        } else {
            grossAmountInput.setError(null);
            return true;
        }
    }

    /**
     * Checks in order: empty gives the empty-field message, and fewer than 26 characters gives the
     * too-short message. For example, 25 characters fail and 26 or more pass. No upper limit or
     * checksum is checked here.
     */
    private boolean validateNrb() {
        if (sellerNrbInput.getText() == null || sellerNrbInput.getText().isEmpty()) {
            sellerNrbInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        if (sellerNrbInput.getText().length() < 26) {
            sellerNrbInput.setError(getResources().getString(R.string.nrb_error_too_short));
            return false;
        }
        sellerNrbInput.setError(null);
        return true;
    }

    /**
     * Only the five main fields count. Text in the optional fields alone still lets the scan start
     * without the warning dialog, even though fillFromQrData writes into optional fields such as
     * NIP.
     */
    private boolean hasNoInputData() {
        return TextUtils.isEmpty(invoiceNameInput.getText())
            && TextUtils.isEmpty(invoiceNumberInput.getText())
            && TextUtils.isEmpty(grossAmountInput.getText())
            && TextUtils.isEmpty(sellerNameInput.getText())
            && TextUtils.isEmpty(sellerNrbInput.getText());
    }

    /**
     * Same parsing as for the QR extra in loadInitialData. A parse result of null shows the
     * corrupted-data dialog and keeps the form unchanged. A successful parse overwrites fields
     * without asking, because onClick already warned the user before starting the scan.
     */
    @Override
    public void onQrScanned(final String scanData) {
        QRCodeInvoiceData qrInvoiceData = new QrPaymentParser(scanData).parse();
        if (qrInvoiceData != null) {
            fillFromQrData(qrInvoiceData);
        } else {
            DialogUtils.showTextDialog(this,
                    getString(R.string.qr_scanning_data_corrupted),
                    getString(R.string.ok_text),
                    null);
        }
    }

    /**
     * Shows the same corrupted-data dialog as a failed parse and changes no fields.
     */
    @Override
    public void onAddManually() {
        DialogUtils.showTextDialog(this,
                getString(R.string.qr_scanning_data_corrupted),
                getString(R.string.ok_text),
                null);
    }

    /**
     * Shown by onClick before submitting and hidden by SaveInvoiceCallback.afterResult, so the
     * overlay covers the whole request.
     */
    @Override
    public void setProgressVisible(final boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Other request codes get only the super call; only this one is handed to
     * activityResultHelper, which was built with this activity as its listener.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the QR scanner
        if (requestCode == 49374) {
            activityResultHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Sets the visible state and the up arrow. Calling it several times, as fillFromInvoiceExtras
     * does, has the same effect as calling it once.
     */
    private void showOptionalSection() {
        optionalDataContainer.setVisibility(View.VISIBLE);
        optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_up_black_24dp));
    }

    /**
     * Dispatches on the clicked view's id. All four registered views share this single listener.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.optionalInfoContainer) {
            // Toggles the optional section. Its visibility also decides whether submitInvoice
            // sends the optional fields.
            if (optionalDataContainer.getVisibility() == View.VISIBLE) {
                optionalDataContainer.setVisibility(View.GONE);
                optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_down_black_24dp));
            } else {
                optionalDataContainer.setVisibility(View.VISIBLE);
                optionalArrow.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_keyboard_arrow_up_black_24dp));
            }
        } else if (id == R.id.confirmButton) {
            // The progress overlay is shown only once validation passes, so a failed check leaves
            // the form usable with error markers.
            if (validateForm()) {
                setProgressVisible(true);
                submitInvoice();
            }
        } else if (id == R.id.chooseInvoiceTypeContainer) {
            final Intent intent = new Intent(this, ChooseInvoiceTypeActivity.class);
            chooseTypeLauncher.launch(intent);
        } else if (id == R.id.scanQR) {
            // With the main fields empty, scanning starts at once. Otherwise a dialog warns that
            // entered data will be lost, and its negative button has no listener, so cancelling
            // only closes it.
            if (hasNoInputData()) {
                new com.google.zxing.integration.android.IntentIntegrator(this).setOrientationLocked(true).setCaptureActivity(InvoiceScanQRActivity.class)
                                           .initiateScan();
            } else {
                DialogUtils.showMessageDialog(this,
                        R.string.qr_lost_data_when_scannig_dialog,
                        R.string.qr_scan,
                        R.string.cancel,
                        (dialog, which) -> {
                            onScanQrConfirmed(dialog, which);
                        },
                        null);
            }
        } else {
            // Any other view id only logs; no view other than the four in setListeners is
            // registered.
            timber.log.Timber.d("Not handled item click");
        }
    }

    /**
     * Order matters: views are bound before anything touches them, the default type is set before
     * loadInitialData reads invoiceType, and setupToolbar comes last because its title depends on
     * invoiceData.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_manually);
        bindViews();
        setListeners();
        setDefaultInvoiceType();
        loadInitialData();
        setupToolbar();
    }

    /**
     * Inner class, so it reads invoiceData and calls this activity's methods to pick the outcome
     * and move on from the form.
     */
    private class SaveInvoiceCallback extends BaseResponseHandler {

        SaveInvoiceCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(final BaseResponse baseResponse) {
            SaveInvoiceResponse response = (SaveInvoiceResponse) baseResponse;
            handleSaveResponse(response);
        }

        @Override
        public void onException(final WsException e) {
            final Intent confirmation = new Intent(InvoiceAddEditManuallyActivity.this, InvoiceAddManuallyConfirmationActivity.class);
            if (invoiceData != null) {
                confirmation.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_EDIT);
            } else {
                confirmation.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_NEW);
            }
            startActivity(confirmation);
        }

        @Override
        public void onSuccess(final BaseResponse baseResponse) {
            SaveInvoiceResponse response = (SaveInvoiceResponse) baseResponse;
            showSaveSuccess(response);
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        /**
         * Only INVALID_INPUT_DATA with a non-null violation list keeps the user on this form,
         * where ViolationFormatter shows a copy of the list. Any other error code, or that code
         * without violations, opens the failure confirmation.
         */
        public void handleSaveResponse(final SaveInvoiceResponse response) {
            if (response.getErrorCode() == ErrorCode.INVALID_INPUT_DATA && response.getData()
                                                                                   .getViolations() != null) {
                presenterLazy.getValue()
                             .showNetworkViolations(new ArrayList<>(response.getData()
                                                                            .getViolations()),
                                     InvoiceAddEditManuallyActivity.this);
            } else {
                final Intent confirmation = new Intent(InvoiceAddEditManuallyActivity.this, InvoiceAddManuallyConfirmationActivity.class);
                if (invoiceData != null) {
                    confirmation.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_EDIT);
                } else {
                    confirmation.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_NEW);
                }
                startActivity(confirmation);
            }

        }

        /**
         * Chooses SUCCESS_EDIT when invoiceData exists, else SUCCESS_NEW. This activity is not
         * finished here; the confirmation screen's own back handling decides where the user goes
         * next.
         */
        public void showSaveSuccess(final SaveInvoiceResponse response) {
            final Intent confirmation = new Intent(InvoiceAddEditManuallyActivity.this, InvoiceAddManuallyConfirmationActivity.class);
            if (invoiceData != null) {
                confirmation.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.SUCCESS_EDIT);
            } else {
                confirmation.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.SUCCESS_NEW);
            }
            startActivity(confirmation);
        }
    }
}
