/*
 * Drives a form for moving money between two of the customer's own accounts. It picks one of three
 * modes from the pair's currencies and shows a live exchange-rate preview when the currencies
 * differ. Loading starts in onCreate through loadTransferData; once transfer params, accounts,
 * dictionaries and cycle units are all flagged loaded, onDataReady picks the source
 * (selectedAccount) and destination (toAccount), sets the mode and restores any carried-over
 * transfer data. Amount edits and currency picks are debounced on the main-thread handler into
 * AmountCheckTask, which fetches or reuses a cross-currency quote. Submitting validates the form
 * and builds an Order for the base class to prepare, and onOrderPrepared opens the summary screen
 * with a snapshot of the form.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.adapters.HidableSpinnerAdapter;

import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.dictionary.DictionaryUtilsKt;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.request.CrossCurrencyAmountRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.CrossCurrencyAmountResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.InternalStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.InternalStandingOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ModifyFutureTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferOrder;
import com.melsavia.bankpocztowy.network.request.CrossCurrencyAmountRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.CrossCurrencyAmountResponse;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Lazy;

import timber.log.Timber;

import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

import app.binding.ActivityTransferInternalBinding;

public class TransferInternalActivity extends BaseTransferActivity implements
        AdapterView.OnItemSelectedListener {
    /**
     * Dictionary lookups are resolved lazily through Koin; each use casts getValue() to
     * DictionaryService.
     */
    private final Lazy dictionaryLazy = KoinJavaComponent.inject(DictionaryService.class);
    /**
     * Main-looper handler used only for the delayed amount check, so the check and its view
     * updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last quote returned by the server; it is kept while later requests run and is reused through
     * isAmountChanged when the same amount and currency pair come up again.
     */
    private CrossCurrencyAmountResponseData crossCurrencyData;
    /**
     * Most recently issued quote request; used both to cancel an in-flight request and as the key
     * that the cached quote is compared against.
     */
    private CrossCurrencyAmountRequest crossCurrencyRequest = null;
    private ActivityTransferInternalBinding binding;
    /**
     * Currently posted debounce task, removed before each new one is posted.
     */
    private Runnable pendingAmountCheck;
    /**
     * At most one of these two flags is true: different codes, or equal codes that are both not
     * PLN. Both false means the NORMAL mode.
     */
    private boolean differentCurrencies = false;
    private boolean sameForeignCurrencies = false;
    private Account toAccount;
    private TextView fromVatAccountNrb;
    private TextView fromVatAccountFunds;
    private TextView toVatAccountNrb;
    private TextView toVatAccountFunds;
    private TextView toVatAccountLabel;
    private TextView fromVatAccountLabel;
    private InternalTransferMode transferMode;
    /**
     * Backing list of the currency spinner, with the source currency at index 0 and the
     * destination currency at index 1.
     */
    private ArrayList currencyCodes;
    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches the started state.
     */
    protected final ActivityResultLauncher summaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSummaryResult((ActivityResult) result));
    private final ActivityResultLauncher fromAccountPickerLauncher = ActivityResultHelper.registerActivityResult(this, this::onFromAccountPicked);
    private final ActivityResultLauncher toAccountPickerLauncher = ActivityResultHelper.registerActivityResult(this, this::onToAccountPicked);

    /**
     * Both foreign modes denominate the amount and VAT inputs in the source account's currency;
     * otherwise they use PLN. Before accounts load both flags are false, so the early call in
     * onCreate takes the PLN branch and never reads the still-null selectedAccount.
     */
    private void updateAmountCurrencies() {
        if (sameForeignCurrencies || differentCurrencies) {
            amountInput.setCurrency(selectedAccount.getCurrencyCode());
            vatAmountInput.setCurrency(selectedAccount.getCurrencyCode());
        } else {
            amountInput.setCurrency("PLN");
            vatAmountInput.setCurrency("PLN");
        }
    }


    /**
     * indexOf gives the first match, so with two equal codes the selection lands on index 0, and a
     * code not in the list yields -1.
     */
    private void selectCurrencySpinner(String currencyCode) {
        binding.amountEditSpinner.setSpinnerSelection(currencyCodes.indexOf(currencyCode));
    }

    /**
     * Resolves both accounts from transfer data. The destination is read first, and the source
     * defaults to the first entry of getOtherAccounts(toAccount). A saved source then overrides
     * that default and fills the destination only if it is still null. If either is still null,
     * including when transferDataHelper is null, both fall back to the first loaded account.
     * Example: saved to B and from A gives toAccount B, a temporary source from the list, then
     * selectedAccount A.
     */
    private void restoreAccounts() {
        if (transferDataHelper != null && transferDataHelper.getToAccount() != null && transferDataHelper.getToAccount().getNrb() != null) {
            toAccount = findAccountByNrb(transferDataHelper.getToAccount().getNrb());
            ArrayList accounts = getOtherAccounts(toAccount);
            if (!accounts.isEmpty()) {
                selectedAccount = (Account) accounts.get(0);
            }
        }

        if (transferDataHelper != null && transferDataHelper.getFromAccount() != null && transferDataHelper.getFromAccount().getNrb() != null) {
            selectedAccount = findAccountByNrb(transferDataHelper.getFromAccount().getNrb());
            ArrayList accounts = getOtherAccounts(selectedAccount);
            if (!accounts.isEmpty() && toAccount == null) {
                toAccount = (Account) accounts.get(0);
            }
        }

        if (selectedAccount == null || toAccount == null) {
            // Both fields point at the same account after this fallback, so
            // updateCurrencyComparison sees equal codes.
            Timber.w("setDefaultAccounts: only one account found");
            toAccount = accountsData.getAccounts().get(0);
            selectedAccount = accountsData.getAccounts().get(0);
        }
    }

    /**
     * Prefills the split-payment invoice number field, not the transfer title.
     */
    private void setSelfTransferTitle() {
        invoiceNumberInput.setText(getString(pl.envelobank.aplikacja.R.string.selfTransfer));
    }

    private void setDefaultTitle() {
        titleInput.setText(((DictionaryService) dictionaryLazy.getValue()).getString(DictionaryName.MESSAGES, "PAY_DEFAULT_INTERNAL_TRANSFER_TITLE"));
    }

    /**
     * Applies one mode's view state and stores the mode in transferMode for buildOrder and
     * validation. In NORMAL, the block-funds switch appears only for a future date with no
     * standing order, and the standing-order section hides while funds are blocked.
     * SAME_FOREIGN_CURRENCIES keeps the calendar but removes standing orders.
     */
    private void setTransferMode(final InternalTransferMode mode) {
        transferMode = mode;
        switch (mode) {
            case NORMAL:
                setCrossCurrencyInfoVisible(false);
                setDifferentCurrencyAmountVisible(false);
                setAmountVisible(true);
                setCalendarVisible(true);
                blockFundsSwitch.setVisibility(isCalendarInFuture() && !standingOrderSwitch.isChecked() ? View.VISIBLE : View.GONE);
                setStandingOrderVisible(!blockFundsSwitch.isChecked());
                break;
            case DIFFERENT_CURRENCIES:
                // Unchecking fires StandingOrderCheckListener, which also clears the email switch
                // and recomputes block-funds visibility, before the section is hidden.
                uncheckStandingOrder();
                // Rebuilds the currency spinner from the current pair; the cross-currency panel
                // itself is shown later by AmountCheckTask, not here.
                setCurrencySpinnerAdapter();
                setDifferentCurrencyAmountVisible(true);
                setAmountVisible(false);
                setCalendarVisible(false);
                // The calendar is hidden in this mode, so the date is reset to today rather than
                // left at an earlier pick that buildOrder would still send.
                resetDateToToday();
                blockFundsSwitch.setVisibility(View.GONE);
                setStandingOrderVisible(false);
                break;
            case SAME_FOREIGN_CURRENCIES:
                setCrossCurrencyInfoVisible(false);
                setDifferentCurrencyAmountVisible(false);
                setAmountVisible(true);
                setCalendarVisible(true);
                blockFundsSwitch.setVisibility(isCalendarInFuture() ? View.VISIBLE : View.GONE);
                uncheckStandingOrder();
                setStandingOrderVisible(false);
                break;
            default:
                Timber.d("Unknown InternalTransferMode");
                break;
        }
    }

    /**
     * Used when repeating a transfer. It looks up both accounts by their saved NRBs; a missing
     * account is logged and left null, and onDataReady then falls back to restoreAccounts.
     */
    private void redoAccounts() {
        toAccount = findAccountByNrb(transferDataHelper.getToAccount().getNrb());
        selectedAccount = findAccountByNrb(transferDataHelper.getFromAccount().getNrb());

        if (toAccount != null) {
            showToAccount();
        } else {
            Timber.w("setRedoAccounts: TO account not found");
        }

        if (selectedAccount != null) {
            showFromAccount();
        } else {
            Timber.w("setRedoAccounts: FROM account not found");
        }
    }

    /**
     * The spinner must get its adapter first, because selectCurrencySpinner looks the saved code
     * up in the freshly built currencyCodes.
     */
    private void restoreDifferentCurrenciesAmount() {
        setCurrencySpinnerAdapter();
        binding.amountEditSpinner.setText(Formatter.formatAmount(transferDataHelper.getAmount()));
        selectCurrencySpinner(transferDataHelper.getAmount().getCurrencyCode());
    }

    private void restoreAmount() {
        amountInput.setText(Formatter.formatAmount(transferDataHelper.getAmount()));
    }

    private void setFreeDayOptionLabels() {
        binding.standingOrder.nextWorkingDayRadio.setText(((DictionaryService) dictionaryLazy.getValue()).getString(
                DictionaryName.DAY_OFF_REACTION, "WORKING_NEXT"));
        binding.standingOrder.previousWorkingDayRadio.setText(((DictionaryService) dictionaryLazy.getValue()).getString(
                DictionaryName.DAY_OFF_REACTION, "WORKING_PREVIOUS"));
    }

    private void setDifferentCurrencyAmountVisible(boolean visible) {
        binding.amountEditSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAmountVisible(boolean visible) {
        amountInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCalendarVisible(boolean visible) {
        dateInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the content's space while the progress bar shows, so the
     * panel keeps its height.
     */
    private void setCrossCurrencyLoading(final boolean loading) {
        binding.transferInternalCurrencies.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.transferInternalCurrencies.contentContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    private void setCrossCurrencyInfoVisible(boolean visible) {
        binding.transferInternalCurrencies.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setStandingOrderVisible(boolean visible) {
        standingOrderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void uncheckStandingOrder() {
        standingOrderSwitch.setChecked(false);
    }

    /**
     * Recomputes the currency flags first, because both updateAmountCurrencies and the mode choice
     * read them.
     */
    private void updateTransferMode() {
        updateCurrencyComparison();
        updateAmountCurrencies();
        if (differentCurrencies) {
            setTransferMode(InternalTransferMode.DIFFERENT_CURRENCIES);
        } else if (sameForeignCurrencies) {
            setTransferMode(InternalTransferMode.SAME_FOREIGN_CURRENCIES);
        } else {
            setTransferMode(InternalTransferMode.NORMAL);
        }
    }

    /**
     * Checks the spinner-backed amount: text must be present, a currency chosen, and the text must
     * parse as a BigDecimal that is not zero. For example "0.00" compares equal to zero and "1,5"
     * throws NumberFormatException, so both give false. scheduleAmountCheck relies on this before
     * calling new BigDecimal itself.
     */
    private boolean isAmountValid() {
        boolean hasAmount = binding.amountEditSpinner.getTextNoFocusClear() != null
                && !binding.amountEditSpinner.getTextNoFocusClear().isEmpty();

        boolean hasCurrency = binding.amountEditSpinner.getSpinnerValue() != null
                && !binding.amountEditSpinner.getSpinnerValue().isEmpty();

        boolean isValid = false;
        if (hasAmount) {
            try {
                isValid = new BigDecimal(binding.amountEditSpinner.getTextNoFocusClear())
                        .compareTo(BigDecimal.ZERO) != 0;
            } catch (NumberFormatException e) {
                Timber.d("Failed to construct BigDecimal from incorrect amount String");
            }
        }

        return hasAmount
                && hasCurrency
                && isValid;
    }

    /**
     * Rebuilds currencyCodes on every call, so the spinner always reflects the current source and
     * destination pair.
     */
    private HidableSpinnerAdapter createCurrencyAdapter() {
        currencyCodes = new ArrayList<>();
        currencyCodes.add(selectedAccount.getCurrencyCode());
        currencyCodes.add(toAccount.getCurrencyCode());
        return new HidableSpinnerAdapter(this, currencyCodes);
    }


    /**
     * The chooser receives a copy of every loaded account and returns the pick under "ACCOUNT" to
     * the given launcher.
     */
    private void openAccountChooser(final ActivityResultLauncher launcher) {
        Intent intent = new Intent(this, ChooseAccountActivity.class);
        intent.putExtra("ACCOUNTS_LIST", new ArrayList<>(accountsData.getAccounts()));
        launcher.launch(intent);
    }

    /**
     * Example: PLN to EUR sets differentCurrencies; EUR to EUR sets sameForeignCurrencies; PLN to
     * PLN leaves both false. A missing account also leaves both false.
     */
    private void updateCurrencyComparison() {
        if (toAccount != null && selectedAccount != null) {
            differentCurrencies = !toAccount.getCurrencyCode().equals(selectedAccount.getCurrencyCode());
            sameForeignCurrencies = toAccount.getCurrencyCode().equals(selectedAccount.getCurrencyCode())
                    && !toAccount.getCurrencyCode().equals("PLN")
                    && !selectedAccount.getCurrencyCode().equals("PLN");
        } else {
            Timber.w("compareAccountsCurrencyCodes: from/to account is null");
            differentCurrencies = false;
            sameForeignCurrencies = false;
        }
    }

    private void showFromAccount() {
        binding.account.fromAccountName.setText(Formatter.emptyIfBlank(selectedAccount.getName()));
        binding.account.fromNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
        binding.account.fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(),
                Formatter.WithCurrency.YES));
    }

    private void showToAccount() {
        binding.accountInternal.toAccountName.setText(Formatter.emptyIfBlank(toAccount.getName()));
        binding.accountInternal.toNrbText.setText(Formatter.formatAccountNumber(toAccount.getNrb()));
        binding.accountInternal.toAccountAmountText.setText(Formatter.formatAmountWithCurrency(toAccount.getFunds(),
                Formatter.WithCurrency.YES));
    }

    /**
     * Restores each saved field independently and skips any that was not saved. The block-funds
     * switch is visible only if the saved date is still after now, and its checked state comes
     * from the saved value.
     */
    private void restoreAmountFields() {
        if (transferDataHelper.getAmount() != null) {
            amountInput.setCurrency(transferDataHelper.getAmount().getCurrencyCode());
            amountInput.setAmount(transferDataHelper.getAmount().getAmount().toString());
        }

        if (transferDataHelper.getTransactionDate() != null) {
            dateInput.setDate(transferDataHelper.getTransactionDate());
            blockFundsSwitch.setVisibility(new DateTime(transferDataHelper.getTransactionDate()).isAfterNow() ? View.VISIBLE : View.GONE);
            blockFundsSwitch.setChecked(transferDataHelper.isFundsHeld());
        }

        if (transferDataHelper.getTitle() != null) {
            titleInput.setText(transferDataHelper.getTitle());
        }

        if (transferDataHelper.getStandingOrderTransmit() != null) {
            fillStandingOrderData();
        }

        if (transferDataHelper.getEmail() != null && !transferDataHelper.getEmail().isEmpty()) {
            mailSwitch.setChecked(true);
            emailInput.setText(transferDataHelper.getEmail());
        }
    }

    private void showFromVatAccount(Account vatAccount) {
        fromVatAccountNrb.setText(Formatter.formatAccountNumber(vatAccount.getNrb()));
        fromVatAccountFunds.setText(Formatter.formatAmountWithCurrency(vatAccount.getFunds(),
                Formatter.WithCurrency.YES));
        binding.splitPayment.fromVatAccount.getRoot().setVisibility(View.VISIBLE);
    }

    private void showToVatAccount(Account vatAccount) {
        toVatAccountNrb.setText(Formatter.formatAccountNumber(vatAccount.getNrb()));
        toVatAccountFunds.setText(Formatter.formatAmountWithCurrency(vatAccount.getFunds(),
                Formatter.WithCurrency.YES));
        binding.splitPayment.toVatAccount.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Labels each VAT box with the shared prefix string followed by the owning account's name.
     */
    private void showVatLabels() {
        fromVatAccountLabel.setText(String.format("%s %s", getString(pl.envelobank.aplikacja.R.string.related_vat_account_to), selectedAccount.getName()));
        toVatAccountLabel.setText(String.format("%s %s", getString(pl.envelobank.aplikacja.R.string.related_vat_account_to), toAccount.getName()));
    }

    /**
     * Both foreign modes read the spinner field and NORMAL reads the plain amount input; the
     * result feeds the transfer-data snapshot.
     */
    private Amount currentAmount() {
        if (differentCurrencies || sameForeignCurrencies) {
            return new Amount(binding.amountEditSpinner.getText(), binding.amountEditSpinner.getSpinnerValue());
        } else {
            return new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency());
        }
    }

    private void setCurrencySpinnerAdapter() {
        binding.amountEditSpinner.setSpinnerAdapter(createCurrencyAdapter());
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getString(pl.envelobank.aplikacja.R.string.transfer_internal_title));
    }

    /**
     * True when the selected date's instant lies after the current moment, as measured by Joda
     * DateTime.
     */
    private boolean isCalendarInFuture() {
        return new DateTime(dateInput.getDate().getTime()).isAfterNow();
    }


    private void onSummaryResult(final ActivityResult result) {
        // the summary screen returns 2651 when this screen should close as well
        if (result.getResultCode() == 2651) {
            onBackPressed();
        }

        // Re-applies the current mode's view state whether or not the screen is closing.
        updateTransferMode();
    }

    /**
     * A cancelled pick arrives as null and only refreshes the mode. If the picked account is the
     * current destination, the two are swapped rather than duplicated: from A to B, picking B as
     * source gives from B to A.
     */
    private void onFromAccountPicked(final Intent intent) {
        if (intent != null) {
            Account pickedAccount = (Account) intent.getSerializableExtra("ACCOUNT");
            // Accounts are matched by NRB, not by object identity.
            if (toAccount.getNrb().equals(pickedAccount.getNrb())) {
                toAccount = selectedAccount;
                showToAccount();
            }
            selectedAccount = pickedAccount;
            showFromAccount();
            updateVatAccounts();
        }

        updateTransferMode();
    }

    /**
     * Mirror of onFromAccountPicked: picking the current source as destination moves the old
     * destination into the source slot.
     */
    private void onToAccountPicked(final Intent intent) {
        if (intent != null) {
            Account account = (Account) intent.getSerializableExtra("ACCOUNT");
            if (selectedAccount.getNrb().equals(account.getNrb())) {
                selectedAccount = toAccount;
                showFromAccount();
            }
            toAccount = account;
            showToAccount();
            updateVatAccounts();
        }

        updateTransferMode();
    }

    private void onFromAccountClick(final View view) {
        openAccountChooser(fromAccountPickerLauncher);
    }

    /**
     * prepareOrder is reached only when every validator passed; its success arrives in
     * onOrderPrepared.
     */
    private void onSubmitClick(final View view) {
        if (validateForm()) {
            prepareOrder(buildOrder());
        }
    }

    private void onToAccountClick(final View view) {
        openAccountChooser(toAccountPickerLauncher);
    }

    /**
     * Cancels the previous request so a slower earlier response cannot replace the newer quote. It
     * then asks for the amount converted from the source to the destination currency and shows the
     * loading state until a callback clears it.
     */
    private void fetchCrossCurrencyRate(Amount amount) {
        Timber.d("currencyRequest fired");
        if (crossCurrencyRequest != null) {
            getSpiceManager().cancel(crossCurrencyRequest);
        }
        setCrossCurrencyLoading(true);
        CrossCurrencyAmountRequestData requestData = new CrossCurrencyAmountRequestData();
        requestData.setSourceCurrency(selectedAccount.getCurrencyCode());
        requestData.setDestCurrency(toAccount.getCurrencyCode());
        requestData.setAmount(amount);
        crossCurrencyRequest = new CrossCurrencyAmountRequest(requestData);
        getSpiceManager().execute(crossCurrencyRequest,
                new CrossCurrencyCallback(), true);
    }

    private void resetDateToToday() {
        dateInput.setDate(Calendar.getInstance().getTime());
    }

    /**
     * Builds a standing order when that switch is on, otherwise a single transfer, and fills both
     * the same way. The amount source depends on transferMode. Split payment clears the plain
     * title in favour of split-payment data. When the transfer data carries a transfer id, the
     * order is wrapped as a change to that future transfer and also stored in preparedOrder, which
     * putSummaryExtras sends on.
     */
    @Override
    protected Order buildOrder() {
        Order order;
        InternalStandardTransferOrder transferOrder;

        if (standingOrderSwitch.isChecked()) {
            transferOrder = new InternalStandingOrder();
            order = transferOrder;
            fillStandingOrder(transferOrder);
        } else {
            transferOrder = new InternalStandardTransferOrder();
            order = transferOrder;
        }

        // The address is lowercased here and in buildTransferData alike.
        if (mailSwitch.isChecked()) {
            transferOrder.setEmail(emailInput.getText().toLowerCase());
        }

        transferOrder.setToProductId(toAccount.getProductId());
        transferOrder.setTitle(titleInput.getText());
        transferOrder.setDate(dateInput.getDate().getTime());
        transferOrder.setFromProductId(selectedAccount.getProductId());

        switch (transferMode) {
            case NORMAL:
            case SAME_FOREIGN_CURRENCIES:
                transferOrder.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
                break;
            case DIFFERENT_CURRENCIES:
                transferOrder.setAmount(new Amount(binding.amountEditSpinner.getTextNoFocusClear(),
                        binding.amountEditSpinner.getSpinnerValue()));
                break;
            default:
                throw new IllegalStateException("InternalTransferMode not recognized.");
        }

        applyBlockFunds(transferOrder);

        if (splitPaymentSwitch.isChecked()) {
            transferOrder.setTitle(null);
            transferOrder.setSplitPayment(buildSplitPayment());
        }

        if (transferDataHelper != null && transferDataHelper.getTransferId() != null) {
            order = ModifyFutureTransferOrder.of(transferDataHelper.getTransferId(), transferOrder);
            preparedOrder = order;
        }

        return order;
    }

    /**
     * DIFFERENT_CURRENCIES checks the spinner field for emptiness, marking it with the empty-field
     * error, then defers to validateAmount. The other two modes use the base rules on the plain
     * amount input.
     */
    @Override
    protected boolean validateMode() {
        switch (transferMode) {
            case NORMAL:
            case SAME_FOREIGN_CURRENCIES:
                return super.validateMode();
            case DIFFERENT_CURRENCIES:
                if (binding.amountEditSpinner.getTextNoFocusClear() == null
                        || binding.amountEditSpinner.getTextNoFocusClear().isEmpty()) {
                    binding.amountEditSpinner.setError(getResources().getString(pl.envelobank.aplikacja.R.string.empty_field));
                    return false;
                }

                return validateAmount();
            default:
                Timber.d("Unknown InternalTransferMode: %s", transferMode);
                return false;
        }
    }

    /**
     * Uses &= and the non-short-circuit & so every applicable validator runs and shows its error
     * even after an earlier one fails. For example, an empty amount and a bad email are both
     * flagged in one tap.
     */
    @Override
    protected boolean validateForm() {
        boolean success = validateMode();
        if (standingOrderSwitch.isChecked()) {
            success &= validateFrequency();
        }
        if (mailSwitch.isChecked()) {
            success &= validateEmail();
        }
        if (splitPaymentSwitch.isChecked()) {
            success &= validateVatAmount() & validateInvoiceId();
            success &= validateSplitPaymentTitle();
        } else {
            success &= TextValidators.validateTransferText(this, titleInput);
        }
        return success;
    }

    /**
     * Only checks that a frequency was entered; the text itself is parsed in fillStandingOrder.
     */
    @Override
    protected boolean validateFrequency() {
        if (frequencyInput.getText() == null
                || frequencyInput.getText().isEmpty()) {
            frequencyInput.setError(getResources().getString(pl.envelobank.aplikacja.R.string.empty_field));
            return false;
        } else {
            frequencyInput.setError(null);
            return true;
        }

    }

    /**
     * Picks the panel label by whether the typed amount is in the source account's currency or in
     * the destination's.
     */
    void setRepaymentInstallmentLabel(String targetCurrency) {
        if (selectedAccount.getCurrencyCode().equals(targetCurrency)) {
            binding.transferInternalCurrencies.foreignCurrencyLabel.setText(pl.envelobank.aplikacja.R.string.loan_repayment_installment_value_foreign_to_pln);
        } else {
            binding.transferInternalCurrencies.foreignCurrencyLabel.setText(pl.envelobank.aplikacja.R.string.loan_repayment_installment_value);
        }
    }

    /**
     * Copies the standing-order inputs into a StandingOrder and attaches it, so the order passed
     * in must be an InternalStandingOrder. The frequency unit is the cycleUnits dictionary key at
     * the spinner's position, which must name a FrequencyType constant.
     */
    protected void fillStandingOrder(TransferOrder order) {
        StandingOrder standingOrderTransmit = new StandingOrder();
        standingOrderTransmit.setFrequency(Integer.valueOf(frequencyInput.getText()));
        standingOrderTransmit.setFrequencyType(StandingOrder.FrequencyType.valueOf(DictionaryUtilsKt.findKeyByIndex(cycleUnits,
                frequencyInput.getSpinnerSelectedItemPosition())));
        // The spinner position indexes CycleEndType.values() directly, so spinner entries must
        // follow the enum's declaration order. An end date is set only for END_DATE.
        EventCycle.CycleEndType cycleEndType = EventCycle.CycleEndType.values()[cycleEndSpinner.getSelectedItemPosition()];
        if (cycleEndType == EventCycle.CycleEndType.END_DATE) {
            standingOrderTransmit.setEndDate(endDateInput.getDate().getTime());
        }
        // When neither radio button is checked, the free-day option is left unset.
        if (freeDayRadioGroup.getCheckedRadioButtonId() == pl.envelobank.aplikacja.R.id.previousWorkingDayRadio) {
            standingOrderTransmit.setFreeDayOption(StandingOrder.FreeDayOption.WORKING_PREVIOUS);
        } else if (freeDayRadioGroup.getCheckedRadioButtonId() == pl.envelobank.aplikacja.R.id.nextWorkingDayRadio) {
            standingOrderTransmit.setFreeDayOption(StandingOrder.FreeDayOption.WORKING_NEXT);
        }
        // The standing order always takes the plain amount input, which is the amount field shown
        // in the only mode that offers standing orders.
        standingOrderTransmit.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
        standingOrderTransmit.setType(StandingOrder.StandingOrderType.TRANSFER);
        ((InternalStandingOrder) order).setStandingOrder(standingOrderTransmit);
    }

    /**
     * Points the base class's shared view fields at this layout's bindings; onCreate calls it
     * before setupListeners and every other step that reads those fields.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        fromVatAccountNrb = binding.splitPayment.fromVatAccount.vatNrbText;
        fromVatAccountFunds = binding.splitPayment.fromVatAccount.vatAmountText;
        fromVatAccountLabel = binding.splitPayment.fromVatAccount.vatAccountTitleText;
        toVatAccountNrb = binding.splitPayment.toVatAccount.vatNrbText;
        toVatAccountFunds = binding.splitPayment.toVatAccount.vatAmountText;
        toVatAccountLabel = binding.splitPayment.toVatAccount.vatAccountTitleText;
        standingOrderContainer = binding.standingOrder.standingOrderContainer;
        standingOrderSwitch = binding.standingOrder.standingOrderSwitch;
        dateInput = binding.calendar;
        cycleEndSpinner = binding.standingOrder.endCycleSpinner;
        endDateInput = binding.standingOrder.endDate;
        progressContainer = binding.progress.layout;
        titleInput = binding.title;
        amountInput = binding.amount;
        frequencyInput = binding.standingOrder.cycleEditSpinner;
        freeDayRadioGroup = binding.standingOrder.radioGroup;
        blockFundsSwitch = binding.blockFundsSwitch;
        standingOrderLayout = binding.standingOrder.getRoot();
        mainScroll = binding.mainScroll;
        dateInput = binding.calendar;
        mailSwitch = binding.mailing.mailSwitch;
        mailContainer = binding.mailing.mailContainer;
        mailMainContainer = binding.mailing.mailRoot;
        emailInput = binding.mailing.mail;
        splitPaymentSwitch = binding.splitPayment.splitPaymentSwitch;
        splitPaymentContainer = binding.splitPayment.splitPaymentContainer;
        vatAmountInput = binding.splitPayment.vatAmount;
        taxPayerIdTypeSpinner = binding.splitPayment.taxpayerIdentityCodeSpinner;
        invoiceNumberInput = binding.splitPayment.invoiceNumber;
        taxPayerIdInput = binding.splitPayment.taxpayerIdentityNumber;
        splitPaymentTitleInput = binding.splitPayment.splitPaymentAdditionalTitle;
    }

    /**
     * In DIFFERENT_CURRENCIES, text that does not parse as a double counts as 0, so "abc" and "0"
     * both get the incorrect-field error. When reached from validateMode, null or empty text was
     * already rejected.
     */
    @Override
    protected boolean validateAmount() {
        switch (transferMode) {
            case NORMAL:
            case SAME_FOREIGN_CURRENCIES:
                return super.validateAmount();
            case DIFFERENT_CURRENCIES:
                double parsedAmount;
                try {
                    parsedAmount = Double.parseDouble(binding.amountEditSpinner.getTextNoFocusClear());
                } catch (NumberFormatException e) {
                    parsedAmount = 0;
                }
                if (parsedAmount == 0) {
                    binding.amountEditSpinner.setError(getResources().getString(pl.envelobank.aplikacja.R.string.incorrect_field));
                    return false;
                }

                binding.amountEditSpinner.setError(null);
                return true;
            default:
                Timber.d("Unknown InternalTransferMode: %s", transferMode);
                return false;
        }
    }

    /**
     * Order matters here. Redo accounts are resolved first, restoreAccounts fills any gap, and
     * only then are currencies compared and the mode set, because setTransferMode and
     * updateVatAccounts read both accounts. For a repeated transfer, the saved amount goes into
     * the spinner field in both foreign modes and into the plain input in NORMAL.
     * restoreTransferData then applies the remaining saved fields.
     */
    @Override
    protected void onDataReady() {
        setProgressVisible(false);
        setFreeDayOptionLabels();
        mainScroll.setVisibility(View.VISIBLE);
        setupFrequencySpinner();
        setupTaxPayerSpinner();
        if (transferDataHelper != null && transferDataHelper.isTransferRedo()) {
            redoAccounts();
        }

        if (selectedAccount == null || toAccount == null) {
            restoreAccounts();
        }
        updateCurrencyComparison();
        updateAmountCurrencies();

        if (differentCurrencies) {
            setTransferMode(InternalTransferMode.DIFFERENT_CURRENCIES);
            if (transferDataHelper != null && transferDataHelper.isTransferRedo()) {
                restoreDifferentCurrenciesAmount();
            }
        } else if (sameForeignCurrencies) {
            setTransferMode(InternalTransferMode.SAME_FOREIGN_CURRENCIES);
            if (transferDataHelper != null && transferDataHelper.isTransferRedo()) {
                restoreDifferentCurrenciesAmount();
            }
        } else {
            setTransferMode(InternalTransferMode.NORMAL);
            if (transferDataHelper != null && transferDataHelper.isTransferRedo()) {
                restoreAmount();
            }
        }

        showToAccount();
        showFromAccount();
        updateVatAccounts();
        restoreTransferData();
    }

    /**
     * Snapshot of which optional fields are currently visible, sent to the summary screen under
     * VIEWS_VISIBILITY.
     */
    protected TransferViewsVisibility buildViewsVisibility() {
        final TransferViewsVisibility visibility = new TransferViewsVisibility();
        visibility.setBlockedResourcesFieldVisible(blockFundsSwitch.getVisibility() == View.VISIBLE);
        visibility.setStandingOrderFieldVisible(standingOrderLayout.getVisibility() == View.VISIBLE);
        visibility.setCalendarFieldVisible(dateInput.getVisibility() == View.VISIBLE);
        visibility.setEmailFieldVisible(mailMainContainer.getVisibility() == View.VISIBLE);
        return visibility;
    }

    @Override
    protected void onOrderPrepared(PrepareTransferOrderResponseData response) {
        final Intent intent = new Intent(this, TransferInternalSummaryActivity.class);
        putSummaryExtras(intent, response);
        summaryLauncher.launch(intent);
    }

    void scheduleAmountCheck() {
        // debounce: the cross currency check runs 500 ms after the last change
        handler.removeCallbacks(pendingAmountCheck);
        // The amount is built only from input that isAmountValid accepted, so the BigDecimal
        // constructor cannot throw here. Invalid input still posts a task, which hides the quote
        // panel.
        if (isAmountValid()) {
            binding.amountEditSpinner.setError(null);
            String rawAmount = binding.amountEditSpinner.getTextNoFocusClear();
            String currency = binding.amountEditSpinner.getSpinnerValue();
            Amount amount = new Amount(new BigDecimal(rawAmount), currency);
            pendingAmountCheck = new AmountCheckTask(amount);
        } else {
            pendingAmountCheck = new AmountCheckTask(true);
        }
        // Because any earlier task is removed first, typing "1", "12", "125" quickly runs a single
        // check 500 ms after the last keystroke.
        handler.postDelayed(pendingAmountCheck, 500);
    }

    /**
     * Overridden with an empty body, so a failed prepare gets no screen-specific handling here.
     */
    @Override
    protected void onPrepareError() {
    }

    /**
     * Stores the params and sets this loader's flag, then continues to onDataReady only when
     * isDataReady reports all four flags set.
     */
    @Override
    protected void onTransferParamsLoaded(TransferParamsResponse response, TransferFee.TransferFeeKind kind) {
        transferParams = response.getData();
        transferParamsLoaded = true;
        if (isDataReady()) onDataReady();
    }

    /**
     * Split payment is offered only when both accounts have a linked VAT account. Otherwise its
     * switch and section are hidden, and the standing-order switch is shown again, unchecked. Both
     * accounts must be non-null here.
     */
    protected void updateVatAccounts() {
        if (selectedAccount.getVatAccount() != null && toAccount.getVatAccount() != null) {
            splitPaymentSwitch.setVisibility(View.VISIBLE);
            showFromVatAccount(selectedAccount.getVatAccount());
            showToVatAccount(toAccount.getVatAccount());
            showVatLabels();
        } else {
            splitPaymentSwitch.setVisibility(View.GONE);
            splitPaymentContainer.setVisibility(View.GONE);

            standingOrderSwitch.setVisibility(View.VISIBLE);
            standingOrderSwitch.setChecked(false);
        }
    }

    /**
     * Sends the order being confirmed, the server's prepare response, and snapshots of visibility
     * and form data to the summary screen.
     */
    protected Intent putSummaryExtras(Intent intent, PrepareTransferOrderResponseData response) {
        intent.putExtra("PREPARE_ORDER_DATA", preparedOrder);
        intent.putExtra("PREPARE_ORDER_RESPONSE_DATA", response);
        intent.putExtra("VIEWS_VISIBILITY", buildViewsVisibility());
        intent.putExtra("TRANSFER_DATA", buildTransferData());
        return intent;
    }

    /**
     * Returns false only when a quote is cached and the last request matched this amount and the
     * current source and destination currencies. In that case AmountCheckTask redisplays the
     * cached quote instead of calling the server. The amount is compared through Amount's equals.
     */
    boolean isAmountChanged(Amount amount) {
        if (crossCurrencyRequest != null && crossCurrencyData != null) {
            CrossCurrencyAmountRequestData requestData = crossCurrencyRequest.getRequestData();
            return !(Objects.equals(requestData.getAmount(), amount)
                    && Objects.equals(requestData.getSourceCurrency(), selectedAccount.getCurrencyCode())
                    && Objects.equals(requestData.getDestCurrency(), toAccount.getCurrencyCode()));
        }
        return true;
    }

    /**
     * The currencies in the rate text come from the request rather than from the current accounts,
     * so they describe the cached data.
     */
    void showCrossCurrencyResult() {
        binding.transferInternalCurrencies.crossAmountTextView.setText(Formatter.formatAmountWithCurrency(crossCurrencyData.getAmount(), Formatter.WithCurrency.YES));
        binding.transferInternalCurrencies.exchangeRate.setText(Formatter.formatExchangeRate(crossCurrencyData.getExchangeRate(),
                crossCurrencyRequest.getRequestData().getSourceCurrency(), crossCurrencyRequest.getRequestData().getDestCurrency()));
    }

    /**
     * Clears all four load flags before issuing the requests, so isDataReady stays false until
     * every result has arrived again.
     */
    @Override
    protected void loadTransferData() {
        transferParamsLoaded = false;
        cycleUnitLoaded = dictionariesLoaded = accountsLoaded = false;
        loadDictionaries();
        requestTransferParams(SimpleTransferOrder.TransferType.DOMESTIC_TRANSFER, TransferFee.TransferFeeKind.INTERNAL);
        requestAccounts(GetAccountsRequestData.Details.TRANSFER_INTERNAL);
    }

    /**
     * Does nothing without transfer data; otherwise restores the plain fields and then the
     * split-payment data.
     */
    void restoreTransferData() {
        if (transferDataHelper == null) {
            return;
        }
        restoreAmountFields();
        fillSplitPaymentData();
    }

    /**
     * Snapshot of the whole form; the standing-order and split-payment parts are included only
     * when their switches are on. The tax-payer type key found at the spinner position must match
     * a TaxPayerIdType name, since valueOf throws IllegalArgumentException otherwise.
     */
    protected TransferDataTransmitHelper buildTransferData() {
        return TransferDataTransmitHelper.builder()
                .withFromAccount(selectedAccount)
                .withToAccount(toAccount)
                .withAmount(currentAmount())
                .withEmail(mailSwitch.isChecked() ? emailInput.getText().toLowerCase() : null)
                .withTitle(titleInput.getText())
                .withTransactionDate(dateInput.getDate().getTime())
                .withFundsHeld(blockFundsSwitch.isChecked())
                .withPaymentFee(transferFee)
                .withStandingOrderTransmit(standingOrderSwitch.isChecked() ? buildStandingOrderTransmit() : null)
                .withAdditionalInfo(splitPaymentTitleInput.getText())
                .withInvoiceIdentifier(invoiceNumberInput.getText())
                .splitPaymentData(splitPaymentSwitch.isChecked() ? buildSplitPayment() : null)
                .withTaxpayerIdentity(taxPayerIdInput.getText())
                .withTaxPayerIdentityTypeCode(TaxPayerIdType.valueOf(DictionaryUtilsKt.findKeyByIndex(taxCustomerIdTypes, taxPayerIdTypeSpinner.getSelectedItemPosition())))
                .withTaxAmount(new Amount(String.valueOf(vatAmountInput.getAmount()), vatAmountInput.getCurrency()))
                .withSplitPayment(splitPaymentSwitch.isChecked())
                .build();
    }

    /**
     * The binding must be inflated and its views bound before listeners, inputs and adapters are
     * set up. setDefaultTitle fills the title from the dictionary service; restoreAmountFields
     * later overwrites it when a saved title exists.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        binding = ActivityTransferInternalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupListeners();
        setupToolbar();
        setupDateInputs();

        updateAmountCurrencies();
        setupAmountInputs();
        setupCycleEndAdapter();

        loadTransferData();
        setDefaultTitle();
        setupEmailInput();
        setSelfTransferTitle();
    }

    /**
     * Drops any pending AmountCheckTask so it cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Both spinners share this listener and are told apart by id. Position 0 of the cycle-end
     * spinner shows the end-date calendar and any other position hides it, while a currency pick
     * reschedules the amount check.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (parent.getId() == cycleEndSpinner.getSpinnerId()) {
            if (position == 0) {
                if (binding.standingOrder.endDateCalendar.getVisibility() == View.GONE) {
                    binding.standingOrder.endDateCalendar.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.standingOrder.endDateCalendar.getVisibility() == View.VISIBLE) {
                    binding.standingOrder.endDateCalendar.setVisibility(View.GONE);
                }
            }
        } else if (parent.getId() == binding.amountEditSpinner.getSpinnerId()) {
            scheduleAmountCheck();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * The amount field triggers the debounced check both on text change and on currency selection.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        binding.account.getRoot().setOnClickListener(this::onFromAccountClick);
        binding.nextButton.setOnClickListener(this::onSubmitClick);
        binding.accountInternal.chooseTypeToContainer.setOnClickListener(this::onToAccountClick);
        standingOrderSwitch.setOnCheckedChangeListener(new StandingOrderCheckListener());
        dateInput.setOnDateChangeListener(new DateChangeHandler());
        cycleEndSpinner.setOnItemSelectedListener(this);
        mailSwitch.setOnCheckedChangeListener(new NotificationCheckListener());
        binding.amountEditSpinner.setSpinnerOnItemSelectedListener(this);
        binding.amountEditSpinner.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                scheduleAmountCheck();
            }
        });
    }

    @Override
    protected boolean isDataReady() {
        return transferParamsLoaded && accountsLoaded && dictionariesLoaded && cycleUnitLoaded;
    }

    /**
     * isVisible is the standing-order state. With it on, the standing-order container shows and
     * block funds hide; with it off, block funds show only for a future date. Example: standing
     * order off and date tomorrow gives a visible switch.
     */
    @Override
    protected void updateFundsHeldVisibility(boolean isVisible) {
        standingOrderContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        blockFundsSwitch.setVisibility((isVisible || !new DateTime(dateInput.getDate()).isAfterNow()) ? View.GONE : View.VISIBLE);
    }

    public enum InternalTransferMode {
        NORMAL, DIFFERENT_CURRENCIES, SAME_FOREIGN_CURRENCIES
    }

    /**
     * Toggling standing orders always unchecks email notification, and hides the email section
     * while a standing order is selected.
     */
    private class StandingOrderCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
            mailSwitch.setChecked(false);
            mailMainContainer.setVisibility(standingOrderSwitch.isChecked() ? View.GONE : View.VISIBLE);
            updateFundsHeldVisibility(isChecked);
        }
    }

    /**
     * The block-funds switch is offered only for a future date without a standing order. It is
     * reset to unchecked whenever it appears or disappears, and is left as it is when its
     * visibility does not change.
     */
    private class DateChangeHandler implements BaseCrossEditText.DateSelectionListener {
        @Override
        public void onDateSelected(final Calendar selectedDate) {
            DateTime date = new DateTime(selectedDate);
            if (!standingOrderSwitch.isChecked() && date.isAfterNow()) {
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

    /**
     * Posted by scheduleAmountCheck; it holds either the validated amount or the invalid marker,
     * never both.
     */
    private class AmountCheckTask implements Runnable {
        private boolean invalidAmount = false;

        private Amount amount;

        AmountCheckTask(boolean invalidAmount) {
            this.invalidAmount = invalidAmount;
        }

        AmountCheckTask(Amount amount) {
            this.amount = amount;
        }

        /**
         * Currencies are compared again at run time, since the accounts may have changed during
         * the 500 ms delay. Invalid input or a same-currency pair hides the panel. Otherwise the
         * task sets the label, shows the panel, and either requests a quote or reuses the cached
         * one.
         */
        @Override
        public void run() {
            updateCurrencyComparison();
            if (invalidAmount || !differentCurrencies) {
                setCrossCurrencyInfoVisible(false);
            } else {
                setRepaymentInstallmentLabel(amount.getCurrencyCode());
                setCrossCurrencyInfoVisible(true);
                if (isAmountChanged(amount)) fetchCrossCurrencyRate(amount);
                else showCrossCurrencyResult();
            }
        }
    }

    /**
     * Network callbacks for the quote request; error, exception and success all clear the loading
     * state.
     */
    private class CrossCurrencyCallback extends BaseResponseHandler {
        CrossCurrencyCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(final BaseResponse response) {
            onCrossCurrencyError((CrossCurrencyAmountResponse) response);
        }

        @Override
        public void onException(WsException ex) {
            setCrossCurrencyLoading(false);
            Timber.e(ex);
        }

        @Override
        public void onSuccess(final BaseResponse response) {
            onCrossCurrencySuccess((CrossCurrencyAmountResponse) response);
        }

        public void onCrossCurrencyError(CrossCurrencyAmountResponse response) {
            setCrossCurrencyLoading(false);
            Timber.d(response.getErrorCode().toString());
        }

        /**
         * The quote is cached before display so isAmountChanged can later reuse it for an
         * identical request.
         */
        public void onCrossCurrencySuccess(CrossCurrencyAmountResponse response) {
            crossCurrencyData = response.getData();
            showCrossCurrencyResult();
            setCrossCurrencyLoading(false);
        }
    }
}
