/*
 * Shows the summary of a domestic transfer that was prepared earlier, and lets the user confirm
 * it, either sending it for execution or adding it to a bundle. onCreate reads the prepared order,
 * the prepare response, the visibility flags and the transfer data from Intent extras, fills the
 * summary views from them, and then picks which confirm controls to show. Confirmation goes
 * through submitOrder, authorized by a typed PIN, by a fingerprint match that fills the PIN field
 * with a stored PIN, or with no password when the prepare response does not ask for a PIN.
 * PushTransferCallback handles the push response and opens TransferConfirmationActivity through
 * resultLauncher, whose result code decides whether this screen goes back or finishes.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.request.AuthorizationUsed;
import com.melsavia.bankpocztowy.network.pojo.request.PrepareBundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandingOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.SplitPaymentDetails;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;
import com.melsavia.bankpocztowy.service.FingerprintService;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;

import app.base.BaseActivity;
import app.binding.ExternalTransferSummaryBinding;
import app.counterparty.mapping.CounterpartyMappersKt;
import settings.FingerprintSettings;
import kotlin.Lazy;
import pl.envelobank.aplikacja.R;

import org.koin.java.KoinJavaComponent;

/**
 * Most state is read once from Intent extras in readIntentExtras; the fingerprint flags change as
 * authentication starts, succeeds or is cancelled.
 */
public class TransferSummaryActivity extends BaseActivity {


    /**
     * Response of the earlier prepare step; it supplies the order id, the authorization type,
     * dates, charges and split payment data.
     */
    protected PrepareTransferOrderResponseData prepareData;
    protected ExternalTransferSummaryBinding binding;
    protected Order order;
    /**
     * Not used in this class except to be passed on to the confirmation screen.
     */
    protected TransferConfirmationActivity.TransferDomesticType transferType;
    protected TransferDataTransmitHelper transferData;

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started; every result is routed to handleActivityResult.
     */
    protected final ActivityResultLauncher resultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));
    /**
     * Set to true as a side effect of canUseFingerprintAuth returning true, and reset by
     * cancelFingerprintAuth.
     */
    private boolean fingerprintInProgress = false;
    /**
     * Becomes true only in onAuthenticationSucceeded; submitOrder reads it to mark the request as
     * FINGERPRINT, and PushTransferCallback receives its value when constructed.
     */
    private boolean fingerprintAuthorized = false;
    private TransferViewsVisibility viewsVisibility;
    private OrderType orderType;
    private PrepareBundleTransferOrder bundleOrder;
    /**
     * A boxed Boolean that stays null until bindTransferData copies it from transferData, so
     * canUseFingerprintAuth must not run before that.
     */
    private Boolean fingerprintAvailable;

    private FingerprintService fingerprintService;
    /**
     * Both dependencies are resolved through Koin lazily, on their first getValue call.
     */
    private final Lazy<FingerprintSettings> fingerprintSettings = KoinJavaComponent.inject(FingerprintSettings.class);
    private final Lazy<PasswordEncryptor> passwordEncryptor = KoinJavaComponent.inject(PasswordEncryptor.class);
    private TransferFingerprintCallback fingerprintCallback;

    /**
     * All three conditions must hold: fingerprint use for transfers is switched on in settings,
     * the stored fingerprint PIN is valid, and the transfer data reported fingerprint as
     * available. A true result also marks fingerprint authentication as in progress.
     */
    protected boolean canUseFingerprintAuth() {
        if (fingerprintSettings.getValue().isFingerprintTransferUsed() && fingerprintSettings.getValue().isFingerprintPinValid() && fingerprintAvailable) {
            fingerprintInProgress = true;
            return true;
        }
        return false;
    }

    /**
     * Falls back from fingerprint to manual PIN entry. Both flags are cleared so that a later
     * submit is not marked as FINGERPRINT.
     */
    protected void cancelFingerprintAuth() {
        fingerprintInProgress = false;
        fingerprintAuthorized = false;
        showPinEntry();
        // fingerprintCallback is only created on API 23 and above in onConfirmClick, so the cancel
        // call is limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintCallback.cancelAuthentication();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExternalTransferSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        setClickListeners();
        // readIntentExtras must run before the binding steps below, because they all read the
        // fields it fills.
        readIntentExtras();
        showOptionalFields();
        bindTransferData();
        showSplitPaymentDetails();
        // Runs last because it calls canUseFingerprintAuth, which reads fingerprintAvailable, and
        // that is only set at the end of bindTransferData.
        updateAuthButtons();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending fingerprint scan when the screen loses focus, but only if a callback
        // exists and the device is on API 23 or above.
        if ((canUseFingerprintAuth() && fingerprintInProgress) && (fingerprintCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            fingerprintCallback.cancelAuthentication();
        }
    }

    private void updateAuthButtons() {
        // The PIN field is shown only for a PIN-authorized SEND order when fingerprint cannot be
        // used. In every other case a single confirm button is shown. Example: a PIN order with
        // fingerprint enabled and available takes the else branch, so the user taps confirm and
        // gets the fingerprint dialog.
        if (prepareData.getAuthorizationType() == AuthorizationType.PIN && (orderType == OrderType.SEND) && !canUseFingerprintAuth()) {
            binding.pinConfirmationContainer.getRoot().setVisibility(View.VISIBLE);
            binding.confirmNoPinButton.setVisibility(View.GONE);
            binding.pinConfirmationContainer.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.pinConfirmationContainer.getRoot().setVisibility(View.GONE);
            binding.confirmNoPinButton.setVisibility(View.VISIBLE);
            binding.pinConfirmationContainer.confirmButton.setVisibility(View.GONE);
            // A bundle order reuses the same button, relabelled to add the order to the bundle.
            if (orderType == OrderType.TO_BUNDLE) {
                binding.confirmNoPinButton.setText(R.string.transfer_summary_add_to_bundle);
            }
        }
    }

    /**
     * Fills the split payment section only when the prepare response marks the order as split
     * payment and the section is meant to be visible.
     */
    private void showSplitPaymentDetails() {
        SplitPaymentDetails splitPayment = prepareData.getSplitPayment();

        boolean orderSplitPayment = splitPayment != null && Boolean.TRUE.equals(splitPayment.getSplitPayment());

        // isZusTransfer is true for either a ZUS or a KRUS transfer; both show only the three
        // amount rows below.
        boolean isZusTransfer = transferData.isZusTransfer() || transferData.isKrusTransfer();
        // The section is always visible for ZUS and KRUS transfers, and otherwise follows the
        // visibility flags passed in the Intent.
        boolean isSplitPaymentVisible = isZusTransfer || viewsVisibility.isSplitPaymentFieldsVisible();

        if (orderSplitPayment && isSplitPaymentVisible) {
            boolean showAmount = splitPayment.getTaxAmount() != null;
            boolean showAmountAccount = splitPayment.getAmountAccount() != null;
            boolean showAmountAccountVat = splitPayment.getAmountAccountVAT() != null;
            // Inside this branch getSplitPayment() is already known to be TRUE, so for a non ZUS
            // transfer this row always shows the yes string.
            boolean showSplitPayment = !isZusTransfer && splitPayment.getSplitPayment() != null;
            boolean showAdditionalInfo = !isZusTransfer && !TextUtils.isEmpty(transferData.getAdditionalInfo());
            boolean showInvoiceIdentifier = !isZusTransfer && !TextUtils.isEmpty(transferData.getInvoiceIdentifier());
            boolean showTaxpayerIdentity = !isZusTransfer && !TextUtils.isEmpty(transferData.getTaxpayerIdentity());
            boolean showTitle = !isZusTransfer && !TextUtils.isEmpty(splitPayment.getTitle());

            if (showAmount) {
                binding.splitPayment.incVatLabel.setVisibility(View.VISIBLE);
                binding.splitPayment.incVatValue.setVisibility(View.VISIBLE);
                binding.splitPayment.incVatValue.setText(Formatter.formatAmountWithCurrency(splitPayment.getTaxAmount(), Formatter.WithCurrency.YES));
            }
            if (showAmountAccount) {
                binding.splitPayment.valueFromAccountLabel.setVisibility(View.VISIBLE);
                binding.splitPayment.valueFromAccountValue.setVisibility(View.VISIBLE);
                binding.splitPayment.valueFromAccountValue.setText(Formatter.formatAmountWithCurrency(splitPayment.getAmountAccount(), Formatter.WithCurrency.YES));
            }
            if (showAmountAccountVat) {
                binding.splitPayment.valueFromVatAccountLabel.setVisibility(View.VISIBLE);
                binding.splitPayment.valueFromVatAccountValue.setVisibility(View.VISIBLE);
                binding.splitPayment.valueFromVatAccountValue.setText(Formatter.formatAmountWithCurrency(splitPayment.getAmountAccountVAT(), Formatter.WithCurrency.YES));
            }
            if (showSplitPayment) {
                binding.splitPayment.isSplitPaymentLabel.setVisibility(View.VISIBLE);
                binding.splitPayment.isSplitPaymentValue.setVisibility(View.VISIBLE);
                binding.splitPayment.isSplitPaymentValue.setText(splitPayment.getSplitPayment() ? R.string.common_yes : R.string.common_no);
            }
            // Unlike the optional rows above, the invoice and taxpayer rows are explicitly hidden
            // when empty, and their text is set either way.
            binding.splitPayment.invoiceNumberLabel.setVisibility(showInvoiceIdentifier ? View.VISIBLE : View.GONE);
            binding.splitPayment.invoiceNumberValue.setVisibility(showInvoiceIdentifier ? View.VISIBLE : View.GONE);
            binding.splitPayment.invoiceNumberValue.setText(Formatter.emptyIfBlank(transferData.getInvoiceIdentifier()));
            binding.splitPayment.taxpayerIdentityLabel.setVisibility(showTaxpayerIdentity ? View.VISIBLE : View.GONE);
            binding.splitPayment.taxpayerIdentityValue.setVisibility(showTaxpayerIdentity ? View.VISIBLE : View.GONE);
            // Builds the taxpayer row from the formatted resource, the label for the identity type
            // and the identity value, in that order.
            binding.splitPayment.taxpayerIdentityValue.setText(String.format(getString(R.string.transfer_summary_taxpayer_identity),
                getString(CounterpartyMappersKt.toLabelRes(transferData.getTaxPayerIdentityTypeCode().getCustomerIdType())),
                transferData.getTaxpayerIdentity()));
            if (showAdditionalInfo) {
                binding.splitPayment.additionalInfoLabel.setVisibility(View.VISIBLE);
                binding.splitPayment.additionalInfoValue.setVisibility(View.VISIBLE);
                binding.splitPayment.additionalInfoValue.setText(Formatter.emptyIfBlank(transferData.getAdditionalInfo()));
            }
            // A non-empty split payment title replaces the plain title that bindTransferData set
            // earlier.
            if (showTitle) {
                binding.title.setText(Formatter.emptyIfBlank(splitPayment.getTitle()));
            }
            // Shows the name and formatted number of the VAT account that belongs to the source
            // account.
            binding.fromRelatedVatAccountName.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getVatAccount().getName()));
            binding.fromRelatedVatAccountNrb.setText(Formatter.formatAccountNumber(transferData.getFromAccount().getVatAccount().getNrb()));
            binding.fromRelatedVatAccountName.setVisibility(View.VISIBLE);
            binding.fromRelatedVatAccountNrb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the core summary rows; amounts and charges are formatted with their currency, and
     * account numbers go through formatAccountNumber.
     */
    private void bindTransferData() {
        binding.amountText.setText(Formatter.formatAmountWithCurrency(transferData.getAmount(), Formatter.WithCurrency.YES));
        binding.title.setText(Formatter.emptyIfBlank(transferData.getTitle()));
        binding.toName.setText(Formatter.emptyIfBlank(transferData.getCounterparty().getFullName()));
        binding.toNrb.setText(Formatter.formatAccountNumber(transferData.getToAccount().getNrb()));
        binding.indicativeDate.setText(Formatter.formatDateStyleI(prepareData.getEstimatedRealizationDate()));
        binding.fromName.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getName()));
        binding.fromNrb.setText(Formatter.formatAccountNumber(transferData.getFromAccount().getNrb()));
        binding.commission.setText(Formatter.formatAmountWithCurrency(prepareData.getEstimatedCharges(), Formatter.WithCurrency.YES));

        // The creation date and charge date rows stay hidden unless the prepare response carries
        // those dates.
        if (prepareData.getCreatedDate() != null) {
            binding.createDateContainer.setVisibility(View.VISIBLE);
            binding.createDate.setText(Formatter.formatDateStyleI(prepareData.getCreatedDate()));
        }
        if (prepareData.getChargeDate() != null) {
            binding.commissionDateContainer.setVisibility(View.VISIBLE);
            binding.commissionDate.setText(Formatter.formatDateStyleI(prepareData.getChargeDate()));
        }
        // The recipient address row appears only for a non-null, non-empty address.
        if (transferData.getCounterparty() != null && transferData.getCounterparty().getAddress() != null && !transferData.getCounterparty().getAddress().isEmpty()) {
            binding.toAddress.setVisibility(View.VISIBLE);
            binding.toAddress.setText(transferData.getCounterparty().getAddress());
        }

        bindFundsHeldStatus();

        // Standing order details need both a DomesticStandingOrder and its transmitted standing
        // order data; otherwise the rows are hidden and the flag shows no.
        if ((order instanceof DomesticStandingOrder) && transferData.getStandingOrderTransmit() != null) {
            showStandingOrderDetails();
        } else {
            hideStandingOrderFields();
        }
        // For bundle orders, the creation date and indicative date rows get bundle-specific
        // labels.
        if (orderType == OrderType.TO_BUNDLE) {
            binding.createDateLabel.setText(R.string.transfer_summary_bundle_added);
            binding.indicativeDateLabel.setText(R.string.transfer_summary_bundle_indicative_date);
        }

        // A null or empty e-mail is shown with the same no string used for the standing order
        // flag.
        binding.mailConfirmation.setText(
            (transferData.getEmail() == null || transferData.getEmail().isEmpty()) ? getResources().getString(R.string.transfer_summary_standing_order_no) : transferData.getEmail());
        fingerprintAvailable = transferData.getFingerprintAvailable();
    }

    /**
     * Express transfers hide the funds held row entirely; other transfer types show yes or no from
     * isFundsHeld.
     */
    protected void bindFundsHeldStatus() {
        if (transferData.getDomesticTransferType() == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS) {
            binding.holdsValue.setVisibility(View.GONE);
            binding.holdsLabel.setVisibility(View.GONE);
        } else {
            binding.holdsValue.setText((transferData.isFundsHeld()) ? R.string.transfer_confirmation_standing_order_yes : R.string.transfer_summary_standing_order_no);
        }
    }

    protected void hideStandingOrderFields() {
        binding.isStandingOrder.setText(R.string.transfer_summary_standing_order_no);
        binding.standingOrder.setVisibility(View.GONE);
        binding.standingOrderLabel.setVisibility(View.GONE);
        binding.whenFreeDay.setVisibility(View.GONE);
        binding.whenFreeDayLabel.setVisibility(View.GONE);
        binding.endDate.setVisibility(View.GONE);
        binding.endDateLabel.setVisibility(View.GONE);
    }

    protected void showStandingOrderDetails() {
        binding.isStandingOrder.setText(R.string.transfer_confirmation_standing_order_yes);
        // getQuantityString picks the plural form for the frequency count. Example: frequency 3
        // with a monthly plural resource gives the plural form for 3, and the line below prefixes
        // it with the number, giving "3 " followed by that form.
        String frequencyText = getResources().getQuantityString(transferData.getStandingOrderTransmit().getFrequencyType().getPluralId(),
            transferData.getStandingOrderTransmit().getFrequency());
        binding.standingOrder.setText(String.format("%s %s",
            transferData.getStandingOrderTransmit().getFrequency(),
            frequencyText));
        // A null end date means the standing order has no end, shown with the never string.
        binding.endDate.setText((transferData.getStandingOrderTransmit().getEndDate() == null)
            ? getResources().getString(R.string.transfer_summary_standing_order_end_never)
            : Formatter.formatDateStyleI(transferData.getStandingOrderTransmit().getEndDate()));
        // Only the next and previous working day options set text; any other option leaves the row
        // as the layout defines it.
        if (transferData.getStandingOrderTransmit().getFreeDayOption() == StandingOrder.FreeDayOption.WORKING_NEXT) {
            binding.whenFreeDay.setText(R.string.transfer_next_working_day);
        } else if (transferData.getStandingOrderTransmit().getFreeDayOption() == StandingOrder.FreeDayOption.WORKING_PREVIOUS) {
            binding.whenFreeDay.setText(R.string.transfer_previous_working_day);
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getString(R.string.transfer_confirmation_title));
    }

    /**
     * Also creates the FingerprintService that onConfirmClick uses later.
     */
    protected void readIntentExtras() {
        fingerprintService = new FingerprintService();
        // Without the type extra the order is treated as SEND.
        orderType = getIntent().hasExtra("PREPARE_ORDER_DATA_TYPE")
            ? (OrderType) getIntent().getSerializableExtra("PREPARE_ORDER_DATA_TYPE")
            : OrderType.SEND;
        if (orderType == OrderType.TO_BUNDLE) {
            // The bundle request is read only for TO_BUNDLE orders; pushBundleOrder sends it
            // instead of order.
            bundleOrder = (PrepareBundleTransferOrder) getIntent().getSerializableExtra("PREPARE_ORDER_BUNDLE_DATA");
        }
        prepareData = (PrepareTransferOrderResponseData) getIntent().getSerializableExtra("PREPARE_ORDER_RESPONSE_DATA");
        order = (Order) getIntent().getSerializableExtra("PREPARE_ORDER_DATA");
        transferType = (TransferConfirmationActivity.TransferDomesticType) getIntent().getSerializableExtra("TRANSFER_DOMESTIC_TYPE");
        viewsVisibility = (TransferViewsVisibility) getIntent().getSerializableExtra("VIEWS_VISIBILITY");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
    }

    // Result codes returned by the confirmation screen
    private void handleActivityResult(ActivityResult activityResult) {
        // Code 21454 navigates back from this screen, code 21464 finishes it and hands result 2174
        // to the caller, and any other code is only logged.
        switch (activityResult.getResultCode()) {
            case 21454:
                onBackPressed();
                break;
            case 21464:
                setResult(2174);
                finish();
                break;
            default:
                timber.log.Timber.e("Unknown result code: %s", activityResult.getResultCode());
        }
    }

    /**
     * Runs when the user cancels the fingerprint dialog and switches the screen to manual PIN
     * entry.
     */
    private void onFingerprintDialogCancelled(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        cancelFingerprintAuth();
    }

    private void setClickListeners() {
        // The two buttons are never shown together: the top one starts fingerprint or direct
        // submission, and the one inside the PIN container submits a typed PIN.
        binding.confirmNoPinButton.setOnClickListener(view -> onConfirmClick(view));
        binding.pinConfirmationContainer.confirmButton.setOnClickListener(view -> onRetryClick(view));
    }

    private void onConfirmClick(View view) {
        // A PIN-authorized order always goes through the fingerprint dialog first. On devices
        // below API 23 this tap does nothing, and orders without PIN authorization are submitted
        // directly without a password.
        if (prepareData.getAuthorizationType() == AuthorizationType.PIN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintCallback = new TransferFingerprintCallback(this);
                fingerprintService.confirmWithCrypto(fingerprintCallback, this,
                    (dialog, which) -> onFingerprintDialogCancelled(dialog, which));
            }
        } else {
            submitOrder(true);
        }
    }

    private void onRetryClick(View view) {
        // The order is submitted only when PasswordEncryptor accepts the PIN field's content.
        if (PasswordEncryptor.validateField(binding.pinConfirmationContainer.pinEditText)) {
            submitOrder(true);
        }
    }



    @Override
    public void showProgress(boolean visible) {
        binding.progress.layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the manual PIN field together with its confirm button.
     */
    private void showPinEntry() {
        binding.pinConfirmationContainer.getRoot().setVisibility(View.VISIBLE);
        binding.confirmNoPinButton.setVisibility(View.GONE);
        binding.pinConfirmationContainer.confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Updates transferData with values from the push response before passing it to the
     * confirmation screen.
     */
    private void openConfirmation(PushTransferResponse pushTransferResponse) {
        // The recipient account name is replaced by the counterparty's full name for display on
        // the confirmation screen.
        transferData.getToAccount().setName(transferData.getCounterparty().getFullName());
        // A returned amount overrides the one the user entered; when it is null the original
        // amount is kept.
        if (pushTransferResponse.getData().getAmount() != null) {
            transferData.setAmount(pushTransferResponse.getData().getAmount());
        }

        transferData.setAmountLeft(pushTransferResponse.getData().getBalance());

        Intent intent = new Intent(this, TransferConfirmationActivity.class);
        // Only a SUCCESS result status gives a success screen; any other status, including null,
        // is shown as FAILED.
        if (pushTransferResponse.getData().getResultStatus() == ResultStatus.SUCCESS) {
            transferData.setAmountLeft(pushTransferResponse.getData().getBalance());
            intent.putExtra("CONFIRMATION_TYPE", TransferConfirmationActivity.ConfirmationType.SUCCESS);
        } else {
            intent.putExtra("CONFIRMATION_TYPE", TransferConfirmationActivity.ConfirmationType.FAILED);
        }
        intent.putExtra("TRANSFER_DOMESTIC_TYPE", transferType);
        // Tells the confirmation screen whether the order went to a bundle rather than being sent.
        intent.putExtra("IS_BUNDLE_RELATED", orderType == OrderType.TO_BUNDLE);
        intent.putExtra("TRANSFER_DATA", transferData);
        resultLauncher.launch(intent);
    }

    /**
     * Protected so that subclasses can change what follows a pushed transfer; by default it opens
     * the confirmation screen.
     */
    protected void onTransferPushed(PushTransferResponse pushTransferResponse) {
        openConfirmation(pushTransferResponse);
    }


    /**
     * For SEND, the order is marked FINGERPRINT only after a successful fingerprint match, and
     * otherwise no authorization kind is sent. The PIN is hashed together with the order id, so
     * the same typed PIN yields a different value per order. Every other order type goes to
     * pushBundleOrder, which ignores forceNewCall.
     */
    public boolean submitOrder(boolean forceNewCall) {
        // The progress overlay is hidden again in PushTransferCallback.afterResult.
        showProgress(true);
        if (orderType == OrderType.SEND) {
            AuthorizationUsed authorizationUsed = fingerprintAuthorized ? AuthorizationUsed.FINGERPRINT : null;
            PushOrderRequestData pushOrderRequestData = new PushOrderRequestData();
            if (prepareData.getAuthorizationType() == AuthorizationType.PIN) {
                // The PIN field holds either the typed PIN or the one decrypted after a
                // fingerprint match; both are hashed in the same way.
                pushOrderRequestData.setPassword(passwordEncryptor.getValue().hashPassword(binding.pinConfirmationContainer.pinEditText, prepareData.getOrderId()));
            }
            pushOrderRequestData.setOrder(order);
            pushOrderRequestData.setOrderId(prepareData.getOrderId());
            pushOrderRequestData.setAuthorizationUsed(authorizationUsed);
            // The double cast through the raw Class type lets PushTransferResponse.class stand
            // where a Class of BaseResponse with a wildcard is expected.
            PushOrderRequest pushOrderRequest = new PushOrderRequest(pushOrderRequestData, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);
            // The return value is whatever the spice manager's execute call reports.
            return getSpiceManager().execute(pushOrderRequest, new PushTransferCallback(this), forceNewCall);
        }
        return pushBundleOrder(prepareData);
    }

    /**
     * Each optional container starts hidden and is only ever made visible here, according to the
     * flags passed in the Intent.
     */
    private void showOptionalFields() {
        if (viewsVisibility.isBlockedResourcesFieldVisible()) {
            binding.blockFundsContainer.setVisibility(View.VISIBLE);
        }
        if (viewsVisibility.isStandingOrderFieldVisible()) {
            binding.standingOrderContainer.setVisibility(View.VISIBLE);
        }
        if (viewsVisibility.isEmailFieldVisible()) {
            binding.mailContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the bundle request read from the Intent, under the order id of the prepare response,
     * with no password or authorization kind, and always forces a new call.
     */
    protected boolean pushBundleOrder(PrepareTransferOrderResponseData data) {
        PushOrderRequestData pushOrderRequestData = new PushOrderRequestData();
        pushOrderRequestData.setOrder(bundleOrder);
        pushOrderRequestData.setOrderId(data.getOrderId());
        PushOrderRequest pushOrderRequest = new PushOrderRequest(pushOrderRequestData, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);
        return getSpiceManager().execute(pushOrderRequest, new PushTransferCallback(this), true);
    }

    public enum OrderType {
        SEND, TO_BUNDLE
    }

    /**
     * Callbacks from the fingerprint scan. A hard error or too many mismatches falls back to PIN
     * entry, while a match submits the order.
     */
    private class TransferFingerprintCallback extends FingerprintAuthCallback {
        TransferFingerprintCallback(Context context) {
            super(context);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            cancelFingerprintAuth();
            DialogUtils.dismissCurrentDialog();
        }

        @Override
        public void onAuthenticationFailed() {
            // attempts is inherited from FingerprintAuthCallback. Each mismatch raises it, and
            // while the raised value is below 5 the user is asked to try again. Example: if it
            // starts at 0, the fifth mismatch ends the scan.
            attempts++;
            if (attempts < 5) {
                Toast.makeText(TransferSummaryActivity.this,
                    R.string.finger_try_again, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(TransferSummaryActivity.this,
                R.string.finger_error, Toast.LENGTH_SHORT).show();
            cancelFingerprintAuth();
            DialogUtils.dismissCurrentDialog();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
            Toast.makeText(TransferSummaryActivity.this,
                R.string.finger_success, Toast.LENGTH_SHORT).show();
            // The PIN stored in the keystore is decrypted into the PIN field, so that submitOrder
            // hashes it just as it would a typed PIN.
            binding.pinConfirmationContainer.pinEditText.setText(PinKeystoreHelper
                .getInstance().decryptPin(context));
            DialogUtils.dismissCurrentDialog();
            showProgress(true);
            // Must be set before submitOrder, so that the request is marked FINGERPRINT and the
            // new PushTransferCallback receives true.
            fingerprintAuthorized = true;
            submitOrder(true);
        }
    }

    /**
     * Network callback for both SEND and bundle pushes; errors are handled by
     * PushTransferErrorHandler.
     */
    protected class PushTransferCallback extends PushTransferErrorHandler {
        public PushTransferCallback(Context context) {
            // The fingerprint flag is read when the callback is constructed, which is why it is
            // set before submitOrder runs.
            super(context, getNetworkDelegate(), fingerprintAuthorized);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handlePushResponse((PushTransferResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            showProgress(false);
        }

        @Override
        protected void onAuthReset() {
            cancelFingerprintAuth();
        }

        public void handlePushResponse(PushTransferResponse pushTransferResponse) {
            // The PIN field's content is passed to savePin before the screen moves on to the
            // confirmation.
            savePin(binding.pinConfirmationContainer.pinEditText.getText());
            onTransferPushed(pushTransferResponse);
        }
    }
}
