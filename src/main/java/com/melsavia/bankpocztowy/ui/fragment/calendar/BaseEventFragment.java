/*
 * Backs the calendar event forms: it fills the option spinners, shows and hides the repeat and
 * reminder sections as switches and spinners change, checks the inputs, and copies the form to and
 * from an Event. bindViews must run before anything else, because every other member works on the
 * view fields it assigns. configurationData must be set before loadRepeatFields,
 * countActiveChannels or any channel-driven visibility code runs, and setupCurrencySpinner must
 * run before loadNameAndAmount. Most spinner positions are read and written as enum ordinals, so
 * each adapter lists its enum values in declaration order. Account and counterparty choices come
 * back through result launchers, and CreateEventCallback ends a create call either by closing the
 * screen with a reload flag or by showing violations or an error screen.
 */
package com.melsavia.bankpocztowy.ui.fragment.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.ui.adapters.HidableSpinnerAdapter;
import timber.log.Timber;
import ui.fragments.BaseNetworkFragment;

import com.melsavia.bankpocztowy.common.confirmation.ConfirmationActivity;
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationType;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.dictionary.DictionaryUtilsKt;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.model.Event;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannelConfiguration;
import com.melsavia.bankpocztowy.network.pojo.NotificationConfiguration;
import com.melsavia.bankpocztowy.network.pojo.NotificationTimeUnit;
import com.melsavia.bankpocztowy.network.pojo.response.GetConfigurationResponseData;
import com.melsavia.bankpocztowy.network.request.CreateEventRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.CreateEventResponse;
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity;
import com.melsavia.bankpocztowy.ui.activity.BaseDataActivity;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.ui.activity.counterparties.ChooseCalendarCounterpartyActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.view.ChooseDayPopupView;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.CrossEditText;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.widget.RemindEventView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;

import org.joda.time.LocalDate;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class BaseEventFragment extends BaseNetworkFragment implements View.OnClickListener {

    /**
     * The declaration order, MONTH then WEEK, fixes the positions in repeatBasedOnSpinner.
     * saveRepeatFields, loadRepeatFields and validateDayInMonth turn positions and ordinals into
     * each other through this order, so reordering the constants would mix up saved selections.
     */
    public enum RepeatBaseOn {
        MONTH(R.string.calendar_event_based_on_month),
        WEEK(R.string.calendar_event_based_on_week);

        private final int stringId;

        RepeatBaseOn(int stringId){
            this.stringId = stringId;
        }

        /**
         * Resolves the label when it is called, so it follows the context's current locale and
         * resources rather than a cached string.
         */
        public String getText(Context context) {
            return context.getResources().getString(stringId);
        }
    }

    /**
     * Both services are resolved through Koin lazily. Each getValue call below gets the injected
     * instance, so nothing is looked up until a validation, a dictionary lookup or an error
     * display needs it.
     */
    private final Lazy<ViolationFormatter> violationsHandlerLazy = KoinJavaComponent.inject(ViolationFormatter.class);
    private final Lazy<DictionaryService> dictionaryProviderLazy = KoinJavaComponent.inject(DictionaryService.class);

    /**
     * Server configuration taken from the host activity in setConfigurationData. Its notification
     * channel list drives which reminder views may be shown, and several methods iterate it
     * without a null check, so it must be assigned first.
     */
    protected GetConfigurationResponseData configurationData;

    protected HidableSpinnerAdapter currencyAdapter;
    /**
     * Raw list of the user's accounts from the host activity. onClick copies it into a new
     * ArrayList for the account chooser intent.
     */
    protected List accounts;
    /**
     * Accumulator for anyChannelHidden. It must be false on entry, which holds because it starts
     * false and loadRepeatFields resets it right after each use.
     */
    private boolean anyNotificationHidden;
    /**
     * Decides the TRANSFER branches: where repeat period labels come from, how the period is
     * saved, and whether the period detail sections are shown at all.
     */
    protected EventFragmentNew.EventType eventType;

    protected LinearLayout switchContainer, repeatEveryContainer, repeatContainer, remindContainer, addRemindContainer,
            transferContainer;
    protected RelativeLayout accountContainer;
    protected View noAccountsContainer, maxOccurrencesContainer;
    protected TextView addRemind, accountName, accountNrb, informationTextView;
    protected SwitchCompat repeatSwitch, remindSwitch;
    protected RemindEventView emailRemind, pushRemind, smsRemind;
    protected ChooseDayPopupView repeatWeeklyDays, repeatMonthDays;
    protected CalendarEventSpinner repeatFrequencySpinner, endCycleSpinner, inWeekSpinner, repeatBasedOnSpinner,
            repeatPeriodSpinner;
    protected NewCrossEditText finalDateEditText, eventDate, maxOccurrencesEditText, counterpartyEditText,
            nrbRecipient;
    protected EditSpinnerView amountSpinner;
    protected CrossEditText eventNameEditText;
    protected Button primaryButton, secondaryButton, signLaterButton;
    protected ModuleDisabledButton fillApplicationButton;
    protected ScrollView mainScrollView;
    protected Counterparty counterparty;
    protected Account selectedAccount;
    /**
     * Request currently being sent, if any. CreateEventCallback.afterResult clears it once the
     * call is over.
     */
    protected CreateEventRequest pendingRequest;
    /**
     * Incremented by countActiveChannels and read by showAddRemindIfBelowLimit as the upper limit
     * of reminders a user can add.
     */
    protected int activeChannelCount = 0;
    /**
     * Until this is true, SwitchChangeListener ignores the remind switch. Setting the switch while
     * the form is being filled therefore doesn't rebuild the reminder views.
     */
    protected boolean remindListenersReady = false;

    /**
     * All three reminder views share one adapter of NotificationTimeUnit labels in enum order.
     * That order lets showRemindFromConfiguration select a unit by its ordinal, and lets
     * exceedsMaxForUnit compare the selected label against the unit's own text.
     */
    protected void setupRemindAdapters() {
        List<String> values = new ArrayList<>();
        for (NotificationTimeUnit notificationTimeUnit : NotificationTimeUnit.values()) {
            values.add(notificationTimeUnit.getText(requireContext()));
        }
        HidableSpinnerAdapter daysBeforeAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        smsRemind.setNumberAdapter(daysBeforeAdapter);
        pushRemind.setNumberAdapter(daysBeforeAdapter);
        emailRemind.setNumberAdapter(daysBeforeAdapter);
    }

    /**
     * Positions match Event.CycleFrequency ordinals. saveRepeatFields and loadRepeatFields depend
     * on this when they map the selection to and from the enum.
     */
    protected void setupRepeatFrequencySpinner() {
        List<String> values = new ArrayList<>();

        for (Event.CycleFrequency cycleFrequency : Event.CycleFrequency.values()) {
            values.add(cycleFrequency.getCycleFreq());
        }

        HidableSpinnerAdapter everyAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        repeatFrequencySpinner.setAdapter(everyAdapter);
    }

    /**
     * Builds the fixed list of five currency labels. The adapter is kept in currencyAdapter so
     * loadNameAndAmount can find the position of an event's currency code.
     */
    protected void setupCurrencySpinner() {
        List<Object> values = new ArrayList<>();
        values.add(getResources().getString(R.string.pln_currency));
        values.add(getResources().getString(R.string.eur_currency));
        values.add(getResources().getString(R.string.usd_currency));
        values.add(getResources().getString(R.string.chf_currency));
        values.add(getResources().getString(R.string.gbp_currency));

        currencyAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        amountSpinner.setSpinnerAdapter(currencyAdapter);
    }

    protected void setupEndCycleSpinner() {
        List<String> values = new ArrayList<>();

        for (EventCycle.CycleEndType cycleEndType : EventCycle.CycleEndType.values()) {
            values.add(getResources().getString(cycleEndType.getText()));
        }

        HidableSpinnerAdapter endCycleAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        endCycleSpinner.setAdapter(endCycleAdapter);
    }

    /**
     * Transfer events take their period labels from the CYCLE_UNIT dictionary. Every other type
     * lists EventCycle.RepeatPeriod in declaration order, so a position there is the enum ordinal.
     */
    protected void setupRepeatPeriodSpinner() {
        HidableSpinnerAdapter periodAdapter;
        if (eventType == EventFragmentNew.EventType.TRANSFER) {
            // The dictionary's values become the visible labels. saveRepeatFields turns the chosen
            // label back into a key with findKeyByValue.
            periodAdapter = new HidableSpinnerAdapter(requireActivity(), DictionaryUtilsKt.toValueList(dictionaryProviderLazy.getValue().getDictionary(DictionaryName.CYCLE_UNIT)));
        }
        else {
            List<String> values = new ArrayList<>();

            for(EventCycle.RepeatPeriod repeatPeriod : EventCycle.RepeatPeriod.values()) {
                values.add(repeatPeriod.getText(requireContext()));
            }

            periodAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        }

        repeatPeriodSpinner.setAdapter(periodAdapter);
    }

    /**
     * Positions follow RepeatBaseOn ordinals. RepeatBaseOnSpinnerListener and validateDayInMonth
     * index values() directly with the selected position.
     */
    protected void setupRepeatBasedOnSpinner() {
        List<String> values = new ArrayList<>();
        for (RepeatBaseOn repeatBaseOn : RepeatBaseOn.values()) {
            values.add(repeatBaseOn.getText(requireContext()));
        }

        HidableSpinnerAdapter monthOrWeekAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        repeatBasedOnSpinner.setAdapter(monthOrWeekAdapter);
    }

    protected void setupWeekNumberSpinner() {
        List<String> values = new ArrayList<>();

        for (EventCycle.WeekNumber weekNumber : EventCycle.WeekNumber.values()) {
            values.add(getResources().getString(weekNumber.getText()));
        }

        HidableSpinnerAdapter weekNumberAdapter = new HidableSpinnerAdapter(requireActivity(), values);
        inWeekSpinner.setAdapter(weekNumberAdapter);
    }

    void setRepeatContainerVisible(boolean visible) {
        repeatContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An amount passes only when its text parses to a nonzero number. For example, "0" or "0.00"
     * parse to 0 and get the empty-field error, while "12.5" clears the error. Text that doesn't
     * parse throws from Double.parseDouble instead of returning false.
     */
    protected boolean validateAmount() {
        if (amountSpinner.getText() == null || !amountSpinner.getText().isEmpty()) {
            if (Double.parseDouble(amountSpinner.getText()) != 0d) {
                amountSpinner.setError(null);
                return true;
            }
        }
        amountSpinner.setError(getResources().getString(R.string.empty_field));
        return false;
    }

    /**
     * The error appears only if all three hold: repeat is on, the end type is END_DATE, and the
     * event date is not before the final date. Dates are compared as LocalDate, so the time of day
     * is ignored, and equal dates count as an error. For example, an event on the 10th with a
     * final date on the 10th marks both fields, while a final date on the 11th passes.
     */
    protected boolean validateDatePeriod() {
        boolean periodIsIncorrect = repeatSwitch.isChecked()
                && EventCycle.CycleEndType.values()[endCycleSpinner.getSelectedItemPosition()] == EventCycle.CycleEndType.END_DATE
                && !new LocalDate(eventDate.getDate()).isBefore(new LocalDate(finalDateEditText.getDate()));

        if (periodIsIncorrect) {
            eventDate.setError(getResources().getString(R.string.history_filter_incorrect_date_period));
            finalDateEditText.setError(getResources().getString(R.string.history_filter_incorrect_date_period));
            return false;
        }
        else {
            eventDate.setError(null);
            finalDateEditText.setError(null);
            return true;
        }
    }

    /**
     * A day in the month is required only when repeat is on, the period is MONTH and the base is
     * WEEK. That is the same case in which RepeatPeriodSpinnerListener shows repeatMonthDays. In
     * every other case the old error is cleared and the check passes.
     */
    protected boolean validateDayInMonth() {
        EventCycle.RepeatPeriod repeatPeriod = EventCycle.RepeatPeriod.values()[repeatPeriodSpinner.getSelectedItemPosition()];
        RepeatBaseOn repeatBaseOn = RepeatBaseOn.values()[repeatBasedOnSpinner.getSelectedItemPosition()];
        boolean daySelectedAndCorrect = !repeatSwitch.isChecked() || repeatPeriod != EventCycle.RepeatPeriod.MONTH || repeatBaseOn != RepeatBaseOn.WEEK;

        if (daySelectedAndCorrect) {
            repeatMonthDays.setError(null);
            return true;
        }
        else if (repeatMonthDays.getSelectedDays() == null || repeatMonthDays.getSelectedDays().isEmpty()) {
            repeatMonthDays.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        else {
            repeatMonthDays.setError(null);
            return true;
        }
    }

    /**
     * Only the end-type selection decides whether the field is required. With MAX_OCCURRENCES
     * chosen, null or empty text fails. The content is not checked further here.
     */
    protected boolean validateMaxOccurrences() {
        boolean maxOccurrencesIsIncorrect = EventCycle.CycleEndType.values()[endCycleSpinner.getSelectedItemPosition()] == EventCycle.CycleEndType.MAX_OCCURRENCES
                && (maxOccurrencesEditText.getText() == null || maxOccurrencesEditText.getText().isEmpty());

        if (maxOccurrencesIsIncorrect) {
            maxOccurrencesEditText.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        else {
            maxOccurrencesEditText.setError(null);
            return true;
        }
    }

    /**
     * The pattern is matched against the lowercased name, so it only needs to list lowercase
     * letters. The special-character check runs before the empty check, so an empty name reports
     * empty-field only if it matches the pattern.
     */
    protected boolean validateEventName() {
        Pattern pattern = TextValidators.transferCharsPattern;
        Matcher matcher = pattern.matcher(
                eventNameEditText.getText().toLowerCase()
        );

        if (!matcher.matches()) {
            eventNameEditText.setError(requireActivity().getResources().getString(R.string.transfer_special_chars_error));
            return false;
        }
        else {
            if (eventNameEditText.getText() == null || eventNameEditText.getText().isEmpty()) {
                eventNameEditText.setError(getString(R.string.empty_field));
                return false;
            }
            else {
                eventNameEditText.setError(null);
                return true;
            }
        }
    }

    /**
     * Reads the day limit from the PARAMETERS dictionary on every call. If the limit is 0, any
     * visible reminder with a positive count is rejected. On failure a dialog shows the limit with
     * the plural form of "day" for that number.
     */
    protected boolean validateRemind(RemindEventView eventView) {
        int maxDaysBefore = dictionaryProviderLazy.getValue().getInt(DictionaryName.PARAMETERS, "CAL_NOTIF_MAX_DAYS_BEFORE", 0);

        if(exceedsMaxDaysBefore(eventView, maxDaysBefore)) {
            DialogUtils.showStringOkDialog(requireActivity(), String.format(getResources()
                    .getString(R.string.calendar_notification_max_days), maxDaysBefore, getResources()
                    .getQuantityString(R.plurals.numberOfDays, maxDaysBefore)), R.string.ok_text, null);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Evaluation stops at the first failing channel, in the order SMS, push, email, so at most one
     * limit dialog is shown per attempt.
     */
    protected boolean validateAllReminds() {
        return validateRemind(smsRemind) && validateRemind(pushRemind) && validateRemind(emailRemind);
    }

    private boolean exceedsMaxDaysBefore(RemindEventView eventView, int maxDaysBefore) {
        // Hidden reminder views are never checked, so a value left in a removed reminder doesn't
        // block saving. An empty count, sent as 0, passes too.
        return eventView.getVisibility() == View.VISIBLE && !eventView.getNumberText().isEmpty() && (
                exceedsMaxForUnit(eventView, NotificationTimeUnit.DAY, maxDaysBefore) ||
                exceedsMaxForUnit(eventView, NotificationTimeUnit.WEEK, maxDaysBefore));
    }

    /**
     * The unit is chosen by comparing the spinner's visible label with the unit's localized text,
     * so both must come from the same resources. Weeks are converted to days by multiplying by 7.
     * For example, with a limit of 10, "2 weeks" gives 14 and fails, while "9 days" passes. A
     * count that isn't an integer makes Integer.parseInt throw.
     */
    private boolean exceedsMaxForUnit(RemindEventView eventView, NotificationTimeUnit unit, int maxDaysBefore) {
        switch (unit) {
            case DAY:
                return NotificationTimeUnit.DAY.getText(requireActivity()).equals(eventView.getDaysBeforeSpinnerText()) && Integer.parseInt(eventView.getNumberText()) > maxDaysBefore;
            case WEEK:
                return NotificationTimeUnit.WEEK.getText(requireActivity()).equals(eventView.getDaysBeforeSpinnerText()) && Integer.parseInt(eventView.getNumberText())*7 > maxDaysBefore;
            default:
                Timber.e("Unknown timeUnit: %s", unit);
                return false;
        }
    }

    /**
     * With repeat off the frequency is never checked. With it on, only a missing or empty spinner
     * value fails.
     */
    protected boolean validateRepeatFrequency() {
        if (repeatSwitch.isChecked()) {
            if (repeatFrequencySpinner.getValue() == null || repeatFrequencySpinner.getValue().isEmpty()) {
                repeatFrequencySpinner.setError(getResources().getString(R.string.empty_field));
                return false;
            }
            else {
                repeatFrequencySpinner.setError(null);
                return true;
            }
        }
        else {
            return true;
        }
    }

    /**
     * Weekdays are required only when repeat is on and the selected period is WEEK, which is when
     * RepeatPeriodSpinnerListener shows repeatWeeklyDays.
     */
    protected boolean validateWeekDays() {
        EventCycle.RepeatPeriod repeatPeriod = EventCycle.RepeatPeriod.values()[repeatPeriodSpinner.getSelectedItemPosition()];
        boolean daySelectedAndCorrect = !repeatSwitch.isChecked() || (repeatPeriod != EventCycle.RepeatPeriod.WEEK);
        if (daySelectedAndCorrect) {
            repeatWeeklyDays.setError(null);
            return true;
        }
        else if (repeatWeeklyDays.getSelectedDays() == null || repeatWeeklyDays.getSelectedDays().isEmpty()) {
            repeatWeeklyDays.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        else {
            repeatWeeklyDays.setError(null);
            return true;
        }
    }

    /**
     * Rejects a recipient number equal to the selected source account's NRB, and says so in a
     * dialog. selectedAccount must already be chosen, because it is dereferenced without a check.
     */
    protected boolean validateRecipientNrb() {
        if (this.selectedAccount.getNrb().equals(this.nrbRecipient.getText())) {
            DialogUtils.showTextDialog(requireActivity(), getString(R.string.calendar_nrb_same),
                    getString(R.string.ok_text), null);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * accountContainer is registered in setupListeners, and actionIcon comes from the counterparty
     * field through setOnActionIconListener(this). Each branch launches a chooser whose result
     * comes back through the matching launcher callback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accountContainer) {
            Intent intent = new Intent(requireActivity(), ChooseAccountActivity.class);
            // The chooser receives a new ArrayList built from accounts, so its extra is a separate
            // list from the field.
            intent.putExtra("ACCOUNTS_LIST", new ArrayList(accounts));
            accountPicker.launch(intent);
        }
        else if (v.getId() == R.id.actionIcon) {
            Intent intent = new Intent(requireActivity(), ChooseCalendarCounterpartyActivity.class);
            intent.putExtra(
                    "COUNTERPARTY_DISPLAY_TYPE",
                    ChooseCalendarCounterpartyActivity.CounterpartyDisplayType.DOMESTIC
            );
            counterpartyPicker.launch(intent);
        }
        else {
            Timber.e("onClick: unknown view id");
        }
    }

    /**
     * Returns false, and hides the whole switch row, only when the configured list has exactly
     * three inactive entries. A null or empty list, or any other count, returns true and leaves
     * the row as it is.
     */
    protected boolean checkNotificationChannels() {
        if (configurationData.getNotificationChannels() != null && !configurationData.getNotificationChannels().isEmpty()) {
            int removableChannels = 0;
            for (NotificationChannelConfiguration channel : configurationData.getNotificationChannels()) {
                if (!channel.isActive()) {
                    ++removableChannels;
                }
            }

            // With every channel inactive there is nothing to remind through
            if (removableChannels == 3) {
                switchContainer.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    /**
     * Both launchers are created as field initializers, so registration happens while the fragment
     * is constructed. Each passes the returned intent, or null, to its callback.
     */
    private final ActivityResultLauncher accountPicker = ActivityResultHelper.registerFragmentResult(this, this::onAccountChosen);

    private final ActivityResultLauncher counterpartyPicker = ActivityResultHelper.registerFragmentResult(this, this::onCounterpartyChosen);

    /**
     * A null intent leaves the previous selection as it was. Otherwise the chosen Account replaces
     * selectedAccount and its name and formatted NRB are shown.
     */
    private void onAccountChosen(@Nullable Intent intent) {
        if (intent != null) {
            selectedAccount = (Account) intent.getExtras().getSerializable("ACCOUNT");
            accountName.setText(selectedAccount.getName());
            accountNrb.setText(Formatter.formatNrb(selectedAccount.getNrb()));
        }
    }

    /**
     * A null intent keeps the current recipient. Any type other than EXISTING clears the
     * counterparty and unlocks the number field so a new recipient can be typed in.
     */
    private void onCounterpartyChosen(@Nullable Intent intent) {
        if (intent != null) {
            ChooseCalendarCounterpartyActivity.CounterpartyChooseType type =
                    (ChooseCalendarCounterpartyActivity.CounterpartyChooseType) intent.getExtras()
                    .getSerializable("COUNTERPARTY_TYPE");

            if (type == ChooseCalendarCounterpartyActivity.CounterpartyChooseType.EXISTING) {
                counterparty = (Counterparty) intent.getExtras().getSerializable("COUNTERPARTY");
                this.counterpartyEditText.setText(counterparty.getFullName());
                // counterparty is assigned above before this call, because
                // setRecipientEditable(false) fills the number field from
                // counterparty.getDefaultAccount().
                setRecipientEditable(false);
            }
            else {
                counterparty = null;
                this.counterpartyEditText.setText("");
                setRecipientEditable(true);
            }
        }
    }

    /**
     * Inner class tied to this fragment. It reaches the fragment's network delegate, progress
     * display, pending request and violation formatter, and turns the create-event reply into
     * either a closed screen or an error display.
     */
    protected class CreateEventCallback extends BaseResponseHandler {
        CreateEventCallback() {
            super(BaseEventFragment.this.getNetworkDelegate());
        }

        /**
         * Clears pendingRequest and hides progress whatever the outcome, so a new request can
         * start afterwards.
         */
        @Override
        public void afterResult() {
            getBaseActivity().showProgress(false);
            pendingRequest = null;
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            finishWithReload((CreateEventResponse) baseResponse);
        }

        @Override
        public void handleError(BaseResponse response) {
            showViolationsOrError((CreateEventResponse) response);
        }

        /**
         * A transport-level failure opens the ERROR_MODIFY confirmation screen, while a server
         * error reply without violations uses ERROR_ADD in showViolationsOrError.
         */
        @Override
        public void onException(WsException e) {
            showConfirmation(ConfirmationType.ERROR_MODIFY);
        }

        /**
         * Field-level violations are shown only for INVALID_INPUT_DATA with a non-null, non-empty
         * violation list. Any other error, including INVALID_INPUT_DATA with no violations, opens
         * the ERROR_ADD confirmation screen.
         */
        public void showViolationsOrError(CreateEventResponse response) {
            if (response.getErrorCode() == ErrorCode.INVALID_INPUT_DATA && response.getData() != null &&
                    response.getData().getViolations() != null && !response.getData().getViolations().isEmpty()) {
                violationsHandlerLazy.getValue().showNetworkViolations(new ArrayList(response.getData().getViolations()), requireActivity());
            }
            else {
                showConfirmation(ConfirmationType.ERROR_ADD);
            }
        }

        /**
         * The response is not read. The keyboard is hidden before finishing, and the host activity
         * returns RESULT_OK with the reload flag and the ADD snack type so the calendar can
         * refresh and report the addition.
         */
        public void finishWithReload(CreateEventResponse response) {
            KeyboardUtils.hideKeyboard(requireActivity());

            Intent returnIntent = new Intent();
            returnIntent.putExtra("CALENDAR_RELOAD", true);
            returnIntent.putExtra("SNACK_TYPE", CalendarMonthlyFragment.DisplaySnackType.ADD);
            requireActivity().setResult(Activity.RESULT_OK, returnIntent);
            requireActivity().finish();
        }
    }

    /**
     * Hides the keyboard, then starts the confirmation activity for the given type. Unlike
     * finishWithReload, it leaves this screen open.
     */
    protected void showConfirmation(ConfirmationType confirmationType) {
        KeyboardUtils.hideKeyboard(requireActivity());
        Intent intent = ConfirmationActivity.createIntent(requireActivity(), confirmationType);
        startActivity(intent);
    }

    /**
     * Opens the offer list for the account group. The group is passed as a Parcelable extra.
     */
    protected void openOffersForAccount() {
        Intent intent = new Intent(requireActivity(), OffersForGroupListActivity.class);
        intent.putExtra("extraOfferGroup", (Parcelable) Group.ACCOUNT);
        startActivity(intent);
    }

    /**
     * Writes every repeat and reminder control into the event. loadRepeatFields reads the same
     * fields back, so a new control needs a line here and a matching line there.
     */
    protected void saveRepeatFields(Event event) {
        event.setRepeatChecked(repeatSwitch.isChecked());

        // For transfers the visible label is mapped back to its CYCLE_UNIT dictionary key, and the
        // key is turned into the enum with valueOf. A key that is not a RepeatPeriod constant name
        // makes valueOf throw.
        if (eventType == EventFragmentNew.EventType.TRANSFER) {
            event.setRepeatPeriod(EventCycle.RepeatPeriod.valueOf(DictionaryUtilsKt.findKeyByValue(
                    dictionaryProviderLazy.getValue().getDictionary(DictionaryName.CYCLE_UNIT), repeatPeriodSpinner.getValue()
            )));
        }
        else {
            event.setRepeatPeriod(EventCycle.RepeatPeriod.values()[repeatPeriodSpinner.getSelectedItemPosition()]);
        }

        // These lines depend on each adapter listing its enum in declaration order, so the
        // selected position equals the ordinal.
        event.setRepeatEvery(Event.CycleFrequency.values()[repeatFrequencySpinner.getSelectedItemPosition()]);
        event.setRepeatBaseOn(RepeatBaseOn.values()[repeatBasedOnSpinner.getSelectedItemPosition()]);
        event.setWeekNumber(EventCycle.WeekNumber.values()[inWeekSpinner.getSelectedItemPosition()]);
        event.setCycleEndType(EventCycle.CycleEndType.values()[endCycleSpinner.getSelectedItemPosition()]);
        event.setFinalDate(finalDateEditText.getDate());
        event.setEventDate(eventDate.getDate());
        event.setMaxOccurrences(maxOccurrencesEditText.getText());
        event.setWeekDay(repeatWeeklyDays.getSelectedDays());
        event.setDayInMonth(repeatMonthDays.getSelectedDays());
        event.setRemindChecked(remindSwitch.isChecked());
        event.setMailNotification(emailRemind.buildNotification(NotificationChannel.EMAIL));
        // The visibility flags are stored next to each notification so loadRepeatFields can
        // restore reminders the user removed as hidden, not only their values.
        event.setMailNotificationVisible(emailRemind.getVisibility() == View.VISIBLE);
        event.setPushNotification(pushRemind.buildNotification(NotificationChannel.PUSH));
        event.setPushNotificationVisible(pushRemind.getVisibility() == View.VISIBLE);
        event.setSmsNotification(smsRemind.buildNotification(NotificationChannel.SMS));
        event.setSmsNotificationVisible(smsRemind.getVisibility() == View.VISIBLE);
    }

    /**
     * Restores the form from an event, setting spinners by enum ordinal to match the adapter
     * order. It reads configurationData's channel list, so setConfigurationData must have run
     * first.
     */
    protected void loadRepeatFields(Event event) {
        repeatSwitch.setChecked(event.isRepeatChecked());
        repeatPeriodSpinner.setSelection(event.getRepeatPeriod().ordinal());
        repeatFrequencySpinner.setSelection(event.getRepeatEvery().ordinal());
        repeatBasedOnSpinner.setSelection(event.getRepeatBaseOn().ordinal());
        inWeekSpinner.setSelection(event.getWeekNumber().ordinal());
        endCycleSpinner.setSelection(event.getCycleEndType().ordinal());
        finalDateEditText.setDate(event.getFinalDate());
        eventDate.setDate(event.getEventDate());
        repeatWeeklyDays.setSelectedDays(event.getWeekDay());
        repeatMonthDays.setSelectedDays(event.getDayInMonth());
        maxOccurrencesEditText.setText(event.getMaxOccurrences());
        remindSwitch.setChecked(event.isRemindChecked());

        // The add-reminder row is shown when at least one active channel has no visible reminder
        // in the event. The accumulator is reset right after the call so the next load starts from
        // false.
        addRemindContainer.setVisibility(
                anyChannelHidden(event, configurationData.getNotificationChannels()) ? View.VISIBLE : View.GONE);
        anyNotificationHidden = false;

        emailRemind.setNotification(event.getMailNotification());
        emailRemind.setVisibility(event.isMailNotificationVisible() ? View.VISIBLE : View.GONE);

        pushRemind.setNotification(event.getPushNotification());
        pushRemind.setVisibility(event.isPushNotificationVisible() ? View.VISIBLE : View.GONE);

        smsRemind.setNotification(event.getSmsNotification());
        smsRemind.setVisibility(event.isSmsNotificationVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * The Timber log reads the period spinner's position as a RepeatPeriod ordinal. WEEK shows
     * both the week-number spinner and the month-day picker; MONTH hides them.
     */
    void updateWeekSpinnerVisibility(BaseEventFragment.RepeatBaseOn type) {
        Timber.i("setInDayWeekSpinner: " + type.name() + "," + EventCycle.RepeatPeriod.values()[repeatPeriodSpinner.getSelectedItemPosition()].name());
        if (type == RepeatBaseOn.WEEK) {
            inWeekSpinner.setVisibility(View.VISIBLE);
            repeatMonthDays.setVisibility(View.VISIBLE);
        }
        else if (type == RepeatBaseOn.MONTH) {
            // INVISIBLE keeps the week spinner's space in the layout, while GONE collapses the day
            // picker. A value other than WEEK or MONTH changes nothing.
            inWeekSpinner.setVisibility(View.INVISIBLE);
            repeatMonthDays.setVisibility(View.GONE);
        }
    }

    /**
     * Locks or unlocks the recipient number field. Locking fills it with the counterparty's
     * default account and greys the text; unlocking clears it and restores the normal color. The
     * non-editable case needs a non-null counterparty.
     */
    protected void setRecipientEditable(boolean editable){
        nrbRecipient.setActionIconEnabledAndVisibility(editable);
        nrbRecipient.getEditText().setTextColor(ContextCompat.getColor(requireActivity(),
                editable ? R.color.txt_primary_color : R.color.inactive));
        nrbRecipient.setText(editable ? "" : counterparty.getDefaultAccount());
        nrbRecipient.getEditText().setFocusableInTouchMode(editable);
        nrbRecipient.getEditText().setFocusable(editable);
        nrbRecipient.getEditText().setLongClickable(editable);
    }

    /**
     * Attaches all form listeners. It must run after bindViews, and it depends on the cross tags
     * set there. One SwitchChangeListener serves both switches and tells them apart by view id.
     */
    protected void setupListeners() {
        SwitchChangeListener switchChangeListener = new SwitchChangeListener();
        accountContainer.setOnClickListener(this);

        repeatSwitch.setOnCheckedChangeListener(switchChangeListener);
        remindSwitch.setOnCheckedChangeListener(switchChangeListener);

        endCycleSpinner.setOnItemSelectedListener(new CycleEndSpinnerListener());
        repeatPeriodSpinner.setOnItemSelectedListener(new RepeatPeriodSpinnerListener());
        repeatBasedOnSpinner.setOnItemSelectedListener(new RepeatBaseOnSpinnerListener());

        RemindCrossClickListener remindCrossClickListener = new RemindCrossClickListener();

        emailRemind.setOnCrossClickListener(remindCrossClickListener);
        pushRemind.setOnCrossClickListener(remindCrossClickListener);
        smsRemind.setOnCrossClickListener(remindCrossClickListener);

        AddRemindClickListener addRemindClickListener = new AddRemindClickListener();
        addRemindContainer.setOnClickListener(addRemindClickListener);
        // The counterparty field's action icon reports to this fragment's onClick, which routes
        // R.id.actionIcon to the counterparty chooser.
        counterpartyEditText.setOnActionIconListener(this);
    }

    /**
     * Shows the reminder view that matches the configuration's channel and fills in its hour,
     * count and unit. An unknown channel is only logged, and no view changes.
     */
    protected void showRemindFromConfiguration(NotificationConfiguration notificationConfiguration) {
        RemindEventView remindToShow = null;
        switch (notificationConfiguration.getNotificationChannel()) {
            case EMAIL:
                remindToShow = emailRemind;
                break;
            case SMS:
                remindToShow = smsRemind;
                break;
            case PUSH:
                remindToShow = pushRemind;
                break;
            default:
                Timber.e("onClick: unknown channel: %s", notificationConfiguration.getNotificationChannel());
                break;
        }

        if (remindToShow != null) {
            remindContainer.setVisibility(View.VISIBLE);
            remindToShow.setVisibility(View.VISIBLE);
            remindToShow.setHourText(notificationConfiguration.getNotificationHour());
            remindToShow.setNumberText(String.valueOf(notificationConfiguration.getNotificationTime()));
            // The unit is selected by ordinal, which works because setupRemindAdapters lists
            // NotificationTimeUnit in declaration order.
            remindToShow.setDaysBeforeSpinnerSelection(notificationConfiguration.getNotificationTimeUnit().ordinal());
        }
    }

    /**
     * The add-reminder row is shown only when some, but not all, active channels have reminders.
     * For example, with three active channels, one or two checked shows it, while zero or three
     * leave it unchanged. Run countActiveChannels first, or the limit is 0 and the row never
     * appears.
     */
    protected void showAddRemindIfBelowLimit(int checkedCount) {
        if (checkedCount > 0 && checkedCount < activeChannelCount)
            addRemindContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one for each active channel to activeChannelCount without resetting it, so a second
     * call adds on top of the first count.
     */
    protected void countActiveChannels() {
        for (NotificationChannelConfiguration channel : configurationData.getNotificationChannels()) {
            if (channel.isActive()) {
                ++activeChannelCount;
            }
        }
    }

    // True when some active channel has no visible reminder for the event
    private boolean anyChannelHidden(Event event, List<NotificationChannelConfiguration> notificationChannels) {

        // An inactive channel never counts as hidden, and channels missing from the list are not
        // considered.
        for (NotificationChannelConfiguration channel : notificationChannels) {
            if (channel.getNotificationChannel() == NotificationChannel.EMAIL)
                anyNotificationHidden |= (channel.isActive() && !event.isMailNotificationVisible());
            if (channel.getNotificationChannel() == NotificationChannel.PUSH)
                anyNotificationHidden |= (channel.isActive() && !event.isPushNotificationVisible());
            if (channel.getNotificationChannel() == NotificationChannel.SMS)
                anyNotificationHidden |= (channel.isActive() && !event.isSmsNotificationVisible());
        }

        return anyNotificationHidden;
    }

    /**
     * Takes the configuration already loaded by the host activity. Notification code elsewhere in
     * the class reads configurationData without a null check.
     */
    protected void setConfigurationData(BaseDataActivity baseDataActivity) {
        configurationData = baseDataActivity.getGetConfigurationResponseData();
    }

    /**
     * Fills the name and amount, picks the currency position by its code in currencyAdapter, then
     * restores the repeat fields. setupCurrencySpinner must have run, or currencyAdapter is null.
     */
    public void loadNameAndAmount(Event event) {
        eventNameEditText.setText(event.getName());
        // An amount whose text is "0" is shown as an empty field. This mirrors saveNameAndAmount,
        // which stores a blank amount as "0", so a blank amount reloads as blank.
        if (!event.getAmount().getAmount().toString().equals("0")) {
            amountSpinner.setText(event.getAmount().getAmount().toString());
        }
        else {
            amountSpinner.setText("");
        }

        amountSpinner.setSpinnerSelection(currencyAdapter.getPosition(event.getAmount().getCurrencyCode()));
        loadRepeatFields(event);
    }

    /**
     * Copies the name and amount into the event, then the repeat fields. This is the counterpart
     * of loadNameAndAmount.
     */
    public void saveNameAndAmount(Event event) {
        event.setName(eventNameEditText.getText());
        // Null, empty, or a lone decimal point are all stored as "0" in the selected currency, so
        // the Amount never gets text that isn't a number.
        if (amountSpinner.getText() != null && !amountSpinner.getText().isEmpty() && !amountSpinner.getText().equals(".")) {
            event.setAmount(new Amount(amountSpinner.getText(), amountSpinner.getSpinnerValue()));
        }
        else {
            event.setAmount(new Amount("0", amountSpinner.getSpinnerValue()));
        }
        saveRepeatFields(event);
    }

    /**
     * Driven by the remind switch. The add-reminder row is always hidden, and each configured
     * channel's view is shown only when the channel is active and visible is true. A channel view
     * not listed in the configuration keeps its current visibility.
     */
    private void setRemindViewsVisible(boolean visible) {
        remindContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        addRemindContainer.setVisibility(View.GONE);
        for (NotificationChannelConfiguration notChannel : configurationData.getNotificationChannels()) {
            switch (notChannel.getNotificationChannel()) {
                case EMAIL:
                    if (notChannel.isActive())
                        emailRemind.setVisibility(visible ? View.VISIBLE : View.GONE);
                    else
                        emailRemind.setVisibility(View.GONE);
                    break;
                case SMS:
                    if (notChannel.isActive())
                        smsRemind.setVisibility(visible ? View.VISIBLE : View.GONE);
                    else
                        smsRemind.setVisibility(View.GONE);
                    break;
                case PUSH:
                    if (notChannel.isActive())
                        pushRemind.setVisibility(visible ? View.VISIBLE : View.GONE);
                    else
                        pushRemind.setVisibility(View.GONE);
                    break;
                default:
                    Timber.e("onClick: unknown channel: %s", notChannel.getNotificationChannel());
                    break;
            }
        }
    }

    /**
     * Assigns every view field from the given layout. All setup, listener and validation methods
     * dereference these fields, so this must run first.
     */
    protected void bindViews(View view) {
        amountSpinner = view.findViewById(R.id.amountSpinnerView);
        accountContainer = view.findViewById(R.id.accountContainer);
        transferContainer = view.findViewById(R.id.transferContainer);
        accountNrb = view.findViewById(R.id.accountNrb);
        accountName = view.findViewById(R.id.accountName);
        repeatSwitch = view.findViewById(R.id.repeatSwitch);
        repeatBasedOnSpinner = view.findViewById(R.id.repeatBasedOnSpinner);
        repeatPeriodSpinner = view.findViewById(R.id.repeatSpinnerEditView);
        repeatWeeklyDays = view.findViewById(R.id.repeatWeeklyInDay);
        repeatMonthDays = view.findViewById(R.id.repeatDayInMonth);
        inWeekSpinner = view.findViewById(R.id.inWeekSpinner);
        repeatFrequencySpinner = view.findViewById(R.id.repeatFrequencySpinnerEditView);
        endCycleSpinner = view.findViewById(R.id.endCycleSpinner);
        remindSwitch = view.findViewById(R.id.remindSwitch);
        smsRemind = view.findViewById(R.id.smsRemind);
        pushRemind = view.findViewById(R.id.pushRemind);
        emailRemind = view.findViewById(R.id.emailRemind);
        switchContainer = view.findViewById(R.id.switchContainer);
        repeatContainer = view.findViewById(R.id.repeatContainer);
        repeatEveryContainer = view.findViewById(R.id.repeatMonthRepeatEveryContainer);
        finalDateEditText = view.findViewById(R.id.finalDateCalendar);
        eventDate = view.findViewById(R.id.eventDateCalendar);
        remindContainer = view.findViewById(R.id.remindContainer);
        addRemind = view.findViewById(R.id.addRemind);
        addRemindContainer = view.findViewById(R.id.addRemindContainer);
        counterpartyEditText = view.findViewById(R.id.counterpartyEditText);
        nrbRecipient = view.findViewById(R.id.nrbRecipient);
        signLaterButton = view.findViewById(R.id.signLaterButton);
        fillApplicationButton = view.findViewById(R.id.fillApplicationButton);
        maxOccurrencesEditText = view.findViewById(R.id.maxOccurrencesEditText);
        maxOccurrencesContainer = view.findViewById(R.id.maxOccurrencesContainer);
        mainScrollView = view.findViewById(R.id.mainScrollView);
        noAccountsContainer = view.findViewById(R.id.noAccountsContainer);
        informationTextView = view.findViewById(R.id.informationTextView);

        // These tags are the keys RemindCrossClickListener switches on to know which reminder's
        // cross was tapped.
        emailRemind.getCross().setTag(R.id.TYPE, "VIEW_EMAIL");
        smsRemind.getCross().setTag(R.id.TYPE, "VIEW_SMS");
        pushRemind.getCross().setTag(R.id.TYPE, "VIEW_PUSH");
    }

    protected void setAccounts(BaseDataActivity baseDataActivity) {
        accounts = baseDataActivity.getAccounts();
    }

    /**
     * Switches the end-type detail fields: END_DATE shows the final date, MAX_OCCURRENCES shows
     * the count, NEVER shows neither. These cases match when validateDatePeriod and
     * validateMaxOccurrences apply.
     */
    private class CycleEndSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (EventCycle.CycleEndType.values()[position]) {
                case END_DATE:
                    finalDateEditText.setVisibility(View.VISIBLE);
                    maxOccurrencesContainer.setVisibility(View.GONE);
                    break;
                case NEVER:
                    finalDateEditText.setVisibility(View.GONE);
                    maxOccurrencesContainer.setVisibility(View.GONE);
                    break;
                case MAX_OCCURRENCES:
                    finalDateEditText.setVisibility(View.GONE);
                    maxOccurrencesContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    Timber.e("Unknown cycle type: %s", EventCycle.CycleEndType.values()[position]);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Removing a reminder only hides its view and offers the add-reminder row again. The view
     * keeps its values, and hidden views are skipped by validation and saved as not visible.
     */
    private class RemindCrossClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is cast to String directly, so a view with a missing tag reaches the switch
            // as null and throws. Only the tags set in bindViews are expected here.
            switch (((String) v.getTag(R.id.TYPE))) {
                case "VIEW_EMAIL":
                    emailRemind.setVisibility(View.GONE);
                    addRemindContainer.setVisibility(View.VISIBLE);
                    break;
                case "VIEW_PUSH":
                    pushRemind.setVisibility(View.GONE);
                    addRemindContainer.setVisibility(View.VISIBLE);
                    break;
                case "VIEW_SMS":
                    smsRemind.setVisibility(View.GONE);
                    addRemindContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    Timber.w("Unknown item");
                    break;
            }
        }
    }

    /**
     * Re-adding reminders shows the view of every active configured channel at once, not just the
     * last one removed, then hides the add-reminder row.
     */
    private class AddRemindClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addRemindContainer) {
                for (NotificationChannelConfiguration notChannel : configurationData.getNotificationChannels()) {
                    switch (notChannel.getNotificationChannel()) {
                        case EMAIL:
                            if (notChannel.isActive())
                                emailRemind.setVisibility(View.VISIBLE);
                            else
                                emailRemind.setVisibility(View.GONE);
                            break;
                        case SMS:
                            if (notChannel.isActive())
                                smsRemind.setVisibility(View.VISIBLE);
                            else
                                smsRemind.setVisibility(View.GONE);
                            break;
                        case PUSH:
                            if (notChannel.isActive())
                                pushRemind.setVisibility(View.VISIBLE);
                            else
                                pushRemind.setVisibility(View.GONE);
                            break;
                        default:
                            Timber.e("onClick: unknown notification channel");
                            break;
                    }
                }
                addRemindContainer.setVisibility(View.GONE);
            }
            else {
                Timber.e("onClick: unknown view id");
            }
        }
    }

    /**
     * The repeat switch always toggles the repeat section. The remind switch does so only after
     * remindListenersReady is set.
     */
    private class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.repeatSwitch) {
                setRepeatContainerVisible(isChecked);
            }
            else if (buttonView.getId() == R.id.remindSwitch) {
                // While the flag is false, checking the switch in code, as loadRepeatFields does,
                // leaves the reminder views as they are.
                if (remindListenersReady)
                    setRemindViewsVisible(isChecked);
            }
        }
    }

    /**
     * Shows the detail controls for the chosen period. MONTH shows repeat-every, plus the
     * month-day picker when the base is WEEK. WEEK shows the weekday picker. DAY and YEAR show
     * none of the three.
     */
    private class RepeatPeriodSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Timber.i("onItemSelected: %s", EventCycle.RepeatPeriod.values()[position].name());

            // Transfers never show the three detail sections, whatever period is selected.
            if (eventType == EventFragmentNew.EventType.TRANSFER) {
                repeatEveryContainer.setVisibility(View.GONE);
                repeatWeeklyDays.setVisibility(View.GONE);
                repeatMonthDays.setVisibility(View.GONE);
            }
            else {
                switch (EventCycle.RepeatPeriod.values()[position]) {
                    case MONTH:
                        repeatEveryContainer.setVisibility(View.VISIBLE);
                        repeatWeeklyDays.setVisibility(View.GONE);
                        // Reads the base spinner's current choice, so the month-day picker also
                        // matches the base when only the period changes.
                        if (BaseEventFragment.RepeatBaseOn.values()[repeatBasedOnSpinner.getSelectedItemPosition()] == BaseEventFragment.RepeatBaseOn.WEEK) {
                            repeatMonthDays.setVisibility(View.VISIBLE);
                        }
                        else {
                            repeatMonthDays.setVisibility(View.GONE);
                        }
                        break;
                    case WEEK:
                        repeatEveryContainer.setVisibility(View.GONE);
                        repeatWeeklyDays.setVisibility(View.VISIBLE);
                        repeatMonthDays.setVisibility(View.GONE);
                        break;
                    case DAY:
                    case YEAR:
                        repeatEveryContainer.setVisibility(View.GONE);
                        repeatWeeklyDays.setVisibility(View.GONE);
                        repeatMonthDays.setVisibility(View.GONE);
                        break;
                    default:
                        Timber.e("onItemSelected: unknown repeat period");
                        break;
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Converts the selected position to RepeatBaseOn by ordinal and leaves the visibility change
     * to updateWeekSpinnerVisibility.
     */
    private class RepeatBaseOnSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Timber.i("OnBaseOnSpinnerSelectedListener onItemSelected: ");
            updateWeekSpinnerVisibility(BaseEventFragment.RepeatBaseOn.values()[position]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
