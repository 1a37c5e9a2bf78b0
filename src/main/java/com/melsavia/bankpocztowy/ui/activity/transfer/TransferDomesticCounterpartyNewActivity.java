/*
 * Drives the form for a new domestic transfer to a recipient entered by hand, prefilled from
 * transfer helper data, invoice data or a scanned QR payment string. onCreate binds views and
 * configures the inputs, then loadTransferData starts asynchronous requests. Each callback raises
 * a loaded flag, and onDataReady fills the form only once isDataReady sees all five flags set.
 * While the account number is being typed, a debounced bank lookup refreshes the fee kind and the
 * offered transfer types. On submit the form is validated, then goes through invoice verification
 * and an optional transaction check, or straight to the bank check. onOrderPrepared and
 * onBundlePrepared then open the summary or duplicate screen with the order, visibility and
 * transmit data as extras.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.VerifyInvoicePaymentRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.VerifyInvoicePaymentResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.BankDataRequestData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticExpressTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticSorbnetTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandingOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ExternalStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.InvoicePaymentOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.request.BankDataRequest;
import com.melsavia.bankpocztowy.network.request.GetFingerprintAvailableRequest;
import com.melsavia.bankpocztowy.network.request.GetTransferCheckStatusRequest;
import com.melsavia.bankpocztowy.network.request.VerifyInvoicePaymentRequest;
import com.melsavia.bankpocztowy.network.response.BankDataResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetTransferCheckStatusResponse;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.network.response.VerifyInvoicePaymentResponse;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.ui.activity.InvoiceDuplicateActivity;
import com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.widget.TransferTypeRadioGroup;

import java.util.ArrayList;
import java.util.Calendar;

import app.binding.TransferNewBinding;
import app.event.calendar.QRCodeInvoiceData;
import kotlin.Lazy;
import navigation.NavigationBuilder;
import app.invoices.ui.ActivityResultHandler;
import app.invoices.ui.InvoiceAddListener;
import app.invoices.ui.QrPaymentParser;

import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

public class TransferDomesticCounterpartyNewActivity extends BaseTransferActivity implements AdapterView.OnItemSelectedListener, InvoiceAddListener
{
    //====== Bindable views =====
    protected TransferNewBinding binding;

    //====== Transfer fee kind =====
    protected TransferFee.TransferFeeKind transferFeeKind;

    //====== Data =====
    protected InvoiceData invoiceData;
    /**
     * Result of invoice verification; a non-empty item list makes onOrderPrepared open the
     * duplicate screen instead of the summary.
     */
    protected VerifyInvoicePaymentResponseData verifyInvoiceData;
    /**
     * Stays null until the transaction check answers, and is only put into the duplicate intent
     * when it is non-null.
     */
    protected Boolean transferCheckStatus;


    /**
     * Resolved lazily through Koin on first getValue; supplies the day-off radio labels and the
     * tax payer id type keys.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);

    /**
     * Main-looper handler shared by the text watcher and the focus listener.
     * removeCallbacksAndMessages(null) from either one also cancels the other's pending check, so
     * only the latest event within 250 ms reaches the lookup.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Takes the QR scanner results that onActivityResult forwards for the scanner's request code.
     */
    private final ActivityResultHandler scanResultDelegate = new ActivityResultHandler(this);
    /**
     * Used for both the send and the bundle summary launches; the result goes to
     * onAccountChosenResult, which closes this form only on the agreed result code.
     */
    protected final ActivityResultLauncher summaryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onAccountChosenResult((ActivityResult) result)
    );

    /**
     * Debounces account number edits so that the bank lookup runs once, 250 ms after the last
     * change, and only for a complete number.
     */
    private final TextWatcher accountNrbWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(final Editable editable)
        {
            // Drops any check still pending. Typing 26 digits quickly posts and cancels a check 25
            // times, and only the check posted after the last digit runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(
                    () -> verifyNrbIfComplete(editable),
                    250
            );
        }

        // A complete NRB has 26 digits
        private void verifyNrbIfComplete(final Editable editable)
        {
            // Whitespace is stripped before counting, so a formatted value such as "12 3456 …"
            // counts its digits only. The check is also skipped until all startup data is loaded,
            // because the lookup result rebuilds transfer types from transferParams.
            if (!isDataReady() || editable == null || editable.toString().replaceAll("\\s", "").length() != 26)
            {
                return;
            }

            verifyNrb(editable.toString());
        }
    };

    /**
     * Forwards every focus change, gained or lost; the handler-based debounce decides later
     * whether a check runs.
     */
    private final View.OnFocusChangeListener focusListener = (view, b) -> onNrbFocusLost(view, b);
    /**
     * Registered as a field initializer, because activity result launchers have to be registered
     * before the activity reaches STARTED. The picked account arrives in onAccountPicked.
     */
    private final ActivityResultLauncher accountLauncher = ActivityResultHelper.registerActivityResult(
            this,
            intent -> onAccountPicked(intent)
    );

    /**
     * Dismisses the warning dialog first, then opens the QR scanner screen through
     * NavigationBuilder with clear-top set.
     */
    private void startQrScanFromDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        new NavigationBuilder(this)
                .setClearTop(true)
                .setTarget(InvoiceScanQRActivity.class)
                .start();
    }

    /**
     * Warns before scanning; the positive button starts the scanner, and the negative button has
     * no listener, so it only closes the dialog.
     */
    private void showQrLostDataDialog(final View v) {
        DialogUtils.showMessageDialog(this, pl.envelobank.aplikacja.R.string.qr_lost_data_when_scannig_dialog, pl.envelobank.aplikacja.R.string.qr_scan,
                pl.envelobank.aplikacja.R.string.cancel, (dialog, which) -> startQrScanFromDialog(dialog, which), null);
    }

    //MARK: Request methods
    //Load initial data from server
    private void loadTransferParams()
    {
        // The only request sent here is the fingerprint availability check, handled by the base
        // class FingerprintCallback; the other startup requests are started in loadTransferData.
        final GetFingerprintAvailableRequest fingerprintRequest = new GetFingerprintAvailableRequest();
        getSpiceManager().execute(fingerprintRequest, new FingerprintCallback(), true);
    }

    /**
     * Shows progress before the request. Whitespace is stripped because the field may hold a
     * formatted number. withConfirmation is passed to the listener, whose error path hides the
     * progress again.
     */
    private void verifyNrbWithBank(final boolean withConfirmation)
    {
        showProgress(true);

        final BankDataRequest bankDataRequest = new BankDataRequest(new BankDataRequestData(binding.receiver.toNrb.getText().replaceAll("\\s", "")));
        getSpiceManager().execute(bankDataRequest, new BankDataRequestListener(withConfirmation), true);
    }

    /**
     * Reached only when invoice verification reports that matching transactions were found; its
     * listener stores the status and then builds and prepares the order.
     */
    private void checkTransactionsFound()
    {
        final GetTransferCheckStatusRequest transferCheckStatusRequest = new GetTransferCheckStatusRequest();
        getSpiceManager().execute(transferCheckStatusRequest, new TransferCheckStatusListener(), true);
    }

    /**
     * Copies the current form values into invoiceData before building the request, so edits made
     * on the form replace the values the invoice brought in. The title falls back to the invoice
     * number when the transfer title is null or empty.
     */
    private void verifyInvoicePayment()
    {
        invoiceData.setSellerName(binding.receiver.toName.getText());
        invoiceData.setTotalPaymentAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
        invoiceData.setSellerAccountNrb(binding.receiver.toNrb.getText());
        invoiceData.setTransferTitle(titleInput.getText());

        final VerifyInvoicePaymentRequestData requestData = new VerifyInvoicePaymentRequestData();

        requestData.setInvoiceData(invoiceData);
        requestData.setTransferTitle(invoiceData.getTransferTitle() != null && !invoiceData.getTransferTitle().isEmpty() ?
                invoiceData.getTransferTitle() : invoiceData.getInvoiceNumber());
        requestData.setOriginatorAccountNrb(selectedAccount.getNrb());
        requestData.setRecipientName(invoiceData.getSellerName());
        requestData.setAmount(invoiceData.getTotalPaymentAmount());


        // Only manual invoice kinds carry the beneficiary account number; any other kind is
        // logged, and the request is still sent without that number.
        switch (invoiceData.getInvoiceKind())
        {
            case MANUAL:
            case MANUAL_IMAGE:
                requestData.setBeneficiaryAccountNrb(invoiceData.getSellerAccountNrb());
                break;
            default:
                Timber.e("performVerifyPayments: unknown invoice kind");
        }

        final VerifyInvoicePaymentRequest verifyInvoicePaymentRequest = new VerifyInvoicePaymentRequest(requestData);
        getSpiceManager().execute(verifyInvoicePaymentRequest, new VerifyInvoiceListener(), true);

    }

    private void setDefaultCurrency()
    {
        // Both amount fields start in PLN; onCreate calls setupVatInputs right after, which copies
        // the amount currency into the VAT field again.
        amountInput.setCurrency("PLN");
        vatAmountInput.setCurrency("PLN");
    }

    private void setupVatInputs()
    {
        // Keeps the VAT amount in the same currency as the main amount at the time of the call.
        vatAmountInput.setCurrency(amountInput.getCurrency());
    }

    private void setDayOffReactionTexts()
    {
        // Labels come from the day-off reaction dictionary, so this needs dictionaries loaded and
        // runs from onDataReady.
        binding.standingOrder.nextWorkingDayRadio.setText(dictionary.getValue().getText(DictionaryName.DAY_OFF_REACTION, "WORKING_NEXT"));
        binding.standingOrder.previousWorkingDayRadio.setText(dictionary.getValue().getText(DictionaryName.DAY_OFF_REACTION, "WORKING_PREVIOUS"));
    }

    //MARK: Data
    private boolean validateNrbField()
    {
        // Unlike the watcher, this counts the raw text including spaces. For example, 20 digits
        // plus 5 spaces is 25 characters and gets the too-short error. A passing field has its
        // error cleared.
        if (binding.receiver.toNrb.getText() == null || binding.receiver.toNrb.getText().isEmpty())
        {
            binding.receiver.toNrb.setError(getResources().getString(pl.envelobank.aplikacja.R.string.empty_field));
            return false;
        }

        if (binding.receiver.toNrb.getText().length() < 26)
        {
            binding.receiver.toNrb.setError(getResources().getString(pl.envelobank.aplikacja.R.string.nrb_error_too_short));
            return false;
        }

        binding.receiver.toNrb.setError(null);
        return true;
    }

    /**
     * Paired with bindNrbWatcher: detached in onPause and attached again in onResume.
     */
    private void unbindNrbWatcher() {
        binding.receiver.toNrb.getEditText().removeTextChangedListener(accountNrbWatcher);
        binding.receiver.toNrb.setFocusChangeListener(null);
    }

    /**
     * Requires selectedAccount to be set, so it runs after selectDefaultAccount in onDataReady.
     */
    private void showSenderAccountInfo() {
        binding.fromAccount.fromAccountName.setText(selectedAccount.getName());
        binding.fromAccount.fromNrbText.setText(Formatter.formatNrb(selectedAccount.getNrb()));

        binding.fromAccount.fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
    }

    /**
     * The address section is filled and expanded only when the counterparty has a non-empty
     * address; otherwise its state is left as it was.
     */
    private void fillCounterpartyFields()
    {
        if(transferDataHelper.getCounterparty()!=null)
        {
            binding.receiver.toName.setText(transferDataHelper.getCounterparty().getFullName());
            binding.receiver.toNrb.setText(transferDataHelper.getCounterparty().getDefaultAccount());
            if (transferDataHelper.getCounterparty().getAddress() != null && !transferDataHelper.getCounterparty().getAddress().isEmpty())
            {
                binding.receiver.transferAddressView.setToAddressText(transferDataHelper.getCounterparty().getAddress());
                binding.receiver.transferAddressView.setAddressExpanded(true);
            }
        }
    }

    /**
     * When the QR data has no gross amount, both the amount and the currency are set to null
     * rather than left unchanged.
     */
    private void fillFromInvoice(final QRCodeInvoiceData qrInvoiceData) {
        binding.receiver.toNrb.setText(qrInvoiceData.getSellerAccountNrb());
        titleInput.setText(qrInvoiceData.getInvoiceTitle());
        amountInput.setAmount(qrInvoiceData.getInvoiceGrossAmount() != null ? qrInvoiceData.getInvoiceGrossAmount().getAmount().toString() : null);
        amountInput.setCurrency(qrInvoiceData.getInvoiceGrossAmount() != null ? qrInvoiceData.getInvoiceGrossAmount().getCurrencyCode() : null);
        binding.receiver.toName.setText(qrInvoiceData.getIssuerName());
    }

    /**
     * Each value is applied only when the helper has it. The block-funds switch is shown only for
     * a date after now, and the restored transfer type is applied last, after onDataReady has
     * already reset the type.
     */
    private void fillFromTransmitHelper()
    {
        if(transferDataHelper.getAmount()!=null)
        {
            amountInput.setCurrency(transferDataHelper.getAmount().getCurrencyCode());
            amountInput.setAmount(transferDataHelper.getAmount().getAmount().toString());
        }
        if(transferDataHelper.getTransactionDate()!=null)
        {
            dateInput.setDate(transferDataHelper.getTransactionDate());
            blockFundsSwitch.setVisibility(new DateTime(transferDataHelper.getTransactionDate()).isAfterNow() ? View.VISIBLE : View.GONE);
            blockFundsSwitch.setChecked(transferDataHelper.isFundsHeld());
        }
        if(transferDataHelper.getTitle()!=null)
        {
            titleInput.setText(transferDataHelper.getTitle());
        }
        if(transferDataHelper.getStandingOrderTransmit()!=null)
        {
            fillStandingOrderData();
        }
        if(transferDataHelper.getEmail()!=null && !transferDataHelper.getEmail().isEmpty())
        {
            mailSwitch.setChecked(true);
            emailInput.setText(transferDataHelper.getEmail());
        }
        if(transferDataHelper.getDomesticTransferType()!=null)
        {
            transferType = transferDataHelper.getDomesticTransferType();
            transferTypeGroup.selectTransferType(transferType);
            applyTransferType(transferType);
        }
    }

    /**
     * Extras shared by the summary and duplicate intents; preparedOrder is whatever the last
     * buildOrder call stored.
     */
    private void putCommonExtras(final Intent intent, final PrepareTransferOrderResponseData prepareOrderResponseData) {
        intent.putExtra("PREPARE_ORDER_RESPONSE_DATA", prepareOrderResponseData);
        intent.putExtra("PREPARE_ORDER_DATA", preparedOrder);
        intent.putExtra("VIEWS_VISIBILITY", buildViewsVisibility());
        intent.putExtra("TRANSFER_DATA", buildTransmitHelper());
    }

    /**
     * Lookup triggered by typing or focus loss, with confirmation off. onSuccess is routed
     * straight to onBankDataLoaded. A null response or data changes nothing; otherwise isBp
     * selects INTERNAL or EXTERNAL, the two flags are updated, and the transfer types are rebuilt
     * for that fee kind and reset. Errors follow BankDataRequestListener.
     */
    private void verifyNrb(String nrb)
    {
        final BankDataRequest bankDataRequest = new BankDataRequest(new BankDataRequestData(nrb.replaceAll("\\s", "")));
        getSpiceManager().execute(bankDataRequest, new BankDataRequestListener(false)
        {
            @Override
            public void onSuccess(BankDataResponse baseResponse)
            {
                onBankDataLoaded(baseResponse);
            }

            @Override
            public void onBankDataLoaded(BankDataResponse bankDataResponse)
            {
                if (bankDataResponse == null || bankDataResponse.getData() == null)
                {
                    return;
                }

                transferFeeKind = bankDataResponse.getData().isBp() ? TransferFee.TransferFeeKind.INTERNAL : TransferFee.TransferFeeKind.EXTERNAL;
                onZusChanged(bankDataResponse.getData().isZus());
                onKrusChanged(bankDataResponse.getData().isKrus());

                addTransferTypes(transferParams, transferFeeKind);
                resetTransferType();
            }
        }, true);
    }

    //MARK: Methods
    private Counterparty buildCounterparty()
    {
        // The address is included only while the address view is visible, and spaces are removed
        // from the account number.
        return Counterparty.builder()
                .fullName(binding.receiver.toName.getText())
                .defaultAccount(binding.receiver.toNrb.getText().replaceAll("\\s", ""))
                .address(binding.receiver.transferAddressView.isAddressVisible() ? binding.receiver.transferAddressView.getAddress() : null)
                .build();
    }

    /**
     * Runs in onCreate before loadTransferData, so invoiceData is already set when the form fills
     * and when the user submits.
     */
    private void loadInvoiceData()
    {
        if(transferDataHelper!=null && transferDataHelper.getInvoiceData()!=null)
        {
            invoiceData = transferDataHelper.getInvoiceData();
        }
    }

    /**
     * Reads the QR string passed as an extra; a string that fails to parse shows the
     * corrupted-data dialog and leaves the fields unchanged.
     */
    private void handleQrInvoiceExtra() {
        if (getIntent().hasExtra("QR_INVOICE_DATA_EXTRA")) {
            String qrInvoiceData = getIntent().getStringExtra("QR_INVOICE_DATA_EXTRA");
            QrPaymentParser parser = new QrPaymentParser(qrInvoiceData);
            QRCodeInvoiceData qrInvoiceDataParsed = parser.parse();
            if (qrInvoiceDataParsed == null) {
                DialogUtils.showTextDialog(this, getText(pl.envelobank.aplikacja.R.string.qr_scanning_data_corrupted).toString(), getText(pl.envelobank.aplikacja.R.string.ok_text).toString(), null);
            }
            else {
                fillFromInvoice(qrInvoiceDataParsed);
            }
        }
    }

    /**
     * Calls the base setup first, then adds the up navigation and this form's title.
     */
    protected void setupToolbar()
    {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getString(pl.envelobank.aplikacja.R.string.transfer_defined_title));
    }

    //MARK: Listeners
    private void bindNrbWatcher()
    {
        binding.receiver.toNrb.getEditText().addTextChangedListener(accountNrbWatcher);
        binding.receiver.toNrb.setFocusChangeListener(focusListener);
    }

    // Result code sent back by the summary screen when this form should be closed
    private void onAccountChosenResult(final ActivityResult result)
    {
        // Any other result code, including a plain back from the summary, keeps this form open.
        if (result.getResultCode() == 2174)
        {
            onBackPressed();
        }
    }

    /**
     * Runs only on focus loss, once data is ready and the field holds exactly 26 digits after
     * whitespace is removed.
     */
    private void checkNrbAfterFocusChange(final boolean hasFocus)
    {
        if (!hasFocus && isDataReady() && binding.receiver.toNrb.getText() != null
                && binding.receiver.toNrb.getText().replaceAll("\\s", "").length() == 26)
        {
            verifyNrb(binding.receiver.toNrb.getText());
        }
    }

    /**
     * Runs on every focus change; hasFocus is captured now and checked 250 ms later in
     * checkNrbAfterFocusChange.
     */
    private void onNrbFocusLost(final View view, final boolean hasFocus)
    {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> checkNrbAfterFocusChange(hasFocus), 250L);
    }

    /**
     * A null intent leaves the selection unchanged. Otherwise the account list returns the chosen
     * account, the sender card is refreshed, the transfer types are rebuilt with the EXTERNAL fee
     * kind, and the VAT account is updated.
     */
    private void onAccountPicked(final Intent intent)
    {
        if (intent != null)
        {
            selectedAccount = (Account) intent.getSerializableExtra("ACCOUNT");
            binding.fromAccount.fromAccountName.setText(selectedAccount.getName());
            binding.fromAccount.fromNrbText.setText(Formatter.formatNrb(selectedAccount.getNrb()));
            binding.fromAccount.fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
            addTransferTypes(transferParams, TransferFee.TransferFeeKind.EXTERNAL);
            resetTransferType();
            updateVatAccount(selectedAccount);
        }
    }

    private void onFromAccountClick(final View view)
    {
        openAccountChooser();
    }

    /**
     * Passes true as the withConfirmation flag of the bank check, while the next button passes
     * false.
     */
    private void onAddToBundleClick(final View view)
    {
        submitTransfer(true);
    }

    private void onNextClick(final View view)
    {
        submitTransfer(false);
    }

    //MARK: Custom methods
    @Override
    public void onQrScanned(final String scannedData)
    {
        // A parsed result fills the recipient, title and amount fields; null shows the
        // corrupted-data dialog.
        final QRCodeInvoiceData qrInvoiceData = new QrPaymentParser(scannedData).parse();
        if (qrInvoiceData != null)
        {
            fillFromInvoice(qrInvoiceData);
        }
        else
        {
            DialogUtils.showTextDialog(this, getString(pl.envelobank.aplikacja.R.string.qr_scanning_data_corrupted), getString(pl.envelobank.aplikacja.R.string.ok_text), null);
        }
    }

    @Override
    public void onAddManually()
    {
        DialogUtils.showTextDialog(this, getString(pl.envelobank.aplikacja.R.string.qr_scanning_data_corrupted), getString(pl.envelobank.aplikacja.R.string.ok_text), null);
    }

    @Override
    protected Order buildOrder()
    {
        // With split payment on, the title is cleared and the split data is set on the concrete
        // order type, checked as Sorbnet, then Express, then Standard. preparedOrder keeps the
        // unwrapped order for the summary extras, and the return value is wrapped in
        // InvoicePaymentOrder when invoiceData is set.
        final ExternalStandardTransferOrder order = buildExternalOrder();

        if (splitPaymentSwitch.isChecked())
        {
            order.setTitle(null);

            if (order instanceof DomesticSorbnetTransferOrder)
            {
                final DomesticSorbnetTransferOrder sorbnetOrder = (DomesticSorbnetTransferOrder) order;
                sorbnetOrder.setSplitPayment(buildSplitPayment());
                preparedOrder = sorbnetOrder;
                return invoiceData != null ? new InvoicePaymentOrder(sorbnetOrder) : sorbnetOrder;
            }

            if (order instanceof DomesticExpressTransferOrder)
            {
                final DomesticExpressTransferOrder expressOrder = (DomesticExpressTransferOrder) order;
                expressOrder.setSplitPayment(buildSplitPayment());
                preparedOrder = expressOrder;
                return invoiceData != null ? new InvoicePaymentOrder(expressOrder) : expressOrder;
            }

            final DomesticStandardTransferOrder standardOrder = (DomesticStandardTransferOrder) order;
            standardOrder.setSplitPayment(buildSplitPayment());
            preparedOrder = standardOrder;
            return invoiceData != null ? new InvoicePaymentOrder(standardOrder) : standardOrder;
        }

        // Without split payment, the order from buildExternalOrder is used as it is.
        preparedOrder = order;
        return invoiceData != null ? new InvoicePaymentOrder(order) : order;
    }

    @Override
    protected void bindViews()
    {
        // The base views are bound first. These lookups fill the inherited fields that
        // setupListeners and the input setup in onCreate use afterwards.
        super.bindViews();
        standingOrderSwitch = findViewById(pl.envelobank.aplikacja.R.id.standingOrderSwitch);
        splitPaymentSwitch = findViewById(pl.envelobank.aplikacja.R.id.splitPaymentSwitch);
        standingOrderLayout = binding.standingOrder.getRoot();
        dateFieldsContainer = findViewById(pl.envelobank.aplikacja.R.id.endDateCalendar);
        splitPaymentContainer = findViewById(pl.envelobank.aplikacja.R.id.splitPaymentContainer);
        transferTypeGroup = findViewById(pl.envelobank.aplikacja.R.id.transferType);
        standingOrderContainer = findViewById(pl.envelobank.aplikacja.R.id.standingOrderContainer);
        standardContainer = findViewById(pl.envelobank.aplikacja.R.id.standardContainer);
        mailSwitch = findViewById(pl.envelobank.aplikacja.R.id.mailSwitch);
        mailContainer = findViewById(pl.envelobank.aplikacja.R.id.mailContainer);
        dateInput = findViewById(pl.envelobank.aplikacja.R.id.calendar);
        cycleEndSpinner = findViewById(pl.envelobank.aplikacja.R.id.endCycleSpinner);
        progressContainer = findViewById(pl.envelobank.aplikacja.R.id.progressContainer);
        mainScroll = findViewById(pl.envelobank.aplikacja.R.id.mainScroll);
        endDateInput = findViewById(pl.envelobank.aplikacja.R.id.endDate);
        freeDayRadioGroup = findViewById(pl.envelobank.aplikacja.R.id.radioGroup);
        amountInput = findViewById(pl.envelobank.aplikacja.R.id.amount);
        titleInput = findViewById(pl.envelobank.aplikacja.R.id.title);
        blockFundsSwitch = findViewById(pl.envelobank.aplikacja.R.id.blockFundsSwitch);
        frequencyInput = findViewById(pl.envelobank.aplikacja.R.id.cycleEditSpinner);
        emailInput = findViewById(pl.envelobank.aplikacja.R.id.mail);
        mailMainContainer = findViewById(pl.envelobank.aplikacja.R.id.mailMainContainer);
        vatNrbText = findViewById(pl.envelobank.aplikacja.R.id.vatNrbText);
        vatAmountText = findViewById(pl.envelobank.aplikacja.R.id.vatAmountText);
        vatAmountInput = findViewById(pl.envelobank.aplikacja.R.id.vatAmount);
        taxPayerIdTypeSpinner = findViewById(pl.envelobank.aplikacja.R.id.taxpayerIdentityCodeSpinner);
        invoiceNumberInput = findViewById(pl.envelobank.aplikacja.R.id.invoiceNumber);
        taxPayerIdInput = findViewById(pl.envelobank.aplikacja.R.id.taxpayerIdentityNumberEditText);
        splitPaymentTitleInput = findViewById(pl.envelobank.aplikacja.R.id.splitPaymentAdditionalTitle);
        transferMessageText = findViewById(pl.envelobank.aplikacja.R.id.transferMessage);
        vatAccountContainer = findViewById(pl.envelobank.aplikacja.R.id.vatAccountContainer);
        usVatNrbText = findViewById(pl.envelobank.aplikacja.R.id.usVatNrbText);
        usVatAmountText = findViewById(pl.envelobank.aplikacja.R.id.usVatAmountText);
    }

    protected TransferViewsVisibility buildViewsVisibility()
    {
        // A snapshot of the current visibility, so the next screen can show the same set of
        // fields.
        final TransferViewsVisibility viewsVisibility = new TransferViewsVisibility();

        viewsVisibility.setBlockedResourcesFieldVisible(blockFundsSwitch.getVisibility() == View.VISIBLE);
        viewsVisibility.setStandingOrderFieldVisible(standingOrderLayout.getVisibility() == View.VISIBLE);
        viewsVisibility.setEmailFieldVisible(mailMainContainer.getVisibility() == View.VISIBLE);
        viewsVisibility.setSplitPaymentFieldsVisible(splitPaymentSwitch.isChecked());

        return viewsVisibility;
    }

    @Override
    protected void onDataReady()
    {
        // The order matters here. The account is chosen before the sender card and the VAT account
        // use it. Transfer types are built and reset before the helper data restores a type, and
        // the QR extra is handled last, so its values override the helper's.
        setDayOffReactionTexts();

        selectDefaultAccount();

        showSenderAccountInfo();

        // A null fee kind is passed until a bank lookup or an account pick supplies one.
        addTransferTypes(transferParams, null);
        setupTransferTypeListener();
        resetTransferType();
        setupCycleEndAdapter();
        setupFrequencySpinner();
        updateVatAccount(selectedAccount);
        fillFromHelperIfAvailable();
        showProgress(false);
        setProgressVisible(false);

        mainScroll.setVisibility(View.VISIBLE);

        showAccountSectionIfNeeded();
    }

    @Override
    protected void onBundlePrepared(final PrepareTransferOrderResponseData prepareOrderData)
    {
        // Same extras as the send path, marked TO_BUNDLE and carrying the base class bundleData.
        final Intent summaryActivityIntent = buildSummaryIntent(
                new Intent(this, TransferSummaryActivity.class),
                prepareOrderData,
                TransferSummaryActivity.OrderType.TO_BUNDLE
        );

        summaryActivityIntent.putExtra("PREPARE_ORDER_BUNDLE_DATA", bundleData);
        summaryLauncher.launch(summaryActivityIntent);
    }

    @Override
    protected void onOrderPrepared(final PrepareTransferOrderResponseData prepareOrderData)
    {
        // When invoice verification returned any items, the duplicate screen opens with
        // startActivity, so its result never reaches summaryLauncher.
        showProgress(false);

        if (invoiceData != null && verifyInvoiceData != null && verifyInvoiceData.getItems() != null && !verifyInvoiceData.getItems().isEmpty())
        {
            final Intent duplicateIntent = buildDuplicateIntent(
                    new Intent(this, InvoiceDuplicateActivity.class),
                    prepareOrderData
            );

            startActivity(duplicateIntent);
            return;
        }


        final Intent summaryIntent = buildSummaryIntent(
                new Intent(this, TransferSummaryActivity.class),
                prepareOrderData,
                TransferSummaryActivity.OrderType.SEND
        );

        summaryLauncher.launch(summaryIntent);
    }

    /**
     * Nothing to do: calendar data is not used by this form.
     */
    @Override
    protected void onCalendarLoaded() {
    }

    @Override
    protected void onTransferParamsLoaded(TransferParamsResponse response, TransferFee.TransferFeeKind feeKind) {
        // Marks the parameters loaded and, if this was the last of the five flags, fills the form.
        // If another request finishes later, that callback has to trigger onDataReady instead.
        transferParams = response.getData();
        transferParamsLoaded = true;
        updateMessage();
        transferFeeKind = feeKind;

        if (isDataReady()) {
            onDataReady();
        }
    }

    @Override
    protected void onTransferTypeChanged(DomesticStandardTransferOrder.DomesticTransferType type) {
        // Only the STANDARD type can go to a bundle, so every other type hides the button.
        switch (type) {
            case STANDARD:
                binding.addToBundleButton.setVisibility(View.VISIBLE);
                break;
            default:
                binding.addToBundleButton.setVisibility(View.GONE);
                break;
        }
        validateTitle();
    }

    /**
     * The caller has already checked that the verification items are non-null and non-empty. A
     * copy of the list is put into an ArrayList so it can be placed in the intent.
     */
    protected Intent buildDuplicateIntent(final Intent activityIntent, final PrepareTransferOrderResponseData prepareOrderData)
    {
        putCommonExtras(activityIntent, prepareOrderData);

        activityIntent.putExtra("INVOICE_TRANSACTION_LIST",
                new ArrayList<>(verifyInvoiceData.getItems()));
        activityIntent.putExtra("TRANSFER_DATA", buildTransmitHelper());

        if(transferCheckStatus!=null)
        {
            activityIntent.putExtra("TRANSFER_CHECK_STATUS", transferCheckStatus);
        }

        return activityIntent;
    }

    /**
     * Used by both the send and the bundle paths; the orderType tells the summary which of the two
     * it is.
     */
    protected Intent buildSummaryIntent(
            final Intent activityIntent,
            final PrepareTransferOrderResponseData prepareOrderData,
            final TransferSummaryActivity.OrderType orderType
    )
    {
        putCommonExtras(activityIntent, prepareOrderData);

        activityIntent.putExtra("PREPARE_ORDER_DATA_TYPE", orderType);
        activityIntent.putExtra("TRANSFER_DOMESTIC_TYPE", TransferConfirmationActivity.TransferDomesticType.NEW);

        return activityIntent;
    }

    /**
     * Does nothing without helper data; otherwise it fills the counterparty, the general fields
     * and the split-payment data in that order.
     */
    void fillFromHelperIfAvailable()
    {
        if(transferDataHelper==null)
        {
            return;
        }

        fillCounterpartyFields();
        fillFromTransmitHelper();
        fillSplitPaymentData();
    }

    @Override
    protected void loadTransferData()
    {
        // All flags are cleared before any request starts, so isDataReady cannot pass on values
        // left from an earlier load.
        transferParamsLoaded = accountsLoaded = dayOffLoaded = dictionariesLoaded = fingerprintLoaded = false;

        loadDictionaries();

        // The first parameter request assumes the EXTERNAL fee kind; a later bank lookup may
        // rebuild the types for INTERNAL.
        requestTransferParams(SimpleTransferOrder.TransferType.DOMESTIC_TRANSFER, TransferFee.TransferFeeKind.EXTERNAL);
        requestAccounts(GetAccountsRequestData.Details.TRANSFER_DOMESTIC);
        loadTransferParams();
    }

    protected ExternalStandardTransferOrder buildExternalOrder()
    {
        final ExternalStandardTransferOrder externalOrder;
        // A standing order is built only when its layout is visible and the switch is checked.
        // Otherwise the order type comes from transferType, and block funds are applied to it.
        if (standingOrderLayout.getVisibility() == View.VISIBLE && standingOrderSwitch.isChecked())
        {
            final DomesticStandingOrder standingOrder = new DomesticStandingOrder();

            externalOrder = standingOrder;

            fillStandingOrder(standingOrder);
        }
        else
        {
            externalOrder = (ExternalStandardTransferOrder) createOrder(transferType);
            applyBlockFunds(externalOrder);
        }

        externalOrder.setRecipientName(binding.receiver.toName.getText());
        if(binding.receiver.transferAddressView.isAddressVisible() && !binding.receiver.transferAddressView.isAddressEmpty())
        {
            externalOrder.setRecipientAddress(binding.receiver.transferAddressView.getAddress());
        }
        externalOrder.setToNrb(binding.receiver.toNrb.getText().replaceAll("\\s", ""));
        externalOrder.setTitle(titleInput.getText());
        externalOrder.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
        externalOrder.setDate(dateInput.getDate().getTime());
        externalOrder.setFromProductId(selectedAccount.getProductId());

        // The email goes only on one-off orders, lowercased.
        if (!standingOrderSwitch.isChecked() && mailSwitch.isChecked())
        {
            externalOrder.setEmail(emailInput.getText().toLowerCase());
        }

        // Invoice values are applied after the form values and override them; the title falls back
        // to the invoice number when the transfer title is null or empty.
        if (invoiceData != null)
        {
            externalOrder.setToNrb(invoiceData.getSellerAccountNrb());
            externalOrder.setRecipientName(invoiceData.getSellerName());
            externalOrder.setAmount(invoiceData.getTotalPaymentAmount());

            if (invoiceData.getTransferTitle() != null && !invoiceData.getTransferTitle().isEmpty())
            {
                externalOrder.setTitle(invoiceData.getTransferTitle());
            }
            else
            {
                externalOrder.setTitle(invoiceData.getInvoiceNumber());
            }

            externalOrder.setInvoiceId(invoiceData.getInvoiceId());
        }

        return externalOrder;
    }

    protected TransferDataTransmitHelper buildTransmitHelper() {
        // The state needed to restore this form, passed to the next screens. The dictionary key at
        // the spinner position must equal a TaxPayerIdType constant name, since valueOf throws
        // otherwise. The VAT amount is turned into a string with String.valueOf.
        return TransferDataTransmitHelper.builder()
                .withFromAccount(selectedAccount)
                .withToAccount(Account.builder().nrb(binding.receiver.toNrb.getText().replaceAll("\\s", "")).build())
                .withCounterparty(buildCounterparty())
                .withAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()))
                .withEmail(mailSwitch.isChecked() ? emailInput.getText().toLowerCase() : null)
                .withTitle(titleInput.getText())
                .withTransactionDate(dateInput.getDate().getTime())
                .withDomesticTransferType(transferType)
                .withFundsHeld(blockFundsSwitch.isChecked())
                .withStandingOrderTransmit(standingOrderSwitch.isChecked() ? buildStandingOrderTransmit() : null)
                .withInvoiceData(invoiceData)
                .withAdditionalInfo(splitPaymentTitleInput.getText())
                .withInvoiceIdentifier(invoiceNumberInput.getText())
                .additionalTransferData(splitPaymentSwitch.isChecked() ? buildSplitPayment() : null)
                .withTaxpayerIdentity(taxPayerIdInput.getText())
                .withTaxPayerIdentityTypeCode(TaxPayerIdType.valueOf(dictionary.getValue().getKey(
                        DictionaryName.TAX_CUSTOMER_ID_TYPE,
                        taxPayerIdTypeSpinner.getSelectedItemPosition()
                )))
                .withTaxAmount(new Amount(String.valueOf(vatAmountInput.getAmount()), vatAmountInput.getCurrency()))
                .withZusTransfer(zusRequired)
                .usTransfer(isUsTransfer())
                .withKrusTransfer(krusRequired)
                .build();
    }

    //Super
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Lets the base class handle the result first, then hands scanner results to the QR
        // delegate.
        super.onActivityResult(requestCode, resultCode, data);

        // Request code of the QR scanner
        if (requestCode == com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE) {
            scanResultDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Overridden
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The binding must be inflated before bindViews. bindViews must come before the visibility
        // and listener setup, and the default currency before the VAT copy. loadInvoiceData must
        // come before the network loads start.
        super.onCreate(savedInstanceState);

        binding = TransferNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        hideOptionalViewsForBundle();
        hideAdditionalView();
        hideReferenceView();

        setupListeners();

        setupToolbar();

        setupAmountInputs();
        setDefaultCurrency();
        setupVatInputs();

        setupDateInputs();
        setupSplitPaymentListener();

        setupTaxPayerSpinner();

        loadInvoiceData();
        loadTransferData();

        setupTitleFocus();
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id)
    {
        // Only the cycle-end spinner is handled: position 0 shows the end date calendar, and any
        // other position hides it.
        if (adapterView.getId() == cycleEndSpinner.getSpinnerId())
        {
            if (position == 0)
            {
                binding.standingOrder.endDateCalendar.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.standingOrder.endDateCalendar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {}

    @Override
    protected void onPause()
    {
        // The number listeners are detached while the activity is not in the foreground.
        unbindNrbWatcher();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Running the watcher by hand queues a debounced check of a number that is already
        // present, for example one filled from helper data. It still runs only for a complete
        // number once data is ready.
        bindNrbWatcher();
        accountNrbWatcher.afterTextChanged(binding.receiver.toNrb.getEditText().getText());
    }

    @Override
    protected void setupListeners()
    {
        super.setupListeners();
        binding.fromAccount.getRoot().setOnClickListener(view -> onFromAccountClick(view));
        binding.addToBundleButton.setOnClickListener(view -> onAddToBundleClick(view));
        binding.nextButton.setOnClickListener(view -> onNextClick(view));
        standingOrderSwitch.setOnCheckedChangeListener(new StandingOrderCheckedListener());
        mailSwitch.setOnCheckedChangeListener(new BaseTransferActivity.NotificationCheckListener());
        dateInput.setOnDateChangeListener(new CalendarDateChangeListener());
        cycleEndSpinner.setOnItemSelectedListener(this);
        binding.scanQR.setOnClickListener(view -> showQrLostDataDialog(view));
    }

    @Override
    protected boolean isDataReady()
    {
        // True only once all five startup loads have reported; the NRB checks and
        // onTransferParamsLoaded rely on it.
        return transferParamsLoaded && accountsLoaded && dayOffLoaded && dictionariesLoaded && fingerprintLoaded;
    }

    @Override
    protected void updateFundsHeldVisibility(boolean isChecked)
    {
        // Receives the standing order switch state from StandingOrderCheckedListener.
        super.updateFundsHeldVisibility(isChecked);
        // Standing orders and non-standard transfers cannot be added to a bundle, so the button is
        // hidden while the switch is on or the transfer type is not standard.
        binding.addToBundleButton.setVisibility(isChecked || transferType != DomesticStandardTransferOrder.DomesticTransferType.STANDARD ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean validateForm()
    {
        // The &= operator does not short-circuit, so every validator runs and marks its own field.
        // For example, an empty name and a short number both show errors in one pass.
        boolean isValid = TextValidators.validateTransferText(this, binding.receiver.toName);

        isValid &= validateNrbField();

        isValid &= validateAmount();

        isValid &= binding.receiver.transferAddressView.validateAddress();

        if (standingOrderSwitch.isChecked())
        {
            isValid &= validateFrequency();
        }

        if (mailSwitch.isChecked())
        {
            isValid &= validateEmail();
        }

        // With split payment on, the VAT amount, invoice id and additional title are validated
        // instead of the plain title text.
        if (splitPaymentSwitch.isChecked())
        {
            isValid &= validateVatAmount();
            isValid &= validateInvoiceId();

            isValid &= validateSplitPaymentTitle();
        }
        else
        {
            isValid &= TextValidators.validateTransferText(this, titleInput);
        }

        // Express transfers also get the base title check, which onTransferTypeChanged runs as
        // well.
        if(transferType== DomesticStandardTransferOrder.DomesticTransferType.EXPRESS)
        {
            isValid &= validateTitle();
        }

        return isValid;
    }

    protected void submitTransfer(boolean checkNrb)
    {
        // Nothing is sent when validation fails. Progress is shown before branching, and each
        // branch's error handlers hide it again.
        if(validateForm())
        {
            showProgress(true);

            if (invoiceData != null)
            {
                verifyInvoicePayment();
                return;
            }

            verifyNrbWithBank(checkNrb);
        }
    }

    protected void selectDefaultAccount()
    {
        // An empty list returns early and leaves selectedAccount as it was.
        if (accountsData.getAccounts().size() < 1)
        {
            return;
        }

        // The first account is the default; an account from the helper data replaces it only when
        // its number matches exactly.
        selectedAccount = accountsData.getAccounts().get(0);

        if (transferDataHelper == null || transferDataHelper.getFromAccount() == null || transferDataHelper.getFromAccount().getNrb() == null)
        {
            return;
        }

        for (final Account account : accountsData.getAccounts())
        {
            if (account.getNrb().equals(transferDataHelper.getFromAccount().getNrb()))
            {
                selectedAccount = account;
                break;
            }
        }
    }

    protected void hideOptionalViewsForBundle()
    {
        // Any bundle mode other than NONE hides standing orders, QR scanning, the next button and
        // the type choice, leaving only the add-to-bundle path.
        if (bundleMode != BundleMode.NONE)
        {
            standingOrderContainer.setVisibility(View.GONE);
            standingOrderLayout.setVisibility(View.GONE);
            standingOrderSwitch.setVisibility(View.GONE);
            binding.scanQR.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
            transferTypeGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Hooks for forms that leave out the additional and reference views; this form shows both.
     */
    protected void hideAdditionalView()
    {
    }

    protected void hideReferenceView()
    {
    }

    /**
     * Called at the end of onDataReady; the scan button shows only outside bundle mode, and a QR
     * extra is applied last.
     */
    protected void showAccountSectionIfNeeded()
    {
        binding.scanQR.setVisibility(bundleMode == BundleMode.NONE ? View.VISIBLE : View.GONE);

        handleQrInvoiceExtra();
    }

    protected void openAccountChooser()
    {
        // The chooser gets a copy of the loaded accounts; its result comes back through
        // accountLauncher.
        final Intent intent = new Intent(this, ChooseAccountActivity.class);
        intent.putExtra("ACCOUNTS_LIST", new ArrayList<>(accountsData.getAccounts()));
        accountLauncher.launch(intent);
    }

    /**
     * Every toggle, on or off, unchecks the email switch and updates the block-funds and bundle
     * button visibility.
     */
    private class StandingOrderCheckedListener implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
        {
            mailSwitch.setChecked(false);
            updateFundsHeldVisibility(isChecked);
        }
    }

    /**
     * Express is offered only for today's date. Block funds is offered only for a future date on a
     * standard, non-standing transfer. The switch is unchecked only when its visibility actually
     * changes: moving from tomorrow to next week keeps it visible and keeps the user's choice.
     */
    private class CalendarDateChangeListener implements BaseCrossEditText.DateSelectionListener
    {
        @Override
        public void onDateSelected(Calendar date)
        {
            final DateTime transferDate = new DateTime(date);
            transferTypeGroup.setExpressAvailable(DateUtils.isToday(date.getTime().getTime()));

            if (standingOrderSwitch.isChecked() || !transferDate.isAfterNow() || !isStandardTransfer())
            {
                if (blockFundsSwitch.getVisibility() == View.VISIBLE)
                {
                    blockFundsSwitch.setVisibility(View.GONE);
                    blockFundsSwitch.setChecked(false);
                }
            }
            else
            {
                if (blockFundsSwitch.getVisibility() == View.GONE)
                {
                    blockFundsSwitch.setVisibility(View.VISIBLE);
                    blockFundsSwitch.setChecked(false);
                }
            }
        }
    }

    /**
     * Handles the invoice verification response; on success the submission continues to the
     * transaction check or the bank check.
     */
    private class VerifyInvoiceListener extends BaseResponseHandler
    {

        VerifyInvoiceListener()
        {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse)
        {
            onInvoiceVerifyError((VerifyInvoicePaymentResponse) baseResponse);
        }

        @Override
        public void onException(WsException e)
        {
            showProgress(false);
            errorView.showException(e);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse)
        {
            onInvoiceVerified((VerifyInvoicePaymentResponse) baseResponse);
        }

        public void onInvoiceVerified(VerifyInvoicePaymentResponse invoiceVerifyResponse)
        {
            // The data is stored before branching so that onOrderPrepared can test its items
            // later. A null transactionsFound counts as false, and the flow goes straight to the
            // bank check without confirmation.
            verifyInvoiceData = invoiceVerifyResponse.getData();

            if(invoiceVerifyResponse.getData().getTransactionsFound()!=null && invoiceVerifyResponse.getData().getTransactionsFound())
            {
                checkTransactionsFound();
            }
            else
            {
                verifyNrbWithBank(false);
            }
        }

        public void onInvoiceVerifyError(VerifyInvoicePaymentResponse invoiceVerifyResponse)
        {
            // Progress is hidden because this chain ends here.
            showProgress(false);
            errorView.showUnexpectedError("TransferDomesticNew", invoiceVerifyResponse.getErrorCode());
        }
    }

    /**
     * Bank check used on submit and, through verifyNrb, during typing; the error path below is
     * shared by both.
     */
    private class BankDataRequestListener extends BaseTransferActivity.BankDataCallback
    {
        BankDataRequestListener(final boolean withConfirmation)
        {
            super(withConfirmation, true);
        }

        @Override
        public void handleError(final BankDataResponse baseResponse)
        {
            onBankDataError(baseResponse);
        }

        @Override
        public void onBankDataError(final BankDataResponse bankDataResponse)
        {
            // Both flags are cleared on any error before the error is reported.
            onZusChanged(false);

            onKrusChanged(false);

            switch (bankDataResponse.getErrorCode())
            {
                // Input and request errors mark the account field; any other code falls back to
                // the base handling.
                case INVALID_INPUT_DATA:
                case BAD_REQUEST:
                    binding.receiver.toNrb.setError(getResources().getString(pl.envelobank.aplikacja.R.string.nrb_error));
                    break;
                default:
                    super.onBankDataError(bankDataResponse);
                    break;
            }

            showProgress(false);
        }
    }

    /**
     * Handles the transaction check response, the last step before order preparation on the
     * invoice path.
     */
    private class TransferCheckStatusListener extends BaseResponseHandler
    {

        TransferCheckStatusListener()
        {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse)
        {
            onTransferCheckStatusError((GetTransferCheckStatusResponse) baseResponse);
        }

        @Override
        public void onException(WsException e)
        {
            showProgress(false);
            errorView.showException(e);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse)
        {
            onTransferCheckStatusLoaded((GetTransferCheckStatusResponse) baseResponse);
        }

        public void onTransferCheckStatusError(GetTransferCheckStatusResponse getTransferCheckStatusResponse)
        {
            showProgress(false);
            errorView.showUnexpectedError("TransferDomesticNew", getTransferCheckStatusResponse.getErrorCode());
        }

        public void onTransferCheckStatusLoaded(GetTransferCheckStatusResponse getTransferCheckStatusResponse)
        {
            // The status is only carried into the duplicate intent. The order is then built and
            // prepared directly, skipping the bank check that the other paths run.
            transferCheckStatus = getTransferCheckStatusResponse.getData();

            prepareOrder(buildOrder());
        }
    }
}
