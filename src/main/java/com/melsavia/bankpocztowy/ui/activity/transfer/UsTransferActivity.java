/*
 * Collects a tax-office payment (payer identity, recipient type, tax period, amount, date,
 * optional liability id and e-mail), prepares it as an order and opens a summary screen to send it
 * or add it to a bundle. onCreate binds views, puts the tax account fragment in place and calls
 * loadTransferData, which clears every readiness flag and starts the availability and fingerprint
 * requests. When tax transfers are enabled, startTaxTransfer asks for transfer params, accounts
 * and seven dictionaries. Each reply sets its flag, and the reply that completes isDataReady
 * triggers onDataReady, which picks defaults, builds the year lists and restores any saved
 * transfer. The selected period type decides which period fields are shown, and buildOrder and
 * buildTransferDataHelper read those same spinners through dictionary keys.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType;
import com.melsavia.bankpocztowy.domain.transfer.enums.Decade;
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear;
import com.melsavia.bankpocztowy.domain.transfer.enums.Month;
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.TaxFormSymbol;
import com.melsavia.bankpocztowy.network.pojo.TransferAvailability;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.TaxStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.ModifyFutureTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.PeriodType;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.request.GetFingerprintAvailableRequest;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.ui.activity.counterparties.ChooseCounterpartyActivity;
import com.melsavia.bankpocztowy.ui.fragment.transfers.TransferUSTaxAccountFragment;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import app.ui.adapters.HidableSpinnerAdapter;
import events.DictionaryLoadedEvent;
import kotlin.Lazy;
import pl.envelobank.aplikacja.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class UsTransferActivity extends BaseTransferActivity {

    /**
     * One flag per dictionary requested in clearDictionaries. Each is set in onEventMainThread and
     * cleared in loadTransferData, and isDataReady requires all seven together with the params,
     * accounts and fingerprint flags.
     */
    private boolean recipientTypesLoaded;
    private boolean idTypesLoaded;
    private boolean decadesLoaded;
    private boolean halfyearsLoaded;
    private boolean monthsLoaded;
    private boolean periodTypesLoaded;
    private boolean quartersLoaded;
    /**
     * Created in loadTransferAvailability before any loading starts. Many methods here delegate to
     * it (tax form, recipient type, payer data, base order, validation), so every loader callback
     * relies on it already existing.
     */
    private TransferUSTaxAccountFragment taxAccountFragment;
    /**
     * Fixed when the activity is constructed. All default period selections are computed from this
     * date, while populateYearSpinner reads the clock again on every rebuild.
     */
    private final LocalDate today = new LocalDate();
    private TransferAddressView counterpartyAddressView;
    private LinearLayout chooseTypeContainer;
    private NewCrossEditText counterpartyEditText;
    private CalendarEventSpinner idTypeSpinner;
    private LinearLayout halfyearContainer;
    private CalendarEventSpinner halfyearSpinner;
    private CalendarEventSpinner halfyearYearSpinner;
    private LinearLayout quarterContainer;
    private CalendarEventSpinner quarterSpinner;
    private CalendarEventSpinner quarterYearSpinner;
    private TextView fromNrbText;
    private TextView fromAccountAmountText;
    private TextView fromAccountNameText;
    private TextView usVatNrbText;
    private TextView usVatAmountText;
    private View vatAccountContainer;
    private NewCrossEditText taxpayerIdentityEditText;
    private LinearLayout declarationNumberContainer;
    private CalendarEventSpinner declarationYearSpinner;
    private CalendarEventSpinner declarationMonthSpinner;
    private ScrollView mainScroll;
    private CalendarEventSpinner recipientTypeSpinner;
    private CalendarEventSpinner periodTypeSpinner;
    private LinearLayout commitmentIdContainer;
    private TextView commitmentLabel;
    private ImageView commitmentIconView;
    private NewCrossEditText commitmentEditText;
    private CalendarEventSpinner yearSpinner;
    private EditSpinnerView dayMonthSpinner;
    private Button nextButton;
    private CalendarEventSpinner decadeSpinner;
    /**
     * Non-null only after an existing counterparty was picked in onCounterpartyChosen.
     * buildCounterparty then reuses it and only refreshes its id number; null means the payer is
     * built from the typed fields.
     */
    private Counterparty counterparty;
    private View addToBundleButton;

    /**
     * Registered while the activity is being constructed. Each launcher routes the returned Intent
     * to its handler, and every handler ignores a null intent.
     */
    private final ActivityResultLauncher chooseAccountLauncher = ActivityResultHelper.registerActivityResult(this, this::onAccountChosen);
    private final ActivityResultLauncher transferSummaryLauncher = ActivityResultHelper.registerActivityResult(this, this::onSummaryReturned);
    private final ActivityResultLauncher chooseCounterpartyLauncher = ActivityResultHelper.registerActivityResult(this, this::onCounterpartyChosen);

    /**
     * Shared dictionary service, resolved through Koin on first getValue(). Every spinner here is
     * filled from getValues(name), and a selected position is turned back into a key with
     * getKey(name, position). Positions therefore only match keys while adapters are built from
     * getValues in the same order.
     */
    private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);

    /**
     * The adapter is filled straight from the HALFYEARS dictionary, so positions line up with
     * getKey(HALFYEARS, position) in fillPeriodOrder and buildTaxPeriod.
     */
    private void initHalfyearAdapter() {
        halfyearSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.HALFYEARS)));
    }

    /**
     * Changing the selection fires PeriodTypeSelectedListener, so this also rebuilds the year list
     * for yearSpinner and shows the month fields with their defaults.
     */
    private void selectDefaultPeriodType() {
        periodTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.PERIOD_TYPE, PeriodType.MONTH.name()));
    }

    /**
     * Preselects the most recently finished ten-day stretch. Day 5 gives THIRD of the previous
     * month, day 15 gives FIRST of this month, and day 25 gives SECOND of this month. The month
     * position is getMonthOfYear() - 1, so the MONTHS dictionary is expected to run from January
     * at position 0.
     */
    private void selectDecadeDefaults() {
        if (today.getDayOfMonth() <= 10) {
            decadeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.DECADES, Decade.THIRD.name()));
            // On the 1st to 10th of January, minusMonths(1) moves to December of the previous
            // year, so the year is taken from the shifted date rather than from today.
            declarationYearSpinner.setSelection(findYearIndex(String.valueOf(today.minusMonths(1).getYear())));
            declarationMonthSpinner.setSelection(today.minusMonths(1).getMonthOfYear() - 1);
        } else if (today.getDayOfMonth() <= 20) {
            decadeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.DECADES, Decade.FIRST.name()));
            declarationYearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear())));
            declarationMonthSpinner.setSelection(today.getMonthOfYear() - 1);
        } else {
            decadeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.DECADES, Decade.SECOND.name()));
            declarationYearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear())));
            declarationMonthSpinner.setSelection(today.getMonthOfYear() - 1);
        }
    }

    /**
     * Preselects the previous half-year. Months 1 to 6 give (m - 1) / 6 = 0, so position 1 of last
     * year is chosen. Months 7 to 12 give 1, so position 0 of this year is chosen. For example,
     * month 4 gives 3 / 6 = 0, which is position 1 of last year.
     */
    private void selectHalfyearDefaults() {
        if ((today.getMonthOfYear() - 1) / 6 == 0) {
            halfyearSpinner.setSelection(1);
            halfyearYearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear() - 1)));
        } else {
            halfyearSpinner.setSelection(0);
            halfyearYearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear())));
        }
    }

    /**
     * Preselects the previous quarter. Month 2 gives 1 / 3 = 0, so position 3 of last year is
     * chosen. Month 8 gives 7 / 3 = 2, so position 1 of this year is chosen.
     */
    private void selectQuarterDefaults() {
        int quarter = (today.getMonthOfYear() - 1) / 3;
        if (quarter == 0) {
            quarterSpinner.setSelection(3);
            quarterYearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear() - 1)));
        } else {
            quarterSpinner.setSelection(quarter - 1);
            quarterYearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear())));
        }
    }

    private void initQuarterAdapter() {
        quarterSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.QUARTERS)));
    }

    /**
     * Its spinner position is also what gets passed to the fragment and saved as
     * usTypeSelectedPosition, so the dictionary order matters beyond display.
     */
    private void initRecipientTypeAdapter() {
        recipientTypeSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.TAX_TRANSFER_RECIPIENT_TYPE)));
    }

    /**
     * The VAT sub-account is shown only when the chosen account has one and the fragment's current
     * tax form has its split-payment flag set to TRUE; a null flag counts as false. It runs after
     * an account is chosen, at the end of onDataReady and on every resume, so it also hides the
     * block again when the form changes away.
     */
    private void updateVatAccountVisibility() {
        final boolean shouldDisplay;
        if (selectedAccount != null && selectedAccount.getVatAccount() != null && getTaxFormSymbol() != null &&
                getTaxFormSymbol().getSplitPaymentForm() != null && getTaxFormSymbol().getSplitPaymentForm()) {
            shouldDisplay = true;
        } else {
            shouldDisplay = false;
        }
        if (shouldDisplay) {
            vatAccountContainer.setVisibility(View.VISIBLE);
            usVatNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getVatAccount().getNrb()));
            usVatAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getVatAccount().getFunds(), Formatter.WithCurrency.YES));
            vatAccountContainer.setVisibility(View.VISIBLE);
        } else {
            vatAccountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Future dates offer funds blocking; today or a past instant hides the switch. The check
     * compares against the current instant, not the calendar day.
     */
    private class CalendarDateChangeListener implements BaseCrossEditText.DateSelectionListener {

        @Override
        public void onDateSelected(Calendar selectedCalendar) {
            if (new DateTime(selectedCalendar).isAfterNow()) {
                blockFundsSwitch.setVisibility(View.VISIBLE);
            } else {
                blockFundsSwitch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In any bundle mode only the add-to-bundle path remains on this screen. The next button's
     * click handler is still registered but cannot be reached while it is hidden.
     */
    private void hideNextButtonInBundleMode() {
        if (bundleMode != BaseTransferActivity.BundleMode.NONE) {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads transferAvailability, which must already be set from the intent or from the
     * availability request. onAvailabilityLoaded is the only caller.
     */
    private boolean isTaxTransferEnabled() {
        return transferAvailability.getTaxTransferEnabled();
    }

    /**
     * Passes the raw spinner position, not a dictionary key, on to the fragment.
     */
    private class UsTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            setTaxTransferRecipientType(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private void setTaxTransferRecipientType(int position) {
        taxAccountFragment.setTaxTransferRecipientType(position);
    }

    /**
     * The liability id is checked only while its field is shown. A hidden field counts as valid
     * whatever text it holds, which matches buildOrder sending the id only when visible. Empty
     * text gets the empty-field error, and characters outside the extended text set get the
     * tax-commitment error.
     */
    private boolean validateCommitmentId() {
        if (commitmentEditText.getVisibility() == View.VISIBLE) {
            String commitmentId = commitmentEditText.getText();
            if (commitmentId == null || commitmentId.isEmpty()) {
                commitmentEditText.setError(getResources().getString(R.string.empty_field));
                return false;
            } else {
                if (TextValidators.hasOnlyExtendedTextChars(commitmentId)) {
                    commitmentEditText.setError(null);
                    return true;
                } else {
                    commitmentEditText.setError(getString(R.string.incorrect_field_tax_commitment));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Called only for DAY periods (see validateForm); empty text is rejected, and so is a day that
     * the chosen month of the chosen year doesn't have.
     */
    private boolean validateDayOfMonth() {
        String dayOfMonth = dayMonthSpinner.getText();
        if (dayOfMonth == null || dayOfMonth.isEmpty()) {
            dayMonthSpinner.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        // Joda months are 1-based, hence ordinal() + 1. An impossible date, such as day 31 in
        // April or day 29 in a non-leap February, makes the constructor throw a subclass of
        // IllegalArgumentException. A non-numeric day from parseInt throws NumberFormatException,
        // which is also caught here.
        try {
            new LocalDate(Integer.parseInt(yearItems.get(yearSpinner.getSelectedItemPosition())),
                    Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, dayMonthSpinner.getSpinnerSelectedItemPosition())).ordinal() + 1,
                    Integer.parseInt(dayOfMonth));
        } catch (IllegalArgumentException e) {
            dayMonthSpinner.setError(getString(R.string.incorrect_field));
            return false;
        }
        dayMonthSpinner.setError(null);
        return true;
    }

    /**
     * Only emptiness is checked here; buildOrder and buildCounterparty upper-case the text later.
     */
    private boolean validateIdentityNumber() {
        String identityNumber = taxpayerIdentityEditText.getText();
        if (identityNumber == null || identityNumber.isEmpty()) {
            taxpayerIdentityEditText.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        taxpayerIdentityEditText.setError(null);
        return true;
    }

    /**
     * Both summary launches attach the same two extras: visibility flags for the optional fields
     * and a snapshot of the whole form from buildTransferDataHelper.
     */
    private void putTransferExtras(Intent intent) {
        intent.putExtra("VIEWS_VISIBILITY", buildViewsVisibility());
        intent.putExtra("TRANSFER_DATA", buildTransferDataHelper());
    }

    /**
     * Writes the selected tax period into the order and has to stay in step with buildTaxPeriod,
     * which reads the same spinners. MONTH and DECADE share the declaration month and year
     * spinners. DECADE adds the decade on top of them.
     */
    private void fillPeriodOrder(TaxStandardTransferOrder taxOrderData) {
        switch (PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition()))) {
            case MONTH:
                taxOrderData.setMonth(Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, declarationMonthSpinner.getSelectedItemPosition())));
                taxOrderData.setYear(yearItems.get(declarationYearSpinner.getSelectedItemPosition()));
                break;
            // java.util.Calendar months are 0-based, so the ordinal is used directly, unlike the
            // +1 in validateDayOfMonth. set(y, m, d) keeps the time of day from getInstance().
            // validateForm rejects impossible days for DAY before this point is reached.
            case DAY:
                Calendar calendar = Calendar.getInstance();
                calendar.set(
                        Integer.parseInt(yearItems.get(yearSpinner.getSelectedItemPosition())),
                        Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, dayMonthSpinner.getSpinnerSelectedItemPosition())).ordinal(),
                        Integer.parseInt(dayMonthSpinner.getText())
                );
                taxOrderData.setDay(calendar.getTime());
                break;
            case QUARTER:
                taxOrderData.setQuarter(Quarter.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.QUARTERS, quarterSpinner.getSelectedItemPosition())));
                taxOrderData.setYear(yearItems.get(quarterYearSpinner.getSelectedItemPosition()));
                break;
            case HALFYEAR:
                taxOrderData.setHalfyear(HalfYear.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.HALFYEARS, halfyearSpinner.getSelectedItemPosition())));
                taxOrderData.setYear(yearItems.get(halfyearYearSpinner.getSelectedItemPosition()));
                break;
            case YEAR:
                taxOrderData.setYear(yearItems.get(yearSpinner.getSelectedItemPosition()));
                break;
            case DECADE:
                taxOrderData.setDecade(Decade.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.DECADES, decadeSpinner.getSelectedItemPosition())));
                taxOrderData.setYear(yearItems.get(declarationYearSpinner.getSelectedItemPosition()));
                taxOrderData.setMonth(Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, declarationMonthSpinner.getSelectedItemPosition())));
                break;
            default:
                // Reached only for a PeriodType constant not listed above; the order then has no
                // period details.
                Timber.e("createTransferOrder: unknown period type %s", PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition())));
        }
    }

    /**
     * Can be null until the fragment has a form selected, which updateVatAccountVisibility checks
     * for.
     */
    private TaxFormSymbol getTaxFormSymbol() {
        return taxAccountFragment.getCurrentTaxForm();
    }

    @SuppressWarnings("ConstantConditions")
    private void showFromAccountDetails() {
        // Needs selectedAccount to be set, which selectDefaultAccount or onAccountChosen do first.
        fromNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
        fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
        fromAccountNameText.setText(Formatter.emptyIfBlank(selectedAccount.getName()));
    }

    @SuppressWarnings("ConstantConditions")
    private void fillCounterpartyData() {
        if (transferDataHelper.getCounterparty() != null) {
            if (transferDataHelper.getCounterparty().getIdNumber() != null &&
                    !transferDataHelper.getCounterparty().getIdNumber().isEmpty()) {
                taxpayerIdentityEditText.setText(transferDataHelper.getCounterparty().getIdNumber());
            }
            counterpartyEditText.setText(transferDataHelper.getCounterparty().getFullName());
            // The address section is expanded only when the saved address has text; otherwise it
            // stays as it was.
            if (transferDataHelper.getCounterparty().getAddress() != null &&
                    !transferDataHelper.getCounterparty().getAddress().isEmpty()) {
                counterpartyAddressView.setToAddressText(transferDataHelper.getCounterparty().getAddress());
                counterpartyAddressView.setAddressExpanded(true);
            }
            if (transferDataHelper.getCounterparty().getCustomerIdType() != null) {
                idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.TAX_CUSTOMER_ID_TYPE,
                        transferDataHelper.getCounterparty().getCustomerIdType().name()));
            }
            taxpayerIdentityEditText.setText(transferDataHelper.getCounterparty().getIdNumber());
        }
        taxAccountFragment.setupPayerData(transferDataHelper.getCounterparty());
    }

    private void initMonthSpinnerAdapter() {
        dayMonthSpinner.setSpinnerAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.MONTHS)));
    }

    private void initIdTypeAdapter() {
        idTypeSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.TAX_CUSTOMER_ID_TYPE)));
    }

    private void initDeclarationMonthAdapter() {
        declarationMonthSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.MONTHS)));
    }

    private class PeriodTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The year list is rebuilt first because DAY uses a longer range.
            // onPeriodTypeItemSelected then selects years by searching yearItems.
            populateYearSpinner(yearSpinner);
            onPeriodTypeItemSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Restores amount, date, funds blocking, liability id, period type and e-mail from
     * transferDataHelper. Each part is restored only if it was saved.
     */
    private void restoreTransferData() {
        if (transferDataHelper.getAmount() != null) {
            amountInput.setCurrency(transferDataHelper.getAmount().getCurrencyCode());
            amountInput.setAmount(transferDataHelper.getAmount().getAmount().toString());
        }

        if (transferDataHelper.getTransactionDate() != null) {
            dateInput.setDate(transferDataHelper.getTransactionDate());
            // Switch visibility is recomputed from the saved date, the same rule as
            // CalendarDateChangeListener.
            blockFundsSwitch.setVisibility(new DateTime(transferDataHelper.getTransactionDate()).isAfterNow() ? View.VISIBLE : View.GONE);
            blockFundsSwitch.setChecked(transferDataHelper.isFundsHeld());
        }
        if (transferDataHelper.getLiabilityId() != null && !transferDataHelper.getLiabilityId().isEmpty()) {
            commitmentEditText.setText(transferDataHelper.getLiabilityId());
            // Opens the liability field in the same state that a tap on commitmentIdContainer
            // would produce: minus icon and hide label.
            commitmentEditText.setVisibility(View.VISIBLE);
            commitmentLabel.setText(R.string.transfer_us_hide_id);
            commitmentIconView.setImageResource(R.drawable.ic_transfer_minus);
        }
        if (transferDataHelper.getPeriod() != null) {
            // Selecting the saved period type fires PeriodTypeSelectedListener, which applies that
            // type's default sub-selections. No saved month, quarter or day is applied here.
            periodTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.PERIOD_TYPE, transferDataHelper.getPeriod().name()));
        }
        if (transferDataHelper.getEmail() != null && !transferDataHelper.getEmail().isEmpty()) {
            mailSwitch.setChecked(true);
            emailInput.setText(transferDataHelper.getEmail());
        }
    }

    private void initPeriodTypeAdapter() {
        periodTypeSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.PERIOD_TYPE)));
    }

    private void restoreUsTypeSelection() {
        // -1 marks a snapshot with no recipient type. The fragment is told directly, alongside the
        // spinner's own listener.
        if (transferDataHelper.getUsTypeSelectedPosition() != -1) {
            recipientTypeSpinner.setSelection(transferDataHelper.getUsTypeSelectedPosition());
            setTaxTransferRecipientType(transferDataHelper.getUsTypeSelectedPosition());
        }
        taxAccountFragment.prefillFromTransferHelper();
    }

    /**
     * Holds the list from the most recent populateYearSpinner call. Every year spinner here reads
     * its year string from this one list by position.
     */
    private ArrayList<String> yearItems;

    /**
     * Lists years from newest to oldest and reads transferParams, so it must not run before the
     * params arrive. With a max-back of 3 and current year Y, other periods get Y down to Y-3 (4
     * entries), and DAY gets Y+1 down to Y-5 (7 entries).
     */
    private void populateYearSpinner(CalendarEventSpinner yearSpinner) {
        DateTime dateTime = new DateTime();
        yearItems = new ArrayList<>();
        // Day periods offer one year ahead and two extra years back
        if (PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition())) == PeriodType.DAY) {
            for (int i = dateTime.getYear() + 1; i >= dateTime.getYear() - transferParams.getYearsMaxBackInPeriodTypeYear() - 2; i--) {
                yearItems.add(String.valueOf(i));
            }
        } else {
            for (int i = dateTime.getYear(); i >= dateTime.getYear() - transferParams.getYearsMaxBackInPeriodTypeYear(); i--) {
                yearItems.add(String.valueOf(i));
            }
        }
        yearSpinner.setAdapter(new HidableSpinnerAdapter(this, yearItems));
    }

    /**
     * The id number is upper-cased in both branches. A new counterparty takes the address only
     * while the address section is visible, and takes its default account from the fragment.
     */
    private Counterparty buildCounterparty() {
        if (counterparty == null) {
            return Counterparty.builder()
                    .fullName(counterpartyEditText.getText())
                    .address(counterpartyAddressView.isAddressVisible() ? counterpartyAddressView.getAddress() : null)
                    .idNumber(taxpayerIdentityEditText.getText().toUpperCase())
                    .customerIdType(CustomerIdType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.TAX_CUSTOMER_ID_TYPE, idTypeSpinner.getSelectedItemPosition())))
                    .defaultAccount(taxAccountFragment.getPersonalAccount())
                    .build();
        } else {
            counterparty.setIdNumber(taxpayerIdentityEditText.getText().toUpperCase());
            return counterparty;
        }
    }

    private void loadTransferAvailability() {
        // Can be null when the intent carries no availability; loadTransferData then requests it.
        transferAvailability = (TransferAvailability) getIntent().getSerializableExtra("EXTRA_TRANSFER_AVAILABILITY");
        taxAccountFragment = new TransferUSTaxAccountFragment(transferDataHelper);
        // commit() schedules the transaction, so the fragment's views are created later on the
        // main thread, not during this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.taxAccountContainer, taxAccountFragment, "USTaxAccountFragment").commit();
    }

    /**
     * Builds the period snapshot for buildTransferDataHelper from the same spinners and rules as
     * fillPeriodOrder. An unlisted type leaves the builder empty.
     */
    private TaxPeriod buildTaxPeriod() {
        PeriodType periodType = PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition()));
        TaxPeriod.TaxPeriodBuilder builder = TaxPeriod.builder();
        switch (periodType) {
            case MONTH:
                builder.month(Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, declarationMonthSpinner.getSelectedItemPosition())));
                builder.year(yearItems.get(declarationYearSpinner.getSelectedItemPosition()));
                break;
            case DAY:
                Calendar calendar = Calendar.getInstance();
                calendar.set(
                        Integer.parseInt(yearItems.get(yearSpinner.getSelectedItemPosition())),
                        Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, dayMonthSpinner.getSpinnerSelectedItemPosition())).ordinal(),
                        Integer.parseInt(dayMonthSpinner.getText())
                );
                builder.day(calendar.getTime());
                break;
            case QUARTER:
                builder.quarter(Quarter.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.QUARTERS, quarterSpinner.getSelectedItemPosition())));
                builder.year(yearItems.get(quarterYearSpinner.getSelectedItemPosition()));
                break;
            case HALFYEAR:
                builder.halfyear(HalfYear.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.HALFYEARS, halfyearSpinner.getSelectedItemPosition())));
                builder.year(yearItems.get(halfyearYearSpinner.getSelectedItemPosition()));
                break;
            case YEAR:
                builder.year(yearItems.get(yearSpinner.getSelectedItemPosition()));
                break;
            case DECADE:
                builder.decade(Decade.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.DECADES, decadeSpinner.getSelectedItemPosition())));
                builder.year(yearItems.get(declarationYearSpinner.getSelectedItemPosition()));
                builder.month(Month.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.MONTHS, declarationMonthSpinner.getSelectedItemPosition())));
                break;
            default:
                Timber.e("createTransferOrder: unknown period type %s", PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition())));
        }
        return builder.build();
    }

    /**
     * Falls back to position 0, the newest year in the descending list. For DAY lists, that is
     * next year.
     */
    private int findYearIndex(String yearToFind) {
        for (int i = 0; i < yearItems.size(); i++) {
            if (yearItems.get(i).equals(yearToFind)) {
                return i;
            }
        }
        return 0;
    }

    protected void setupToolbar() {
        setupActionBar();
        setNavigationUp(true);
        setTitle(R.string.us_transfer_title);
    }

    /**
     * Replaces the source account and refreshes both the account details and the VAT block, since
     * the new account may or may not have a VAT sub-account.
     */
    private void onAccountChosen(Intent intent) {
        if (intent != null) {
            selectedAccount = (Account) intent.getSerializableExtra("ACCOUNT");
            showFromAccountDetails();
            updateVatAccountVisibility();
        }
    }

    /**
     * Any non-null result from the summary closes this form through onBackPressed; a null result
     * keeps the form open for editing.
     */
    private void onSummaryReturned(Intent intent) {
        if (intent != null) {
            onBackPressed();
        }
    }

    private void onCounterpartyChosen(Intent intent) {
        if (intent != null) {
            ChooseCounterpartyActivity.CounterpartyChooseType counterpartyChooseType =
                    (ChooseCounterpartyActivity.CounterpartyChooseType) intent.getSerializableExtra("COUNTERPARTY_TYPE");
            Counterparty locCounterparty;
            // Only EXISTING copies a chosen counterparty into the form. Any other type, including
            // a missing one, clears the payer fields and the counterparty field.
            if (counterpartyChooseType == ChooseCounterpartyActivity.CounterpartyChooseType.EXISTING) {
                locCounterparty = (Counterparty) intent.getSerializableExtra("COUNTERPARTY");
                this.counterparty = locCounterparty;
                counterpartyEditText.setText(locCounterparty.getFullName());
                if (locCounterparty.getAddress() != null && !locCounterparty.getAddress().isEmpty()) {
                    counterpartyAddressView.setToAddressText(Formatter.emptyIfBlank(locCounterparty.getAddress()));
                    counterpartyAddressView.setAddressExpanded(true);
                } else {
                    counterpartyAddressView.setAddressExpanded(false);
                }
                if (locCounterparty.getCustomerIdType() != null) {
                    idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.TAX_CUSTOMER_ID_TYPE, locCounterparty.getCustomerIdType().name()));
                } else {
                    // A counterparty without an id type falls back to the first entry of
                    // TAX_CUSTOMER_ID_TYPE, found by its key at position 0.
                    idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.TAX_CUSTOMER_ID_TYPE, dictionaryLazy.getValue().getKey(DictionaryName.TAX_CUSTOMER_ID_TYPE, 0)));
                }
                taxpayerIdentityEditText.setText(locCounterparty.getIdNumber());
                taxAccountFragment.setupPayerData(locCounterparty);
            } else {
                this.counterparty = null;
                counterpartyEditText.setText("");
                counterpartyAddressView.setToAddressText("");
                idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.TAX_CUSTOMER_ID_TYPE, dictionaryLazy.getValue().getKey(DictionaryName.TAX_CUSTOMER_ID_TYPE, 0)));
                taxpayerIdentityEditText.setText("");
                taxAccountFragment.setupPayerData(null);
            }
            // Errors are cleared in both branches, so messages from earlier validation don't stay
            // on the replaced values.
            counterpartyAddressView.clearError();
            counterpartyEditText.setError(null);
            taxpayerIdentityEditText.setError(null);

        }
    }

    private void openTransferNotAvailable() {
        // This form is finished before the not-available screen starts, so going back from that
        // screen does not return here.
        finish();
        Intent intent = new Intent(this, TransferNotAvailableActivity.class);
        intent.putExtra("TITLE", getResources().getString(R.string.transfer_other_pit));
        startActivity(intent);
    }

    private void requestTransferParams() {
        // Sends the fingerprint-availability request. The fingerprintLoaded flag that isDataReady
        // waits on is cleared in loadTransferData just before this call.
        GetFingerprintAvailableRequest getAvailableRequest = new GetFingerprintAvailableRequest();
        getSpiceManager().execute(getAvailableRequest, new BaseTransferActivity.FingerprintCallback(), true);
    }

    /**
     * Shows only the fields for the selected period type and sets their defaults. MONTH picks the
     * previous month, so in January it picks December of last year. DAY picks today's day, month
     * and year. YEAR picks this year. QUARTER, HALFYEAR and DECADE pick the previous period. MONTH
     * and DECADE both use declarationNumberContainer.
     */
    private void onPeriodTypeItemSelected(int position) {
        switch (PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, position))) {
            case MONTH:
                dayMonthSpinner.setVisibility(View.GONE);
                declarationNumberContainer.setVisibility(View.VISIBLE);
                quarterContainer.setVisibility(View.GONE);
                halfyearContainer.setVisibility(View.GONE);
                decadeSpinner.setVisibility(View.GONE);
                yearSpinner.setVisibility(View.GONE);

                declarationMonthSpinner.setSelection(today.minusMonths(1).getMonthOfYear() - 1);
                declarationYearSpinner.setSelection(findYearIndex(String.valueOf(today.minusMonths(1).getYear())));
                break;
            case DAY:
                dayMonthSpinner.setVisibility(View.VISIBLE);
                declarationNumberContainer.setVisibility(View.GONE);
                quarterContainer.setVisibility(View.GONE);
                halfyearContainer.setVisibility(View.GONE);
                decadeSpinner.setVisibility(View.GONE);
                yearSpinner.setVisibility(View.VISIBLE);

                dayMonthSpinner.setSpinnerSelection(today.getMonthOfYear() - 1);
                dayMonthSpinner.setText(String.valueOf(today.getDayOfMonth()));
                yearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear())));
                break;
            case QUARTER:
                dayMonthSpinner.setVisibility(View.GONE);
                declarationNumberContainer.setVisibility(View.GONE);
                quarterContainer.setVisibility(View.VISIBLE);
                halfyearContainer.setVisibility(View.GONE);
                decadeSpinner.setVisibility(View.GONE);
                yearSpinner.setVisibility(View.GONE);

                selectQuarterDefaults();
                break;
            case HALFYEAR:
                dayMonthSpinner.setVisibility(View.GONE);
                declarationNumberContainer.setVisibility(View.GONE);
                quarterContainer.setVisibility(View.GONE);
                halfyearContainer.setVisibility(View.VISIBLE);
                decadeSpinner.setVisibility(View.GONE);
                yearSpinner.setVisibility(View.GONE);

                selectHalfyearDefaults();
                break;
            case YEAR:
                dayMonthSpinner.setVisibility(View.GONE);
                declarationNumberContainer.setVisibility(View.GONE);
                quarterContainer.setVisibility(View.GONE);
                halfyearContainer.setVisibility(View.GONE);
                decadeSpinner.setVisibility(View.GONE);
                yearSpinner.setVisibility(View.VISIBLE);

                yearSpinner.setSelection(findYearIndex(String.valueOf(today.getYear())));
                break;
            case DECADE:
                dayMonthSpinner.setVisibility(View.GONE);
                declarationNumberContainer.setVisibility(View.VISIBLE);
                quarterContainer.setVisibility(View.GONE);
                halfyearContainer.setVisibility(View.GONE);
                decadeSpinner.setVisibility(View.VISIBLE);
                yearSpinner.setVisibility(View.GONE);

                selectDecadeDefaults();
                break;
            default:
                Timber.e("periodTypeItemSelected: unknown period type %s", PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, position)));
        }
    }

    /**
     * Asks the dictionary service to load the seven lists this screen needs. Each one comes back
     * as a DictionaryLoadedEvent handled in onEventMainThread.
     */
    private void clearDictionaries() {
        dictionaryLazy.getValue().loadDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.TAX_TRANSFER_RECIPIENT_TYPE);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.DECADES);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.HALFYEARS);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.MONTHS);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.PERIOD_TYPE);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.QUARTERS);
    }

    private void setDefaultCurrency() {
        // This is the initial currency only; restoreTransferData replaces it with a saved amount's
        // currency.
        amountInput.setCurrency("PLN");
    }

    private class CalendarToggleListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // With funds blocking on, the earliest allowed date moves to tomorrow; turning it off
            // allows today again.
            if (isChecked) {
                dateInput.setMinDateTomorrow();
            } else {
                dateInput.setMinDateToday();
            }
        }
    }

    private void initDecadeAdapter() {
        decadeSpinner.setAdapter(new HidableSpinnerAdapter(this,
                dictionaryLazy.getValue().getValues(DictionaryName.DECADES)));
    }

    /**
     * Defaults to the first account, then prefers the saved source account matched by account
     * number. With an empty list, selectedAccount is left unchanged.
     */
    private void selectDefaultAccount() {
        if (accountsData.getAccounts().size() >= 1) {
            selectedAccount = accountsData.getAccounts().get(0);
            if (transferDataHelper != null && transferDataHelper.getFromAccount() != null && transferDataHelper.getFromAccount().getNrb() != null) {
                for (Account locAccount : accountsData.getAccounts()) {
                    if (locAccount.getNrb().equals(transferDataHelper.getFromAccount().getNrb())) {
                        selectedAccount = locAccount;
                        break;
                    }
                }
            }
        }
    }

    private void selectDefaultRecipientType() {
        // Selects the recipient type whose key is "US".
        recipientTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.TAX_TRANSFER_RECIPIENT_TYPE, "US"));
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected Order buildOrder() {
        TaxStandardTransferOrder taxOrderData = taxAccountFragment.getTaxToUsTransferOrder();
        taxOrderData.setTaxpayerIdentityTypeCode(TaxPayerIdType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.TAX_CUSTOMER_ID_TYPE,
                idTypeSpinner.getSelectedItemPosition())));
        taxOrderData.setTaxpayerIdentity(taxpayerIdentityEditText.getText().toUpperCase());
        taxOrderData.setDate(dateInput.getDate().getTime());
        taxOrderData.setPeriod(PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition())));
        taxOrderData.setAmount(new Amount(
                amountInput.getAmountInternal(true),
                amountInput.getCurrency()
        ));
        taxOrderData.setFromProductId(selectedAccount.getProductId());
        taxOrderData.setTaxpayerName(counterpartyEditText.getText());
        if (counterpartyAddressView.isAddressVisible()) {
            if (!counterpartyAddressView.isAddressEmpty()) {
                taxOrderData.setTaxpayerAddress(counterpartyAddressView.getAddress());
            }
        }
        if (mailContainer.getVisibility() == View.VISIBLE) {
            taxOrderData.setEmail(emailInput.getText().toLowerCase());
        }
        if (commitmentEditText.getVisibility() == View.VISIBLE) {
            taxOrderData.setLiabilityId(commitmentEditText.getText());
        }
        // Kept as the same object that is changed below, so if the order gets wrapped afterwards,
        // the wrapper still carries the funds-blocking and period changes.
        Order orderData = taxOrderData;
        applyBlockFunds(taxOrderData);
        fillPeriodOrder(taxOrderData);

        // A saved transfer id means an existing future transfer is being edited, so the order is
        // wrapped with that id.
        if (transferDataHelper != null && StringExtensionsKt.isNotEmpty(transferDataHelper.getTransferId())) {
            orderData = ModifyFutureTransferOrder.of(transferDataHelper.getTransferId(), taxOrderData);
        }
        return orderData;
    }

    @Override
    protected boolean validateForm() {
        // Uses &= and the non-short-circuit & so every validator runs and each bad field shows its
        // error in one pass. The DAY check runs only for DAY periods, since only then is the day
        // field shown.
        boolean isFormValid = true;
        isFormValid &= validateIdentityNumber();
        isFormValid &= taxAccountFragment.isFormValid();
        if (mailContainer.getVisibility() == View.VISIBLE) {
            isFormValid &= validateEmail();
        }
        isFormValid &= TextValidators.validateTransferText(this, counterpartyEditText)
                & counterpartyAddressView.validateAddress() & validateTransferMessage();
        if (PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition())) == PeriodType.DAY) {
            isFormValid &= validateDayOfMonth();
        }
        isFormValid &= validateCommitmentId();
        return isFormValid;
    }

    /**
     * Tells the summary whether the funds-blocking and e-mail fields were visible on this form.
     */
    protected TransferViewsVisibility buildViewsVisibility() {
        TransferViewsVisibility transferViewsVisibility = new TransferViewsVisibility();
        transferViewsVisibility.setBlockedResourcesFieldVisible(blockFundsSwitch.getVisibility() == View.VISIBLE);
        transferViewsVisibility.setEmailFieldVisible(mailMainContainer.getVisibility() == View.VISIBLE);
        return transferViewsVisibility;
    }

    @Override
    protected void bindViews() {
        // super.bindViews() runs first, and several fields declared in the base class (amount,
        // date, e-mail, progress, block funds, message) are then bound here. This method must run
        // before setupListeners and any loader callback touches them.
        super.bindViews();
        recipientTypeSpinner = findViewById(R.id.usType);
        progressContainer = findViewById(R.id.progressContainer);
        mainScroll = findViewById(R.id.mainScroll);
        idTypeSpinner = findViewById(R.id.idTypeSpinner);
        periodTypeSpinner = findViewById(R.id.periodTypeSpinner);
        commitmentIdContainer = findViewById(R.id.commitmentIdContainer);
        commitmentLabel = findViewById(R.id.commitmentLabel);
        commitmentEditText = findViewById(R.id.commitmentEditText);
        declarationNumberContainer = findViewById(R.id.declarationNumberContainer);
        yearSpinner = findViewById(R.id.yearSpinner);
        amountInput = findViewById(R.id.amount);
        fromNrbText = findViewById(R.id.fromNrbText);
        fromAccountAmountText = findViewById(R.id.fromAccountAmountText);
        declarationYearSpinner = findViewById(R.id.declarationNumberYear);
        fromAccountNameText = findViewById(R.id.fromAccountName);
        chooseTypeContainer = findViewById(R.id.chooseTypeContainer);
        nextButton = findViewById(R.id.nextButton);
        taxpayerIdentityEditText = findViewById(R.id.taxpayerIdentityNumberEditText);
        dateInput = findViewById(R.id.calendar);
        mailContainer = findViewById(R.id.mailContainer);
        mailMainContainer = findViewById(R.id.mailMainContainer);
        mailSwitch = findViewById(R.id.mailSwitch);
        emailInput = findViewById(R.id.mail);
        decadeSpinner = findViewById(R.id.decadeSpinner);
        halfyearSpinner = findViewById(R.id.halfyear);
        halfyearContainer = findViewById(R.id.halfyearContainer);
        halfyearYearSpinner = findViewById(R.id.halfyearYear);
        quarterSpinner = findViewById(R.id.quarter);
        quarterContainer = findViewById(R.id.quarterContainer);
        quarterYearSpinner = findViewById(R.id.quarterYear);
        counterpartyEditText = findViewById(R.id.counterpartyEditText);
        declarationMonthSpinner = findViewById(R.id.declarationNumberMonth);
        counterpartyAddressView = findViewById(R.id.counterpartyTransferAddressView);
        addToBundleButton = findViewById(R.id.addToBundleButton);
        dayMonthSpinner = findViewById(R.id.dayMonthSpinner);
        commitmentIconView = findViewById(R.id.commitmentIcon);
        blockFundsSwitch = findViewById(R.id.blockFundsSwitch);
        vatAccountContainer = findViewById(R.id.vatAccountContainer);
        usVatNrbText = findViewById(R.id.usVatNrbText);
        usVatAmountText = findViewById(R.id.usVatAmountText);
        transferMessageText = findViewById(R.id.transferMessage);
    }

    /**
     * Can run again after everything has loaded, for example from onAccountsRefreshed. Each step
     * must therefore tolerate repeating: the year lists are rebuilt and the stored transfer data
     * is applied again. The year lists are filled before fillFromTransferData, so restored selections
     * have entries to point at.
     */
    @Override
    protected void onDataReady() {
        selectDefaultAccount();
        showFromAccountDetails();
        selectDefaultRecipientType();
        // The progress shown in loadTransferData is hidden here, and the form itself becomes
        // visible only at the end of this method.
        showProgress(false);
        populateYearSpinner(yearSpinner);
        populateYearSpinner(declarationYearSpinner);
        populateYearSpinner(quarterYearSpinner);
        populateYearSpinner(halfyearYearSpinner);
        fillFromTransferData();
        mainScroll.setVisibility(View.VISIBLE);
        updateVatAccountVisibility();
    }

    @Override
    protected void onBundlePrepared(PrepareTransferOrderResponseData responseData) {
        // Same extras as onOrderPrepared, but with the TO_BUNDLE type.
        Intent intent = new Intent(this, UsTransferSummaryActivity.class);
        intent.putExtra("PREPARE_ORDER_DATA_TYPE", UsTransferSummaryActivity.OrderType.TO_BUNDLE);
        intent.putExtra("PREPARE_RESPONSE_DATA", responseData);
        intent.putExtra("TAX_ORDER_DATA", preparedOrder);
        // Unlike onOrderPrepared, the bundle data goes to the summary together with the order.
        intent.putExtra("PREPARE_ORDER_BUNDLE_DATA", bundleData);
        putTransferExtras(intent);
        transferSummaryLauncher.launch(intent);
    }

    @Override
    protected void onOrderPrepared(PrepareTransferOrderResponseData responseData) {
        // SEND flow: the summary gets the prepared order and the form snapshot but no bundle data.
        Intent intent = new Intent(this, UsTransferSummaryActivity.class);
        intent.putExtra("PREPARE_ORDER_DATA_TYPE", UsTransferSummaryActivity.OrderType.SEND);
        intent.putExtra("PREPARE_RESPONSE_DATA", responseData);
        intent.putExtra("TAX_ORDER_DATA", preparedOrder);
        putTransferExtras(intent);
        transferSummaryLauncher.launch(intent);
    }

    @Override
    protected void onAvailabilityLoaded() {
        // When disabled, this screen is replaced by the not-available screen and no further loads
        // are started from here.
        if (isTaxTransferEnabled()) {
            startTaxTransfer();
            loadDictionaries();
        } else {
            openTransferNotAvailable();
        }
    }

    @Override
    protected void onTransferParamsLoaded(TransferParamsResponse transferParams, TransferFee.TransferFeeKind kind) {
        // The selection of the default period type is done by whichever arrives second, the params
        // or the PERIOD_TYPE dictionary, because the listener it fires needs both the dictionary
        // and the params.
        transferParamsLoaded = true;
        this.transferParams = transferParams.getData();
        taxAccountFragment.setTransferData(this.transferParams);
        if (periodTypesLoaded) selectDefaultPeriodType();
        updateMessage();
        if (isDataReady()) {
            onDataReady();
        }
    }

    @SuppressWarnings("ConstantConditions")
    void fillFromTransferData() {
        // Nothing is restored without a saved transfer. Otherwise the payer is restored first,
        // then the recipient type and the fragment's own prefill, then the remaining fields.
        if (transferDataHelper == null) {
            return;
        }
        fillCounterpartyData();
        restoreUsTypeSelection();
        restoreTransferData();
    }

    @Override
    protected void onAccountsRefreshed() {
        // A refreshed account list repeats the whole onDataReady pass once everything else is
        // loaded.
        if (isDataReady()) {
            onDataReady();
        }
    }

    @Override
    protected void loadTransferData() {
        recipientTypesLoaded = false;
        idTypesLoaded = false;
        decadesLoaded = false;
        halfyearsLoaded = false;
        monthsLoaded = false;
        periodTypesLoaded = false;
        quartersLoaded = false;
        transferParamsLoaded = false;
        accountsLoaded = false;
        fingerprintLoaded = false;

        if (transferAvailability == null) {
            showProgress(true);
            requestTransferAvailability();
        } else {
            onAvailabilityLoaded();
        }
        requestTransferParams();
    }

    /**
     * Builds on the fragment's snapshot and adds this screen's fields. Unlike buildOrder, it
     * stores the e-mail only when the switch is checked and always keeps the liability id text,
     * even while its field is hidden.
     */
    protected TransferDataTransmitHelper buildTransferDataHelper() {
        return taxAccountFragment.getTransferDataTransmitHelper().toBuilder()
                .withCounterparty(buildCounterparty())
                .withFromAccount(selectedAccount)
                .withAmount(new Amount(
                        amountInput.getAmountInternal(true),
                        amountInput.getCurrency()
                ))
                .withEmail(mailSwitch.isChecked() ? emailInput.getText().toLowerCase() : null)
                .withTransactionDate(dateInput.getDate().getTime())
                .withFundsHeld(blockFundsSwitch.isChecked())
                .withTaxPayerIdentityTypeCode(TaxPayerIdType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.TAX_CUSTOMER_ID_TYPE, idTypeSpinner.getSelectedItemPosition())))
                .withPeriod(PeriodType.valueOf(dictionaryLazy.getValue().getKey(DictionaryName.PERIOD_TYPE, periodTypeSpinner.getSelectedItemPosition())))
                .withLiabilityId(commitmentEditText.getText())
                .withUsTypeSelectedPosition(recipientTypeSpinner.getSelectedItemPosition())
                .withTaxPeriod(buildTaxPeriod())
                .transferMessage(getTransferMessage())
                .build();
    }

    @Override
    public void onClick(View v) {
        // super.onClick handles shared views first. Ids not listed below are logged as unknown.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.chooseTypeContainer) {
            Intent intent = new Intent(this, ChooseAccountActivity.class);
            // Copied into an ArrayList so the list can be put into the intent as a Serializable
            // extra.
            intent.putExtra("ACCOUNTS_LIST", new ArrayList<>(accountsData.getAccounts()));
            chooseAccountLauncher.launch(intent);
        } else if (id == R.id.commitmentIdContainer) {
            // Toggles the liability field. Hiding it keeps its text, but buildOrder and
            // validateCommitmentId then ignore it.
            if (commitmentEditText.getVisibility() == View.VISIBLE) {
                commitmentEditText.setVisibility(View.GONE);
                commitmentLabel.setText(R.string.transfer_us_add_id);
                commitmentIconView.setImageResource(R.drawable.ic_transfer_plus);
            } else {
                commitmentEditText.setVisibility(View.VISIBLE);
                commitmentLabel.setText(R.string.transfer_us_hide_id);
                commitmentIconView.setImageResource(R.drawable.ic_transfer_minus);
            }
        } else if (id == R.id.actionIcon) {
            Intent locIntent = new Intent(this, ChooseCounterpartyActivity.class);
            locIntent.putExtra("COUNTERPARTY_DISPLAY_TYPE", ChooseCounterpartyActivity.CounterpartyDisplayType.PAYER);
            chooseCounterpartyLauncher.launch(locIntent);
        } else if (id == R.id.nextButton) {
            // An order is prepared only when every field passes validateForm; errors are shown on
            // the fields otherwise.
            if (validateForm()) {
                prepareOrder(buildOrder());
            }
        } else if (id == R.id.addToBundleButton) {
            prepareBundleFromForm();
        } else {
            Timber.e("onClick: unknown view id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the bundle-mode check, listeners, toolbar, currency and funds
        // listener, since each of those uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_us);
        bindViews();
        hideNextButtonInBundleMode();
        setupListeners();
        setupToolbar();
        setDefaultCurrency();
        setupBlockFundsListener();
        // The tax account fragment must exist before loadTransferData, because the flow that
        // starts there calls into taxAccountFragment. transferAvailability is also read from the
        // intent here, and loadTransferData requests it only when it is still null.
        loadTransferAvailability();
        loadTransferData();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent event) {
        // Every event ends with the readiness check, including VIOLATION_MESSAGES, which changes
        // nothing here. The last outstanding dictionary therefore triggers onDataReady.
        super.onEventMainThread(event);
        switch (event.getDictionaryName()) {
            case TAX_CUSTOMER_ID_TYPE:
                idTypesLoaded = true;
                initIdTypeAdapter();
                break;
            case TAX_TRANSFER_RECIPIENT_TYPE:
                recipientTypesLoaded = true;
                initRecipientTypeAdapter();
                break;
            case PERIOD_TYPE:
                periodTypesLoaded = true;
                initPeriodTypeAdapter();
                // Setting the period selection fires PeriodTypeSelectedListener, which shows the
                // matching period fields and their defaults. Its year lists need the transfer
                // params: arrived before them, onTransferParamsLoaded selects it.
                if (transferParams != null) selectDefaultPeriodType();
                break;
            case HALFYEARS:
                halfyearsLoaded = true;
                initHalfyearAdapter();
                break;
            case MONTHS:
                // MONTHS feeds two spinners: the declaration month and the month part of the day
                // field.
                monthsLoaded = true;
                initDeclarationMonthAdapter();
                initMonthSpinnerAdapter();
                break;
            case QUARTERS:
                quartersLoaded = true;
                initQuarterAdapter();
                break;
            case DECADES:
                decadesLoaded = true;
                initDecadeAdapter();
                break;
            case VIOLATION_MESSAGES:
                break;
            default:
                Timber.e("onEventMainThread: unknown dictionary name: %s", event.getDictionaryName());
        }

        if (isDataReady()) {
            onDataReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on each resume, for example after returning from the account chooser or the
        // summary. With no account selected yet, the block stays hidden.
        updateVatAccountVisibility();
    }

    @Override
    protected void setupBlockFundsListener() {
        // Replaces the base version, so the funds switch only moves the earliest allowed date.
        blockFundsSwitch.setOnCheckedChangeListener(new CalendarToggleListener());
    }

    @Override
    protected void setupListeners() {
        // super.setupListeners() runs first. The period type listener is attached here, before any
        // adapter is set, so later selections fire it.
        super.setupListeners();
        recipientTypeSpinner.setOnItemSelectedListener(new UsTypeSelectedListener());
        commitmentIdContainer.setOnClickListener(this);
        chooseTypeContainer.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mailSwitch.setOnCheckedChangeListener(new NotificationCheckListener());
        periodTypeSpinner.setOnItemSelectedListener(new PeriodTypeSelectedListener());
        counterpartyEditText.setOnActionIconListener(this);
        dateInput.setOnDateChangeListener(new CalendarDateChangeListener());
        addToBundleButton.setOnClickListener(this);
    }

    /**
     * Starts the loads whose results feed isDataReady: transfer params, tax-transfer accounts
     * and the seven dictionaries.
     */
    protected void startTaxTransfer() {
        // This overload takes a transfer type and fee kind and is a different request from the
        // no-argument fingerprint request in this class.
        requestTransferParams(SimpleTransferOrder.TransferType.TAX_TRANSFER, TransferFee.TransferFeeKind.EXTERNAL);
        requestAccounts(GetAccountsRequestData.Details.TRANSFER_TAX);
        clearDictionaries();
    }

    @Override
    protected boolean isDataReady() {
        // All ten flags must be true. Because loadTransferData clears them, onDataReady runs only
        // after a complete reload.
        return idTypesLoaded && recipientTypesLoaded && decadesLoaded &&
                halfyearsLoaded && monthsLoaded && periodTypesLoaded && quartersLoaded &&
                transferParamsLoaded && accountsLoaded && fingerprintLoaded;
    }
}
