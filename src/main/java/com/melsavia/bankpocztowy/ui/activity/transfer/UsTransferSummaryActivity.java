/*
 * Shows the summary of a tax-office transfer and submits it, either as a transfer sent now or as
 * an order added to a bundle. onCreate reads the prepared order, the prepare response and the
 * display data from intent extras, keeps the screen behind a progress view and asks for two
 * dictionaries. Only after both DictionaryLoadedEvents arrive are the details filled and the
 * scroll shown. A confirm tap does one of three things: it pushes the order at once, checks a
 * typed PIN first, or runs fingerprint authentication that puts the stored PIN into the PIN field
 * before pushing. The push result opens the confirmation screen, and the code that screen returns
 * decides whether this one finishes or goes back.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import app.base.BaseActivity;

import settings.FingerprintSettings;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.transfer.enums.Month;
import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.AuthorizationUsed;
import com.melsavia.bankpocztowy.network.pojo.request.PrepareBundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.TaxStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;
import com.melsavia.bankpocztowy.service.FingerprintService;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import events.DictionaryLoadedEvent;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * Acts as the click listener for both confirm buttons itself, so a single onClick tells them apart
 * by view id.
 */
public class UsTransferSummaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved on the first getValue call; supplies the text for the taxpayer id type and for
     * month names, and loads those dictionaries on request.
     */
    private final Lazy dictionaryProvider = KoinJavaComponent.inject(Dictionary.class);
    private final Lazy fingerprintSettings = KoinJavaComponent.inject(FingerprintSettings.class);

    /**
     * Registered as a field initialiser because the Activity Result API needs the launcher
     * registered before the activity starts; results from the confirmation screen come back to
     * handleActivityResult.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);

    /**
     * Hashes the PIN field together with the order id when the order needs PIN authorization.
     */
    private final Lazy pinEncryptor = KoinJavaComponent.inject(PasswordEncryptor.class);
    private ScrollView mainScroll;
    private TextView usTitleView;
    private TextView usNrbView;
    private TextView usAddressView;
    private TextView payerNameView;
    private TextView payerAddressHeaderView;
    private TextView payerAddressView;
    private TextView fromNameView;
    private TextView fromNrbView;
    private TextView amountView;
    private TextView createDateView;
    private TextView indicativeDateView;
    private TextView idView;
    private TextView formSymbolView;
    private TextView periodView;
    private TextView commissionDateView;
    private TextView commissionView;
    private TextView mailConfirmationView;
    private TextView createDateLabelView;
    private TextView indicativeDateLabelView;
    private NewCrossEditText pinEditText;
    private Button confirmNoPinButton;
    private Button confirmWithPinButton;
    private CardView pinConfirmationContainer;
    private TextView formSymbolLabelView;
    private TextView holdsValueView;
    private ViewGroup progressContainer;
    private View mailContainer;
    private View blockFundsContainer;
    private FingerprintService fingerprintService;
    private SummaryFingerprintCallback fingerprintCallback;
    private TextView fromRelatedVatAccountNameView;
    private TextView fromRelatedVatAccountNrbView;
    private TextView valueFromAccountLabelView;
    private TextView valueFromAccountValueView;
    private TextView valueFromVatAccountLabelView;
    private TextView valueFromVatAccountValueView;

    /**
     * Read from the extras; decides which buttons show, how the date labels read and which push
     * path runs.
     */
    private OrderType orderType;
    /**
     * Read only for TO_BUNDLE orders and null otherwise, so both taxpayer lookups check it before
     * use.
     */
    private PrepareBundleTransferOrder bundleOrder;
    private Order taxOrder;
    private PrepareTransferOrderResponseData prepareResponse;
    /**
     * Copied from transferData in readIntentExtras and unboxed in isFingerprintAuthAvailable.
     */
    private Boolean fingerprintAvailable;
    private TransferDataTransmitHelper transferData;
    /**
     * Set to true only by a successful fingerprint scan and cleared by resetFingerprintState; it
     * selects AuthorizationUsed.FINGERPRINT and is handed to PushWithPinCallback's base handler.
     */
    private Boolean fingerprintUsed = false;
    /**
     * Together with the next flag, gates fillTransferDetails, which reads both the MONTHS and
     * TAX_CUSTOMER_ID_TYPE dictionaries.
     */
    private boolean monthsDictionaryLoaded;
    private boolean taxCustomerDictionaryLoaded;
    private TransferViewsVisibility viewsVisibility;

    /**
     * Drops back to manual PIN entry and, on API 23 and up, cancels the pending scan. Its callers
     * are: the fingerprint dialog's cancel, an authentication error, the fifth failed scan and the
     * push handler's onAuthReset. It relies on fingerprintCallback having been set by a confirm
     * tap.
     */
    private void resetFingerprintState() {
        fingerprintUsed = false;
        showPinConfirmation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintCallback.cancelAuthentication();
        }
    }

    private void updateStandingOrderStatus() {
        // Shows the "yes" string when funds are held and the standing-order "no" string otherwise.
        holdsValueView.setText(transferData.isFundsHeld() ? R.string.transfer_confirmation_standing_order_yes : R.string.transfer_summary_standing_order_no);
    }

    /**
     * For a SEND order needing a PIN without usable fingerprint, shows the PIN field and its
     * button. Otherwise it shows the no-PIN button, which for PIN orders starts the fingerprint
     * dialog. Example: SEND with PIN, fingerprint enabled, PIN valid and available gives the
     * no-PIN button. When prepareResponse is null or the order is a bundle, the no-PIN button is
     * relabelled as adding to the bundle.
     */
    private void updateConfirmButtons() {
        if ((prepareResponse != null) && (orderType == OrderType.SEND)) {
            if (prepareResponse.getAuthorizationType() == AuthorizationType.PIN && !isFingerprintAuthAvailable()) {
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
     * Needs prepareResponse and the source account to be non-null, and both dictionaries loaded;
     * rows hidden in the layout are made visible only when their data exists.
     */
    private void fillTransferDetails() {
        boolean usNumberFilled = (transferData.getTaxAuthorityNrb() != null) && (!transferData.getTaxAuthorityNrb().isEmpty());
        boolean usAddressFilled = (transferData.getTaxAuthorityAddress() != null) && (!transferData.getTaxAuthorityAddress().isEmpty());

        // A null split-payment flag counts as false through Boolean.TRUE.equals, and a source
        // account without a linked VAT account disables the split view. The two amount rows each
        // also need their own amount.
        final boolean isSplitPayment = (prepareResponse.getSplitPayment() != null) &&
                Boolean.TRUE.equals(prepareResponse.getSplitPayment().getSplitPayment()) &&
                (transferData.getFromAccount().getVatAccount() != null);
        final boolean isFillValueFromAccount = isSplitPayment && (prepareResponse.getSplitPayment().getAmountAccount() != null);
        final boolean isFillValueFromVatAccount = isSplitPayment && (prepareResponse.getSplitPayment().getAmountAccountVAT() != null);

        if (usNumberFilled) {
            usNrbView.setVisibility(View.VISIBLE);
            usNrbView.setText(Formatter.formatAccountNumber(transferData.getTaxAuthorityNrb()));
        }

        fromNameView.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getName()));
        fromNrbView.setText(Formatter.formatAccountNumber(transferData.getFromAccount().getNrb()));
        amountView.setText(Formatter.formatAmountWithCurrency(transferData.getAmount(), Formatter.WithCurrency.YES));
        createDateView.setText(Formatter.formatDateStyleI(prepareResponse.getCreatedDate()));

        indicativeDateView.setText(Formatter.formatDateStyleI(prepareResponse.getEstimatedRealizationDate()));
        payerNameView.setText(getTaxpayerNameText());

        final String payerAddress = getTaxpayerAddressText();
        if (!payerAddress.isEmpty()) {
            payerAddressView.setText(payerAddress);
            payerAddressHeaderView.setVisibility(View.VISIBLE);
            payerAddressView.setVisibility(View.VISIBLE);
        }

        // The id type enum's name is the dictionary key, and the label found is prefixed to the
        // counterparty id number, as in "<type label> <id>".
        String type = ((Dictionary) dictionaryProvider.getValue()).getText(DictionaryName.TAX_CUSTOMER_ID_TYPE, transferData.getTaxPayerIdentityTypeCode().name());

        idView.setText(String.format("%s %s", type, transferData.getCounterparty().getIdNumber()));

        if (usAddressFilled) {
            usAddressView.setVisibility(View.VISIBLE);
            usAddressView.setText(transferData.getTaxAuthorityAddress());
        }
        // The city code is appended only when isUsRecipient is true and a code exists: name "A"
        // with code "B" shows "A B". launchConfirmation later reuses this displayed text as the
        // target account name.
        if (transferData.getTaxAuthorityName() != null) {
            usTitleView.setText(transferData.getTaxAuthorityName());

            if (transferData.isUsRecipient()) {
                if (transferData.getCityCode() != null) {
                    usTitleView.setText(String.format("%s %s", usTitleView.getText(), transferData.getCityCode()));
                }
            }
        }

        // With no form code, the label and the value are hidden together.
        if (transferData.getFormUSCode() != null) {
            formSymbolView.setText(transferData.getFormUSCode());
        } else {
            formSymbolLabelView.setVisibility(View.GONE);
            formSymbolView.setVisibility(View.GONE);
        }

        if (transferData.getFormUSCode() != null) {
            formSymbolView.setText(transferData.getFormUSCode());
        }

        // A null or empty email shows the same "no" string used by the standing-order row.
        String confirmationEmail = ((transferData.getEmail() == null) || (transferData.getEmail().isEmpty())) ? (getResources().getString(R.string.transfer_summary_standing_order_no)) : transferData.getEmail();
        mailConfirmationView.setText(confirmationEmail);

        commissionView.setText(Formatter.formatAmountWithCurrency(prepareResponse.getEstimatedCharges(), Formatter.WithCurrency.YES));
        commissionDateView.setText(Formatter.formatDateStyleI(prepareResponse.getChargeDate()));

        fillPeriod();
        updateStandingOrderStatus();

        // The linked VAT account's name and number appear only for split payments.
        if (isSplitPayment) {
            fromRelatedVatAccountNameView.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getVatAccount().getName()));
            fromRelatedVatAccountNrbView.setText(Formatter.formatAccountNumber(transferData.getFromAccount().getVatAccount().getNrb()));
            fromRelatedVatAccountNameView.setVisibility(View.VISIBLE);
            fromRelatedVatAccountNrbView.setVisibility(View.VISIBLE);
        }

        // Split amounts are shown only for orders sent now, never for bundle entries.
        if (orderType == OrderType.SEND) {
            if (isFillValueFromAccount) {
                valueFromAccountLabelView.setVisibility(View.VISIBLE);
                valueFromAccountValueView.setVisibility(View.VISIBLE);
                valueFromAccountValueView.setText(Formatter.formatAmountWithCurrency(prepareResponse.getSplitPayment().getAmountAccount(), Formatter.WithCurrency.YES));
            }
            if (isFillValueFromVatAccount) {
                valueFromVatAccountLabelView.setVisibility(View.VISIBLE);
                valueFromVatAccountValueView.setVisibility(View.VISIBLE);
                valueFromVatAccountValueView.setText(Formatter.formatAmountWithCurrency(prepareResponse.getSplitPayment().getAmountAccountVAT(), Formatter.WithCurrency.YES));
            }
        }

        // For bundle orders the two date rows are relabelled, since the dates describe adding to
        // the bundle.
        if (orderType == OrderType.TO_BUNDLE) {
            createDateLabelView.setText(R.string.transfer_summary_bundle_added);
            indicativeDateLabelView.setText(R.string.transfer_summary_bundle_indicative_date);
        }
    }

    /**
     * Formats the tax period by period type. The MONTH case takes its month name from the
     * dictionary; DAY and DECADE take theirs from DateUtils2's array, indexed from zero. Quarter,
     * half-year and decade numbers are enum ordinals plus one, so the second quarter, ordinal 1,
     * prints "2" followed by the quarter word and the year. Unknown types are only logged.
     */
    private void fillPeriod() {
        switch (transferData.getPeriod()) {
            case MONTH:
                periodView.setText(String.format("%s %s", ((Dictionary) dictionaryProvider.getValue()).getText(DictionaryName.MONTHS, transferData.getTaxPeriod().getMonth().name()),  transferData.getTaxPeriod().getYear()));
                break;
            case DAY:
                // Joda's getMonthOfYear is 1-based, so one is subtracted to index the name array:
                // March gives 3, which is index 2.
                DateTime dateTime = new DateTime(transferData.getTaxPeriod().getDay());
                periodView.setText(String.format("%s %s %s", dateTime.getDayOfMonth(), DateUtils2.getCalendarMonthNames(getResources())[dateTime.getMonthOfYear() - 1], dateTime.getYear()));
                break;
            case QUARTER:
                periodView.setText(String.format("%s %s %s", transferData.getTaxPeriod().getQuarter().ordinal() + 1, getString(R.string.transfer_us_small_quarter), transferData.getTaxPeriod().getYear()));
                break;
            case HALFYEAR:
                periodView.setText(String.format("%s %s %s", transferData.getTaxPeriod().getHalfyear().ordinal() + 1, getString(R.string.transfer_us_small_halfyear), transferData.getTaxPeriod().getYear()));
                break;
            case YEAR:
                periodView.setText(transferData.getTaxPeriod().getYear());
                break;
            case DECADE:
                // Month.valueOf needs the tax period month's name to match a Month constant,
                // otherwise it throws IllegalArgumentException; the matched ordinal then indexes
                // the month names.
                periodView.setText(String.format("%s %s %s %s", transferData.getTaxPeriod().getDecade().ordinal() + 1, getString(R.string.transfer_us_small_decade), DateUtils2.getCalendarMonthNames(getResources())[Month.valueOf(transferData.getTaxPeriod().getMonth().name()).ordinal()], transferData.getTaxPeriod().getYear()));
                break;
            default:
                Timber.d("fillPeriod: unknown period %s", transferData.getPeriod());
                break;
        }
    }

    /**
     * All three must be true: fingerprint enabled for transfers, the fingerprint PIN still valid,
     * and the flag passed in with the transfer data.
     */
    private boolean isFingerprintAuthAvailable() {
        return ((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintTransferUsed()
                && ((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintPinValid()
                && fingerprintAvailable;
    }

    /**
     * The keys must match the ones the launching screen puts. TRANSFER_DATA must be present,
     * because it is read immediately for the fingerprint flag.
     */
    private void readIntentExtras() {
        orderType = (OrderType) getIntent().getSerializableExtra("PREPARE_ORDER_DATA_TYPE");
        prepareResponse = (PrepareTransferOrderResponseData) getIntent().getSerializableExtra("PREPARE_RESPONSE_DATA");
        taxOrder = (Order) getIntent().getSerializableExtra("TAX_ORDER_DATA");
        viewsVisibility = (TransferViewsVisibility) getIntent().getSerializableExtra("VIEWS_VISIBILITY");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        fingerprintAvailable = transferData.getFingerprintAvailable();

        if(orderType == OrderType.TO_BUNDLE) {
            bundleOrder = (PrepareBundleTransferOrder) getIntent().getSerializableExtra("PREPARE_ORDER_BUNDLE_DATA");
        }
    }

    /**
     * Checks in this order: the direct tax order, then the tax order inside the bundle, then the
     * counterparty address. The first source of the right type wins, even if its address is blank.
     */
    private String getTaxpayerAddressText() {
        if (taxOrder instanceof TaxStandardTransferOrder) {
            return Formatter.emptyIfBlank(((TaxStandardTransferOrder) taxOrder).getTaxpayerAddress());
        }

        if((bundleOrder != null) && ((bundleOrder.getBundleTransfer() != null))) {
            Order bundledOrder = bundleOrder.getBundleTransfer().getTransfer();

            if (bundledOrder instanceof TaxStandardTransferOrder) {
                return Formatter.emptyIfBlank(((TaxStandardTransferOrder) bundledOrder).getTaxpayerAddress());
            }
        }
        return Formatter.emptyIfBlank(transferData.getCounterparty().getAddress());
    }

    /**
     * Uses the same precedence as the address lookup: the direct tax order, then the bundled one,
     * then the counterparty's full name.
     */
    private String getTaxpayerNameText() {
        if (taxOrder instanceof TaxStandardTransferOrder) {
            return Formatter.emptyIfBlank(((TaxStandardTransferOrder) taxOrder).getTaxpayerName());
        }

        if((bundleOrder != null) && (bundleOrder.getBundleTransfer() != null)) {
            Order bundledOrder = bundleOrder.getBundleTransfer().getTransfer();

            if (bundledOrder instanceof TaxStandardTransferOrder) {
                return Formatter.emptyIfBlank(((TaxStandardTransferOrder) bundledOrder).getTaxpayerName());
            }
        }
        return Formatter.emptyIfBlank(transferData.getCounterparty().getFullName());
    }
    /**
     * Sets the confirmation title and shows the up arrow.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setTitle(R.string.transfer_confirmation_title);
        setNavigationUp(true);
    }

    /**
     * Must run after setContentView, since every lookup resolves against the inflated summary
     * layout.
     */
    private void bindViews() {
        mainScroll = findViewById(R.id.mainScroll);
        usTitleView = findViewById(R.id.usTitle);
        usNrbView = findViewById(R.id.usNrb);
        usAddressView = findViewById(R.id.usAddress);
        fromNameView = findViewById(R.id.fromName);
        fromNrbView = findViewById(R.id.fromNrb);
        amountView = findViewById(R.id.amount);
        createDateView = findViewById(R.id.createDate);
        createDateLabelView = findViewById(R.id.createDateLabel);
        indicativeDateView = findViewById(R.id.indicativeDate);
        indicativeDateLabelView = findViewById(R.id.indicativeDateLabel);
        idView = findViewById(R.id.id);
        formSymbolView = findViewById(R.id.formSymbol);
        periodView = findViewById(R.id.period);
        commissionView = findViewById(R.id.commission);
        commissionDateView = findViewById(R.id.commissionDate);
        mailConfirmationView = findViewById(R.id.mailConfirmation);
        payerNameView = findViewById(R.id.payerName);
        progressContainer = findViewById(R.id.progressContainer);
        pinEditText = findViewById(R.id.pinEditText);
        confirmNoPinButton = findViewById(R.id.confirmNoPinButton);
        pinConfirmationContainer = findViewById(R.id.pinConfirmationContainer);
        confirmWithPinButton = findViewById(R.id.confirmWithPinButton);
        formSymbolLabelView = findViewById(R.id.formSymbolLabel);
        holdsValueView = findViewById(R.id.holdsValue);
        mailContainer = findViewById(R.id.mailContainer);
        blockFundsContainer = findViewById(R.id.blockFundsContainer);
        payerAddressHeaderView = findViewById(R.id.payerAddressHeader);
        payerAddressView = findViewById(R.id.payerAddress);

        fromRelatedVatAccountNameView = findViewById(R.id.fromRelatedVatAccountName);
        fromRelatedVatAccountNrbView = findViewById(R.id.fromRelatedVatAccountNrb);
        valueFromAccountLabelView = findViewById(R.id.valueFromAccountLabel);
        valueFromAccountValueView = findViewById(R.id.valueFromAccountValue);
        valueFromVatAccountLabelView = findViewById(R.id.valueFromVatAccountLabel);
        valueFromVatAccountValueView = findViewById(R.id.valueFromVatAccountValue);

        fingerprintService = new FingerprintService();
    }

    /**
     * One known code sets this activity's own result and finishes it, another goes back as if the
     * user pressed back, and any other code is only logged.
     */
    private void handleActivityResult(ActivityResult result) {
        switch (result.getResultCode()) {
            case 21741:
                setResult(7971);
                finish();
                break;
            case 21751:
                onBackPressed();
                break;
            default:
                Timber.d("Unknown result code: %s", result.getResultCode());
                break;
        }
    }

    /**
     * Closes the fingerprint dialog and returns the screen to manual PIN entry.
     */
    private void onFingerprintDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        resetFingerprintState();
    }

    /**
     * Asks for both dictionaries to load. Each completion arrives as a DictionaryLoadedEvent
     * handled in onEventMainThread, which fills the screen once both have arrived.
     */
    private void clearDictionaryCache() {
        ((Dictionary) dictionaryProvider.getValue()).loadDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE);
        ((Dictionary) dictionaryProvider.getValue()).loadDictionary(DictionaryName.MONTHS);
    }

    /**
     * Both buttons route to onClick on this activity.
     */
    private void setClickListeners() {
        confirmNoPinButton.setOnClickListener(this);
        confirmWithPinButton.setOnClickListener(this);
    }

    /**
     * Only turns rows on; rows left off by the flags keep the layout's visibility.
     */
    private void applyInitialVisibility() {
        if (viewsVisibility.isEmailFieldVisible()) {
            mailContainer.setVisibility(View.VISIBLE);
        }

        if (viewsVisibility.isBlockedResourcesFieldVisible()) {
            blockFundsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target account name is taken from the displayed tax-office title, including any city
     * code. A server amount replaces the local one when present. The remaining balance is stored
     * only on SUCCESS, and any other status opens the FAILED confirmation.
     */
    private void launchConfirmation(PushTransferResponse response) {
        transferData.setToAccount(Account.builder().name(usTitleView.getText().toString()).build());
        if (response.getData().getAmount() != null) {
            transferData.setAmount(response.getData().getAmount());
        }

        Intent i = new Intent(this, TransferUsConfirmationActivity.class);
        if (response.getData().getResultStatus() == ResultStatus.SUCCESS) {
            i.putExtra("CONFIRMATION_TYPE", TransferUsConfirmationActivity.ConfirmationType.SUCCESS);
            transferData.setAmountLeft(response.getData().getBalance());
        } else {
            i.putExtra("CONFIRMATION_TYPE", TransferUsConfirmationActivity.ConfirmationType.FAILED);
        }
        i.putExtra("TRANSFER_DATA", transferData);
        i.putExtra("IS_BUNDLE_RELATED", orderType == OrderType.TO_BUNDLE);
        resultLauncher.launch(i);
    }

    // Falls back to manual PIN entry after the fingerprint path is abandoned
    private void showPinConfirmation() {
        pinConfirmationContainer.setVisibility(View.VISIBLE);
        confirmNoPinButton.setVisibility(View.GONE);
        confirmWithPinButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the bundle push. On success it passes the PIN field's current text to savePin, then
     * opens the confirmation screen.
     */
    private class PushTransferCallback extends PushTransferErrorHandler {

        public PushTransferCallback(Context context) {
            super(context, getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleResponse((PushTransferResponse) response);
        }

        @Override
        public void afterResult() {
            // Hides the progress view that pushTransfer showed.
            showProgress(false);
        }

        public void handleResponse(PushTransferResponse response) {
            savePin(pinEditText.getText());

            launchConfirmation(response);
        }
    }

    /**
     * Handles the push of an order sent now. fingerprintUsed is read when the handler is built, so
     * the value at push time is what the handler sees.
     */
    private class PushWithPinCallback extends PushTransferErrorHandler {

        public PushWithPinCallback(Context context) {
            super(context, getNetworkDelegate(), fingerprintUsed);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleResponse((PushTransferResponse) response);
        }

        @Override
        public void afterResult() {
            showProgress(false);
        }

        @Override
        protected void onAuthReset() {
            resetFingerprintState();
        }

        public void handleResponse(PushTransferResponse response) {
            launchConfirmation(response);
        }
    }

    /**
     * Sends the bundle order under the order id from the prepare response. The double cast through
     * raw Class fits PushTransferResponse to the request's generic type parameter.
     */
    protected boolean pushBundleOrder(PrepareTransferOrderResponseData data) {
        PushOrderRequestData pushOrderData = new PushOrderRequestData();
        pushOrderData.setOrder(bundleOrder);
        pushOrderData.setOrderId(data.getOrderId());
        PushOrderRequest request = new PushOrderRequest(pushOrderData, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);

        return getSpiceManager().execute(
                request,
                new PushTransferCallback(this),
                true
        );
    }

    /**
     * Shows progress first, and the callbacks' afterResult hides it. For SEND, a password goes out
     * only for PIN orders, and authorizationUsed stays null unless a fingerprint was used. Other
     * order types go through pushBundleOrder, which ignores the result argument and always passes
     * true.
     */
    public boolean pushTransfer(boolean result) {
        showProgress(true);

        if (orderType == OrderType.SEND) {
            AuthorizationUsed authorizationUsed = fingerprintUsed ? AuthorizationUsed.FINGERPRINT : null;

            PushOrderRequestData pushOrderData = new PushOrderRequestData();

            if (prepareResponse.getAuthorizationType() == AuthorizationType.PIN) {
                // The hash combines the PIN field with the order id, so the same PIN gives a
                // different value for each order.
                pushOrderData.setPassword(((PasswordEncryptor) pinEncryptor.getValue()).hashPassword(pinEditText, prepareResponse.getOrderId()));
            }
            pushOrderData.setOrder(taxOrder);
            pushOrderData.setOrderId(prepareResponse.getOrderId());
            pushOrderData.setAuthorizationUsed(authorizationUsed);

            PushOrderRequest request = new PushOrderRequest(pushOrderData, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);

            return getSpiceManager().execute(
                    request,
                    new PushWithPinCallback(this),
                    result
            );
        } else {
            return pushBundleOrder(prepareResponse);
        }
    }

    @Override
    public void showProgress(boolean show) {
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmWithPinButton) {
            // The request is sent only after the PIN field passes validation.
            if (PasswordEncryptor.validateField(pinEditText)) {
                pushTransfer(true);
            }
        } else if (id == R.id.confirmNoPinButton) {
            // PIN authorization goes through the fingerprint dialog
            if (prepareResponse.getAuthorizationType() == AuthorizationType.PIN) {
                // Fingerprint runs only on API 23 and up; below that, this branch starts nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A new callback is built for each tap and kept so resetFingerprintState can
                    // cancel the scan.
                    fingerprintCallback = new SummaryFingerprintCallback(this);
                    fingerprintService.confirmWithCrypto(fingerprintCallback, this, (dialog, which) -> onFingerprintDialogCancel(dialog, which));
                }
            } else {
                pushTransfer(true);
            }
        } else {
            Timber.d("onClick unknown view");
        }
    }

    /**
     * The order matters. The layout comes before bindViews. The extras come before
     * updateConfirmButtons and applyInitialVisibility, which read them. Progress stays visible
     * until both dictionaries report loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_us_summary);
        bindViews();
        readIntentExtras();
        setupToolbar();
        showProgress(true);
        clearDictionaryCache();
        updateConfirmButtons();
        applyInitialVisibility();
        setClickListeners();
    }

    /**
     * Runs on the main thread, because fillTransferDetails and the visibility changes touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent event) {
        switch (event.getDictionaryName()) {
            case TAX_CUSTOMER_ID_TYPE:
                taxCustomerDictionaryLoaded = true;
                break;
            case MONTHS:
                monthsDictionaryLoaded = true;
                break;
            default:
                Timber.d("onEventMainThread: unknown event name %s", event.getDictionaryName());
                break;
        }

        // Both flags stay set once true, so any later dictionary event fills the details again.
        if (monthsDictionaryLoaded && taxCustomerDictionaryLoaded) {
            fillTransferDetails();
            mainScroll.setVisibility(View.VISIBLE);
            showProgress(false);
        }
    }

    /**
     * Turns fingerprint results into either a push using the stored PIN or a return to manual PIN
     * entry.
     */
    private class SummaryFingerprintCallback extends FingerprintAuthCallback {
        SummaryFingerprintCallback(Context context) {
            super(context);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Toast.makeText(UsTransferSummaryActivity.this, R.string.finger_success, Toast.LENGTH_SHORT).show();
            pinEditText.setText(PinKeystoreHelper.getInstance().decryptPin(context));

            DialogUtils.dismissCurrentDialog();
            showProgress(true);
            fingerprintUsed = true;
            pushTransfer(true);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            resetFingerprintState();
            DialogUtils.dismissCurrentDialog();
        }

        @Override
        public void onAuthenticationFailed() {
            attempts++;
            if (attempts < 5) {
                Toast.makeText(UsTransferSummaryActivity.this, R.string.finger_try_again, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(UsTransferSummaryActivity.this, R.string.finger_error, Toast.LENGTH_SHORT).show();
                resetFingerprintState();
                DialogUtils.dismissCurrentDialog();
            }
        }
    }

    /**
     * SEND submits the order now with authorization, while TO_BUNDLE adds it to a bundle without
     * any authorization step on this screen.
     */
    public enum OrderType {
        SEND,
        TO_BUNDLE
    }
}
