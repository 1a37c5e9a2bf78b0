/*
 * Runs a SEPA transfer form in euros. At start it loads accounts, transfer parameters and
 * fingerprint availability, and it shows the form once all three have arrived. It looks up the
 * receiver's bank from the account number and an optional SWIFT code, then converts the entered
 * amount through a conversion request. The Next and bundle buttons validate the form, make sure
 * bank data and a conversion result exist, and then prepare an order or a bundle entry through the
 * base class, which opens the summary screen with all collected data. Asynchronous callbacks
 * coordinate through the flags submitRequested, isBundleRequested, isConversionPending,
 * isConversionRunning and bankDataLoaded, and through the bankData, conversionData and
 * counterparty fields.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import phone.PhoneNumberFormatter;
import app.counterparty.mapping.CounterpartyMappersKt;

import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.request.CurrencyConversionRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SepaTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.EvneZaDataResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.EvneZaDataRequestData;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.request.CurrencyConversionRequest;
import com.melsavia.bankpocztowy.network.request.EvneZaDataRequest;
import com.melsavia.bankpocztowy.network.request.GetFingerprintAvailableRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.CurrencyConversionResponse;
import com.melsavia.bankpocztowy.network.response.EvneZaDataResponse;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyActivity;
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyMode;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.LinkStyler;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.utils.format.FinanceFormat;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.view.BankDataView;
import com.melsavia.bankpocztowy.view.CurrencyConverterView;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.envelobank.aplikacja.R;

public class SepaTransferActivity extends BaseTransferActivity {

    /**
     * Gates both action buttons: they are enabled only while this switch is checked, unless the
     * statement section is hidden.
     */
    private SwitchCompat                   statementSwitch;
    /**
     * Set only by onAccountsReady, after a default account has been selected; until then
     * maybeRequestConversion does nothing, because the conversion request needs selectedAccount.
     */
    private boolean                        accountsReady;
    /**
     * True once a conversion succeeds and its result can be submitted as is. It is cleared when
     * the amount field loses focus with a new value and when a conversion fails, so the buttons
     * then request a fresh conversion.
     */
    private boolean                        isConversionPending;
    /**
     * Set when Next is pressed, so that a later successful conversion goes straight to preparing
     * the order. It is cleared by resetSubmitFlags when the summary is cancelled or the amount is
     * edited.
     */
    private boolean                        submitRequested;
    /**
     * Bundle counterpart of submitRequested: while it is set, a successful conversion prepares a
     * bundle entry, and maybeRequestConversion stays idle.
     */
    private boolean                        isBundleRequested;
    /**
     * Set only by the startup lookup for a preset counterparty. Once true, setBankDataVisibility
     * always targets the receiver card.
     */
    private boolean                        receiverBankLoaded;
    /**
     * Reset in loadTransferData and set only by NrbLookupCallbackInit on success.
     * maybeRequestConversion requires it, so automatic conversion only happens after that startup
     * lookup has succeeded.
     */
    private boolean                        bankDataLoaded;
    /**
     * Set when conversion fails with EXTERNAL_SERVICE_ERROR and cleared on the next success. While
     * it is true, validateForm skips amount validation and both buttons submit without waiting for
     * a conversion.
     */
    private boolean                        isConversionFailed;
    /**
     * Blocks the buttons from starting a second conversion while one is in flight;
     * CurrencyConversionCallback clears it in beforeResult.
     */
    private boolean                        isConversionRunning;
    /**
     * Read once in onCreate from the HIDE_STATEMENT extra; when true the statement section is
     * removed and the switch no longer gates the buttons.
     */
    private boolean                        hideStatement;
    /**
     * Holds the inputs for typing a new receiver; updateReceiverCard shows it only when no
     * counterparty is known.
     */
    private CardView                       newReceiverCard;
    /**
     * Displays a known counterparty. Its visibility also decides whether validateForm and
     * validateToNrb check the typed receiver fields.
     */
    private CardView                       toReceiverCard;
    private TextView                       receiverNameText;
    private TextView                       receiverNrbText;
    private TextView                       receiverAddressText;
    private TextView                       fromNrbText;
    private TextView                       fromAccountNameText;
    private TextView                       fromAccountAmountText;
    private NewCrossEditText               toNrbInput;
    /**
     * The latest bank lookup request, kept so the next lookup can cancel it through the spice
     * manager.
     */
    private EvneZaDataRequest         evneZaRequest;
    private CardView                       bankDataCard;
    private BankDataView                   newBankDataView;
    private NewCrossEditText               swiftCodeInput;
    private CurrencyConverterView          currencyConverterView;
    private Button                         nextButton;
    private NewCrossEditText               toNameInput;
    /**
     * The counterparty the screen was opened with. isSameCounterparty compares against it to
     * decide whether the order carries a counterparty id.
     */
    private Counterparty                   initialCounterparty;
    /**
     * Comes from the intent, from the counterparty editor, or is rebuilt from the form by
     * currentCounterparty. Whether it is null changes how validation, the NRB lookup and bank-data
     * display behave.
     */
    private Counterparty                   counterparty;
    private NewCrossEditText               addressInput;
    private TextView                       sepaWarningText;
    /**
     * The last successful conversion. It goes to the summary and is the amount compared against
     * the fingerprint limit.
     */
    private CurrencyConversionResponseData conversionData;
    /**
     * The last successful bank lookup. When it is null, the buttons first run a lookup instead of
     * a conversion; buildOrder and getBic also read it.
     */
    private EvneZaDataResponseData    bankData;
    private LinearLayout                   chooseTypeContainer;
    private View                           addToBundleButton;
    private ViewGroup                      statementLayout;
    private TextView                       statementText;
    // set when the screen was opened with a counterparty, so it is not rebuilt from the form fields
    private final AtomicBoolean            hasPresetCounterparty = new AtomicBoolean(false);

    private final ActivityResultLauncher<Intent> counterpartyEditLauncher;
    private final ActivityResultLauncher<Intent> chooseAccountLauncher;
    private final ActivityResultLauncher<Intent> summaryLauncher;

    /**
     * The three launchers are registered in the constructor, before the activity starts, as the
     * activity result API requires. Each routes its result to a private handler on this instance.
     */
    public SepaTransferActivity() {
        super();
        SepaTransferActivity activity     = this;
        counterpartyEditLauncher = ActivityResultHelper.registerActivityResult(this, intent -> activity.onCounterpartyPicked(intent));
        chooseAccountLauncher = ActivityResultHelper.registerActivityResult(this, intent -> activity.onAccountPicked(intent));
        summaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> activity.onSummaryReturned(activityResult));
    }

    /**
     * Fixes the amount currency to EUR for input and display. Leaving the field can trigger a
     * conversion through onAmountFocusChanged.
     */
    private void setupAmountField() {
        amountInput.setCurrency("EUR");
        amountInput.enableAmountWithoutCurrency();
        SepaTransferActivity activity = this;

        amountInput.setFocusChangeListener((view, hasFocus) -> activity.onAmountFocusChanged(view, hasFocus));
    }

    /**
     * Allows letters in the account field so that IBANs with a country prefix can be typed;
     * leaving the field starts a bank lookup.
     */
    private void setupToNrbField() {
        toNrbInput.setInputType(BaseCrossEditText.InputType.NRB_WITH_LETTERS);
        SepaTransferActivity activity = this;

        toNrbInput.setFocusChangeListener((view, hasFocus) -> activity.onNrbFocusChanged(view, hasFocus));
    }

    private void setupSwiftField() {
        SepaTransferActivity activity = this;

        swiftCodeInput.setFocusChangeListener((view, hasFocus) -> activity.onSwiftFocusChanged(view, hasFocus));
    }

    /**
     * Leaves the date read-only in look: the action icon is hidden and the text is drawn in the
     * inactive colour; setupListeners also disables the clear cross.
     */
    private void setupCalendarField() {
        dateInput.setActionIconEnabledAndVisibility(false);
        dateInput.getEditText().setTextColor(ContextCompat.getColor(this, R.color.inactive));
    }

    /**
     * When shown, the statement text is followed by a clickable "show details" suffix. Clicking
     * replaces the whole text with the statement resource alone, which drops the suffix. The
     * buttons start enabled only if the switch is already checked, and the listener keeps them in
     * step after that.
     */
    private void setupStatementSection() {
        if (hideStatement) {
            statementLayout.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder showDetailsString = new SpannableStringBuilder(getString(R.string.show_details));
            // The span covers the whole suffix string. updateDrawState paints it black and without
            // underline, so it does not look like a default link.
            showDetailsString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    statementText.setText(Formatter.toSpanned(getString(R.string.sepa_statement)));
                    LinkStyler.removeUnderlineFromLinks(statementText);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint drawState) {
                    drawState.setUnderlineText(false);
                    drawState.setColor(Color.BLACK);
                }
            }, 0, showDetailsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The short form passes the statement through PhoneNumberFormatter before turning it
            // into spanned text. The expanded form in onClick skips that step.
            statementText.setText(TextUtils.concat(Formatter.toSpanned(PhoneNumberFormatter.format(getString(R.string.sepa_statement))), showDetailsString));
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
            statementText.setMovementMethod(LinkMovementMethod.getInstance());

            SepaTransferActivity activity = this;

            statementSwitch.setOnCheckedChangeListener((buttonView, checked) -> activity.onStatementChecked(buttonView, checked));
            addToBundleButton.setEnabled(statementSwitch.isChecked());
            nextButton.setEnabled(statementSwitch.isChecked());
        }
    }

    private void setupTitleField() {
        SepaTransferActivity activity = this;

        titleInput.setFocusChangeListener((view, hasFocus) -> activity.onTitleFocusChanged(view, hasFocus));
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getString(R.string.transfer_sepa));
    }

    /**
     * An amount counts as entered when the field yields a value other than the exact string
     * "0.00". For example, "12.50" gives true, while a null or "0.00" gives false.
     */
    private boolean isAmountEntered() {
        return amountInput.getAmountInternal(false) != null && !amountInput.getAmountInternal(false).equals("0.00");
    }

    /**
     * Matches exact strings against every loaded account's NRB. Callers pass a value stripped of
     * whitespace and upper-cased, so a match needs the stored NRB in the same form. With no
     * accounts the result is false.
     */
    private boolean isOwnAccountNrb(String nrb) {
        for (Account account : accountsData.getAccounts()) {
            if (account.getNrb().equals(nrb)) {
                return true;
            }
        }

        // account not found
        return false;
    }

    /**
     * Acts only when the field loses focus. A non-empty SWIFT code shows the bank data area in a
     * loading state and looks up the bank from both the NRB and the code, with all whitespace
     * removed; for example "AB CD" becomes "ABCD". An empty code hides the area.
     */
    private void onSwiftFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            String swiftCode = swiftCodeInput.getTextInternalOrFocus(false);
            if (swiftCode.length()>0){
                setBankDataVisibility(View.VISIBLE);
                setBankDataLoading(true);

                String nrb = toNrbInput.getTextInternalOrFocus(false).replaceAll("\\s", "");
                swiftCode = swiftCode.replaceAll("\\s", "");

                lookupEvneZa(nrb, swiftCode);
            }
            else {
                setBankDataVisibility(View.GONE);
            }
        }

    }

    /**
     * A conversion starts only on blur, with bank data known and an amount entered. Clearing
     * isConversionPending marks the old result as stale, and resetSubmitFlags stops this
     * conversion from opening the summary on its own. The hint switches to the enter-amount text
     * after a conversion starts and to the type-amount text in every other case, including gaining
     * focus.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus && bankData != null && isAmountEntered()) {
            isConversionPending = false;
            resetSubmitFlags();
            requestCurrencyConversion();
            amountInput.setHint(getString(R.string.transfer_enter_amount));
        } else {
            amountInput.setHint(getString(R.string.transfer_type_amount));
        }
    }

    /**
     * On blur, a non-empty NRB starts a lookup without a SWIFT code and an empty one hides the
     * bank data area. The SWIFT field is hidden on every blur; showBankDataError brings it back if
     * the lookup fails.
     */
    private void onNrbFocusChanged(View view, boolean hasFocus) {

        if (!hasFocus) {
            String nrb = toNrbInput.getTextInternalOrFocus(false);

            if(nrb.length()>0){
                setBankDataVisibility(View.VISIBLE);
                setBankDataLoading(true);
                nrb = nrb.replaceAll("\\s", "");
                lookupEvneZa(nrb, null);
            }else {
                setBankDataVisibility(View.GONE);
            }
            swiftCodeInput.setVisibility(View.GONE);
        }
    }

    /**
     * The buttons follow the statement switch, so nothing can be submitted until it is accepted.
     */
    private void onStatementChecked(CompoundButton buttonView, boolean isChecked) {
        addToBundleButton.setEnabled(isChecked);
        nextButton.setEnabled(isChecked);
    }

    private void onTitleFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            titleInput.setHint(getString(R.string.transfer_transfer_title));
        } else {
            titleInput.setHint(getString(R.string.transfer_enter_transfer_title));
        }
    }

    /**
     * Closes the screen after the no-account dialog, since the form cannot work without a SEPA
     * source account.
     */
    private void onErrorDialogDismissed(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * Handles the counterparty editor result. requireNonNull throws if the extras hold no
     * "counterparty" entry. The receiver card is filled from the domain object, the address line
     * is hidden when the address is empty, and the stored counterparty becomes its network form. A
     * display-only bank lookup then runs with the new account and SWIFT code.
     */
    private void onCounterpartyPicked(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty counterparty = intent.getExtras().getParcelable("counterparty");
            Objects.requireNonNull(counterparty);
            receiverNameText.setText(counterparty.getFullName());
            receiverNrbText.setText(FinanceFormat.getNrbForeignFormat().format(counterparty.getDefaultAccount()));
            if(counterparty.getAddress()!=null && !counterparty.getAddress().isEmpty()) {
                receiverAddressText.setVisibility(View.VISIBLE);
                receiverAddressText.setText(Formatter.emptyIfBlank(counterparty.getAddress()));
            }
            else {
                receiverAddressText.setVisibility(View.GONE);
            }

            this.counterparty = CounterpartyMappersKt.toNetworkCounterparty(counterparty);
            lookupEvneZa(counterparty.getDefaultAccount(), counterparty.getSwiftCode());
        }
    }

    /**
     * Takes the chosen account from the "ACCOUNT" extra. showSelectedAccount then refreshes the
     * header and may start a conversion for the new source account.
     */
    private void onAccountPicked(Intent intent) {
        if (intent != null) {
            selectedAccount = (Account) intent.getExtras().getSerializable("ACCOUNT");
            showSelectedAccount();
        }
    }

    /**
     * On cancel, both submit flags are cleared so that a later conversion does not reopen the
     * summary unasked. Any other result code leaves them as they are.
     */
    private void onSummaryReturned(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            resetSubmitFlags();
        }
    }

    /**
     * The amount uses getAmountInternal(true), while conversion requests and the transfer helper
     * use false. The bank country code falls back to an empty string when no bank data is known.
     * currentCounterparty may rebuild and store the counterparty from the form before the name and
     * address are read.
     */
    @Override
    protected Order buildOrder() {
        SepaTransferOrder order = new SepaTransferOrder();
        order.setAmount(new Amount(amountInput.getAmountInternal(true), "EUR"));
        order.setBeneficiaryBankBIC(getBic());
        order.setFromProductId(selectedAccount.getProductId());
        order.setBeneficiaryBankCountryCode(bankData != null ? bankData.getEvneZaAddress().getBankCountryCode() : "");
        order.setTitle(titleInput.getTextInternalOrFocus(false));
        order.setDate(dateInput.getDate().getTime());

        order.setToNrb(getNrbForLookup());

        order.setRecipientName(currentCounterparty().getFullName());
        order.setRecipientAddress(currentCounterparty().getAddress());

        // The email is sent lower-cased, and only while the notification switch is on.
        if (mailSwitch.isChecked()) {
            order.setEmail(emailInput.getText().toLowerCase());
        }

        // A counterparty id is attached only when the account and name still equal those of the
        // counterparty the screen opened with.
        if (isSameCounterparty()) {
            order.setCounterpartyId(currentCounterparty().getId());
        }

        // Kept so onOrderPrepared can pass the same order to the summary.
        preparedOrder = order;

        return order;
    }

    /**
     * Uses &= so every validator runs and shows its own error, rather than stopping at the first
     * failure. Amount validation is skipped once conversion has failed externally. Receiver fields
     * are checked only when no counterparty is set or its card is hidden. The address is optional
     * and checked only when not empty, and the name is required as transferParams dictates.
     */
    @Override
    protected boolean validateForm() {
        boolean valid = true;

        valid &= isConversionFailed || validateAmount();
        valid &= TextValidators.validateTextMax140(this, titleInput);
        valid &= !mailSwitch.isChecked() || validateEmail();

        /* if new tranfer validate more data */
        if(counterparty == null || toReceiverCard.getVisibility() == View.GONE) {
            valid &=  validateSwiftField();
            valid &= validateToNrb();
            valid &=  TextValidators.validateOptionalSepaText(this, toNameInput, transferParams.getSepaBenefNameRequired());
            if(addressInput.getText()!=null && !addressInput.getText().isEmpty()){
                valid &= TextValidators.validateSepaText(this, addressInput);
            }
        }

        return valid;
    }

    /**
     * The SWIFT code is required only while the field is visible, which happens after a failed
     * bank lookup. The previous error is cleared first, so a passing check also removes a stale
     * message.
     */
    private boolean validateSwiftField() {
        swiftCodeInput.setError(null);
        if( swiftCodeInput.getVisibility() == View.VISIBLE && swiftCodeInput.getText().isEmpty()){
            swiftCodeInput.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        return true;
    }

    /**
     * Checks run in this order: a shown counterparty card passes at once, then an empty value
     * fails, then one of the user's own accounts fails, and finally the IBAN format decides. For
     * example, the NRB of one of the user's own accounts is rejected with the internal-transfer
     * message even when it is a valid IBAN.
     */
    private boolean validateToNrb() {

        if(counterparty != null && toReceiverCard.getVisibility() != View.GONE) { return true; }
        String nrb = getNrbForLookup();
        if (nrb == null || nrb.isEmpty()) {
            toNrbInput.setError(getResources().getString(R.string.field_cant_be_empty));
            return false;
        }
        if (isOwnAccountNrb(nrb)) {
            toNrbInput.setError(getResources().getString(R.string.sepa_transfer_internal_error));
            return false;
        }
        if (TextValidators.isValidIban(nrb)) {
            toNrbInput.setError(null);
            return true;
        }
        toNrbInput.setError(getResources().getString(R.string.nrb_sepa_invalid));
        return false;
    }

    /**
     * The base class binds first. The setup calls come after every field is bound, because each
     * one touches views found here.
     */
    @Override
    protected void bindViews() {
        super.bindViews();

        progressContainer = findViewById(R.id.sepaViewProgressBar);
        mainScroll = findViewById(R.id.mainScroll);
        newReceiverCard = findViewById(R.id.newReceiverLayout);
        toReceiverCard = findViewById(R.id.toReceiverCardContainer);
        titleInput = findViewById(R.id.title);
        receiverAddressText = findViewById(R.id.toReceiverViewAddressText);
        receiverNrbText = findViewById(R.id.toReceiverViewNrbText);
        receiverNameText = findViewById(R.id.toReceiverViewAccountName);
        toNrbInput = findViewById(R.id.toNrb);
        fromAccountNameText = findViewById(R.id.fromAccountName);
        fromNrbText = findViewById(R.id.fromNrbText);
        fromAccountAmountText = findViewById(R.id.fromAccountAmountText);
        swiftCodeInput = findViewById(R.id.swiftCode);
        amountInput = findViewById(R.id.amount);
        currencyConverterView = findViewById(R.id.currencyConverterView);
        nextButton = findViewById(R.id.nextButton);
        titleInput = findViewById(R.id.title);
        toNameInput = findViewById(R.id.toName);
        dateInput = findViewById(R.id.calendar);
        emailInput = findViewById(R.id.mail);
        mailSwitch = findViewById(R.id.mailSwitch);
        addressInput = findViewById(R.id.transferAddressView);
        sepaWarningText = findViewById(R.id.sepaTextWarning);
        mailContainer = findViewById(R.id.mailContainer);
        chooseTypeContainer = findViewById(R.id.chooseTypeContainer);
        addToBundleButton = findViewById(R.id.addToBundleButton);

        // Only one bank data view is bound, chosen by whether a counterparty is known at this
        // point. The other stays null, which is why setBankDataLoading and showEvneZaData
        // check both. onCreate must set counterparty before calling this.
        if (counterparty != null) {
            bankDataCard = findViewById(R.id.bankDataContentCardLayout);
        } else {
            newBankDataView = findViewById(R.id.newBankDataContentLayout);
        }
        statementLayout = findViewById(R.id.sepaStatementLayout);
        statementText = findViewById(R.id.sepaStatement);
        statementSwitch = findViewById(R.id.sepaStatementSwitch);
        // In any bundle mode the Next button is hidden before the listeners are attached;
        // applyAvailability sets its visibility again later.
        hideNextIfBundle();
        setupListeners();
        setupToolbar();
        setupToNrbField();
        setupSwiftField();
        setupAmountField();
        setupTitleField();
        setupCalendarField();
        setupStatementSection();
    }

    @Override
    protected boolean isFingerprintAllowed() {
        // Compares the converted amount, not the euro input; without a successful conversion
        // fingerprint is not allowed. An amount equal to the limit counts as not below it.
        if (conversionData == null) {
            return false;
        }
        // Both values are BigDecimal, so compareTo compares numbers regardless of scale.
        BigDecimal transferAmount = conversionData.getExchangeAmount().getAmount();
        BigDecimal fingerprintLimit = transferParams.getFingerprintMaxAmount();

        return super.isFingerprintAllowed() && transferAmount.compareTo(fingerprintLimit) < 0;
    }

    /**
     * A null or empty account list leads to a dialog that finishes the activity once dismissed.
     * Otherwise availability is applied, which also selects an account and fills the receiver
     * card, and then the progress is replaced by the form.
     */
    @Override
    protected void onDataReady() {
        if (accountsData == null || accountsData.getAccounts() == null || accountsData.getAccounts().size() <= 0) {
            DialogUtils.showOkDialog(this, R.string.error_no_sepa_account_found, R.string.ok_text, (dialogInterface, i) -> {
                SepaTransferActivity.this.onErrorDialogDismissed(dialogInterface, i);
            });
        } else {
            applyAvailability();
            showProgress(false);
            setProgressVisible(false);
            mainScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the summary in TO_BUNDLE mode with the base class's bundleData and the server
     * response. The result comes back through summaryLauncher to onSummaryReturned.
     */
    @Override
    protected void onBundlePrepared(PrepareTransferOrderResponseData responseData) {
        Intent intent = new Intent(this, SepaTransferSummaryActivity.class);

        intent.putExtra("PREPARE_ORDER_DATA_TYPE", SepaTransferSummaryActivity.OrderType.TO_BUNDLE);
        intent.putExtra("PREPARE_ORDER_BUNDLE_DATA", bundleData);
        intent.putExtra("PREPARE_ORDER_BUNDLE_RESPONSE_DATA", responseData);

        putSummaryExtras(intent);

        summaryLauncher.launch(intent);
    }

    /**
     * Opens the summary in SEND mode with preparedOrder, which buildOrder stores, together with
     * the server response.
     */
    @Override
    protected void onOrderPrepared(PrepareTransferOrderResponseData responseData) {
        Intent intent = new Intent(this, SepaTransferSummaryActivity.class);

        intent.putExtra("PREPARE_ORDER_DATA_TYPE", SepaTransferSummaryActivity.OrderType.SEND);
        intent.putExtra("PREPARE_ORDER_DATA", preparedOrder);
        intent.putExtra("PREPARE_ORDER_RESPONSE_DATA", responseData);

        putSummaryExtras(intent);

        summaryLauncher.launch(intent);
    }

    /**
     * Nothing is handled here, so the submit flags stay set after a failed preparation.
     */
    @Override
    protected void onPrepareError() {
        /* nothing */
    }

    /**
     * Clears both pending-submission flags; conversion results then only update the display.
     */
    private        void resetSubmitFlags() {
         submitRequested = false;
         isBundleRequested = false;
     }

    /**
     * When either SEPA hour is missing, the warning says the service is unavailable and names the
     * next working date, but only if that date is known. Otherwise it shows the hour window, for
     * example minimum "08:00" and maximum "15:00" filling the two placeholders.
     * transferParamsLoaded is set in either case.
     */
    @Override
    protected void onTransferParamsLoaded(TransferParamsResponse response, TransferFee.TransferFeeKind feeKind) {
        transferParams = response.getData();
        if (transferParams.getSepaMaxHour() == null || transferParams.getSepaMaxHour().isEmpty() || transferParams.getSepaMinHour() == null || transferParams.getSepaMinHour().isEmpty()) {
            if (transferParams.getSepaDateWorkingAfter() != null)
                sepaWarningText.setText(String.format(getResources().getString(R.string.sepa_description_unavialable_text), Formatter.formatDateStyleI(transferParams.getSepaDateWorkingAfter())));
        } else {
            sepaWarningText.setText(String.format(getResources().getString(R.string.sepa_description_text), transferParams.getSepaMinHour(), transferParams.getSepaMaxHour()));
        }
        transferParamsLoaded = true;
        // The form is shown only once fingerprint check, params and accounts are all flagged as loaded; bank
        // data is not part of that check.
        if (isDataReady()) {
            onDataReady();
        }
    }

    /**
     * Passed to the summary so that the email field is shown there.
     */
    protected TransferViewsVisibility createViewsVisibility() {
        TransferViewsVisibility transferViewsVisibility = new TransferViewsVisibility();
        transferViewsVisibility.setEmailFieldVisible(true);
        return transferViewsVisibility;
    }

    private void hideNextIfBundle() {
        if (bundleMode != BaseTransferActivity.BundleMode.NONE) {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * True when the intent carries a TRANSFER_DATA extra, which switches on
     * prefillFromTransferData in onCreate.
     */
    private boolean hasTransferData() {
        return getIntent().hasExtra("TRANSFER_DATA");
    }

    /**
     * A null account leaves the header texts unchanged. maybeRequestConversion is still called and
     * applies its own checks.
     */
    private void showSelectedAccount() {
        if (selectedAccount != null) {
            fromAccountNameText.setText(selectedAccount.getName());
            fromNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
            fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
        }
        maybeRequestConversion();
    }
    /**
     * Fills the receiver card from a counterparty. The title input is overwritten only when the
     * counterparty has a non-empty default title.
     */
    private void showCounterparty(Counterparty counterparty) {
        receiverNameText.setText(Formatter.emptyIfBlank( counterparty.getFullName()));

        receiverNrbText.setText(FinanceFormat.getNrbForeignFormat().format(counterparty.getDefaultAccount()));

        if(counterparty.getAddress()!=null && !counterparty.getAddress().isEmpty()) {
            receiverAddressText.setVisibility(View.VISIBLE);
            receiverAddressText.setText(Formatter.emptyIfBlank(counterparty.getAddress()));
        }
        if(counterparty.getDefaultTitle()!=null && !counterparty.getDefaultTitle().isEmpty()) {
            titleInput.setText(counterparty.getDefaultTitle());
        }
    }
    /**
     * Builds a counterparty with no id from the new-receiver inputs: the name as typed, the
     * account with whitespace removed and the address from the address input.
     */
    private Counterparty buildCounterparty() {
        Counterparty counterparty = Counterparty.builder()
                .fullName(toNameInput.getText())
                .defaultAccount(toNrbInput.getText().replaceAll("\\s", ""))
                .address(addressInput.getTextInternalOrFocus(false))
                .build();
        return counterparty;
    }

    /**
     * Exactly one of the two receiver cards is visible, depending on whether a counterparty is
     * known.
     */
    private void updateReceiverCard() {

        if (counterparty != null) {
            toReceiverCard.setVisibility(View.VISIBLE);
            newReceiverCard.setVisibility(View.GONE);
            showCounterparty(counterparty);
        } else {
            toReceiverCard.setVisibility(View.GONE);
            newReceiverCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The default account must be chosen before accountsReady is set and the header shown, because
     * the conversion that may follow reads selectedAccount.
     */
    private void onAccountsReady() {
        selectDefaultAccount();
        accountsReady = true;
        showSelectedAccount();
    }

    /**
     * When SEPA is not available today, or when an existing bundle entry is being modified, Next
     * is hidden and the date field shows the next-day message. The receiver card and account
     * selection run in every case, even without parameters.
     */
    void applyAvailability() {
        TransferParamsResponseData params = transferParams;
        if (params != null) {
            if (params.getSepaAvailable() && transferParams.getSepaAvailableToday() && bundleMode != BaseTransferActivity.BundleMode.MODIFY) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
                dateInput.setText(getResources().getString(R.string.sepa_availability_next_day));
            }
        }
        updateReceiverCard();
        onAccountsReady();
    }

    /**
     * Copies counterparty fields, source account, amount, title and email from the TRANSFER_DATA
     * extra into the inputs. The notification switch is turned on only when a non-empty email is
     * present.
     */
    private void prefillFromTransferData() {
        TransferDataTransmitHelper transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        if (transferData != null) {
            if( transferData.getCounterparty() !=null) {
                toNameInput.setText( transferData.getCounterparty().getFullName());
                addressInput.setText( transferData.getCounterparty().getAddress());
                toNrbInput.setText(FinanceFormat.getNrbForeignFormat().format(transferData.getCounterparty().getDefaultAccount()));
            }
            selectedAccount = transferData.getFromAccount();
            showSelectedAccount();
            if (transferData.getAmount() != null)
                amountInput.setAmount(transferData.getAmount().getAmount().toString());
            titleInput.setText(transferData.getTitle());
            if (transferData.getEmail() != null && !transferData.getEmail().isEmpty()) {
                mailSwitch.setChecked(true);
                emailInput.setText(transferData.getEmail());
            }
        }
    }

    /**
     * Compares only the default account and full name, so a changed name rebuilt from the form
     * gives false even when the account is the same. Both counterparties must be non-null.
     */
    private boolean isSameCounterparty() {
        return counterparty!=null && this.initialCounterparty !=null && Objects.equals(counterparty.getDefaultAccount(), initialCounterparty.getDefaultAccount()) && Objects.equals(counterparty.getFullName(), initialCounterparty.getFullName());
    }

    /**
     * The first account is the default. It is replaced by the account whose NRB matches
     * transferDataHelper's source account, when one is given. An empty list leaves selectedAccount
     * untouched.
     */
    private void selectDefaultAccount() {

        if (accountsData.getAccounts().size() >= 1) {
            selectedAccount = accountsData.getAccounts().get(0);

            if(transferDataHelper!=null && transferDataHelper.getFromAccount()!=null && transferDataHelper.getFromAccount().getNrb()!=null){
                for (Account account : accountsData.getAccounts()) {
                    if (account.getNrb().equals(transferDataHelper.getFromAccount().getNrb())) {
                        selectedAccount = account;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The BIC from bank data wins. Without bank data, the typed SWIFT code is used, even if it is
     * empty.
     */
    public String getBic() {
        return bankData != null ? bankData.getBankBic() : swiftCodeInput.getTextInternalOrFocus(false);
    }

    /**
     * All four loaded flags are reset so that isDataReady waits for fresh responses. A startup
     * bank lookup runs only for a known counterparty. The no-argument requestTransferParams call
     * is the fingerprint-availability request.
     */
    @Override
    protected void loadTransferData() {
        fingerprintLoaded = false;
        transferParamsLoaded = false;
        bankDataLoaded = false;
        accountsLoaded = false;
        showProgress(true);
        Counterparty savedCounterparty = counterparty;
        if(savedCounterparty!=null) {
            requestEvneZa(savedCounterparty.getDefaultAccount(), null, new NrbLookupCallbackInit());
        }
        requestAccounts(GetAccountsRequestData.Details.TRANSFER_SEPA);
        requestTransferParams(SimpleTransferOrder.TransferType.SEPA_TRANSFER, TransferFee.TransferFeeKind.EXTERNAL);
        requestTransferParams();
    }

    /**
     * Clearing focus first fires the amount blur handler. When the amount had focus, that handler
     * resets the flags and starts a conversion, so isConversionRunning is set before
     * submitRequested. Submission then waits for that conversion instead of starting a second one.
     */
    @Override
    public void onClick(View view) {
        amountInput.clearFocus();
        int id = view.getId();
        if (id == R.id.nextButton) {
            submitRequested = true;
            // Without bank data, the form is validated and a lookup runs whose success prepares
            // the order directly, with no conversion step.
            if (bankData == null) {
                if(counterparty != null) {
                    if( validateForm()) {
                        requestEvneZa(getNrbForLookup(), getBic(), new NrbLookupCallback(false));
                    }
                }
                else{
                    if(validateForm() && validateToNrb())
                        requestEvneZa(getNrbForLookup(), getBic(), new NrbLookupCallback(false));
                }

            } else {
                // Submits at once when the conversion failed externally, or when a result is in
                // and the amount field is not focused. Otherwise it validates, and a conversion
                // (started by the amount blur, or here when none is running) prepares the order
                // on success because submitRequested is set.
                if (isConversionFailed || (isConversionPending && !amountInput.hasFocus())) {
                    prepareOrderFromForm();
                } else {
                   if(validateForm() && !isConversionRunning){
                       requestCurrencyConversion();
                   }
                }
            }
        } else if (id == R.id.addToBundleButton) {
            // Same flow as Next, but a successful lookup or conversion prepares a bundle entry.
            isBundleRequested = true;
            if (bankData == null) {
                if(counterparty != null) {
                    if( validateForm()) {
                        requestEvneZa(getNrbForLookup(), getBic(), new NrbLookupCallback(true));
                    }
                }
                else{
                    if( validateForm() && validateToNrb() ) {
                        requestEvneZa(getNrbForLookup(), getBic(), new NrbLookupCallback(true));
                    }
                }
            } else {
                if (isConversionFailed || (isConversionPending && !amountInput.hasFocus())) {
                    prepareBundleFromForm();
                } else {
                    if(validateForm() && !isConversionRunning){
                        requestCurrencyConversion();
                    }

                }
            }
        } else if (id == R.id.chooseTypeContainer) {
            // Passes a copy of the loaded account list to the account picker; the choice returns
            // to onAccountPicked.
            Intent intent = new Intent(this, ChooseAccountActivity.class);
            intent.putExtra("ACCOUNTS_LIST", new ArrayList<>(accountsData.getAccounts()));
            chooseAccountLauncher.launch(intent);
        } else if (id == R.id.retryButtonConv) {
            requestCurrencyConversion();
        } else if (id == R.id.toReceiverContainer) {
            if(counterparty !=null && bankData !=null) {
                counterparty.setSwiftCode(bankData.getBankBic());
            }
            counterpartyEditLauncher.launch(TransferEditCounterpartyActivity.createIntent(this, counterparty, TransferEditCounterpartyMode.FOREIGN));
        }
    }

    /**
     * The counterparty comes from the COUNTERPARTY extra or, failing that, from the counterparty
     * inside TRANSFER_DATA. initialCounterparty is recorded only when extras exist, and
     * hideStatement defaults to false.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sepa_transfer_form_layout);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if ((counterparty = (Counterparty) extras.getSerializable("COUNTERPARTY")) == null
                    && extras.containsKey("TRANSFER_DATA") && extras.get("TRANSFER_DATA") != null) {
                counterparty = ((TransferDataTransmitHelper) extras.get("TRANSFER_DATA")).getCounterparty();
            }
            initialCounterparty = counterparty;
        }
        hasPresetCounterparty.set(counterparty != null);
        hideStatement = extras != null && extras.getBoolean("HIDE_STATEMENT", false);
        // bindViews must follow the counterparty setup above. Prefill comes after loadTransferData so
        // the loads start first, and its conversion attempt does nothing until accounts are ready.
        bindViews();
        loadTransferData();
        if (hasTransferData()) {
            prefillFromTransferData();
        }
    }

    /**
     * The activity itself is the click listener for the retry, Next, bundle, account-chooser and
     * receiver-card targets, and onClick tells them apart by view id.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        currencyConverterView.getRetryButton().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addToBundleButton.setOnClickListener(this);
        chooseTypeContainer.setOnClickListener(this);
        toReceiverCard.findViewById(R.id.toReceiverContainer).setOnClickListener(this);
        dateInput.setCrossEnabled(false);
        mailSwitch.setOnCheckedChangeListener(new BaseTransferActivity.NotificationCheckListener());
    }

    /**
     * Lookup started by a form field; ReceiverBankCallback only updates the display and never
     * submits.
     */
    private void lookupEvneZa(String nrb, String bic) {
        requestEvneZa(nrb, bic, new ReceiverBankCallback());
    }

    /**
     * The previous request is cancelled only when the spice manager reports it cached, and the
     * field always points to the newest request. The NRB is upper-cased before it is sent.
     */
    private void requestEvneZa(String nrb, String bic, BaseResponseHandler responseHandler) {
        if (evneZaRequest != null) {
            if (getSpiceManager().isCached(evneZaRequest)) {
                getSpiceManager().cancel(evneZaRequest);
            }
        }
        evneZaRequest = new EvneZaDataRequest(EvneZaDataRequestData.sepaDataRequest(nrb.toUpperCase(), bic));
        getSpiceManager().execute(evneZaRequest, responseHandler, true);
    }

    /**
     * Extras shared by both summary modes. buildTransferDataHelper may rebuild the counterparty
     * and computes whether fingerprint is allowed.
     */
    private void putSummaryExtras(Intent intent) {
        intent.putExtra("TRANSFER_PARAMS_DATA", transferParams);
        intent.putExtra("VIEWS_VISIBILITY", createViewsVisibility());
        intent.putExtra("CONVERSION_DATA", conversionData);
        intent.putExtra("BANK_DATA", bankData);
        intent.putExtra("TRANSFER_DATA", buildTransferDataHelper());
    }

    /**
     * Sets isConversionRunning before executing the request. The request sends the euro amount,
     * the current BIC, the source product and the normalized NRB, so selectedAccount must not be
     * null.
     */
    private void requestCurrencyConversion() {
        isConversionRunning = true;
        currencyConverterView.setLoading(true);
        CurrencyConversionRequestData conversionRequestData = new CurrencyConversionRequestData(new Amount(amountInput.getAmountInternal(false), "EUR"), getBic(), selectedAccount.getProductId(), getNrbForLookup());
        CurrencyConversionRequest conversionRequest = new CurrencyConversionRequest(conversionRequestData);
        getSpiceManager().execute(conversionRequest, new CurrencyConversionCallback(), true);
    }

    /**
     * A conversion starts only with an amount entered, the startup bank lookup done and accounts
     * ready. It does not start while a submit or bundle request is waiting, because the button
     * flow starts its own conversion.
     */
    private void maybeRequestConversion() {
        if (!isAmountEntered() || !bankDataLoaded || !accountsReady || submitRequested || isBundleRequested) {
            return;
        }
        requestCurrencyConversion();
    }

    /**
     * Asks whether fingerprint approval is available; the base class FingerprintCallback handles
     * the response.
     */
    private void requestTransferParams() {
        GetFingerprintAvailableRequest request = new GetFingerprintAvailableRequest();
        getSpiceManager().execute(request, new BaseTransferActivity.FingerprintCallback(), true);
    }

    /**
     * When the card does not contain the content layout, a new BankDataView that is not attached
     * to any layout is returned, so calls on it change nothing on screen.
     */
    public BankDataView findBankDataView(CardView bankDataCard) {
        View bankDataView = bankDataCard.findViewById(R.id.bankDataContentLayout);

        if (bankDataView == null) {
            return new BankDataView(this);
        }

        return (BankDataView) bankDataView;
    }

    private void setBankDataVisibility(int visibility) {
        // Uses the receiver card when the new-receiver view is not bound, or when a counterparty
        // is set and either the NRB input has no text or the initial bank lookup succeeded.
        // Otherwise the new-receiver view is used.
        if (newBankDataView == null || (counterparty != null && (toNrbInput.getText() == null || receiverBankLoaded))) {
            bankDataCard.setVisibility(visibility);
        } else {
            newBankDataView.setVisibility(visibility);
        }
    }

    /**
     * Updates whichever bank data view is bound; in this class bindViews binds only one of them.
     */
    private void setBankDataLoading(boolean loading) {
        if (newBankDataView != null) {
            newBankDataView.setLoading(loading);
        }
        if (bankDataCard != null) {
            findBankDataView(bankDataCard).setLoading(loading);
        }
    }

    /**
     * Requires all three startup loads; bankDataLoaded is not part of the check.
     */
    @Override
    protected boolean isDataReady() {
        return fingerprintLoaded && transferParamsLoaded && accountsLoaded;
    }

    /**
     * Calls currentCounterparty and isFingerprintAllowed. It can therefore store a rebuilt
     * counterparty, and it needs conversionData before any summary is opened.
     */
    protected TransferDataTransmitHelper buildTransferDataHelper() {
        return TransferDataTransmitHelper.builder()
                                         .withFromAccount(selectedAccount)
                                         .withCounterparty(currentCounterparty())
                                         .withToAccount(Account.builder()
                                                                       .nrb(getNrbForLookup().replaceAll("\\s", ""))
                                                                       .build())
                                         .withAmount(new Amount(amountInput.getAmountInternal(false), amountInput.getCurrency()))
                                         .withTitle(titleInput.getText())
                                         .withEmail(emailInput.getTextInternalOrFocus(false))
                                         .withTransactionDate(dateInput.getDate().getTime())
                                         .withFingerprintAvailable(isFingerprintAllowed())
                                         .build();

    }

    /**
     * When a counterparty was preset, the stored object is returned unchanged, so later edits in
     * the new-receiver fields do not affect it.
     */
    private Counterparty currentCounterparty() {

        // Unless a counterparty was preset at start, every call rebuilds one from the form fields
        // and stores it. From then on counterparty is non-null, which changes what
        // getNrbForLookup, validateToNrb, validateForm and setBankDataVisibility do afterwards.
        if( counterparty == null || !hasPresetCounterparty.get()) {
            counterparty = buildCounterparty();
        }

        return counterparty;
    }

    /**
     * With a counterparty, the NRB shown on the receiver card is preferred. When that text is
     * empty, for example for a counterparty rebuilt from the form, the typed input is used. Both
     * are stripped of whitespace and upper-cased, so "de12 3456" becomes "DE123456".
     */
    private String getNrbForLookup() {
        if(counterparty!=null){
            String nrb = receiverNrbText.getText().toString().replaceAll("\\s", "").toUpperCase();
            if(nrb.isEmpty()) {
                nrb = toNrbInput.getTextInternalOrFocus(false).replaceAll("\\s", "").toUpperCase();
            }
            return nrb;
        }
        else {
            return toNrbInput.getTextInternalOrFocus(false).replaceAll("\\s", "").toUpperCase();
        }
    }
    /**
     * Used by the buttons when bank data is still missing. On success it stores bankData and
     * prepares the order or bundle entry directly. Unlike the other callbacks, it is built with
     * the activity rather than the network delegate.
     */
    private class NrbLookupCallback extends BaseResponseHandler {
        private final boolean isBundleMode;

        public NrbLookupCallback(boolean isBundleMode) {
            super(SepaTransferActivity.this);
            this.isBundleMode = isBundleMode;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onLookupSuccess((EvneZaDataResponse) response);
        }

        @Override
        public void handleError(BaseResponse response) {
            onLookupError((EvneZaDataResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            setBankDataLoading(false);
            errorView.showException(exception);
        }

        public void onLookupSuccess(EvneZaDataResponse response) {
            bankData = response.getData();

            if (isBundleMode) {
                prepareBundleFromForm();
            } else {
                prepareOrderFromForm();
            }
        }

        /**
         * When the NRB input holds text, the failure is shown as an invalid-NRB error on that
         * field. Otherwise the server error code goes to the general error view.
         */
        public void onLookupError(EvneZaDataResponse response) {
            setBankDataLoading(false);
            if(toNrbInput.getEditText()!=null && !toNrbInput.getText().isEmpty()) {
                toNrbInput.setError(getString(R.string.nrb_sepa_invalid));
            }
            else {
                errorView.showErrorOrException("SepaTransferActivity", null, response.getErrorCode());
            }

        }
    }

    /**
     * Handles lookups started by the NRB and SWIFT fields and by the counterparty editor. Success
     * shows the bank and clears the NRB error. Failure or exception hides the bank area and
     * reveals the SWIFT field for manual entry. It never sets bankDataLoaded.
     */
    private class ReceiverBankCallback extends BaseResponseHandler {

        public ReceiverBankCallback() {
            super(SepaTransferActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onBankDataSuccess((EvneZaDataResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            setBankDataLoading(false);
            showBankDataError();
        }

        @Override
        public void handleError(BaseResponse response) {
            onBankDataError((EvneZaDataResponse) response);
        }

        public void onBankDataSuccess(EvneZaDataResponse response) {
            setBankDataLoading(false);
            setBankDataSuccess(response.getData());
            toNrbInput.setError(null);
        }
        public void onBankDataError(EvneZaDataResponse response) {
            setBankDataLoading(false);
            showBankDataError();
        }

        private void setBankDataSuccess(EvneZaDataResponseData data) {
            bankData = data;
            showEvneZaData(data);
        }
    }


    /**
     * Handles the startup lookup for a preset counterparty. Success sets both loaded flags, which
     * allows automatic conversion and keeps bank data on the receiver card. Errors hide the
     * progress indicator, and a server error also goes to the error view.
     */
    private class NrbLookupCallbackInit extends BaseResponseHandler {

        public NrbLookupCallbackInit() {
            super(SepaTransferActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onBankDataSuccess((EvneZaDataResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            errorView.showException(exception);
            showProgress(false);
        }

        @Override
        public void handleError(BaseResponse response) {
            onBankDataError((EvneZaDataResponse) response);
        }

        public void onBankDataSuccess(EvneZaDataResponse response) {
            bankData = response.getData();
            bankDataLoaded = true;
            receiverBankLoaded = true;
            showEvneZaData(bankData);
        }

        public void onBankDataError(EvneZaDataResponse response) {
            errorView.showErrorOrException("SepaTransferActivity", null, response.getErrorCode());
            showProgress(false);
        }
    }

    /**
     * Hides the SWIFT input because the BIC is now known, fills every bound bank view, and then
     * tries a conversion, which runs only if its own conditions are met.
     */
    private void showEvneZaData(EvneZaDataResponseData data) {
        setBankDataLoading(false);
        setBankDataVisibility(View.VISIBLE);
        swiftCodeInput.setVisibility(View.GONE);
        if(newBankDataView != null) {
            newBankDataView.setBankData(data.getBankName(), data.getBankBic(), data.getEvneZaAddress());
        }
        if(bankDataCard != null) {
            BankDataView bankDataView = findBankDataView(bankDataCard);
            bankDataView.setBankData(data.getBankName(), data.getBankBic(), data.getEvneZaAddress());
        }

        maybeRequestConversion();
    }
    /**
     * Hides the bank data area and shows the SWIFT input, which makes validateSwiftField require
     * it.
     */
    private void showBankDataError() {
        setBankDataLoading(false);
        setBankDataVisibility(View.GONE);
        swiftCodeInput.setVisibility(View.VISIBLE);
    }

    /**
     * Clears isConversionRunning in beforeResult, so a later button press can start another
     * conversion whatever the outcome.
     */
    private class CurrencyConversionCallback extends BaseResponseHandler {

        public CurrencyConversionCallback() {
            super(SepaTransferActivity.this.getNetworkDelegate());
        }

        @Override
        public void beforeResult() {
            isConversionRunning = false;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onConversionSuccess((CurrencyConversionResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            currencyConverterView.setLoading(false);
            isConversionPending = false;
            currencyConverterView.showError(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            onConversionError((CurrencyConversionResponse) response);
        }

        /**
         * Marks the result as usable, clears any external-failure state and stores the data for
         * the summary. If both submit flags are set, both an order and a bundle entry are
         * prepared.
         */
        public void onConversionSuccess(CurrencyConversionResponse response) {
            amountInput.setError(null);
            isConversionPending = true;
            isConversionFailed = false;
            currencyConverterView.setLoading(false);
            currencyConverterView.hideError();
            currencyConverterView.setData(response.getData());

            conversionData = response.getData();

            if (submitRequested)
                prepareOrderFromForm();
            if (isBundleRequested)
                prepareBundleFromForm();
        }

        /**
         * INVALID_INPUT_DATA and EXTERNAL_SERVICE_ERROR hide the conversion and put a message on
         * the amount field. Only the external error sets isConversionFailed, which lets the form
         * submit without a conversion. Any other code is shown in the converter view itself.
         */
        public void onConversionError(CurrencyConversionResponse response) {
            currencyConverterView.setLoading(false);
            isConversionPending = false;
            if (response.getErrorCode() == ErrorCode.INVALID_INPUT_DATA) {
                currencyConverterView.hideConversion();
                amountInput.setError(getString(R.string.insufficient_funds_on_account));
            } else if (response.getErrorCode() == ErrorCode.EXTERNAL_SERVICE_ERROR) {
                currencyConverterView.hideConversion();
                amountInput.setError(getString(R.string.currency_conversion_external_error));
                isConversionFailed = true;
            } else {
                currencyConverterView.showErrorCode(response.getErrorCode());
            }
        }
    }
}
