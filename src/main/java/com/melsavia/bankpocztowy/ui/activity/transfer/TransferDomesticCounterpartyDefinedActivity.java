/*
 * Drives a domestic transfer form for a counterparty held in transferDataHelper, where the user
 * picks a source account, edits the recipient, and fills in amount, title, date, standing-order,
 * e-mail and split-payment fields. onCreate starts several loads, and onDataReady fills the form
 * only when all six completion flags are true; it then restores any earlier transfer through
 * loadTransfer. A debounced check of the recipient's account number requests bank data, and the
 * reply sets the fee kind, the ZUS/KRUS handling and the transfer types on offer. Submitting
 * validates the form and calls requestBankData. When the onOrderPrepared or onBundlePrepared
 * callbacks fire, they open the summary screen with the order from buildOrder and a snapshot of
 * the form.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.BankDataRequestData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticExpressTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticSorbnetTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandingOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ExternalStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ModifyFutureTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.request.BankDataRequest;
import com.melsavia.bankpocztowy.network.request.GetFingerprintAvailableRequest;
import com.melsavia.bankpocztowy.network.response.BankDataResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyActivity;
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyMode;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;

import app.binding.TransferDefinedBinding;
import app.counterparty.mapping.CounterpartyMappersKt;
import pl.envelobank.aplikacja.R;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

/**
 * Also listens to the cycle-end spinner through onItemSelected.
 */
public class TransferDomesticCounterpartyDefinedActivity extends BaseTransferActivity implements AdapterView.OnItemSelectedListener {

    protected TransferDefinedBinding binding;
    /**
     * All three launchers are registered during field initialisation, so registration happens
     * before the activity starts, as the Activity Result API requires.
     */
    protected final androidx.activity.result.ActivityResultLauncher summaryLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onSummaryResult);
    private final androidx.activity.result.ActivityResultLauncher chooseAccountLauncher = ActivityResultHelper.registerActivityResult(this, this::onAccountSelected);
    private final androidx.activity.result.ActivityResultLauncher editCounterpartyLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onCounterpartyEdited);
    /**
     * Resolved lazily through Koin and cast to Dictionary on each use. It supplies the day-off
     * labels and the tax payer id type keys.
     */
    private final kotlin.Lazy dictionary = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Used only for the debounced account-number check. Because it runs on the main looper, the
     * delayed check may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Read by buildOrder to decide whether to attach the counterparty id. It stays true until an
     * edit changes the name or the account.
     */
    protected boolean counterpartyUnchanged = true;
    /**
     * Null for a new transfer. storeTransferId sets it when an earlier transfer is loaded, and
     * buildOrder then wraps the order in ModifyFutureTransferOrder.
     */
    private String transferId;
    /**
     * Baseline name and account captured by showCounterparty, against which onCounterpartyEdited
     * compares the edited counterparty.
     */
    private String previousCounterpartyName;
    private String previousCounterpartyAccount;
    /**
     * Null until onTransferParamsLoaded or a bank data reply sets it. A bank data reply picks
     * INTERNAL or EXTERNAL from the isBp flag.
     */
    private TransferFee.TransferFeeKind feeKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bindViews, because several fields there come from
        // findViewById. hideOptionalViews and setupListeners use those fields, so they must follow
        // bindViews.
        binding = TransferDefinedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        hideOptionalViews();
        setupListeners();
        setupToolbar();
        readIntentExtras();
        setDefaultCurrency();
        // Starts the asynchronous loads. The form is filled later, in onDataReady, once every
        // completion flag is set.
        loadTransferData();
        setupCycleEndAdapter();
        setupAmountInputs();
        setupEmailInput();
        setupDateInputs();
        setupSplitPaymentListener();
        setupTitleFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before all data has loaded, the scheduled check does nothing, because onNrbInputChanged
        // tests isDataReady; onDataReady schedules its own check.
        scheduleNrbCheck(binding.toReceiver.toReceiverViewNrbText.getText());
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        binding.fromAccount.getRoot().setOnClickListener(this::onAccountClick);
        binding.addToBundleButton.setOnClickListener(this::onSubmitClick);
        binding.nextButton.setOnClickListener(this::onDraftClick);
        binding.toReceiver.toReceiverCard.setOnClickListener(this::onEditCounterpartyClick);
        infoButton.setOnClickListener(this::onInfoClick);
        standingOrderSwitch.setOnCheckedChangeListener(new StandingOrderCheckedListener());
        mailSwitch.setOnCheckedChangeListener(new NotificationCheckListener());
        dateInput.setOnDateChangeListener(new CalendarDateChangeListener());
        cycleEndSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Labels the two day-off reaction radios from the DAY_OFF_REACTION dictionary, so it must run
     * after dictionaries have loaded, as it does from onDataReady.
     */
    private void fillDayOffReactions() {
        binding.standingOrder.nextWorkingDayRadio.setText(((Dictionary) dictionary.getValue()).getText(DictionaryName.DAY_OFF_REACTION, "WORKING_NEXT"));
        binding.standingOrder.previousWorkingDayRadio.setText(((Dictionary) dictionary.getValue()).getText(DictionaryName.DAY_OFF_REACTION, "WORKING_PREVIOUS"));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Only the cycle-end spinner is handled. Position 0 shows the day-off reaction choice and
        // every other position hides it.
        if (adapterView.getId() == cycleEndSpinner.getSpinnerId()) {
            if (pos == 0) {
                binding.standingOrder.radioGroup.setVisibility(View.VISIBLE);
            } else {
                binding.standingOrder.radioGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //do nothing ignore
    }

    /**
     * Clears all six completion flags before issuing the requests, so isDataReady stays false
     * until each load reports again.
     */
    @Override
    protected void loadTransferData() {
        transferParamsLoaded = false;
        accountsLoaded = false;
        fingerprintLoaded = false;
        dayOffLoaded = false;
        dictionariesLoaded = false;
        cycleUnitLoaded = false;
        loadDictionaries();
        // Transfer params are first requested with the EXTERNAL fee kind; a later bank data reply
        // may switch it to INTERNAL.
        requestTransferParams(SimpleTransferOrder.TransferType.DOMESTIC_TRANSFER, TransferFee.TransferFeeKind.EXTERNAL);
        requestAccounts(GetAccountsRequestData.Details.TRANSFER_DOMESTIC);
        // Despite its name, fetchTransferParams sends the fingerprint-availability request.
        fetchTransferParams();
    }

    protected void setupToolbar() {
        onToolbarReady();
        setNavigationUp(true);
        setTitle(getString(R.string.transfer_defined_title));
    }

    private void setDefaultCurrency() {
        // PLN is the starting currency for both amounts. fillFromOrder may replace the amount
        // currency with the one from a restored transfer.
        amountInput.setCurrency("PLN");
        vatAmountInput.setCurrency("PLN");
    }

    /**
     * Debounces the check: removeCallbacksAndMessages(null) drops every pending runnable on this
     * handler, so only the last call within 250 ms runs. For example, calls at 0 ms and 100 ms
     * result in a single check at 350 ms using the second text.
     */
    public void scheduleNrbCheck(CharSequence cs) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> onNrbInputChanged(cs), 250);
    }

    private void onNrbInputChanged(CharSequence s) {
        // Whitespace is stripped only to count the digits. The formatted text is passed on, and
        // fetchBankData strips it again.
        if (isDataReady() && s != null) {
            String nrb = s.toString().replaceAll("\\s", "");
            // a complete NRB has 26 digits
            if (nrb.length() == 26) {
                fetchBankData(s.toString());
            }
        }
    }

    /**
     * The summary screen sends this custom result code back, and when it arrives this screen
     * closes itself through onBackPressed.
     */
    private void onSummaryResult(androidx.activity.result.ActivityResult result) {
        // custom result code sent back by the summary screen
        if (result.getResultCode() == 2174) {
            onBackPressed();
        }
    }

    private void onAccountSelected(Intent intent) {
        // When no intent is delivered, the current account and form stay unchanged.
        if (intent != null) {
            selectedAccount = (Account) intent.getExtras().getSerializable("ACCOUNT");
            binding.fromAccount.fromAccountName.setText(selectedAccount.getName());
            binding.fromAccount.fromNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
            binding.fromAccount.fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
            // The transfer type list is rebuilt with the EXTERNAL fee kind rather than the feeKind
            // field, and the selection is reset. The VAT account is then refreshed for the new
            // source.
            addTransferTypes(transferParams, TransferFee.TransferFeeKind.EXTERNAL);
            resetTransferType();
            updateVatAccount(selectedAccount);
        }
    }

    private void onCounterpartyEdited(androidx.activity.result.ActivityResult result) {
        // The counterparty comes back as a domain parcelable and is mapped to the network type.
        // requireNonNull throws if the result carries no counterparty extra.
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getExtras() != null) {
            com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty counterparty = result.getData().getExtras().getParcelable("counterparty");
            Objects.requireNonNull(counterparty);
            transferDataHelper.setCounterparty(CounterpartyMappersKt.toNetworkCounterparty(counterparty));
            // Both the default account and the full name must equal the baseline. For example, a
            // changed name with the same account gives false, and buildOrder then omits the
            // counterparty id.
            counterpartyUnchanged = transferDataHelper.getCounterparty().getDefaultAccount().equals(previousCounterpartyAccount)
                    && transferDataHelper.getCounterparty().getFullName().equals(previousCounterpartyName);
            binding.toReceiver.toReceiverViewAccountName.setText(transferDataHelper.getCounterparty().getFullName());
            binding.toReceiver.toReceiverViewNrbText.setText(Formatter.formatAccountNumber(transferDataHelper.getCounterparty().getDefaultAccount()));
            // Unlike showCounterparty, this branch also hides the address view when the edited
            // counterparty has no address.
            if (transferDataHelper.getCounterparty().getAddress() != null && !transferDataHelper.getCounterparty().getAddress().isEmpty()) {
                binding.toReceiver.toReceiverViewAddressText.setVisibility(View.VISIBLE);
                binding.toReceiver.toReceiverViewAddressText.setText(Formatter.emptyIfBlank(transferDataHelper.getCounterparty().getAddress()));
            } else {
                binding.toReceiver.toReceiverViewAddressText.setVisibility(View.GONE);
            }
        }
        // Runs for every result, including a cancelled one, with both flags false, unlike the call
        // from prepareOrder.
        requestBankData(false, false);
    }

    private void onAccountClick(View v) {
        openChooseAccount();
    }

    private void onSubmitClick(View v) {
        // The add-to-bundle button passes true and the next button passes false. That flag reaches
        // requestBankData as its first argument.
        submitOrder(true);
    }

    private void onDraftClick(View v) {
        submitOrder(false);
    }

    private void onEditCounterpartyClick(View v) {
        openEditCounterparty();
    }

    private void onInfoClick(View v) {
        showInfo();
    }

    private void submitOrder(boolean shouldSign) {
        // Nothing is sent and no progress is shown while validation fails.
        if (validateForm()) {
            setProgressVisible(true);
            prepareOrder(shouldSign);
        }
    }

    private void prepareOrder(boolean shouldSign) {
        requestBankData(shouldSign, true);
    }

    private void showSourceAccount() {
        // Expects selectedAccount to be set, which selectDefaultAccount does before this runs in
        // onDataReady.
        binding.fromAccount.fromAccountName.setText(Formatter.emptyIfBlank(selectedAccount.getName()));
        binding.fromAccount.fromNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
        binding.fromAccount.fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
    }

    private void showCounterparty() {

        if (transferDataHelper.getCounterparty() != null) {
            binding.toReceiver.toReceiverViewAccountName.setText(Formatter.emptyIfBlank(transferDataHelper.getCounterparty().getFullName()));
            binding.toReceiver.toReceiverViewNrbText.setText(Formatter.formatAccountNumber(transferDataHelper.getCounterparty().getDefaultAccount()));
            // The address view is only ever made visible here and never hidden, so it keeps
            // whatever state the layout gives it when there is no address.
            if (transferDataHelper.getCounterparty().getAddress() != null && !transferDataHelper.getCounterparty().getAddress().isEmpty()) {
                binding.toReceiver.toReceiverViewAddressText.setVisibility(View.VISIBLE);
                binding.toReceiver.toReceiverViewAddressText.setText(Formatter.emptyIfBlank(transferDataHelper.getCounterparty().getAddress()));
            }

            // Records the baseline that onCounterpartyEdited compares against to set
            // counterpartyUnchanged.
            previousCounterpartyName = transferDataHelper.getCounterparty().getFullName();
            previousCounterpartyAccount = transferDataHelper.getCounterparty().getDefaultAccount();

            // The counterparty's default title fills the title only when it is non-empty. Because
            // loadTransfer calls fillFromOrder after this, a title stored with the transfer
            // overrides it.
            if(transferDataHelper.getCounterparty().getDefaultTitle() != null && !transferDataHelper.getCounterparty().getDefaultTitle().isEmpty()){
                titleInput.setText(transferDataHelper.getCounterparty().getDefaultTitle());
            }
        }
    }

    /**
     * Restores the fields of a stored transfer, each only when the stored value is present, so
     * absent values keep the form defaults.
     */
    private void fillFromOrder() {
        if (transferDataHelper.getAmount() != null) {
            amountInput.setCurrency(transferDataHelper.getAmount().getCurrencyCode());
            amountInput.setAmount(transferDataHelper.getAmount().getAmount().toString());
        }
        if (transferDataHelper.getTransactionDate() != null) {
            dateInput.setDate(transferDataHelper.getTransactionDate());
            // The funds-hold switch is offered only when the stored date is later than now, and it
            // then takes the stored held flag.
            blockFundsSwitch.setVisibility(new DateTime(transferDataHelper.getTransactionDate()).isAfterNow() ? View.VISIBLE : View.GONE);
            blockFundsSwitch.setChecked(transferDataHelper.isFundsHeld());
        }
        if (transferDataHelper.getTitle() != null) {
            titleInput.setText(transferDataHelper.getTitle());
        }
        if (transferDataHelper.getStandingOrderTransmit() != null) {
            fillStandingOrderData();
        }
        // A non-empty stored e-mail switches notifications on and fills the address.
        if (transferDataHelper.getEmail() != null && !transferDataHelper.getEmail().isEmpty()) {
            mailSwitch.setChecked(true);
            emailInput.setText(transferDataHelper.getEmail());
        }
        // The restored type is both selected in the type group and applied to the form, so the
        // views match the chosen type.
        if (transferDataHelper.getDomesticTransferType() != null) {
            transferType = transferDataHelper.getDomesticTransferType();
            transferTypeGroup.selectTransferType(transferType);
            applyTransferType(transferType);
        }
    }

    private void fetchBankData(String nrb) {
        // The request carries the account number without whitespace.
        BankDataRequest request = new BankDataRequest(new BankDataRequestData(nrb.replaceAll("\\s", "")));
        getSpiceManager().execute(request, new BaseResponseHandler(this) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleBankData((BankDataResponse) response);
            }

            public void handleBankData(BankDataResponse response) {
                if (response != null && response.getData() != null) {
                    // A bank flagged isBp gives the INTERNAL fee kind and any other bank gives
                    // EXTERNAL. The ZUS and KRUS flags are forwarded, and the transfer types are
                    // rebuilt for that kind with the selection reset.
                    feeKind = response.getData().isBp() ? TransferFee.TransferFeeKind.INTERNAL : TransferFee.TransferFeeKind.EXTERNAL;
                    onZusChanged(response.getData().isZus());
                    onKrusChanged(response.getData().isKrus());
                    addTransferTypes(transferParams, feeKind);
                    resetTransferType();
                }
            }
        }, true);
    }

    private Counterparty getCounterparty() {
        return transferDataHelper.getCounterparty();
    }


    private void openChooseAccount() {
        Intent chooseAccountIntent = new Intent(this, ChooseAccountActivity.class);
        // Copying into an ArrayList gives putExtra a Serializable list to pass to the chooser.
        chooseAccountIntent.putExtra("ACCOUNTS_LIST", new ArrayList<Account>(accountsData.getAccounts()));
        chooseAccountLauncher.launch(chooseAccountIntent);
    }

    private void openEditCounterparty() {
        // Opens the editor in DOMESTIC mode with the current counterparty; its result comes back
        // to onCounterpartyEdited.
        editCounterpartyLauncher.launch(TransferEditCounterpartyActivity.createIntent(this, transferDataHelper.getCounterparty(), TransferEditCounterpartyMode.DOMESTIC));
    }

    private void fetchTransferParams() {
        GetFingerprintAvailableRequest request = new GetFingerprintAvailableRequest();
        // The response goes to FingerprintCallback.
        getSpiceManager().execute(request, new FingerprintCallback(), true);
    }

    private void selectDefaultAccount() {
        // With an empty list, selectedAccount is left unchanged. Otherwise the first account is
        // the default, replaced by the account whose number equals the stored source account.
        if (accountsData.getAccounts().size() >= 1) {
            selectedAccount = accountsData.getAccounts().get(0);
            if (transferDataHelper != null && transferDataHelper.getFromAccount() != null && transferDataHelper.getFromAccount().getNrb() != null) {
                // prefer the account the transfer was originally made from
                for (Account account : accountsData.getAccounts()) {
                    // Returns at the first match, so if several accounts share the number, the
                    // earliest wins.
                    if (account.getNrb().equals(transferDataHelper.getFromAccount().getNrb())) {
                        selectedAccount = account;
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void bindViews() {
        // Fields come from a mix of findViewById and the binding, so this must run after
        // setContentView.
        super.bindViews();
        transferTypeGroup = findViewById(R.id.transferType);
        infoButton = findViewById(R.id.infoButton);
        standingOrderLayout = binding.standingOrder.getRoot();
        dateFieldsContainer = findViewById(R.id.endDateCalendar);
        splitPaymentContainer = findViewById(R.id.splitPaymentContainer);
        standingOrderContainer = findViewById(R.id.standingOrderContainer);
        standardContainer = findViewById(R.id.standardContainer);
        standingOrderSwitch = findViewById(R.id.standingOrderSwitch);
        splitPaymentSwitch = findViewById(R.id.splitPaymentSwitch);
        mailSwitch = findViewById(R.id.mailSwitch);
        mailContainer = findViewById(R.id.mailContainer);
        mailMainContainer = findViewById(R.id.mailMainContainer);
        dateInput = findViewById(R.id.calendar);
        cycleEndSpinner = findViewById(R.id.endCycleSpinner);
        progressContainer = findViewById(R.id.progressContainer);
        mainScroll = findViewById(R.id.mainScroll);
        titleInput = findViewById(R.id.title);
        amountInput = findViewById(R.id.amount);
        vatAmountInput = findViewById(R.id.vatAmount);
        emailInput = findViewById(R.id.mail);
        frequencyInput = findViewById(R.id.cycleEditSpinner);
        endDateInput = findViewById(R.id.endDate);
        freeDayRadioGroup = findViewById(R.id.radioGroup);
        blockFundsSwitch = findViewById(R.id.blockFundsSwitch);
        vatNrbText = findViewById(R.id.vatNrbText);
        vatAmountText = findViewById(R.id.vatAmountText);
        taxPayerIdTypeSpinner = findViewById(R.id.taxpayerIdentityCodeSpinner);
        invoiceNumberInput = findViewById(R.id.invoiceNumber);
        taxPayerIdInput = findViewById(R.id.taxpayerIdentityNumberEditText);
        splitPaymentTitleInput = findViewById(R.id.splitPaymentAdditionalTitle);
        transferMessageText = findViewById(R.id.transferMessage);
        vatAccountContainer = findViewById(R.id.vatAccountContainer);
        usVatNrbText = findViewById(R.id.usVatNrbText);
        usVatAmountText = findViewById(R.id.usVatAmountText);
    }

    @Override
    protected boolean isDataReady() {
        // The form is ready only when every load has finished: transfer params, accounts,
        // fingerprint, day-off data, dictionaries and cycle units.
        return transferParamsLoaded
                && accountsLoaded
                && fingerprintLoaded
                && dayOffLoaded
                && dictionariesLoaded
                && cycleUnitLoaded;
    }

    @Override
    protected void onDataReady() {
        // The order matters. The account is chosen before it is shown and before its VAT account
        // is computed, showCounterparty records the baseline, and loadTransfer runs after the
        // defaults so that restored values replace them.
        setProgressVisible(false);
        fillDayOffReactions();
        selectDefaultAccount();
        showSourceAccount();
        showCounterparty();
        setDefaultCurrency();
        // Uses the fee kind set when the transfer params arrived, or a later one from bank data.
        addTransferTypes(transferParams, feeKind);
        setupTransferTypeListener();
        setupFrequencySpinner();
        updateVatAccount(selectedAccount);
        loadTransfer();
        mainScroll.setVisibility(View.VISIBLE);
        // Data is now ready, so this check can actually request bank data for the displayed
        // account number.
        scheduleNrbCheck(binding.toReceiver.toReceiverViewNrbText.getText());
    }

    @Override
    protected void onBundlePrepared(PrepareTransferOrderResponseData transfer) {
        // The bundle variant adds bundleData on top of the common summary extras.
        Intent intent = buildSummaryIntent(new Intent(this, TransferSummaryActivity.class), transfer, TransferSummaryActivity.OrderType.TO_BUNDLE);
        intent.putExtra("PREPARE_ORDER_BUNDLE_DATA", bundleData);
        summaryLauncher.launch(intent);
    }

    @Override
    protected void onOrderPrepared(PrepareTransferOrderResponseData preparedOrder) {
        Intent intent = buildSummaryIntent(new Intent(this, TransferSummaryActivity.class), preparedOrder, TransferSummaryActivity.OrderType.SEND);
        summaryLauncher.launch(intent);
    }

    /**
     * PREPARE_ORDER_DATA takes the preparedOrder field, so buildOrder must already have run for
     * this submission. The remaining extras give the summary screen the screen type, the
     * visibility snapshot and the form contents.
     */
    protected Intent buildSummaryIntent(Intent intent, PrepareTransferOrderResponseData data, TransferSummaryActivity.OrderType orderType) {
        intent.putExtra("PREPARE_ORDER_RESPONSE_DATA", data);
        intent.putExtra("PREPARE_ORDER_DATA", preparedOrder);
        intent.putExtra("PREPARE_ORDER_DATA_TYPE", orderType);
        intent.putExtra("TRANSFER_DOMESTIC_TYPE", TransferConfirmationActivity.TransferDomesticType.DEFINED);
        intent.putExtra("VIEWS_VISIBILITY", buildViewsVisibility());
        intent.putExtra("TRANSFER_DATA", buildTransferData());
        return intent;
    }

    @Override
    protected void onPrepareError() {
        //do nothing
    }

    @Override
    protected void onTransferTypeChanged(DomesticStandardTransferOrder.DomesticTransferType newTransferType) {
        // Only the STANDARD type offers the add-to-bundle button. The title is revalidated after
        // each type change.
        switch (newTransferType) {
            case STANDARD:
                binding.addToBundleButton.setVisibility(View.VISIBLE);
                break;
            default:
                binding.addToBundleButton.setVisibility(View.GONE);
                break;
        }
        validateTitle();
    }

    @Override
    protected void onTransferParamsLoaded(TransferParamsResponse response, TransferFee.TransferFeeKind newFeeKind) {
        // Stores the params and fee kind, then fills the form if this was the last load to finish.
        transferParams = response.getData();
        transferParamsLoaded = true;
        updateMessage();
        feeKind = newFeeKind;
        if (isDataReady()) {
            onDataReady();
        }
    }

    @Override
    protected void updateFundsHeldVisibility(boolean visible) {
        super.updateFundsHeldVisibility(visible);
        // The add-to-bundle button is hidden whenever the funds-hold area is shown. The
        // standing-order listener passes its checked state here, so a standing order also hides
        // the button.
        binding.addToBundleButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    protected void hideOptionalViews() {
        // When bundleMode is anything other than NONE, the standing-order views, the funds-hold
        // switch, the next button and the transfer type selector are hidden.
        if (bundleMode != BundleMode.NONE) {
            standingOrderContainer.setVisibility(View.GONE);
            standingOrderLayout.setVisibility(View.GONE);
            standingOrderSwitch.setVisibility(View.GONE);
            blockFundsSwitch.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
            transferTypeGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a snapshot of which optional sections are shown, so the summary screen can show the
     * same sections.
     */
    protected TransferViewsVisibility buildViewsVisibility() {
        TransferViewsVisibility viewsVisibility = new TransferViewsVisibility();
        viewsVisibility.setBlockedResourcesFieldVisible(blockFundsSwitch.getVisibility() == View.VISIBLE);
        viewsVisibility.setStandingOrderFieldVisible(standingOrderLayout.getVisibility() == View.VISIBLE);
        viewsVisibility.setEmailFieldVisible(mailMainContainer.getVisibility() == View.VISIBLE);
        viewsVisibility.setSplitPaymentFieldsVisible(splitPaymentSwitch.isChecked());
        return viewsVisibility;
    }

    protected TransferDataTransmitHelper buildTransferData() {
        // The recipient account number is read from the displayed text without whitespace. The
        // e-mail is lowercased and included only when notification is on, and the standing-order
        // data only when the switch is on.
        return TransferDataTransmitHelper.builder()
                .withFromAccount(this.selectedAccount)
                .withToAccount(Account.builder().nrb(this.binding.toReceiver.toReceiverViewNrbText.getText().toString().replaceAll("\\s", "")).build())
                .withCounterparty(getCounterparty())
                .withAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()))
                .withEmail(mailSwitch.isChecked() ? emailInput.getText().toLowerCase() : null)
                .withTitle(titleInput.getText())
                .withTransactionDate(dateInput.getDate().getTime())
                .withFundsHeld(blockFundsSwitch.isChecked())
                .withDomesticTransferType(transferType)
                .withStandingOrderTransmit(standingOrderSwitch.isChecked() ? buildStandingOrderTransmit() : null)
                .withAdditionalInfo(splitPaymentTitleInput.getText())
                .withInvoiceIdentifier(invoiceNumberInput.getText())
                .withTaxpayerIdentity(taxPayerIdInput.getText())
                .withTaxPayerIdentityTypeCode(TaxPayerIdType.valueOf(((Dictionary) dictionary.getValue()).getKey(DictionaryName.TAX_CUSTOMER_ID_TYPE, taxPayerIdTypeSpinner.getSelectedItemPosition())))
                .withTaxAmount(new Amount(String.valueOf(vatAmountInput.getAmount()), vatAmountInput.getCurrency()))
                .transferMessage(getTransferMessage())
                .vatAccountNrb(getVatAccountNrb())
                .usVatAccountNrb(getUsVatAccountNrb())
                .usVatAmount(getUsVatAmount())
                .build();
    }

    @Override
    protected Order buildOrder() {
        ExternalStandardTransferOrder order;

        // A standing order is built only when all three hold: the standing-order layout is shown,
        // the switch is on, and the type is STANDARD. Otherwise createOrder builds an order of the
        // current transfer type, with the funds-hold setting applied.
        if (standingOrderLayout.getVisibility() == View.VISIBLE &&
                standingOrderSwitch.isChecked() &&
                transferTypeGroup.getTransferType() == DomesticStandardTransferOrder.DomesticTransferType.STANDARD) {
            DomesticStandingOrder standingOrder = new DomesticStandingOrder();
            fillStandingOrder(standingOrder);
            order = standingOrder;
        } else {
            ExternalStandardTransferOrder baseOrder = (ExternalStandardTransferOrder) createOrder(transferType);
            applyBlockFunds(baseOrder);
            order = baseOrder;
        }

        order.setRecipientName(transferDataHelper.getCounterparty().getFullName());
        order.setRecipientAddress(transferDataHelper.getCounterparty().getAddress());
        // The recipient always comes from the counterparty. Its default account is sent without
        // whitespace.
        order.setToNrb(transferDataHelper.getCounterparty().getDefaultAccount().replaceAll("\\s", ""));
        // The saved counterparty id is attached only when the recipient was not edited to a
        // different name or account.
        if (counterpartyUnchanged) {
            order.setCounterpartyId(transferDataHelper.getCounterparty().getId());
        }
        order.setTitle(titleInput.getText());
        order.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
        order.setDate(dateInput.getDate().getTime());
        order.setFromProductId(selectedAccount.getProductId());
        // E-mail notification is never added to a standing order.
        if (!standingOrderSwitch.isChecked() && mailSwitch.isChecked()) {
            order.setEmail(emailInput.getText().toLowerCase());
        }
        // With split payment the plain title is cleared, and the split-payment details go onto the
        // order after casting to its concrete type: Sorbnet first, then express, otherwise
        // standard.
        if (splitPaymentSwitch.isChecked()) {
            order.setTitle(null);
            if (order instanceof DomesticSorbnetTransferOrder) {
                DomesticSorbnetTransferOrder sorbnetTransferOrder = (DomesticSorbnetTransferOrder) order;
                sorbnetTransferOrder.setSplitPayment(buildSplitPayment());
                // Each branch stores its result in preparedOrder, which buildSummaryIntent sends
                // on. When transferId is set, the order is wrapped as a modification of that
                // transfer.
                return this.transferId != null
                        ? preparedOrder = ModifyFutureTransferOrder.of(this.transferId, sorbnetTransferOrder)
                        : (preparedOrder = sorbnetTransferOrder);
            } else if (order instanceof DomesticExpressTransferOrder) {
                DomesticExpressTransferOrder expressOrder = (DomesticExpressTransferOrder) order;
                expressOrder.setSplitPayment(buildSplitPayment());
                return this.transferId != null
                        ? preparedOrder = ModifyFutureTransferOrder.of(this.transferId, expressOrder)
                        : (preparedOrder = expressOrder);
            } else {
                DomesticStandardTransferOrder standardTransferOrder = (DomesticStandardTransferOrder) order;
                standardTransferOrder.setSplitPayment(buildSplitPayment());
                return this.transferId != null
                        ? preparedOrder = ModifyFutureTransferOrder.of(this.transferId, standardTransferOrder)
                        : (preparedOrder = standardTransferOrder);
            }
        }
        // Same storing and wrapping rule for orders without split payment.
        return this.transferId != null
                ? preparedOrder = ModifyFutureTransferOrder.of(this.transferId, order)
                : (preparedOrder = order);
    }

    @Override
    protected boolean validateForm() {
        // The non-short-circuit &= and & run every check, so all field errors show at once. For
        // example, an invalid e-mail makes the result false, but the split-payment checks still
        // run and mark their fields.
        boolean formValid = validateMode();
        if (standingOrderSwitch.isChecked()) {
            formValid &= validateFrequency();
        }
        if (mailSwitch.isChecked()) {
            formValid &= validateEmail();
        }
        if (splitPaymentSwitch.isChecked()) {
            formValid &= (validateVatAmount() & validateSplitPaymentTitle());
            formValid &= validateInvoiceId();
        } else formValid &= TextValidators.validateTransferText(this, titleInput);
        // An express transfer also gets the extra title check.
        if (transferType == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS) {
            formValid &= validateTitle();
        }
        return formValid;
    }

    void loadTransfer() {
        // Without stored transfer data, the form keeps its defaults.
        if (transferDataHelper == null) {
            return;
        }
        showCounterparty();
        fillFromOrder();
        fillStandingOrderData();
        // The account number shown may have changed with the restored counterparty, so bank data
        // is checked again.
        scheduleNrbCheck(binding.toReceiver.toReceiverViewNrbText.getText());
        fillSplitPaymentData();
        // Runs last. From here on, buildOrder wraps orders as modifications of this transfer.
        storeTransferId();
    }

    private void storeTransferId() {
        this.transferId = transferDataHelper.getTransferId();
    }

    private class StandingOrderCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Toggling the standing order in either direction switches e-mail notification off;
            // buildOrder does not send e-mail for standing orders anyway.
            mailSwitch.setChecked(false);
            updateFundsHeldVisibility(isChecked);
        }
    }

    private class CalendarDateChangeListener implements BaseCrossEditText.DateSelectionListener {

        @Override
        public void onDateSelected(Calendar newDate) {
            DateTime dateTime = new DateTime(newDate);
            // Express is offered only when the chosen date is today.
            transferTypeGroup.setExpressAvailable(DateUtils.isToday(newDate.getTime().getTime()));
            // The funds-hold switch is offered only for a future date on a standard, non-standing
            // transfer.
            if (!standingOrderSwitch.isChecked() &&
                    dateTime.isAfterNow() &&
                    isStandardTransfer()) {
                // The switch is reset to unchecked whenever its visibility flips. For example,
                // choosing tomorrow shows it unchecked, and moving back to today hides it and
                // clears any hold.
                if (blockFundsSwitch.getVisibility() == View.GONE) {
                    blockFundsSwitch.setVisibility(View.VISIBLE);
                    blockFundsSwitch.setChecked(false);
                }
            } else {
                if (blockFundsSwitch.getVisibility() == View.VISIBLE) {
                    blockFundsSwitch.setVisibility(View.GONE);
                    blockFundsSwitch.setChecked(false);
                }
            }
        }
    }
}
