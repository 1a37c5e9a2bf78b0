/*
 * Shows the summary of a prepared ZUS transfer order and lets the user confirm it. onCreate reads
 * four Serializable intent extras, binds them to the views, then starts loading four dictionaries
 * with the progress overlay shown. It rebinds and reveals the scroll view only after
 * DictionaryLoadedEvent has arrived for each of them. Confirming builds a PushOrderRequestData,
 * hashing the PIN when PIN authorization is required, and runs it through the spice manager. A
 * successful response opens TransferZusConfirmationActivity, and that activity's result code
 * decides whether this screen finishes, goes back or stays.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusStandardTransferOrder;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushZusTransferResponse;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.PostalCodeParser;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import events.DictionaryLoadedEvent;
import kotlin.Lazy;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * Acts as the click listener for both confirm buttons; onClick tells them apart by view id.
 */
public class ZusTransferSummaryActivity extends BaseActivity implements View.OnClickListener {
    private NewCrossEditText pinEditText;
    private Button confirmWithPinButton;
    private Button confirmNoPinButton;
    private CardView pinConfirmationContainer;
    private TextView holdsValue;
    private View mailContainer;
    private View blockFundsContainer;

    /**
     * Sent unchanged as the order in the push request; it is never displayed here.
     */
    private ZusStandardTransferOrder taxOrder;
    /**
     * Supplies the authorization type, the dates, the estimated charges and the order id that both
     * the summary and the push request use.
     */
    private PrepareTransferOrderResponseData prepareResponseData;
    private ScrollView mainScroll;
    private TextView zusTitle;
    private TextView indicativeDate;
    private TextView transferDate;
    private TextView payerName;
    private TextView nip;
    private TextView payerId;
    private TextView payerAddressHeader;
    private TextView payerAddress;
    private TextView payType;
    private TextView declaration;
    private TextView commission;
    private TextView commissionDate;
    private TextView mailConfirmation;
    private ViewGroup progressContainer;
    /**
     * Holds the displayed transfer details and is changed by handleResponse (amount, target
     * account, amount left) before being passed on to the confirmation screen.
     */
    private TransferDataTransmitHelper transferData;
    private TransferViewsVisibility viewsVisibility;
    /**
     * Final and assigned in the constructor because androidx requires registerForActivityResult to
     * be called before the activity reaches the STARTED state.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;

    private LinearLayout usContainer;
    private TextView usTitle;
    private TextView usNrb;
    private TextView usAmount;
    private LinearLayout uzContainer;
    private TextView uzTitle;
    private TextView uzNrb;
    private TextView uzAmount;
    private LinearLayout fgspContainer;
    private TextView fgspTitle;
    private TextView fgspNrb;
    private TextView fgspAmount;
    private LinearLayout epContainer;
    private TextView epTitle;
    private TextView epNrb;
    private TextView epAmount;

    private TextView fromName;
    private TextView fromNrb;

    /**
     * Koin resolves the dictionary on the first getValue call, not when the activity is
     * constructed.
     */
    private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);
    private final Lazy<PasswordEncryptor> cryptoLazy = KoinJavaComponent.inject(PasswordEncryptor.class);

    private TextView transferZusPaymentTypeNumberLabel;
    private TextView transferZusPaymentTypeNumber;
    /**
     * Each of these four flags is set once by onEventMainThread when its dictionary reports loaded
     * and is never reset, so areAllDictionariesLoaded stays true after the fourth event.
     */
    private boolean accountNamesLoaded;
    private boolean accountsLoaded;
    private boolean paymentTypeLoaded;
    private boolean customerIdTypeLoaded;

    public ZusTransferSummaryActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    private void updateConfirmButtons() {
        // PIN authorization shows the PIN entry card and hides the plain confirm button; every
        // other authorization type shows the button and hides the card.
        if (prepareResponseData.getAuthorizationType() == AuthorizationType.PIN) {
            confirmNoPinButton.setVisibility(View.GONE);
            pinConfirmationContainer.setVisibility(View.VISIBLE);
        } else {
            confirmNoPinButton.setVisibility(View.VISIBLE);
            pinConfirmationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the four parts is bound only when its amount is non-null, and a container is only
     * ever made visible here, never hidden. Account numbers and titles are looked up under the
     * keys "FGSP", "FEP", "SOCIAL" and "HEALTH". On the first call from onCreate the dictionaries
     * may not be loaded yet, so these texts are filled again when bindSummary reruns after all
     * dictionaries arrive.
     */
    private void bindZusAmounts() {
        if (transferData.getFgspAmount() != null) {
            fgspContainer.setVisibility(View.VISIBLE);
            fgspAmount.setText(Formatter.formatAmountWithCurrency(transferData.getFgspAmount(), Formatter.WithCurrency.YES));
            fgspNrb.setText(Formatter.formatAccountNumber(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNTS, "FGSP")));
            fgspTitle.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNT_NAMES, "FGSP"));
        }

        if (transferData.getEpAmount() != null) {
            epContainer.setVisibility(View.VISIBLE);
            epAmount.setText(Formatter.formatAmountWithCurrency(transferData.getEpAmount(), Formatter.WithCurrency.YES));
            epNrb.setText(Formatter.formatAccountNumber(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNTS, "FEP")));
            epTitle.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNT_NAMES, "FEP"));
        }

        if (transferData.getUsAmount() != null) {
            usContainer.setVisibility(View.VISIBLE);
            usAmount.setText(Formatter.formatAmountWithCurrency(transferData.getUsAmount(), Formatter.WithCurrency.YES));
            usNrb.setText(Formatter.formatAccountNumber(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNTS, "SOCIAL")));
            usTitle.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNT_NAMES, "SOCIAL"));
        }

        if (transferData.getUzAmount() != null) {
            uzContainer.setVisibility(View.VISIBLE);
            uzAmount.setText(Formatter.formatAmountWithCurrency(transferData.getUzAmount(), Formatter.WithCurrency.YES));
            uzNrb.setText(Formatter.formatAccountNumber(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNTS, "HEALTH")));
            uzTitle.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNT_NAMES, "HEALTH"));
        }
    }

    /**
     * Runs twice: once in onCreate with whatever dictionary text is available, and again once all
     * four dictionaries are loaded. Every step must therefore tolerate being repeated.
     */
    private void bindSummary() {
        bindZusAmounts();

        zusTitle.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNT_NAMES, "ZUS"));
        indicativeDate.setText(Formatter.formatDateStyleI(prepareResponseData.getEstimatedRealizationDate()));
        transferDate.setText(Formatter.formatDateStyleI(prepareResponseData.getCreatedDate()));
        payerName.setText(Formatter.emptyIfBlank(transferData.getCounterparty().getFullName()));
        // The address header and value are revealed only for a non-null, non-empty address;
        // otherwise they keep their layout visibility.
        if (transferData.getCounterparty().getAddress() != null && !transferData.getCounterparty().getAddress().isEmpty()) {
            payerAddress.setText(Formatter.emptyIfBlank(transferData.getCounterparty().getAddress()));
            payerAddressHeader.setVisibility(View.VISIBLE);
            payerAddress.setVisibility(View.VISIBLE);
        }
        nip.setText(Formatter.emptyIfBlank(transferData.getCounterparty().getNip()));
        // The payer id line is the dictionary label for the id type, followed by a space and the
        // id number when one exists. For a label "X" and number "123" it shows "X 123", and with
        // no number it shows just "X".
        if (transferData.getZusPayerIdType() != null) {
            if (transferData.getCounterparty().getIdNumber() != null) {
                payerId.setText(String.format("%s %s", dictionaryLazy.getValue().getText(DictionaryName.ZUS_CUSTOMER_ID_TYPE, transferData.getZusPayerIdType().name()), transferData.getCounterparty().getIdNumber()));
            } else {
                payerId.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_CUSTOMER_ID_TYPE, transferData.getZusPayerIdType().name()));
            }
        }

        bindDecisionNumber();

        // getPayTypeCode() must be non-null here, because calling name() on null throws a
        // NullPointerException.
        payType.setText(dictionaryLazy.getValue().getText(DictionaryName.ZUS_PAYMENT_TYPE, transferData.getPayTypeCode().name()));
        commission.setText(Formatter.formatAmountWithCurrency(prepareResponseData.getEstimatedCharges(), Formatter.WithCurrency.YES));
        commissionDate.setText(Formatter.formatDateStyleI(prepareResponseData.getChargeDate()));
        // A null or empty email shows the resource string for "no" in place of an address.
        mailConfirmation.setText((transferData.getEmail() == null || transferData.getEmail().isEmpty())
                ? getResources().getString(R.string.transfer_summary_standing_order_no)
                : transferData.getEmail());
        // The declaration number is split by PostalCodeParser: the parsed suffix is used as a
        // 1-based month index and the parsed prefix follows it after a space. A suffix of 3
        // selects month name index 2. A suffix outside 1 to the number of month names throws
        // ArrayIndexOutOfBoundsException.
        declaration.setText(String.format("%s %s",
                DateUtils2.getMonthNames(getResources())[PostalCodeParser.parseSuffix(transferData.getDeclarationNumber()) - 1],
                PostalCodeParser.parsePrefix(transferData.getDeclarationNumber())));
        fromName.setText(Formatter.emptyIfBlank(transferData.getFromAccount().getName()));
        fromNrb.setText(Formatter.formatAccountNumber(transferData.getFromAccount().getNrb()));
        updateHoldsValue();
    }

    private void readIntentExtras() {
        // getExtras() must be non-null and the keys must match the ones the launching screen used;
        // a value of the wrong type fails at the cast with ClassCastException.
        prepareResponseData = (PrepareTransferOrderResponseData) getIntent().getExtras().getSerializable("PREPARE_RESPONSE_DATA");
        taxOrder = (ZusStandardTransferOrder) getIntent().getExtras().getSerializable("TAX_ORDER_DATA");
        viewsVisibility = (TransferViewsVisibility) getIntent().getSerializableExtra("VIEWS_VISIBILITY");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
    }

    /**
     * Adds up-navigation and the confirmation title on top of the base toolbar setup.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.transfer_confirmation_title);
    }

    private void findViews() {
        usContainer = findViewById(R.id.usContainer);
        usTitle = findViewById(R.id.usTitle);
        usNrb = findViewById(R.id.usNrb);
        usAmount = findViewById(R.id.usAmount);
        uzContainer = findViewById(R.id.uzContainer);
        uzTitle = findViewById(R.id.uzTitle);
        uzNrb = findViewById(R.id.uzNrb);
        uzAmount = findViewById(R.id.uzAmount);
        fgspContainer = findViewById(R.id.fgspContainer);
        fgspTitle = findViewById(R.id.fgspTitle);
        fgspNrb = findViewById(R.id.fgspNrb);
        fgspAmount = findViewById(R.id.fgspAmount);
        epContainer = findViewById(R.id.epContainer);
        epTitle = findViewById(R.id.epTitle);
        epNrb = findViewById(R.id.epNrb);
        epAmount = findViewById(R.id.epAmount);

        fromName = findViewById(R.id.fromName);
        fromNrb = findViewById(R.id.fromNrb);
        indicativeDate = findViewById(R.id.indicativeDate);
        payerName = findViewById(R.id.payerName);
        nip = findViewById(R.id.nip);
        // The payer id view uses the layout id R.id.id, not a name matching the field.
        payerId = findViewById(R.id.id);
        payType = findViewById(R.id.payType);
        declaration = findViewById(R.id.declaration);
        commission = findViewById(R.id.commission);
        commissionDate = findViewById(R.id.commissionDate);
        mailConfirmation = findViewById(R.id.mailConfirmation);
        progressContainer = findViewById(R.id.progressContainer);
        zusTitle = findViewById(R.id.zusTitle);
        mainScroll = findViewById(R.id.mainScroll);
        transferDate = findViewById(R.id.transferDate);
        pinEditText = findViewById(R.id.pinEditText);
        confirmWithPinButton = findViewById(R.id.confirmWithPinButton);
        confirmNoPinButton = findViewById(R.id.confirmNoPinButton);
        pinConfirmationContainer = findViewById(R.id.pinConfirmationContainer);
        holdsValue = findViewById(R.id.holdsValue);
        mailContainer = findViewById(R.id.mailContainer);
        blockFundsContainer = findViewById(R.id.blockFundsContainer);
        payerAddressHeader = findViewById(R.id.payerAddressHeader);
        payerAddress = findViewById(R.id.payerAddress);
        transferZusPaymentTypeNumberLabel = findViewById(R.id.transferZusPaymentTypeNumberLabel);
        transferZusPaymentTypeNumber = findViewById(R.id.transferZusPaymentTypeNumber);
    }

    /**
     * Receives the result of the confirmation screen launched in handleResponse. Code 21461 passes
     * result 2171 to this activity's caller and closes it, code 21451 behaves like a back press,
     * and any other code is only logged and the screen stays open.
     */
    private void handleActivityResult(final ActivityResult result) {
        switch (result.getResultCode()) {
            case 21461:
                setResult(2171);
                finish();
                break;
            case 21451:
                onBackPressed();
                break;
            default:
                Timber.d("Unknown result code: %s", result.getResultCode());
                break;
        }
    }

    /**
     * Each request is matched by a DictionaryLoadedEvent handled in onEventMainThread; the summary
     * is only fully bound once all four have reported.
     */
    private void loadDictionaries() {
        dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_ACCOUNT_NAMES);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_ACCOUNTS);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_PAYMENT_TYPE);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_CUSTOMER_ID_TYPE);
    }

    private void setupClickListeners() {
        confirmNoPinButton.setOnClickListener(this);
        confirmWithPinButton.setOnClickListener(this);
    }

    /**
     * Both number views are revealed only for a non-empty decision number, and the label text
     * depends on the pay type. PAY_M and PAY_S set no label text, so the label keeps its layout
     * text.
     */
    private void bindDecisionNumber() {
        if (transferData.getDecisionNumber() != null && !transferData.getDecisionNumber().isEmpty()) {
            transferZusPaymentTypeNumberLabel.setVisibility(View.VISIBLE);
            transferZusPaymentTypeNumber.setVisibility(View.VISIBLE);
            transferZusPaymentTypeNumber.setText(transferData.getDecisionNumber());

            switch (transferData.getPayTypeCode()){
                case PAY_A:
                case PAY_B:
                case PAY_D:
                    transferZusPaymentTypeNumberLabel.setText(getString(R.string.zus_transfer_declaration_summary_ABD));
                    break;
                case PAY_E:
                    transferZusPaymentTypeNumberLabel.setText(getString(R.string.zus_transfer_declaration_summary_E));
                    break;
                case PAY_M:
                    break;
                case PAY_T:
                    transferZusPaymentTypeNumberLabel.setText(getString(R.string.zus_transfer_declaration_summary_T));
                    break;
                case PAY_S:
                    break;
                case PAY_U:
                    transferZusPaymentTypeNumberLabel.setText(getString(R.string.zus_transfer_declaration_summary_U));
                    break;
                default:
                    Timber.d("Unknown payType: %s", transferData.getPayTypeCode());
            }
        }
    }

    /**
     * The email and blocked-funds rows are only switched on here; a false flag leaves their layout
     * visibility unchanged.
     */
    private void applyFieldVisibility() {
        if (viewsVisibility.isEmailFieldVisible()) {
            mailContainer.setVisibility(View.VISIBLE);
        }

        if (viewsVisibility.isBlockedResourcesFieldVisible()) {
            blockFundsContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean areAllDictionariesLoaded() {
        return accountNamesLoaded
                && accountsLoaded
                && paymentTypeLoaded
                && customerIdTypeLoaded;
    }

    /**
     * Passes a string resource id, so the text is resolved from resources instead of being built
     * from the boolean.
     */
    private void updateHoldsValue() {
        holdsValue.setText(transferData.isFundsHeld()
                ? R.string.transfer_confirmation_standing_order_yes
                : R.string.transfer_summary_standing_order_no);
    }

    /**
     * The progress overlay shown first is hidden by the callback's afterResult. With PIN
     * authorization the PIN field is hashed together with the order id before sending, and without
     * it no password is set. The result of execute is returned to the caller; onClick ignores it.
     */
    public boolean submitTransfer(boolean showError) {
        showProgress(true);
        PushOrderRequestData data = new PushOrderRequestData();

        if (prepareResponseData.getAuthorizationType() == AuthorizationType.PIN) {
            data.setPassword(cryptoLazy.getValue().hashPassword(pinEditText, prepareResponseData.getOrderId()));
        }
        data.setOrder(taxOrder);
        data.setOrderId(prepareResponseData.getOrderId());

        // The double cast through the raw Class lets PushZusTransferResponse.class be passed where
        // the generic Class<BaseResponse<?>> type is expected.
        PushOrderRequest request = new PushOrderRequest(data, (Class<BaseResponse<?>>) (Class) PushZusTransferResponse.class);
        return getSpiceManager().execute(request, new PushZusTransferCallback(this), showError);
    }

    @Override
    public void showProgress(boolean show) {
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.confirmWithPinButton) {
            // The PIN is submitted only after PasswordEncryptor.validateField accepts the field;
            // otherwise nothing is sent.
            if (PasswordEncryptor.validateField(pinEditText)) {
                submitTransfer(true);
            }
        } else if (id == R.id.confirmNoPinButton) {
            submitTransfer(true);
        } else {
            Timber.d("onClick unknown view");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_zus_summary);
        findViews();
        readIntentExtras();
        applyFieldVisibility();
        bindSummary();
        showProgress(true);
        loadDictionaries();
        setupToolbar();
        setupClickListeners();
        updateConfirmButtons();
    }

    /**
     * Delivered by EventBus on the main thread, so the flags and views are touched without extra
     * synchronization.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DictionaryLoadedEvent event) {
        // Events for any other dictionary are only logged and do not affect the loaded flags.
        switch (event.getDictionaryName()) {
            case ZUS_ACCOUNT_NAMES:
                accountNamesLoaded = true;
                break;
            case ZUS_ACCOUNTS:
                accountsLoaded = true;
                break;
            case ZUS_PAYMENT_TYPE:
                paymentTypeLoaded = true;
                break;
            case ZUS_CUSTOMER_ID_TYPE:
                customerIdTypeLoaded = true;
                break;
            default:
                Timber.d("onEventMainThread: unknown event name %s", event.getDictionaryName());
                break;
        }

        // Because the flags are never reset, every DictionaryLoadedEvent after the fourth required
        // one also hides the progress overlay and rebinds the summary.
        if (areAllDictionariesLoaded()) {
            showProgress(false);
            bindSummary();
            mainScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class that holds the enclosing activity, so its callbacks can change transferData
     * and launch the next screen.
     */
    private class PushZusTransferCallback extends PushTransferErrorHandler {

        public PushZusTransferCallback(Context context) {
            // Reuses the activity's network delegate, which the base handler needs when it handles
            // errors.
            super(context, ZusTransferSummaryActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(final BaseResponse baseResponse) {
            handleResponse((PushZusTransferResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            ZusTransferSummaryActivity.this.showProgress(false);
        }

        /**
         * Copies the pushed amount into transferData and sets the target account to one named
         * after the dictionary's "ZUS" entry. Only a SUCCESS status also records the returned
         * balance as the amount left and marks the confirmation as SUCCESS; any other status is
         * sent as FAILED.
         */
        public void handleResponse(PushZusTransferResponse response) {
            transferData.setAmount(response.getData().getAmount());
            transferData.setToAccount(Account.builder().name(dictionaryLazy.getValue().getText(DictionaryName.ZUS_ACCOUNT_NAMES, "ZUS")).build());

            Intent intent = new Intent(ZusTransferSummaryActivity.this, TransferZusConfirmationActivity.class);
            if (response.getData().getResultStatus() == ResultStatus.SUCCESS) {
                transferData.setAmountLeft(response.getData().getBalance());
                intent.putExtra("CONFIRMATION_TYPE", TransferZusConfirmationActivity.ConfirmationType.SUCCESS);
            } else {
                intent.putExtra("CONFIRMATION_TYPE", TransferZusConfirmationActivity.ConfirmationType.FAILED);
            }
            intent.putExtra("TRANSFER_DATA", transferData);

            // Launching through resultLauncher sends the confirmation screen's result back to
            // handleActivityResult.
            resultLauncher.launch(intent);
        }
    }
}
