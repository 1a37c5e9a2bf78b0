/*
 * Shows the summary of a prepared SEPA transfer and sends it once the user confirms. onCreate
 * binds the views, reads everything from the launching Intent, fills the read-only summary and
 * then chooses which confirm button to show. Confirmation goes one of three ways: a typed PIN, a
 * fingerprint that restores the stored PIN, or a plain push with no PIN for non-PIN orders and
 * bundle additions. Each push goes through the spice manager to one of two
 * PushTransferErrorHandler subclasses. On success, openConfirmation launches
 * TransferConfirmationActivity, and the result it returns decides whether this screen goes back or
 * finishes.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.request.AuthorizationUsed;
import com.melsavia.bankpocztowy.network.pojo.request.PrepareBundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.EvneZaDataResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandingOrder;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;
import com.melsavia.bankpocztowy.service.FingerprintService;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback;
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.utils.format.FinanceFormat;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.view.BankDataView;

import app.base.BaseActivity;
import kotlin.Lazy;
import pl.envelobank.aplikacja.R;
import settings.FingerprintSettings;

import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

public class SepaTransferSummaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Lazily injected through Koin, so the settings are only resolved when canUseFingerprint first
     * calls getValue().
     */
    private final Lazy<FingerprintSettings> fingerprintSettings = KoinJavaComponent.inject(FingerprintSettings.class);
    /**
     * Lazily injected through Koin and used only in pushOrder to hash the PIN against the order
     * id.
     */
    private final Lazy<PasswordEncryptor> passwordEncryptor = KoinJavaComponent.inject(PasswordEncryptor.class);
    /**
     * Registered when the field is initialised, because the Activity Result API requires
     * registration before the activity is started. Every result from TransferConfirmationActivity
     * arrives here and is passed to handleActivityResult.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleResult(this, (ActivityResult) result));
    private FingerprintService fingerprintService;
    /**
     * Set to true as a side effect of canUseFingerprint returning true, and reset by
     * clearFingerprintState.
     */
    private boolean fingerprintUsed = false;
    /**
     * Becomes true only in FingerprintCallback.onAuthenticationSucceeded. pushOrder reads it to
     * mark the authorization as FINGERPRINT, and PushWithPinCallback receives its value when it is
     * constructed.
     */
    private Boolean fingerprintAuthorized = false;
    /**
     * Boxed value copied from the transfer helper at the end of populateViews. canUseFingerprint
     * unboxes it, so it must be assigned before updateConfirmButtons runs.
     */
    private Boolean fingerprintAvailable;
    private ViewGroup progressContainer;
    private CardView pinConfirmationContainer;
    private View blockFundsContainer;
    private View standingOrderContainer;
    private View mailContainer;
    private LinearLayout createDateContainer;
    private LinearLayout commissionDateContainer;
    private LinearLayout estimatedRealizationContainer;
    private Button confirmWithPinButton;
    private Button confirmNoPinButton;
    private CardView sepaAvailabilityView;
    private TextView warningText;
    private TextView currencyRate;
    private TextView amountTextCurrencyAccount;
    private BankDataView bankDataView;
    private TextView title;
    private OrderType orderType;
    private NewCrossEditText pinEditText;
    private FingerprintCallback fingerprintCallback;
    private TextView fromName;
    private TextView fromNrb;
    private TextView toName;
    private TextView toNrb;
    private TextView amountText;
    private TextView createDate;
    private TextView commission;
    private TextView commissionDate;
    private TextView indicativeDateLabel;
    private TextView isStandingOrder;
    private TextView standingOrder;
    private TextView standingOrderLabel;
    private TextView whenFreeDay;
    private TextView whenFreeDayLabel;
    private TextView endDateLabel;
    private TextView endDate;
    private TextView holdsLabel;
    private TextView holdsValue;
    private TextView toAddress;
    private TextView estimatedRealizationDate;
    private TextView createDateLabel;
    private TextView mailConfirmation;
    private TransferDataTransmitHelper transferHelper;
    private TransferParamsResponseData transferParams;
    private CurrencyConversionResponseData conversionData;
    private EvneZaDataResponseData evneZaData;
    /**
     * Set only when orderType is SEND. Otherwise it stays null, and that null is how the view code
     * detects bundle mode.
     */
    private PrepareTransferOrderResponseData prepareOrderResponse;
    /**
     * Set only when orderType is TO_BUNDLE, together with bundleOrder.
     */
    private PrepareTransferOrderResponseData prepareBundleResponse;
    private TransferConfirmationActivity.TransferDomesticType transferDomesticType;
    private TransferViewsVisibility viewsVisibility;
    private Order order;
    private PrepareBundleTransferOrder bundleOrder;

    /**
     * Passes a successful push response from the inner callbacks to the private openConfirmation.
     */
    static void forwardPushResponse(SepaTransferSummaryActivity activity, PushTransferResponse response) {
        activity.openConfirmation(response);
    }

    /**
     * Returns the screen to PIN entry after a fingerprint attempt is dismissed, fails or errors,
     * or after the push handler asks for an auth reset. On API 23 and above it also cancels any
     * authentication still running in the current callback.
     */
    private void clearFingerprintState() {
        fingerprintUsed = false;
        fingerprintAuthorized = false;
        showPinConfirmation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintCallback != null) {
            fingerprintCallback.cancelAuthentication();
        }
    }

    /**
     * Express transfers hide the held-funds row entirely. For any other type the row reads yes or
     * no from isFundsHeld.
     */
    private void updateHoldsInfo() {
        if (transferHelper.getDomesticTransferType() == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS) {
            holdsValue.setVisibility(View.GONE);
            holdsLabel.setVisibility(View.GONE);
        } else {
            holdsValue.setText(transferHelper.isFundsHeld()
                    ? R.string.transfer_confirmation_standing_order_yes
                    : R.string.transfer_summary_standing_order_no);
        }
    }

    /**
     * Used for SEND orders that are not standing orders. It marks the order as non-standing and
     * hides the frequency, free-day and end-date rows.
     */
    private void hideStandingOrderInfo() {
        isStandingOrder.setText(R.string.transfer_summary_standing_order_no);
        standingOrder.setVisibility(View.GONE);
        standingOrderLabel.setVisibility(View.GONE);
        whenFreeDay.setVisibility(View.GONE);
        whenFreeDayLabel.setVisibility(View.GONE);
        endDateLabel.setVisibility(View.GONE);
        endDate.setVisibility(View.GONE);
    }

    /**
     * Chooses the confirm controls. PIN entry is shown only when the prepared order needs a PIN
     * and fingerprint cannot be used. A PIN order with fingerprint available gets the no-PIN
     * button, and onClick routes that button to the fingerprint flow. When prepareOrderResponse is
     * null (bundle mode), the same button is relabelled as add-to-bundle.
     */
    private void updateConfirmButtons() {
        if (prepareOrderResponse != null) {
            if (prepareOrderResponse.getAuthorizationType() == AuthorizationType.PIN
                && !canUseFingerprint()) {
                pinConfirmationContainer.setVisibility(View.VISIBLE);
                confirmNoPinButton.setVisibility(View.GONE);
                confirmWithPinButton.setVisibility(View.VISIBLE);
            } else {
                pinConfirmationContainer.setVisibility(View.GONE);
                confirmNoPinButton.setVisibility(View.VISIBLE);
                confirmWithPinButton.setVisibility(View.GONE);
            }
        } else {
            pinConfirmationContainer.setVisibility(View.GONE);
            confirmNoPinButton.setVisibility(View.VISIBLE);
            confirmNoPinButton.setText(R.string.transfer_summary_add_to_bundle);
            confirmWithPinButton.setVisibility(View.GONE);
        }
    }

    /**
     * The plural form is chosen from the integer value of the frequency. For a frequency of 3, the
     * text becomes "3 " followed by the plural string the resources give for quantity 3 of that
     * frequency type.
     */
    private void showStandingOrderInfo() {
        isStandingOrder.setText(R.string.transfer_confirmation_standing_order_yes);
        String plurals = getResources().getQuantityString(
            transferHelper.getStandingOrderTransmit().getFrequencyType().getPluralId(), transferHelper.getStandingOrderTransmit().getFrequency().intValue());
        standingOrder.setText(String.format("%s %s", transferHelper.getStandingOrderTransmit().getFrequency(), plurals));
        // A missing end date means the order never ends, and that is shown as text instead of a
        // date.
        endDate.setText(transferHelper.getStandingOrderTransmit().getEndDate() == null
            ? getResources().getString(R.string.transfer_summary_standing_order_end_never)
            : Formatter.formatDateStyleI(transferHelper.getStandingOrderTransmit().getEndDate()));
        // Only the two working-day options set text. Any other free-day option leaves whatever
        // text the layout already has.
        if (transferHelper.getStandingOrderTransmit().getFreeDayOption() == StandingOrder.FreeDayOption.WORKING_NEXT) {
            whenFreeDay.setText(R.string.transfer_next_working_day);
        } else if (transferHelper.getStandingOrderTransmit().getFreeDayOption() == StandingOrder.FreeDayOption.WORKING_PREVIOUS) {
            whenFreeDay.setText(R.string.transfer_previous_working_day);
        }
    }

    /**
     * Fills the summary from the Intent data. It needs transferHelper to be non-null, because most
     * rows read from it without a check.
     */
    private void populateViews() {
        // The "not available today" warning takes precedence. The outside-hours warning, built
        // from the minimum and maximum hours, appears only when SEPA is available today but not
        // available right now.
        if (transferParams != null && !transferParams.getSepaAvailableToday()) {
            sepaAvailabilityView.setVisibility(View.VISIBLE);
            warningText.setText(String.format(getResources().getString(R.string.sepa_description_unavialable_text),
                Formatter.formatDateStyleI(transferParams.getSepaDateWorkingAfter())));
        } else if (transferParams != null && !transferParams.getSepaAvailable()) {
            sepaAvailabilityView.setVisibility(View.VISIBLE);
            warningText.setText(String.format(getResources().getString(R.string.sepa_description_text),
                transferParams.getSepaMinHour(), transferParams.getSepaMaxHour()));
        } else {
            sepaAvailabilityView.setVisibility(View.GONE);
        }
        // The exchange-rate line appears only with conversion data. It is built from the transfer
        // currency, the rate converted to float, and the currency of the converted amount.
        if (commissionDate != null && conversionData != null && transferHelper != null) {
            currencyRate.setText(Formatter.formatExchangeRateLine(transferHelper.getAmount().getCurrencyCode(),
                conversionData.getExchangeRate().floatValue(), conversionData.getExchangeAmount().getCurrencyCode()));
        }

        if (evneZaData != null) {
            bankDataView.setVisibility(View.VISIBLE);
            bankDataView.setBankData(evneZaData.getBankName(), evneZaData.getBankBic(), evneZaData.getEvneZaAddress());
        } else {
            bankDataView.setVisibility(View.GONE);
        }
        amountText.setText(Formatter.formatAmountWithCurrency(transferHelper.getAmount(), Formatter.WithCurrency.YES));
        title.setText(Formatter.emptyIfBlank(transferHelper.getTitle()));
        toName.setText(Formatter.emptyIfBlank(transferHelper.getCounterparty().getFullName()));
        // The recipient account uses the foreign NRB format, while the source account below uses
        // the standard account-number format.
        toNrb.setText(FinanceFormat.getNrbForeignFormat().format(transferHelper.getToAccount().getNrb()));
        fromName.setText(Formatter.emptyIfBlank(transferHelper.getFromAccount().getName()));
        fromNrb.setText(Formatter.formatAccountNumber(transferHelper.getFromAccount().getNrb()));
        // The amount in the account currency comes from the conversion response and is hidden when
        // no conversion took place.
        if (conversionData != null) {
            amountTextCurrencyAccount.setVisibility(View.VISIBLE);
            amountTextCurrencyAccount.setText(Formatter.formatAmountWithCurrency(conversionData.getExchangeAmount(), Formatter.WithCurrency.YES));
        } else {
            amountTextCurrencyAccount.setVisibility(View.GONE);
        }

        // For SEND, each date row is made visible only when its date is present. Rows without a
        // date keep the visibility the layout gives them.
        if (prepareOrderResponse != null) {
            commission.setText(Formatter.formatAmountWithCurrency(prepareOrderResponse.getEstimatedCharges(), Formatter.WithCurrency.YES));
            if (prepareOrderResponse.getCreatedDate() != null) {
                createDateContainer.setVisibility(View.VISIBLE);
                createDate.setText(Formatter.formatDateStyleI(prepareOrderResponse.getCreatedDate()));
            }
            if (prepareOrderResponse.getChargeDate() != null) {
                commissionDateContainer.setVisibility(View.VISIBLE);
                commissionDate.setText(Formatter.formatDateStyleI(prepareOrderResponse.getChargeDate()));
            }
            if (prepareOrderResponse.getEstimatedRealizationDate() != null) {
                estimatedRealizationContainer.setVisibility(View.VISIBLE);
                estimatedRealizationDate.setText(Formatter.formatDateStyleI(prepareOrderResponse.getEstimatedRealizationDate()));
            }
        } else if (prepareBundleResponse != null) {
            populateBundleCharges();
        }
        // The address row is shown only for a non-empty address. It is never hidden here, so an
        // empty address leaves the layout default.
        if (transferHelper.getCounterparty() != null
            && transferHelper.getCounterparty().getAddress() != null && !transferHelper.getCounterparty().getAddress().isEmpty()) {
            toAddress.setVisibility(View.VISIBLE);
            toAddress.setText(transferHelper.getCounterparty().getAddress());
        }

        updateHoldsInfo();

        // order is set only for SEND, so bundle additions leave the standing-order rows untouched.
        // A DomesticStandingOrder without standing-order data in the helper is treated as
        // non-standing.
        if (order != null) {
            if (order instanceof DomesticStandingOrder && transferHelper.getStandingOrderTransmit() != null) {
                showStandingOrderInfo();
            } else {
                hideStandingOrderInfo();
            }
        }

        // Bundle mode relabels the date rows as the date added to the bundle and an indicative
        // date.
        if (orderType == OrderType.TO_BUNDLE) {
            createDateLabel.setText(R.string.transfer_summary_bundle_added);
            indicativeDateLabel.setText(R.string.transfer_summary_bundle_indicative_date);
        }

        // An empty or null email is shown with the same "no" string used for the other yes/no
        // rows.
        mailConfirmation.setText(transferHelper.getEmail() != null && !transferHelper.getEmail().isEmpty() ? transferHelper.getEmail()
            : getResources().getString(R.string.transfer_summary_standing_order_no));

        // Must stay the last step. updateConfirmButtons runs immediately after populateViews and
        // depends on this value through canUseFingerprint.
        fingerprintAvailable = transferHelper.getFingerprintAvailable();
    }

    /**
     * Fingerprint requires three things: fingerprint use for transfers enabled in settings, a
     * valid stored PIN, and a device that reports fingerprint as available. Returning true also
     * sets fingerprintUsed.
     */
    private boolean canUseFingerprint() {
        if (fingerprintSettings.getValue().isFingerprintTransferUsed() && fingerprintSettings.getValue().isFingerprintPinValid()
            && fingerprintAvailable) {
            fingerprintUsed = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * orderType decides which prepare response and order are read. The fields for the other type
     * stay null, and the null checks in populateViews, updateConfirmButtons and onClick depend on
     * that. The remaining extras are read for both types.
     */
    private void readIntentExtras() {
        orderType = (OrderType) getIntent().getSerializableExtra("PREPARE_ORDER_DATA_TYPE");
        switch (orderType) {
        case SEND:
            prepareOrderResponse = (PrepareTransferOrderResponseData) getIntent().getExtras().getSerializable("PREPARE_ORDER_RESPONSE_DATA");
            order = (Order) getIntent().getExtras().getSerializable("PREPARE_ORDER_DATA");
            break;
        case TO_BUNDLE:
            prepareBundleResponse = (PrepareTransferOrderResponseData) getIntent().getExtras().getSerializable("PREPARE_ORDER_BUNDLE_RESPONSE_DATA");
            bundleOrder = (PrepareBundleTransferOrder) getIntent().getExtras().getSerializable("PREPARE_ORDER_BUNDLE_DATA");
            break;
        default:
            break;
        }
        transferDomesticType = (TransferConfirmationActivity.TransferDomesticType) getIntent().getExtras().getSerializable("TRANSFER_DOMESTIC_TYPE");
        viewsVisibility = (TransferViewsVisibility) getIntent().getSerializableExtra("VIEWS_VISIBILITY");
        transferHelper = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        transferParams = (TransferParamsResponseData) getIntent().getExtras().getSerializable("TRANSFER_PARAMS_DATA");
        conversionData = (CurrencyConversionResponseData) getIntent().getExtras().getSerializable("CONVERSION_DATA");
        evneZaData = (EvneZaDataResponseData) getIntent().getExtras().getSerializable("BANK_DATA");
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getString(R.string.transfer_confirmation_title));
    }

    /**
     * Also creates the FingerprintService used by the no-PIN confirm button.
     */
    private void bindViews() {
        fromName = findViewById(R.id.fromName);
        fromNrb = findViewById(R.id.fromNrb);
        toName = findViewById(R.id.toName);
        toNrb = findViewById(R.id.toNrb);
        amountText = findViewById(R.id.amountText);
        title = findViewById(R.id.title);
        createDate = findViewById(R.id.createDate);
        createDateLabel = findViewById(R.id.createDateLabel);
        indicativeDateLabel = findViewById(R.id.indicativeDateLabel);
        commission = findViewById(R.id.commission);
        isStandingOrder = findViewById(R.id.isStandingOrder);
        mailConfirmation = findViewById(R.id.mailConfirmation);
        commissionDate = findViewById(R.id.commissionDate);
        standingOrder = findViewById(R.id.standingOrder);
        standingOrderLabel = findViewById(R.id.standingOrderLabel);
        whenFreeDay = findViewById(R.id.whenFreeDay);
        whenFreeDayLabel = findViewById(R.id.whenFreeDayLabel);
        pinConfirmationContainer = findViewById(R.id.pinConfirmationContainer);
        confirmWithPinButton = findViewById(R.id.confirmWithPinButton);
        confirmNoPinButton = findViewById(R.id.confirmNoPinButton);
        endDateLabel = findViewById(R.id.endDateLabel);
        endDate = findViewById(R.id.endDate);
        createDateContainer = findViewById(R.id.createDateContainer);
        commissionDateContainer = findViewById(R.id.commissionDateContainer);
        pinEditText = findViewById(R.id.pinEditText);
        progressContainer = findViewById(R.id.progressContainer);
        holdsLabel = findViewById(R.id.holdsLabel);
        holdsValue = findViewById(R.id.holdsValue);
        toAddress = findViewById(R.id.toAddress);
        blockFundsContainer = findViewById(R.id.blockFundsContainer);
        standingOrderContainer = findViewById(R.id.standingOrderContainer);
        mailContainer = findViewById(R.id.mailContainer);
        sepaAvailabilityView = findViewById(R.id.sepaAvailabilityView);
        warningText = findViewById(R.id.warningText);
        currencyRate = findViewById(R.id.currencyRate);
        amountTextCurrencyAccount = findViewById(R.id.amountTextCurrencyAccount);
        bankDataView = findViewById(R.id.bankData);
        estimatedRealizationContainer = findViewById(R.id.estimatedRealizationDateContainer);
        estimatedRealizationDate = findViewById(R.id.estimatedRealizationDate);
        fingerprintService = new FingerprintService();
    }

    // Result codes returned by TransferConfirmationActivity
    private void handleActivityResult(ActivityResult result) {
        // The codes are compared as literal values. An unrecognised code is only logged, and the
        // screen stays open.
        switch (result.getResultCode()) {
        case 21454:
            onBackPressed();
            break;
        case 21464:
            // Code 21464 is passed back to this activity's caller as result 2174 before closing.
            setResult(2174);
            finish();
            break;
        default:
            Timber.d("Unknown result code: %s", result.getResultCode());
        }
    }

    /**
     * Listener for the negative action of the fingerprint dialog. It dismisses the dialog and
     * falls back to PIN entry.
     */
    private void dismissAndReset(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearFingerprintState();
    }

    /**
     * Same as the SEND charge rows in populateViews, but reads from the bundle prepare response.
     */
    private void populateBundleCharges() {
        commission.setText(Formatter.formatAmountWithCurrency(prepareBundleResponse.getEstimatedCharges(), Formatter.WithCurrency.YES));
        if (prepareBundleResponse.getCreatedDate() != null) {
            createDateContainer.setVisibility(View.VISIBLE);
            createDate.setText(Formatter.formatDateStyleI(prepareBundleResponse.getCreatedDate()));
        }
        if (prepareBundleResponse.getChargeDate() != null) {
            commissionDateContainer.setVisibility(View.VISIBLE);
            commissionDate.setText(Formatter.formatDateStyleI(prepareBundleResponse.getChargeDate()));
        }
    }

    private void setClickListeners() {
        confirmNoPinButton.setOnClickListener(this);
        confirmWithPinButton.setOnClickListener(this);
    }

    /**
     * The flags can only make containers visible. A false flag leaves whatever visibility the
     * layout defines.
     */
    private void applyVisibility() {
        if (viewsVisibility.isBlockedResourcesFieldVisible()) {
            blockFundsContainer.setVisibility(View.VISIBLE);
        }
        if (viewsVisibility.isStandingOrderFieldVisible()) {
            standingOrderContainer.setVisibility(View.VISIBLE);
        }
        if (viewsVisibility.isEmailFieldVisible()) {
            mailContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the shared transferHelper before handing it to the confirmation screen. The pushed
     * amount replaces the local amount only when the server returned one, and the recipient
     * account name is copied from the counterparty's full name.
     */
    private void openConfirmation(PushTransferResponse response) {
        if (response.getData().getAmount() != null) {
            transferHelper.setAmount(response.getData().getAmount());
        }
        transferHelper.getToAccount().setName(transferHelper.getCounterparty().getFullName());
        transferHelper.setTitle(transferHelper.getTitle());
        Intent intent = new Intent(this, TransferConfirmationActivity.class);
        // The remaining balance is stored only on success. Any other status opens the confirmation
        // screen as FAILED.
        if (response.getData().getResultStatus() == ResultStatus.SUCCESS) {
            transferHelper.setAmountLeft(response.getData().getBalance());
            intent.putExtra("CONFIRMATION_TYPE", TransferConfirmationActivity.ConfirmationType.SUCCESS);
        } else {
            intent.putExtra("CONFIRMATION_TYPE", TransferConfirmationActivity.ConfirmationType.FAILED);
        }
        intent.putExtra("TRANSFER_DOMESTIC_TYPE", TransferConfirmationActivity.TransferDomesticType.SEPA);
        intent.putExtra("TRANSFER_DATA", transferHelper);
        // Tells the confirmation screen whether this push added the order to a bundle instead of
        // sending it.
        intent.putExtra("IS_BUNDLE_RELATED", orderType == OrderType.TO_BUNDLE);
        // Launched through resultLauncher so that the confirmation screen's result code returns to
        // handleActivityResult.
        resultLauncher.launch(intent);
    }

    /**
     * Forces PIN entry regardless of the authorization type. Used after any fingerprint fallback.
     */
    private void showPinConfirmation() {
        pinConfirmationContainer.setVisibility(View.VISIBLE);
        confirmNoPinButton.setVisibility(View.GONE);
        confirmWithPinButton.setVisibility(View.VISIBLE);
    }

    public static void handleResult(SepaTransferSummaryActivity activity, ActivityResult result) {
        activity.handleActivityResult(result);
    }

    /**
     * The accessors below let the inner callbacks read and change this activity's PIN field and
     * fingerprint flag.
     */
    static NewCrossEditText getPinEditText(SepaTransferSummaryActivity activity) {
        return activity.pinEditText;
    }

    static Boolean getFingerprintAuthorized(SepaTransferSummaryActivity activity) {
        return activity.fingerprintAuthorized;
    }

    static void setFingerprintAuthorized(SepaTransferSummaryActivity activity, Boolean value) {
        activity.fingerprintAuthorized = value;
    }

    static void resetFromCallback(SepaTransferSummaryActivity activity) {
        activity.clearFingerprintState();
    }

    /**
     * Bundle pushes send no password and no authorization marker, only the bundle order and the
     * order id from the bundle prepare response. They are always executed with force set to true
     * and handled by PushWithoutPinCallback.
     */
    protected boolean pushBundleOrder(PrepareTransferOrderResponseData response) {
        PushOrderRequestData data = new PushOrderRequestData();
        data.setOrder(bundleOrder);
        data.setOrderId(response.getOrderId());
        PushOrderRequest request = new PushOrderRequest(data, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);
        return getSpiceManager().execute(request, new PushWithoutPinCallback(this), true);
    }

    /**
     * Shows progress before the request. The callback's afterResult hides it again. For SEND, the
     * PIN field is hashed together with the order id only when the order needs a PIN, so
     * fingerprint confirmation depends on the decrypted PIN having been written to that field
     * first. Any non-SEND type is sent as a bundle order.
     */
    public boolean pushOrder(boolean force) {
        showProgress(true);
        if (orderType == OrderType.SEND) {
            // A null value means no particular authorization method is reported, which covers both
            // typed PIN and no-PIN orders.
            AuthorizationUsed authorizationUsed = fingerprintAuthorized ? AuthorizationUsed.FINGERPRINT : null;
            PushOrderRequestData data = new PushOrderRequestData();
            if (prepareOrderResponse.getAuthorizationType() == AuthorizationType.PIN) {
                data.setPassword(passwordEncryptor.getValue().hashPassword(pinEditText, prepareOrderResponse.getOrderId()));
            }
            data.setOrder(order);
            data.setOrderId(prepareOrderResponse.getOrderId());
            data.setAuthorizationUsed(authorizationUsed);
            PushOrderRequest request = new PushOrderRequest(data, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);
            return getSpiceManager().execute(request, new PushWithPinCallback(this), force);
        } else {
            return pushBundleOrder(prepareBundleResponse);
        }
    }

    @Override
    public void showProgress(boolean progress) {
        progressContainer.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With a PIN order this button is visible only when fingerprint can be used, so the click
        // starts fingerprint authentication. Below API 23 nothing happens. A non-PIN order or a
        // bundle addition is pushed directly.
        if (id == R.id.confirmNoPinButton) {
            if (prepareOrderResponse != null && prepareOrderResponse.getAuthorizationType() == AuthorizationType.PIN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.fingerprintCallback = new FingerprintCallback(SepaTransferSummaryActivity.this);
                    fingerprintService.confirmWithCrypto(this.fingerprintCallback, this, (dialog, which) -> dismissAndReset(dialog, which));
                }
            } else {
                pushOrder(true);
            }
        } else if (id == R.id.confirmWithPinButton) {
            // The push goes ahead only when the PIN field passes validation. Otherwise nothing is
            // sent.
            if (PasswordEncryptor.validateField(pinEditText)) {
                pushOrder(true);
            }
        } else {
            Timber.d("onClick unknown view");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of calls matters: views must be bound before anything touches them, extras
        // must be read before visibility and content are applied, and populateViews must finish
        // before updateConfirmButtons reads fingerprintAvailable.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_sepa_summary);
        bindViews();
        setupToolbar();
        readIntentExtras();
        applyVisibility();
        populateViews();
        updateConfirmButtons();
        setClickListeners();
    }

    /**
     * SEND pushes a single prepared order and TO_BUNDLE adds a prepared order to a bundle. The
     * value arrives in the PREPARE_ORDER_DATA_TYPE extra.
     */
    public enum OrderType {
        SEND, TO_BUNDLE
    }

    /**
     * Handles the SEND push. It receives the fingerprint flag as it stands when the request is
     * created, which is true only after a successful fingerprint scan.
     */
    private class PushWithPinCallback extends PushTransferErrorHandler {

        public PushWithPinCallback(Context context) {
            super(context, SepaTransferSummaryActivity.this.getNetworkDelegate(), getFingerprintAuthorized(SepaTransferSummaryActivity.this));
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            this.<PushTransferResponse>handleSuccess((PushTransferResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            SepaTransferSummaryActivity.this.showProgress(false);
        }

        @Override
        protected void onAuthReset() {
            // The handler's auth reset returns the screen to PIN entry and cancels any fingerprint
            // authentication.
            resetFromCallback(SepaTransferSummaryActivity.this);
        }

        /**
         * The text now in the PIN field, whether typed or restored by fingerprint, is passed to
         * savePin before the confirmation screen opens.
         */
        public void handleSuccess(PushTransferResponse response) {
            savePin(getPinEditText(SepaTransferSummaryActivity.this).getText());
            forwardPushResponse(SepaTransferSummaryActivity.this, response);
        }
    }

    /**
     * Handles bundle pushes. It passes no fingerprint flag and does not save a PIN.
     */
    private class PushWithoutPinCallback extends PushTransferErrorHandler {

        public PushWithoutPinCallback(Context context) {
            super(context, SepaTransferSummaryActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            this.<PushTransferResponse>handleSuccess((PushTransferResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            SepaTransferSummaryActivity.this.showProgress(false);
        }

        public void handleSuccess(PushTransferResponse response) {
            forwardPushResponse(SepaTransferSummaryActivity.this, response);
        }
    }

    /**
     * Drives the fingerprint dialog started from the no-PIN button. A success restores the stored
     * PIN and pushes the order, while an error or repeated failure returns the screen to PIN
     * entry.
     */
    private class FingerprintCallback extends FingerprintAuthCallback {

        FingerprintCallback(Context context) {
            super(context);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            resetFromCallback(SepaTransferSummaryActivity.this);
            DialogUtils.dismissCurrentDialog();
        }

        @Override
        public void onAuthenticationFailed() {
            // attempts is incremented before the comparison, so failures one to four show a retry
            // message. The fifth failure, when attempts becomes 5, ends the attempt and falls back
            // to PIN entry.
            if (++attempts < 5) {
                Toast.makeText(SepaTransferSummaryActivity.this, R.string.finger_try_again, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SepaTransferSummaryActivity.this, R.string.finger_error, Toast.LENGTH_SHORT).show();
                resetFromCallback(SepaTransferSummaryActivity.this);
                DialogUtils.dismissCurrentDialog();
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Toast.makeText(SepaTransferSummaryActivity.this, R.string.finger_success, Toast.LENGTH_SHORT).show();
            // The decrypted stored PIN is written into the PIN field so that pushOrder can hash it
            // like a typed PIN.
            getPinEditText(SepaTransferSummaryActivity.this).setText(PinKeystoreHelper.getInstance().decryptPin(context));
            DialogUtils.dismissCurrentDialog();
            SepaTransferSummaryActivity.this.showProgress(true);
            // Must be set before pushOrder, which reads it to mark the authorization as
            // FINGERPRINT and passes it to PushWithPinCallback.
            setFingerprintAuthorized(SepaTransferSummaryActivity.this, true);
            pushOrder(true);
        }
    }

}
