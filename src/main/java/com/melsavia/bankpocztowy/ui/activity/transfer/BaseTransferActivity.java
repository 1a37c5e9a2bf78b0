/*
 * Base for domestic transfer form screens. It reads the bundle mode and any prefilled transfer
 * data from the intent, then loads dictionaries, accounts, transfer parameters and bank data
 * through asynchronous requests. Their callbacks set loaded flags and call subclass hooks, and
 * each arrival asks the subclass through isDataReady whether onDataReady may run. The chosen
 * transfer type (standard, express or Sorbnet) decides which containers, date limits and messages
 * show. The ZUS and KRUS flags from the bank-data lookup decide whether the linked VAT account is
 * shown in place of a usable split-payment switch. Submitting validates the form, builds an order
 * or wraps it in a bundle, and sends it for preparation; errors come back as dialogs or field
 * violations.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.adapters.HidableSpinnerAdapter;
import events.DictionaryLoadedEvent;
import kotlin.Lazy;

import com.melsavia.bankpocztowy.dictionary.DictElement;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.dictionary.DictionaryUtilsKt;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.AccountTransferFee;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.TransferAvailability;
import com.melsavia.bankpocztowy.network.pojo.request.AccountType;
import com.melsavia.bankpocztowy.network.pojo.request.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.PrepareBundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.TransferParamsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.BankDataRequestData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticExpressTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticSorbnetTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandingOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.SplitPayment;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.request.BankDataRequest;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.request.TransferParamsRequest;
import com.melsavia.bankpocztowy.network.response.BankDataResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.GetFingerprintAvailableResponse;
import com.melsavia.bankpocztowy.network.response.PrepareTransferOrderResponse;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.FingerprintSupport;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.widget.TransferTypeRadioGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public abstract class BaseTransferActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Both services are resolved through KoinJavaComponent.inject on the first getValue call, not
     * when the activity is constructed.
     */
    private final Lazy<ViolationFormatter> violationFormatterLazy = KoinJavaComponent.inject(ViolationFormatter.class);
    private final Lazy<DictionaryService> dictionaryServiceLazy = KoinJavaComponent.inject(DictionaryService.class);

    /**
     * How the form was opened for a bundle, read from EXTRA_BUNDLE_MODE; NONE when the extra is
     * absent.
     */
    protected BundleMode bundleMode = BundleMode.NONE;
    /**
     * Bundle that buildBundle attaches the order to; null when the intent carries no
     * EXTRA_BUNDLE_ID.
     */
    protected String bundleId = null;
    /**
     * Last bundle request sent by prepareBundle.
     */
    protected PrepareBundleTransferOrder bundleData;

    /**
     * Read by updateMessage and isFingerprintAllowed; updateMessage treats null as having no
     * message to show.
     */
    protected TransferParamsResponseData transferParams;
    protected TransferAvailability transferAvailability;

    /**
     * The currently applied type. applyTransferType updates it, and resetTransferType falls back
     * to STANDARD when the radio group will not select it.
     */
    protected DomesticStandardTransferOrder.DomesticTransferType transferType = DomesticStandardTransferOrder.DomesticTransferType.STANDARD;

    /**
     * Loading flags set by the callbacks and the dictionary event; subclasses combine them in
     * isDataReady.
     */
    protected boolean dayOffLoaded;
    protected boolean cycleUnitLoaded;
    protected boolean taxCustomerIdLoaded;
    protected boolean accountsLoaded;
    protected boolean dataLoaded;
    protected boolean transferParamsLoaded;
    protected boolean fingerprintLoaded;
    /**
     * True only once the day-off, cycle-unit and taxpayer-type dictionaries have all arrived;
     * loadDictionaries clears it.
     */
    protected boolean dictionariesLoaded;

    /**
     * Mirrors the split-payment switch and is kept in step by SplitPaymentCheckListener.
     */
    protected boolean splitPaymentChecked;
    /**
     * Set from the bank-data response. Either flag removes the express type in addTransferTypes,
     * and together they choose whether the VAT account shows.
     */
    protected boolean zusRequired;
    protected boolean krusRequired;

    /**
     * Dictionary maps whose order gives the spinner positions that findKeyByIndex and indexOf
     * translate.
     */
    protected Map<String, DictElement> taxCustomerIdTypes;
    protected Map<String, DictElement> cycleUnits;
    protected GetAccountsResponseData accountsData;

    protected TransferTypeRadioGroup transferTypeGroup;
    /**
     * Prefilled data from the TRANSFER_DATA extra. transferData refers to the same object, and
     * both are null when the extra is missing.
     */
    protected TransferDataTransmitHelper transferDataHelper;
    protected TransferDataTransmitHelper transferData;
    /**
     * Order or bundle most recently sent for preparation.
     */
    protected Order order;
    protected Order preparedOrder;
    protected Amount transferFee;

    protected TextView transferMessageText;
    protected TextView usVatNrbText;
    protected TextView usVatAmountText;

    protected Account selectedAccount;

    protected RadioGroup freeDayRadioGroup;
    protected NewCrossEditText dateInput;
    protected BoldSwitchView standingOrderSwitch;
    protected BoldSwitchView calendarSwitch;
    protected NewCrossEditText amountInput;
    protected BoldSwitchView blockFundsSwitch;

    protected NewCrossEditText titleInput;
    protected BoldSwitchView splitPaymentSwitch;
    protected NewCrossEditText splitPaymentTitleInput;
    protected NewCrossEditText vatAmountInput;
    protected CalendarEventSpinner taxPayerIdTypeSpinner;
    protected TextView vatNrbText;
    protected TextView vatAmountText;
    protected NewCrossEditText invoiceNumberInput;
    protected NewCrossEditText taxPayerIdInput;
    protected View vatAccountContainer;
    protected View infoButton;
    protected ViewGroup progressContainer;
    protected NewCrossEditText endDateInput;
    protected CalendarEventSpinner cycleEndSpinner;
    protected EditSpinnerView frequencyInput;
    protected LinearLayout mailContainer;
    protected LinearLayout mailMainContainer;
    protected BoldSwitchView mailSwitch;
    protected View standingOrderLayout;

    protected LinearLayout standingOrderContainer;
    protected LinearLayout splitPaymentContainer;
    protected LinearLayout standardContainer;

    protected ScrollView mainScroll;
    protected NewCrossEditText emailInput;

    protected LinearLayout dateFieldsContainer;
    protected ErrorView errorView;
    protected Button retryButton;

    /**
     * Missing extras fall back to NONE and null, so a plain transfer form needs neither extra. A
     * present EXTRA_BUNDLE_MODE must hold a BundleMode, because it is cast directly.
     */
    public final void readIntentExtras() {
        bundleMode = getIntent().hasExtra("EXTRA_BUNDLE_MODE")
                ? (BundleMode) getIntent().getSerializableExtra("EXTRA_BUNDLE_MODE")
                : BundleMode.NONE;

        bundleId = getIntent().hasExtra("EXTRA_BUNDLE_ID")
                ? getIntent().getStringExtra("EXTRA_BUNDLE_ID")
                : null;
    }

    /**
     * Builds the order from the form fields; the prepare paths call it only after validateForm
     * passes.
     */
    abstract protected Order buildOrder();

    abstract protected boolean validateForm();

    /**
     * Called each time isDataReady holds after a load or dictionary event.
     */
    abstract protected void onDataReady();

    abstract protected void onOrderPrepared(PrepareTransferOrderResponseData data);

    protected void onAvailabilityLoaded() {
    }

    abstract protected void onTransferParamsLoaded(TransferParamsResponse data, TransferFee.TransferFeeKind feeKind);

    /**
     * Starts the subclass's loads; retry calls it again after an error.
     */
    abstract protected void loadTransferData();

    /**
     * Asked after loads and dictionary events. A true result lets onDataReady run and lets
     * hideProgressIfReady hide the progress.
     */
    abstract protected boolean isDataReady();

    protected void setupTaxPayerSpinner() {
        // Some forms have no taxpayer-type spinner, and a form may set it up before the
        // dictionary arrives; the dictionary event sets it up again.
        if (taxPayerIdTypeSpinner != null && taxCustomerIdTypes != null) {
            taxPayerIdTypeSpinner.setAdapter(new HidableSpinnerAdapter(this, DictionaryUtilsKt.toValueList(taxCustomerIdTypes)));
            // The NIP constant's ordinal is used as the spinner position, so dictionary order and
            // enum order are read as the same.
            taxPayerIdTypeSpinner.setSelection(TaxPayerIdType.NIP.ordinal());
        }
    }

    /**
     * Returns the fee of the given kind for the given type from the selected account's fee table,
     * and the first match wins. It gives null when feeKind is null or nothing matches.
     * selectedAccount must be set before this runs.
     */
    private Amount findTransferFee(DomesticStandardTransferOrder.DomesticTransferType feeType, TransferFee.TransferFeeKind feeKind) {
        if (feeKind == null) {
            return null;
        }

        for (AccountTransferFee fee : selectedAccount.getTransferFees()) {
            if (fee.getTransferType() == feeType) {
                for (TransferFee transferFee : fee.getFees()) {
                    if (transferFee.getKind() == feeKind) {
                        return transferFee.getAmount();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Keeps the current type when the radio group can select it. Otherwise it falls back to
     * STANDARD and applies it, so the containers follow the fallback. When the current type is
     * accepted, applyTransferType is not called here.
     */
    protected void resetTransferType() {
        if (!transferTypeGroup.selectTransferType(transferType)) {
            transferType = DomesticStandardTransferOrder.DomesticTransferType.STANDARD;
            transferTypeGroup.selectTransferType(transferType);
            applyTransferType(transferType);
        }
    }

    /**
     * Fills the VAT account rows from the given account, but the title line names the selected
     * account. Called from updateVatAccount, this shows the VAT account's number and funds under
     * the main account's name.
     */
    protected void showAccountInfo(Account account) {
        vatNrbText.setText(Formatter.formatAccountNumber(account.getNrb()));
        vatAmountText.setText(Formatter.formatAmountWithCurrency(account.getFunds(), Formatter.WithCurrency.YES));
        ((TextView) findViewById(R.id.vatAccountTitleText)).setText(String.format("%s %s", getString(R.string.related_vat_account_to), selectedAccount.getName()));
        findViewById(R.id.fromVatAccount).setVisibility(View.VISIBLE);
    }

    /**
     * STANDARD reopens the standard options and shows the standing-order container only while its
     * switch is on. EXPRESS and SORBNET force today's date with the clear cross disabled, and hide
     * standing orders and fund blocking.
     */
    protected void applyTransferType(DomesticStandardTransferOrder.DomesticTransferType type) {
        switch (type) {
            case STANDARD:
                standardContainer.setVisibility(View.VISIBLE);

                // The block-funds switch is shown only for a future execution date; this branch
                // leaves it unchanged otherwise.
                if (new DateTime(dateInput.getDate()).isAfterNow()) {
                    blockFundsSwitch.setVisibility(View.VISIBLE);
                }

                dateInput.setCrossEnabled(true);
                standingOrderContainer.setVisibility(standingOrderSwitch.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case EXPRESS:
            case SORBNET:
                standardContainer.setVisibility(View.GONE);
                blockFundsSwitch.setVisibility(View.GONE);
                dateInput.setCrossEnabled(false);
                dateInput.setDate(Calendar.getInstance());
                standingOrderContainer.setVisibility(View.GONE);
                break;
        }

        // The field is set before updateMessage because that method reads it to choose the message
        // index.
        this.transferType = type;
        updateMessage();
        onTransferTypeChanged(type);
        // selectedAccount must be set, since updateVatAccount reads its VAT account.
        updateVatAccount(this.selectedAccount);
    }

    protected void onTransferTypeChanged(DomesticStandardTransferOrder.DomesticTransferType type) {
    }

    /**
     * Empty text gets empty_field, then validateAmountPositive rejects zero. The empty check comes
     * first so the later parse sees text.
     */
    protected boolean validateAmount() {
        if (amountInput.getAmountInternal(true) == null || amountInput.getAmountInternal(true).isEmpty()) {
            amountInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        return validateAmountPositive();
    }

    /**
     * Runs only when the prefilled data marks split payment true; null counts as off. The tax
     * amount and taxpayer type must then be present, and the type's ordinal is used as the spinner
     * position.
     */
    protected void fillSplitPaymentData() {
        if (transferDataHelper.getSplitPayment() != null && transferDataHelper.getSplitPayment()) {
            splitPaymentSwitch.setChecked(true);
            splitPaymentContainer.setVisibility(View.VISIBLE);

            vatAmountInput.setCurrency(transferDataHelper.getTaxAmount().getCurrencyCode());
            vatAmountInput.setAmount(transferDataHelper.getTaxAmount().getAmount().toString());

            invoiceNumberInput.setText(transferDataHelper.getInvoiceIdentifier());
            taxPayerIdInput.setText(transferDataHelper.getTaxpayerIdentity());
            taxPayerIdTypeSpinner.setSelection(transferDataHelper.getTaxPayerIdentityTypeCode().ordinal());
            splitPaymentTitleInput.setText(transferDataHelper.getAdditionalInfo());
        }
    }

    /**
     * With no standing-order data the switch is turned off and nothing else is filled. Each later
     * field is copied only when present, so missing values keep the form defaults.
     */
    protected void fillStandingOrderData() {
        if (transferDataHelper.getStandingOrderTransmit() == null) {
            standingOrderSwitch.setChecked(false);
            return;
        } else {
            standingOrderSwitch.setChecked(true);
        }

        if (transferDataHelper.getStandingOrderTransmit().getFreeDayOption() != null) {
            switch (transferDataHelper.getStandingOrderTransmit().getFreeDayOption()) {
                case WORKING_NEXT:
                    freeDayRadioGroup.check(R.id.nextWorkingDayRadio);
                    break;
                case WORKING_PREVIOUS:
                    freeDayRadioGroup.check(R.id.previousWorkingDayRadio);
                    break;
                // Other free-day options have no radio button, so they are only logged and no
                // radio gets checked.
                default:
                    Timber.e("fillReceivedData: Unexpected getFreeDayOption: %s", transferDataHelper.getStandingOrderTransmit().getFreeDayOption().toString());
                    break;
            }
        }

        // A MAX_OCCURRENCES end type leaves the end spinner unchanged; any other end type is
        // applied by its ordinal.
        if (transferDataHelper.getStandingOrderTransmit().getEndType() != null
                && transferDataHelper.getStandingOrderTransmit().getEndType() != EventCycle.CycleEndType.MAX_OCCURRENCES) {
            cycleEndSpinner.setSelection(transferDataHelper.getStandingOrderTransmit().getEndType().ordinal());
        }

        if (transferDataHelper.getStandingOrderTransmit().getEndDate() != null) {
            endDateInput.setDate(transferDataHelper.getStandingOrderTransmit().getEndDate());
        }

        if (transferDataHelper.getStandingOrderTransmit().getFrequency() != null) {
            frequencyInput.setText(transferDataHelper.getStandingOrderTransmit().getFrequency().toString());
        }

        if (transferDataHelper.getStandingOrderTransmit().getFrequencyType() != null) {
            // The frequency unit's name is looked up in the cycle-unit dictionary to get the
            // spinner position, so cycleUnits must already be loaded.
            frequencyInput.setSpinnerSelection(DictionaryUtilsKt.indexOf(cycleUnits, transferDataHelper.getStandingOrderTransmit().getFrequencyType().name()));
        }
    }

    /**
     * Empty input gets empty_field. Otherwise the lowercased text is checked, so upper-case
     * letters alone do not fail it.
     */
    protected boolean validateEmail() {
        if (emailInput.getText() == null || emailInput.getText().isEmpty()) {
            emailInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }

        if (TextValidators.isEmail(emailInput.getText().toLowerCase())) {
            emailInput.setError(null);
            return true;
        } else {
            emailInput.setError(getResources().getString(R.string.send_event_to_calendar_incorrect_email_msg));
            return false;
        }
    }

    /**
     * Rebuilds the type list. STANDARD is always offered, SORBNET when the params allow it, and
     * EXPRESS only when allowed and neither ZUS nor KRUS is required. For example, with both
     * available and zusRequired true, the group holds STANDARD and SORBNET.
     */
    protected void addTransferTypes(TransferParamsResponseData data, TransferFee.TransferFeeKind feeKind) {
        transferTypeGroup.clearTransferTypes();
        transferTypeGroup.addTransferType(DomesticStandardTransferOrder.DomesticTransferType.STANDARD, data.getDomesticRealizationTimes(), findTransferFee(DomesticStandardTransferOrder.DomesticTransferType.STANDARD, feeKind));

        if (data.getSorbnetAvailable()) {
            transferTypeGroup.addTransferType(DomesticStandardTransferOrder.DomesticTransferType.SORBNET, data.getSorbnetRealizationTimes(), findTransferFee(DomesticStandardTransferOrder.DomesticTransferType.SORBNET, feeKind));
        }

        if (data.getExpressAvailable() && !krusRequired && !zusRequired) {
            transferTypeGroup.addTransferType(DomesticStandardTransferOrder.DomesticTransferType.EXPRESS, data.getExpressRealizationTimes(), findTransferFee(DomesticStandardTransferOrder.DomesticTransferType.EXPRESS, feeKind));
        }
    }

    /**
     * Frequency is required only for a standard transfer. For other types any earlier error is
     * cleared and the check passes.
     */
    protected boolean validateFrequency() {
        if (transferTypeGroup.getTransferType() == DomesticStandardTransferOrder.DomesticTransferType.STANDARD
                && (frequencyInput.getText() == null || frequencyInput.getText().isEmpty())) {
            frequencyInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }

        frequencyInput.setError(null);
        return true;
    }

    /**
     * Linear search by account number. nrb must not be null and accountsData must be loaded; the
     * result is null when no account matches.
     */
    protected Account findAccountByNrb(String nrb) {
        for (Account account : accountsData.getAccounts()) {
            if (nrb.equals(account.getNrb())) {
                return account;
            }
        }
        return null;
    }

    /**
     * Only express transfers limit the title: a title of 100 or more characters fails and one of
     * 99 passes.
     */
    protected boolean validateTitle() {
        if (transferType == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS
                && titleInput.getText().length() >= 100) {
            titleInput.setError(getResources().getString(R.string.over_100_title));
            return false;
        }

        titleInput.setError(null);
        return true;
    }

    /**
     * Keeps the accounts whose product id differs from fromAccount's. Accounts without a product
     * id are skipped, and a null fromAccount gives an empty list.
     */
    protected ArrayList getOtherAccounts(Account fromAccount) {
        ArrayList otherAccounts = new ArrayList();

        for (Account toAccount : accountsData.getAccounts()) {
            if (toAccount != null && toAccount.getProductId() != null && fromAccount != null && !toAccount.getProductId().equals(fromAccount.getProductId())) {
                otherAccounts.add(toAccount);
            }
        }

        return otherAccounts;
    }

    /**
     * False until the radio group exists and has a selection.
     */
    protected boolean isStandardTransfer() {
        return transferTypeGroup != null
                && transferTypeGroup.getTransferType() != null
                && transferTypeGroup.getTransferType() == DomesticStandardTransferOrder.DomesticTransferType.STANDARD;
    }

    /**
     * Maps each transfer type to a new order object; any other type throws IllegalStateException.
     */
    protected Order createOrder(DomesticStandardTransferOrder.DomesticTransferType type) {
        Order order;

        switch (type) {
            case STANDARD:
                order = new DomesticStandardTransferOrder();
                break;
            case EXPRESS:
                order = new DomesticExpressTransferOrder();
                break;
            case SORBNET:
                order = new DomesticSorbnetTransferOrder();
                break;
            default:
                throw new IllegalStateException("Unknown transfer type!");
        }

        return order;
    }

    /**
     * Applies to the VAT amount the same chain as validateAmount, continuing through the zero
     * check and then the not-greater check.
     */
    protected boolean validateVatAmount() {
        if (vatAmountInput.getAmountInternal(true) == null || vatAmountInput.getAmountInternal(true).isEmpty()) {
            vatAmountInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        return validateVatAmountPositive();
    }

    /**
     * Additional info is sent as null when empty. The VAT amount text must parse as a BigDecimal.
     * The dictionary key at the spinner position must name a TaxPayerIdType constant, or valueOf
     * throws.
     */
    protected SplitPayment buildSplitPayment() {
        return SplitPayment.builder()
                .additionalInfo(splitPaymentTitleInput.getText().length() > 0 ? splitPaymentTitleInput.getText() : null)
                .invoiceIdentifier(invoiceNumberInput.getText())
                .splitPayment(true)
                .taxpayerIdentity(taxPayerIdInput.getText())
                .taxAmount(new BigDecimal(vatAmountInput.getAmountInternal(true)))
                .taxpayerIdentityTypeCode(TaxPayerIdType.valueOf(DictionaryUtilsKt.findKeyByIndex(taxCustomerIdTypes, taxPayerIdTypeSpinner.getSelectedItemPosition())))
                .build();
    }

    /**
     * Both amounts are parsed as doubles, and equal amounts pass. For example, VAT 23.00 against
     * 100.00 passes and 150.00 against 100.00 fails. Both inputs must hold parseable numbers.
     */
    protected boolean validateVatNotGreater() {
        if (Double.parseDouble(vatAmountInput.getAmountInternal(true)) > Double.parseDouble(amountInput.getAmountInternal(true))) {
            vatAmountInput.setError(getResources().getString(R.string.vat_amount_gross_than_transfer_amount));
            return false;
        }

        vatAmountInput.setError(null);
        return true;
    }

    /**
     * The end-spinner position is read as an EventCycle.CycleEndType ordinal, and the end date is
     * sent only for END_DATE. The frequency text must parse as an integer, and the unit key must
     * name a FrequencyType constant.
     */
    protected StandingOrderTransmit buildStandingOrderTransmit() {
        return StandingOrderTransmit.builder()
                .endType(EventCycle.CycleEndType.values()[cycleEndSpinner.getSelectedItemPosition()])
                .endDate(EventCycle.CycleEndType.values()[cycleEndSpinner.getSelectedItemPosition()] == EventCycle.CycleEndType.END_DATE
                        ? endDateInput.getDate().getTime() : null)
                // As in fillStandingOrder, no free-day option while neither working-day radio is checked.
                .freeDayOption(freeDayRadioGroup.getCheckedRadioButtonId() == View.NO_ID ? null
                        : TransferDataTransmitHelper.freeDayOptionForRadio(freeDayRadioGroup.getCheckedRadioButtonId()))
                .frequency(Integer.valueOf(frequencyInput.getText()))
                .frequencyType(StandingOrder.FrequencyType.valueOf(DictionaryUtilsKt.findKeyByIndex(cycleUnits, frequencyInput.getSpinnerSelectedItemPosition())))
                .build();
    }

    /**
     * Checks only for non-empty text; the format is not checked here.
     */
    protected boolean validateInvoiceId() {
        if (invoiceNumberInput.getText() == null || invoiceNumberInput.getText().isEmpty()) {
            invoiceNumberInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }

        invoiceNumberInput.setError(null);
        return true;
    }

    protected boolean validateTaxpayerId() {
        if (taxPayerIdInput.getText() == null || taxPayerIdInput.getText().isEmpty()) {
            taxPayerIdInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }

        taxPayerIdInput.setError(null);
        return true;
    }

    /**
     * The error container and text must exist in the layout. retryButton stays null when the
     * layout has none, and setupListeners checks for that.
     */
    protected void initErrorViews() {
        retryButton = findViewById(R.id.retryButton);
        errorView = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), (TextView) findViewById(R.id.dataErrorText));
    }

    /**
     * Reached only after the empty check in validateVatAmount, so the parse sees text. Zero is
     * rejected, and then the VAT amount is compared with the transfer amount.
     */
    protected boolean validateVatAmountPositive() {
        if (Double.parseDouble(vatAmountInput.getAmountInternal(true)) == 0.0d) {
            vatAmountInput.setError(getResources().getString(R.string.incorrect_amount));
            return false;
        }

        vatAmountInput.setError(null);
        return validateVatNotGreater();
    }

    /**
     * Allowed only when the amount and the limit are both known, fingerprint support is ready, and
     * the amount is strictly below the limit. With a limit of 500, 499.99 passes and 500 does not.
     * transferParams must be set.
     */
    protected boolean isFingerprintAllowed() {
        FingerprintSupport fingerprintSupport = new FingerprintSupport();
        BigDecimal value = new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()).getAmount();
        BigDecimal limit = transferParams.getFingerprintMaxAmount();
        return value != null && limit != null && fingerprintSupport.isFingerprintReady(getApplicationContext()) && value.compareTo(limit) < 0;
    }

    protected boolean validateAmountPositive() {
        // Any text that parses to 0.0, such as 0.00, is rejected as an incorrect amount.
        if (Double.parseDouble(amountInput.getAmountInternal(true)) == 0.0) {
            amountInput.setError(getResources().getString(R.string.incorrect_amount));
            return false;
        }

        amountInput.setError(null);
        return true;
    }

    /**
     * True only when the selected account has a linked VAT account and KRUS is required;
     * selectedAccount must be set.
     */
    protected boolean hasKrusVatAccount() {
        return selectedAccount.getVatAccount() != null && krusRequired;
    }

    protected boolean hasZusVatAccount() {
        return selectedAccount.getVatAccount() != null && zusRequired;
    }

    /**
     * Asks for accounts of the four listed types at the given detail level and returns the result
     * of execute; AccountsCallback stores the data.
     */
    protected boolean requestAccounts(GetAccountsRequestData.Details details) {
        setProgressVisible(true);
        GetAccountsRequestData requestData = new GetAccountsRequestData(details, Arrays.asList(AccountType.ACCOUNT, AccountType.SAVER, AccountType.SAVING, AccountType.SAVING_BP));
        GetAccountsRequest request = new GetAccountsRequest(requestData);
        return getSpiceManager().execute(request, new AccountsCallback(), true);
    }

    /**
     * The counterparty's default account number is sent with all whitespace removed, so "12 34 56"
     * becomes "123456". transferDataHelper and its counterparty must be present. The two flags
     * decide what BankDataCallback does next.
     */
    protected void requestBankData(boolean bundle, boolean orderMode) {
        setProgressVisible(true);
        BankDataRequest request = new BankDataRequest(new BankDataRequestData(transferDataHelper.getCounterparty().getDefaultAccount().replaceAll("\\s", "")));
        getSpiceManager().execute(request, new BankDataCallback(bundle, orderMode), true);
    }

    /**
     * The fee kind travels with the callback so onTransferParamsLoaded can price each transfer
     * type.
     */
    protected void requestTransferParams(SimpleTransferOrder.TransferType transferType, TransferFee.TransferFeeKind feeKind) {
        setProgressVisible(true);
        TransferParamsRequest request = new TransferParamsRequest(new TransferParamsRequestData(transferType));
        getSpiceManager().execute(request, new TransferParamsCallback(feeKind), true);
    }

    /**
     * Runs without turning the progress on. DomesticAccountsCallback hides it after any result and
     * stores the transfer availability.
     */
    protected void requestTransferAvailability() {
        getSpiceManager().execute(
                new GetAccountsRequest(new GetAccountsRequestData(GetAccountsRequestData.Details.TRANSFER_DOMESTIC)),
                new DomesticAccountsCallback(), true
        );
    }

    protected void prepareBundle(PrepareBundleTransferOrder bundle) {
        setProgressVisible(true);
        // The bundle is stored as both bundleData and the current order before sending, so the
        // callbacks and subclasses see what was submitted.
        bundleData = bundle;
        order = bundle;
        // The double cast makes the response class fit OrderRequest's generic parameter.
        OrderRequest request = new OrderRequest(bundle, (Class<BaseResponse<?>>) (Class) PrepareTransferOrderResponse.class);
        getSpiceManager().execute(request, new PrepareBundleCallback(), true);
    }

    /**
     * Returns whether execute accepted the request. PrepareOrderCallback then passes the outcome
     * to onOrderPrepared or onPrepareError.
     */
    protected boolean prepareOrder(Order order) {
        setProgressVisible(true);
        this.order = order;
        OrderRequest request = new OrderRequest(order, (Class<BaseResponse<?>>) (Class) PrepareTransferOrderResponse.class);
        return getSpiceManager().execute(request, new PrepareOrderCallback(), true);
    }

    protected void prepareBundleFromForm() {
        // Nothing is sent when validateForm fails, so the field errors stay on screen.
        if (validateForm()) {
            prepareBundle(buildBundle(buildOrder()));
        }
    }

    protected void prepareOrderFromForm() {
        if (validateForm()) {
            prepareOrder(buildOrder());
        }
    }

    protected void hideProgressIfReady() {
        // Progress stays on while any load that isDataReady checks is still pending.
        if (isDataReady()) {
            setProgressVisible(false);
        }
    }

    protected void unregisterDictionaryObservers() {
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.DAY_OFF_REACTION, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.PREPAID_STATUS, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.CYCLE_UNIT, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.MESSAGES, this);
    }

    protected void retry() {
        errorView.hide();
        setProgressVisible(true);
        loadTransferData();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // progressContainer must be bound before any request starts.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setupFrequencyAdapter() {
        // Spinner entries follow the value order of the cycle-unit dictionary, so cycleUnits must
        // be loaded first.
        HidableSpinnerAdapter frequencyAdapter = new HidableSpinnerAdapter(this, DictionaryUtilsKt.toValueList(cycleUnits));
        frequencyInput.setSpinnerAdapter(frequencyAdapter);
    }

    /**
     * Walks the items in the same order as the adapter and selects the first one named MONTH. With
     * units DAY, WEEK and MONTH it selects position 2. With no MONTH item the selection is left
     * unchanged.
     */
    protected void selectMonthFrequency() {
        int monthIndex = 0;
        for (DictionaryItem item : DictionaryUtilsKt.toItemList(cycleUnits)) {
            if (item.getName().equals(StandingOrder.FrequencyType.MONTH.name())) {
                frequencyInput.setSpinnerSelection(monthIndex);
                break;
            }
            monthIndex++;
        }
    }

    protected void setDefaultFrequency() {
        frequencyInput.setText("1");
    }

    /**
     * Builds the standing order from the form. Frequency and unit are read as in
     * buildStandingOrderTransmit, and the end date is set only for END_DATE. A free-day option is
     * set only when a working-day radio is checked. The amount uses the input's currency.
     */
    protected void fillStandingOrder(DomesticStandingOrder domesticStandingOrder) {
        StandingOrder standingOrder = new StandingOrder();
        standingOrder.setFrequency(Integer.valueOf(frequencyInput.getText()));
        standingOrder.setFrequencyType(StandingOrder.FrequencyType.valueOf(DictionaryUtilsKt.findKeyByIndex(cycleUnits, frequencyInput.getSpinnerSelectedItemPosition())));

        if (EventCycle.CycleEndType.values()[cycleEndSpinner.getSelectedItemPosition()] == EventCycle.CycleEndType.END_DATE) {
            standingOrder.setEndDate(endDateInput.getDate().getTime());
        }

        if (freeDayRadioGroup.getCheckedRadioButtonId() == R.id.previousWorkingDayRadio) {
            standingOrder.setFreeDayOption(StandingOrder.FreeDayOption.WORKING_PREVIOUS);
        } else if (freeDayRadioGroup.getCheckedRadioButtonId() == R.id.nextWorkingDayRadio) {
            standingOrder.setFreeDayOption(StandingOrder.FreeDayOption.WORKING_NEXT);
        }

        standingOrder.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
        standingOrder.setType(StandingOrder.StandingOrderType.TRANSFER);

        domesticStandingOrder.setStandingOrder(standingOrder);
    }

    /**
     * Entries come from this class's CycleEndType in declaration order, END_DATE then NEVER, so
     * positions 0 and 1 match those constants.
     */
    protected void setupCycleEndAdapter() {
        ArrayList<String> cycleEnds = new ArrayList<>();
        for (CycleEndType type : CycleEndType.values()) {
            cycleEnds.add(getResources().getString(type.getText()));
        }

        HidableSpinnerAdapter cycleEndAdapter = new HidableSpinnerAdapter(this, cycleEnds);
        cycleEndSpinner.setAdapter(cycleEndAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled here; other views need their own listener.
        if (v.getId() == R.id.retryButton) {
            retry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read right after the superclass setup, so bundle mode and prefilled
        // data are ready for the subclass's views.
        readIntentExtras();
        // transferDataHelper is null when the intent has no TRANSFER_DATA extra.
        transferDataHelper = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        transferData = transferDataHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent event) {
        // Each event updates only the flag and data of its own dictionary; PREPAID_STATUS and
        // MESSAGES are observed but not tracked here.
        switch (event.getDictionaryName()) {
            case DAY_OFF_REACTION:
                dayOffLoaded = true;
                onCalendarLoaded();
                break;
            case CYCLE_UNIT:
                cycleUnits = dictionaryServiceLazy.getValue().getDictionary(DictionaryName.CYCLE_UNIT);
                cycleUnitLoaded = true;
                break;
            case TAX_CUSTOMER_ID_TYPE:
                taxCustomerIdLoaded = true;
                taxCustomerIdTypes = dictionaryServiceLazy.getValue().getDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE);
                // Runs the spinner setup again now that the map exists.
                setupTaxPayerSpinner();
                break;
        }
        // Recomputed after every event, so the flag turns true on whichever of the three
        // dictionaries arrives last.
        dictionariesLoaded = dayOffLoaded && cycleUnitLoaded && taxCustomerIdLoaded;

        // Checked after every event, so onDataReady can run again on later events while the form
        // stays ready.
        if (isDataReady()) {
            onDataReady();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validating on focus loss shows the title error before submit; setupTitleFocus registers
        // this listener.
        if (!hasFocus) {
            validateTitle();
        }
    }

    protected void setupBlockFundsListener() {
        blockFundsSwitch.setOnCheckedChangeListener(new BlockFundsCheckListener());
    }

    /**
     * KRUS drives the VAT display only while ZUS is not required; with ZUS required, onZusChanged
     * has already decided it. For example, onZusChanged(false) followed by onKrusChanged(true)
     * shows the VAT account when one is linked.
     */
    protected void onKrusChanged(boolean krusRequired) {
        this.krusRequired = krusRequired;

        if (!zusRequired) {
            if (hasKrusVatAccount()) {
                showVatAccount();
            } else {
                hideVatAccount();
            }
        }
    }

    protected void setupRetryClick() {
        retryButton.setOnClickListener(this);
    }

    protected void setupSplitPaymentListener() {
        splitPaymentSwitch.setOnCheckedChangeListener(new SplitPaymentCheckListener());
    }

    protected void setupTransferTypeListener() {
        transferTypeGroup.setOnTransferTypeClickedListener(new TransferTypeClickListener());
    }

    /**
     * Mirror of onKrusChanged. When BankDataCallback reports ZUS true and KRUS false, the VAT
     * account shows if one is linked, and the following onKrusChanged(false) skips the display
     * because ZUS is required.
     */
    protected void onZusChanged(boolean zusRequired) {
        this.zusRequired = zusRequired;

        if (!krusRequired) {
            if (hasZusVatAccount()) {
                showVatAccount();
            } else {
                hideVatAccount();
            }
        }
    }

    /**
     * Hiding the VAT account makes the split-payment switch usable again; showVatAccount does the
     * opposite.
     */
    protected void hideVatAccount() {
        vatAccountContainer.setVisibility(View.GONE);
        splitPaymentSwitch.setAvailable(true);
    }

    protected void setupTitleFocus() {
        titleInput.setFocusChangeListener(this);
    }

    /**
     * selectedAccount must have a VAT account, because its number and funds are read.
     */
    protected void showVatAccount() {
        vatAccountContainer.setVisibility(View.VISIBLE);
        vatNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getVatAccount().getNrb()));
        vatAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getVatAccount().getFunds(), Formatter.WithCurrency.YES));
        vatAccountContainer.setVisibility(View.VISIBLE);
        splitPaymentSwitch.setAvailable(false);
    }

    /**
     * With funds held, the date fields and standing orders show and the block-funds switch hides.
     * Otherwise the switch shows only for a future date: visible false with tomorrow's date shows
     * it, and with today's date hides it.
     */
    protected void updateFundsHeldVisibility(boolean visible) {
        dateFieldsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        standingOrderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        blockFundsSwitch.setVisibility(visible || !new DateTime(dateInput.getDate()).isAfterNow() ? View.GONE : View.VISIBLE);
    }

    /**
     * With no VAT account, split payment is switched off and its container is hidden.
     */
    protected void updateVatAccount(Account account) {
        if (account.getVatAccount() != null) {
            showAccountInfo(account.getVatAccount());
            splitPaymentSwitch.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fromVatAccount).setVisibility(View.GONE);
            splitPaymentSwitch.setVisibility(View.GONE);
            splitPaymentContainer.setVisibility(View.GONE);
            splitPaymentSwitch.setChecked(false);
        }
    }

    protected void updateMessage() {
        // No message is shown for SORBNET, when the params are missing, or when the message list
        // is empty.
        if (transferType == DomesticStandardTransferOrder.DomesticTransferType.SORBNET
                || transferParams == null
                || transferParams.getMessages() == null
                || transferParams.getMessages().isEmpty()) {
            transferMessageText.setVisibility(View.GONE);
            return;
        }

        // Index of the message for the selected transfer type
        int key = 0;
        // STANDARD reads index 0 of the message list and EXPRESS reads index 2.
        if (transferType == DomesticStandardTransferOrder.DomesticTransferType.STANDARD) {
            key = 0;
        } else {
            if (transferType == DomesticStandardTransferOrder.DomesticTransferType.EXPRESS) {
                key = 2;
            }
        }

        // A list too short for the index hides the message; EXPRESS needs at least three messages.
        if (transferParams.getMessages().size() < key + 1) {
            transferMessageText.setVisibility(View.GONE);
            return;
        }

        // The message key is translated through the MESSAGES dictionary and rendered as formatted
        // text.
        transferMessageText.setText(Formatter.toSpanned(dictionaryServiceLazy.getValue().getString(DictionaryName.MESSAGES, transferParams.getMessages().get(key))));
        transferMessageText.setVisibility(View.VISIBLE);
    }

    protected PrepareBundleTransferOrder buildBundle(Order order) {
        // Wraps the order with bundleId, which is null when the intent gave none.
        return new PrepareBundleTransferOrder(new BundleTransfer(order, bundleId));
    }

    protected void applyBlockFunds(SimpleTransferOrder transferData) {
        // Funds are blocked only when the switch is both visible and on, so a hidden switch that
        // is checked has no effect.
        transferData.setBlockFunds(blockFundsSwitch.getVisibility() == View.VISIBLE && blockFundsSwitch.isChecked());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryReceivedErrorEvent event) {
        // A dictionary failure stops the progress and shows the error in errorView, so
        // initErrorViews must have run first.
        setProgressVisible(false);
        errorView.showErrorOrException("BaseTransferActivity", event.getSpiceException(), event.getErrorCode());
    }

    /**
     * COPY and MODIFY come from EXTRA_BUNDLE_MODE; NONE is the default.
     */
    public enum BundleMode {
        COPY,
        MODIFY,
        NONE
    }

    /**
     * End choices for the cycle-end spinner, each with its label string resource.
     */
    public enum CycleEndType {
        END_DATE(R.string.calendar_add_event_event_cycle_end_date),
        NEVER(R.string.calendar_add_event_event_cycle_never);

        private final int text;

        CycleEndType(int text) {
            this.text = text;
        }

        public int getText() {
            return text;
        }
    }

    /**
     * Sets ZUS and KRUS for the counterparty's account, then goes on to bundle or order
     * preparation as chosen when the request was made.
     */
    protected class BankDataCallback extends BaseResponseHandler<BankDataResponse> {

        private final boolean bundle;
        private final boolean orderMode;

        BankDataCallback(boolean bundle, boolean orderMode) {
            super(getNetworkDelegate());
            this.bundle = bundle;
            this.orderMode = orderMode;
        }

        @Override
        public void handleError(BankDataResponse response) {
            onBankDataError(response);
        }

        // handleError and onSuccess hand the response to these two, which a form's callback
        // overrides.
        public void onBankDataError(BankDataResponse response) {
            // A failed lookup clears both flags, which hides the VAT account, before the base
            // error handling runs.
            onZusChanged(false);
            onKrusChanged(false);
            super.handleError(response);
            setProgressVisible(false);
        }

        @Override
        public void onException(WsException e) {
            // An exception leaves the ZUS and KRUS flags as they were.
            super.onException(e);
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(BankDataResponse response) {
            onBankDataLoaded(response);
        }

        public void onBankDataLoaded(BankDataResponse response) {
            // The ZUS/KRUS flags from this response are applied before the next step, so
            // validateForm and buildOrder see the VAT account and split-payment state they set.
            onZusChanged(response.getData() != null && response.getData().isZus());
            onKrusChanged(response.getData() != null && response.getData().isKrus());
            // bundle takes precedence over orderMode. With neither flag set, the lookup only
            // updates the VAT display and stops the progress.
            if (bundle) {
                prepareBundleFromForm();
            } else if (orderMode) {
                prepareOrderFromForm();
            } else {
                setProgressVisible(false);
            }
        }
    }

    protected class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Shows the e-mail fields while the notification switch is on.
            mailContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the same error mapping as PrepareOrderCallback, but a success goes to onBundlePrepared.
     */
    private class PrepareBundleCallback extends PrepareOrderCallback {

        @Override
        public void handleError(PrepareTransferOrderResponse response) {
            // afterResult of the parent callback hides the progress, which must happen before the base
            // error handling.
            super.afterResult();
            super.handleError(response);
        }

        @Override
        public void onSuccess(PrepareTransferOrderResponse response) {
            Timber.i("onSuccess: ");
            onBundlePrepared(response.getData());
        }
    }

    private class BlockFundsCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Blocking funds hides the standard options and moves the earliest date to tomorrow;
            // clearing it allows today again.
            standardContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);

            if (isChecked) {
                dateInput.setMinDateTomorrow();
            } else {
                dateInput.setMinDateToday();
            }
        }
    }

    /**
     * Only a success sets fingerprintLoaded and checks readiness. Errors are only logged, so the
     * flag stays false and the progress is untouched.
     */
    protected class FingerprintCallback extends BaseResponseHandler<GetFingerprintAvailableResponse> {

        FingerprintCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(GetFingerprintAvailableResponse response) {
            Timber.e("onError");
        }

        @Override
        public void onException(WsException e) {
            Timber.e("onFailure");
        }

        @Override
        public void onSuccess(GetFingerprintAvailableResponse response) {
            fingerprintLoaded = true;
            if (isDataReady()) {
                onDataReady();
            }
        }
    }

    private class PrepareOrderCallback extends BaseResponseHandler<PrepareTransferOrderResponse> {

        public PrepareOrderCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(PrepareTransferOrderResponse response) {
            // Violations for the four data codes are shown on the fields. The other listed codes
            // get dialogs, with text from the MESSAGES or PREPAID_STATUS dictionary, and any other
            // code goes to the base handler. onPrepareError runs afterwards in every case.
            switch (response.getErrorCode()) {
                case PAY_INVALID_TRANSFER_DATA:
                case INVALID_INPUT_DATA:
                case PAY_INVALID_TRANSFER_CHARACTERS:
                case PAY_ACCOUNT_CACHE_ERROR:
                    // For these codes the response data must carry the violation list.
                    violationFormatterLazy.getValue().showNetworkViolations(new ArrayList<>(response.getData().getViolations()), BaseTransferActivity.this);
                    break;
                case PAY_ZUS_EXECUTION_DATE_TOO_LATE:
                    DialogUtils.showOkDialog(BaseTransferActivity.this, R.string.zus_transfer_dialog_message, R.string.ok_text, null);
                    break;
                case PAY_EXPRESS_TRANSFER_NOT_AVAILABLE:
                    DialogUtils.showTextDialog(BaseTransferActivity.this, dictionaryServiceLazy.getValue().getString(DictionaryName.MESSAGES, "PAY_EXPRESS_TRANSFER_NOT_AVAILABLE"), getString(R.string.ok_text), null);
                    break;
                case PAY_STANDING_ORDER_NOT_AVAILABLE_ERROR:
                    DialogUtils.showTextDialog(BaseTransferActivity.this, dictionaryServiceLazy.getValue().getString(DictionaryName.MESSAGES, "PAY_STANDING_ORDER_NOT_AVAILABLE_ERROR"), getString(R.string.ok_text), null);
                    break;
                case PAY_DOMESTIC_TRANSFER_AMOUNT_LIMIT_EXCEED_ERROR:
                    DialogUtils.showTextDialog(BaseTransferActivity.this, dictionaryServiceLazy.getValue().getString(DictionaryName.MESSAGES, "PAY_DOMESTIC_TRANSFER_AMOUNT_LIMIT_EXCEED_ERROR"), getString(R.string.ok_text), null);
                    break;
                case PAY_VERIFY_TOPUP_PREPARE_ORDER_ERROR:
                case PAY_GET_OPERATOR_DATA_ERROR:
                    // The prepaid status name is the dictionary key, so the response data must
                    // hold a prepaid status.
                    DialogUtils.showTextDialog(BaseTransferActivity.this, dictionaryServiceLazy.getValue().getString(DictionaryName.PREPAID_STATUS, response.getData().getPrepaidStatus().name()), getString(R.string.ok_text), null);
                    break;
                default:
                    super.handleError(response);
                    break;
            }
            onPrepareError();
        }

        @Override
        public void afterResult() {
            // Progress hides after any result, success or failure.
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(PrepareTransferOrderResponse response) {
            onOrderPrepared(response.getData());
        }
    }

    private class TransferTypeClickListener implements TransferTypeRadioGroup.OnTransferTypeClickedListener {
        @Override
        public void onTransferTypeClicked(DomesticStandardTransferOrder.DomesticTransferType transferType) {
            // A click applies the type at once, updating containers, message and VAT display.
            applyTransferType(transferType);
        }
    }

    private class DomesticAccountsCallback extends BaseResponseHandler<GetAccountsResponse> {

        DomesticAccountsCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(GetAccountsResponse response) {
            errorView.showUnexpectedError("BaseTransferActivity", response.getErrorCode());
        }

        @Override
        public void onException(WsException e) {
            errorView.showException(e);
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(GetAccountsResponse response) {
            // The availability is stored before the subclass hook reads it, and the response data
            // must not be null.
            transferAvailability = response.getData().getTransferAvailability();
            onAvailabilityLoaded();
        }
    }

    private class TransferParamsCallback extends BaseResponseHandler<TransferParamsResponse> {

        private final TransferFee.TransferFeeKind kind;

        TransferParamsCallback(TransferFee.TransferFeeKind kind) {
            super(getNetworkDelegate());
            this.kind = kind;
        }

        @Override
        public void handleError(TransferParamsResponse response) {
            errorView.showUnexpectedError("BaseTransferActivity", response.getErrorCode());
            setProgressVisible(false);
        }

        @Override
        public void onException(WsException e) {
            errorView.showException(e);
            setProgressVisible(false);
        }

        @Override
        public void afterResult() {
            // After a result the progress hides only when isDataReady holds; the error paths hide
            // it outright.
            hideProgressIfReady();
        }

        @Override
        public void onSuccess(TransferParamsResponse response) {
            // The flag is set before the hook, so an isDataReady call inside the hook sees the
            // params as loaded.
            transferParamsLoaded = true;
            onTransferParamsLoaded(response, kind);
        }
    }

    protected class AccountsCallback extends BaseResponseHandler<GetAccountsResponse> {

        public AccountsCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(GetAccountsResponse response) {
            errorView.showUnexpectedError("BaseTransferActivity", response.getErrorCode());
            setProgressVisible(false);
        }

        @Override
        public void onException(WsException e) {
            errorView.showException(e);
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(GetAccountsResponse response) {
            // The flag and data are stored before both hooks so that they can read accountsData.
            accountsLoaded = true;
            accountsData = response.getData();
            onAccountsLoaded(response);
            onAccountsRefreshed();
        }
    }

    protected class SplitPaymentCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Moves the title text between the plain title and the split-payment title, so only
            // the visible field holds it. Turning split payment on with the title "Invoice 7"
            // fills the split title and empties the plain one.
            splitPaymentContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            titleInput.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            splitPaymentChecked = isChecked;

            if (isChecked) {
                splitPaymentTitleInput.setText(titleInput.getText());
                titleInput.setText("");
            } else {
                titleInput.setText(splitPaymentTitleInput.getText());
                splitPaymentTitleInput.setText("");
            }
        }
    }

    /**
     * Assigns the views every form shares; subclasses bind their own views after calling this.
     */
    protected void bindViews() {
        initErrorViews();
    }

    protected void setupListeners() {
        // Only the forms whose layout has the error view offer a retry.
        if (retryButton != null) {
            setupRetryClick();
        }
    }

    /**
     * Observes the dictionaries the form needs; each arrival comes back as a DictionaryLoadedEvent.
     */
    protected void loadDictionaries() {
        // Cleared so the flag turns true only when the three tracked dictionaries arrive again.
        dictionariesLoaded = false;
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.DAY_OFF_REACTION, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.PREPAID_STATUS, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.CYCLE_UNIT, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE, this);
        dictionaryServiceLazy.getValue().observeDictionary(DictionaryName.MESSAGES, this);
    }

    protected boolean validateMode() {
        // The base check covers only the amount; subclasses can override it to check more.
        return validateAmount();
    }

    protected boolean validateSplitPaymentTitle() {
        return TextValidators.validateTransferText(this, splitPaymentTitleInput);
    }

    /**
     * Hook called after the error for a prepare request has been shown.
     */
    protected void onPrepareError() {
    }

    /**
     * The info button's dialog about the transfer form.
     */
    protected void showInfo() {
        DialogUtils.showOkDialog(this, R.string.transfer_info, R.string.ok_text, null);
    }

    /**
     * Hook called when the day-off dictionary arrives.
     */
    protected void onCalendarLoaded() {
    }

    protected void setupDateInputs() {
        // The execution date can be today at the earliest and the end date tomorrow at the
        // earliest.
        dateInput.setMinDateToday();
        endDateInput.setMinDateTomorrow();
    }

    protected void setupAmountInputs() {
        // Both amount inputs start in PLN.
        amountInput.setCurrency("PLN");
        vatAmountInput.setCurrency("PLN");
    }

    protected void setupEmailInput() {
        // The initial visibility follows the switch's current state.
        mailContainer.setVisibility(mailSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    protected void setupFrequencySpinner() {
        // The adapter is set first because the selection needs its entries. The frequency text
        // then defaults to 1, so with a MONTH unit the default is every one month.
        setupFrequencyAdapter();
        selectMonthFrequency();
        setDefaultFrequency();
    }

    /**
     * Hook called with the accounts response before readiness is checked.
     */
    protected void onAccountsLoaded(GetAccountsResponse data) {

    }

    /**
     * Called after accounts arrive; an override decides when onDataReady runs on that path.
     */
    protected void onAccountsRefreshed() {
        if (isDataReady()) {
            onDataReady();
        }
    }

    /**
     * The message shown for the chosen transfer type, or null while none is shown.
     */
    protected String getTransferMessage() {
        return transferMessageText.getVisibility() == View.VISIBLE ? transferMessageText.getText().toString() : null;
    }

    // The VAT accounts as the form shows them.
    protected String getVatAccountNrb() {
        return vatNrbText.getText().toString();
    }

    protected String getUsVatAccountNrb() {
        return usVatNrbText.getText().toString();
    }

    protected String getUsVatAmount() {
        return usVatAmountText.getText().toString();
    }

    /**
     * A transfer to a tax office stays one when its data is copied into the form.
     */
    protected boolean isUsTransfer() {
        return transferDataHelper != null && transferDataHelper.isUsRecipient();
    }

    /**
     * The message comes with the transfer params, so it is valid once they have loaded.
     */
    protected boolean validateTransferMessage() {
        return transferParamsLoaded;
    }

    /**
     * Hook for a prepared bundle; empty by default.
     */
    protected void onBundlePrepared(PrepareTransferOrderResponseData data) {

    }
}
