/*
 * Shows a stored calendar event, either a reminder or a transfer, in an editable form and sends
 * the user's changes as a modification request. The event type and details come in through the
 * fragment arguments. onCreateView binds the views, sets up the spinners and then fills every
 * field from those details. The remind button validates the form. For a cyclic event whose repeat
 * switch is still on, a dialog then asks whether to change the whole cycle or one occurrence. The
 * built request stays in pendingModifyRequest until the response listener clears it. On success
 * the host activity finishes with a result that carries a reload flag, the snack type and the
 * event id.
 */
package com.melsavia.bankpocztowy.ui.fragment.calendar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.common.confirmation.ConfirmationType;
import com.melsavia.bankpocztowy.model.Event;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Notification;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.NotificationConfiguration;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.EventDetailsResultData;
import com.melsavia.bankpocztowy.network.request.ModifyEventRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.ModifyEventResponse;
import com.melsavia.bankpocztowy.ui.activity.CalendarEventModifyActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.CrossEditText;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.widget.RemindEventView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class ModifyEventFragment extends BaseEventFragment {

    /**
     * Null means nothing is waiting to be sent; while it is non-null, onResume sends it again and
     * sendModifyRequest skips reading the form.
     */
    protected ModifyEventRequest pendingModifyRequest;

    /**
     * Source for filling the form, for the event id in the request and for deciding whether the
     * cycle dialog is needed.
     */
    EventDetailsResultData eventDetails;

    /**
     * Selects transfer or notification handling: the event type string sent, the account fields,
     * the matching default notifications and the extra recipient validation.
     */
    private EventType modifiedEventType;

    private TextView eventStatusText;

    private LinearLayout statusBackground;

    /**
     * Both values are stored as Serializable under "EVENT_TYPE" and "EVENT", the same keys
     * onCreate reads, so they survive fragment recreation.
     */
    public static ModifyEventFragment newInstance(EventType eventType, EventDetailsResultData eventDetails) {
        ModifyEventFragment fragment = new ModifyEventFragment();
        Bundle args = new Bundle();
        args.putSerializable("EVENT_TYPE", eventType);
        args.putSerializable("EVENT", eventDetails);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The request is built once from the form and kept in pendingModifyRequest until the listener's
     * afterResult clears it. A repeated call, or onResume, sends the same request again without
     * reading the form. allEvents is null for an event that was not cyclic, true for the whole
     * cycle and false for one occurrence.
     */
    private boolean sendModifyRequest(boolean canUseCache, Boolean allEvents) {
        // The name and amount are saved into the activity's Event first, because its request data
        // is the base the new request copies.
        if (pendingModifyRequest == null) {
            saveNameAndAmount(((CalendarEventModifyActivity)requireActivity()).getEvent());
            ModifyEventRequestData data = new ModifyEventRequestData(((CalendarEventModifyActivity)requireActivity()).getEvent().getEventRequestData(), allEvents, eventDetails.getEventId());
            // a one-off event that has just been made cyclic keeps its new cycle
            boolean makeCyclic = !eventDetails.isCyclic() && data.getIsCyclic();
            // Example: a cyclic event edited for one occurrence has allEvents false and makeCyclic
            // false, so the cycle is removed and isCyclic becomes false. A non-cyclic event turned
            // cyclic has allEvents null and makeCyclic true, so the form's cycle is kept.
            if ((allEvents == null || !allEvents) && !makeCyclic) {
                data.setEventCycle(null);
                data.setIsCyclic(false);
            }
            // In that case the cycle is marked as not applying to all events, because no cycle
            // existed before.
            if (makeCyclic && allEvents == null) {
                data.setAllInCycle(false);
            }
            // The source account is the NRB of the selected account and the target is the typed
            // recipient number. A chosen counterparty supplies its id and name only when they are
            // non-empty.
            if (modifiedEventType == EventType.TRANSFER) {
                data.setEventType("USER_TRANSFER");
                data.setAccountFrom(selectedAccount.getNrb());
                data.setAccountTo(nrbRecipient.getText());
                if (counterparty != null) {
                    if (counterparty.getId() != null && !counterparty.getId().isEmpty()) {
                        data.setRecipientId(counterparty.getId());
                    }
                    if (counterparty.getFullName() != null && !counterparty.getFullName().isEmpty()) {
                        data.setRecipientName(counterparty.getFullName());
                    }
                } else if (counterpartyEditText.getText() != null){
                    data.setRecipientName(counterpartyEditText.getText());
                }
            } else {
                data.setEventType("USER_NOTIFICATION");
                data.setAccountFrom(null);
                data.setAccountTo(null);
            }
            // An empty amount field sends a null amount rather than the value copied from the
            // activity's Event.
            if (amountSpinner.getText().isEmpty()) {
                data.getAmount().setAmount(null);
            }
            addNotificationsToRequest(data);
            pendingModifyRequest = new ModifyEventRequest(data);
        }

        // Returns the result of execute; onResume shows the progress indicator only when this is
        // true.
        return getSpiceManager().execute(
                pendingModifyRequest, new ModifyEventResponseListener(),
                canUseCache);
    }

    /**
     * Runs only when the remind switch is on; otherwise the notifications already in the request
     * data are left alone. Each visible remind view adds one Notification, in the order SMS, PUSH,
     * EMAIL.
     */
    private void addNotificationsToRequest(ModifyEventRequestData requestData) {
        if (remindSwitch.isChecked()) {
            ArrayList<Notification> notifications = new ArrayList<>();
            if (smsRemind.getVisibility() == View.VISIBLE)
                notifications.add(new Notification(NotificationChannel.SMS, smsRemind.getHourText(), smsRemind.getNumberText(), smsRemind.getDaysBeforeSpinnerText(), getContext()));

            if (pushRemind.getVisibility() == View.VISIBLE)
                notifications.add(new Notification(NotificationChannel.PUSH, pushRemind.getHourText(), pushRemind.getNumberText(), pushRemind.getDaysBeforeSpinnerText(), getContext()));

            if (emailRemind.getVisibility() == View.VISIBLE)
                notifications.add(new Notification(NotificationChannel.EMAIL, emailRemind.getHourText(), emailRemind.getNumberText(), emailRemind.getDaysBeforeSpinnerText(), getContext()));
            requestData.setNotifications(notifications);
        }
    }

    /**
     * Copies the displayed name and date into the activity's Event, together with the amount from
     * the loaded details rather than from the form.
     */
    private void updateEventFromForm() {
        Event event = ((CalendarEventModifyActivity)requireActivity()).getEvent();
        event.setName(eventNameEditText.getText());
        event.setEventDate(eventDate.getDate());
        event.setAmount(eventDetails.getAmount());
    }

    public void showMainContent() {
        mainScrollView.setVisibility(View.GONE);
        noAccountsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        statusBackground = (LinearLayout) view.findViewById(R.id.nameBackground);
        eventNameEditText = (CrossEditText) view.findViewById(R.id.nameEditText);
        eventStatusText = (TextView) view.findViewById(R.id.eventStatusText);
        secondaryButton = (Button) view.findViewById(R.id.remindButton);
        counterpartyEditText = (NewCrossEditText) view.findViewById(R.id.counterpartyEditText);
        nrbRecipient = (NewCrossEditText) view.findViewById(R.id.nrbRecipient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handler runs first; other request codes are only logged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8741:
                if (resultCode == 2119) {
                    requireActivity().finish();
                }
                break;
            default:
                Timber.d("Unknown requestCode: %s", requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.remindButton) {
            KeyboardUtils.hideKeyboard(requireActivity());

            if (validateForm()) {
                onModifyClicked();
            }
        } else if (viewId == R.id.fillApplicationButton) {
            openOffersForAccount();
        } else {
            Timber.d("onClick: unknown id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modifiedEventType = (EventType) requireArguments().getSerializable("EVENT_TYPE");
        eventDetails = (EventDetailsResultData) requireArguments().getSerializable("EVENT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Accounts and configuration are read from the activity before the
        // spinners are set up, and the spinners are set up before fillFieldsFromEvent selects
        // positions in them.
        View view = inflater.inflate(R.layout.fragment_modify_event, container, false);
        bindViews(view);
        setTitle(R.string.modify_event_title);
        setAccounts((CalendarEventModifyActivity)requireActivity());
        setConfigurationData((CalendarEventModifyActivity)requireActivity());
        countActiveChannels();
        setupCurrencySpinner();
        setupEndCycleSpinner();
        setupRemindAdapters();
        setupRepeatBasedOnSpinner();
        setupRepeatPeriodSpinner();
        setupRepeatFrequencySpinner();
        setupWeekNumberSpinner();
        setupWeekNumberSpinner();
        setupListeners();        fillStatusColor();
        fillFieldsFromEvent();
        // fillAccountFields can fall back to the first account, so it runs only when at least one
        // account exists.
        if (hasAccounts()) {
            fillAccountFields();
        }
        showTransferFields();
        // Runs after filling, so the activity's Event holds the values now shown in the form.
        updateEventFromForm();
        remindListenersReady = true;
        return view;
    }

    @Override
    public void onResume() {
        // A request that was built but not yet cleared by afterResult is sent again without cache.
        // allEvents is ignored here because the stored request is reused.
        super.onResume();

        if (pendingModifyRequest != null) {
            if (sendModifyRequest(false, null)) {
                getBaseActivity().setProgressVisible(true);
            }
        }
    }

    @Override
    protected void setupListeners() {
        // The fragment itself handles clicks on the modify button and the fill-application button.
        super.setupListeners();
        secondaryButton.setOnClickListener(this);
        fillApplicationButton.setOnClickListener(this);
    }

    /**
     * The selected account is the one whose NRB equals the event's source account. If nothing
     * matches and no account was selected earlier, the first account is used. Example: a source
     * account missing from the list shows accounts.get(0).
     */
    private void fillAccountFields() {
        for (Account account : (List<Account>) accounts) {
            if (account.getNrb().equals(eventDetails.getAccountFrom())) {
                selectedAccount = account;
                break;
            }
        }

        if (selectedAccount == null) {
            selectedAccount = (Account) accounts.get(0);
        }

        accountName.setText(selectedAccount.getName());
        accountNrb.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
    }

    /**
     * The transfer container is only ever shown here, never hidden.
     */
    private void showTransferFields() {
        if (modifiedEventType == EventType.TRANSFER) {
            transferContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The details must carry an amount, a status and an event cycle object, because each is
     * dereferenced without a null check.
     */
    private void fillFieldsFromEvent() {
        eventNameEditText.setText(Formatter.emptyIfBlank(eventDetails.getEventName()));

        eventDate.setDate(eventDetails.getEventDate());

        if (eventDetails.getAmount().getAmount() != null) {
            amountSpinner.setText(eventDetails.getAmount().getAmount().toString());
        }

        amountSpinner.setSpinnerSelection(currencyAdapter.getPosition(eventDetails.getAmount().getCurrencyCode()));

        // A recipient id locks the recipient field with a Counterparty built from the details.
        // Without an id the recipient is free text and can be edited.
        if (eventDetails.getRecipientId() != null) {
            counterparty = new Counterparty();
            counterparty.setFullName(eventDetails.getRecipientName());
            counterparty.setDefaultAccount(eventDetails.getAccountTo());
            counterparty.setId(eventDetails.getRecipientId());
            setRecipientEditable(false);
        } else {
            counterparty = null;
            counterpartyEditText.setText("");
            setRecipientEditable(true);
        }

        eventStatusText.setText(eventDetails.getEventStatus().getName());
        // Both branches show the details' recipient name and target account, because the
        // counterparty was built from those same values.
        counterpartyEditText.setText(eventDetails.getRecipientId() != null && counterparty != null ? counterparty.getFullName() : eventDetails.getRecipientName());
        nrbRecipient.setText(eventDetails.getRecipientId() != null && counterparty != null ? counterparty.getDefaultAccount() : eventDetails.getAccountTo());

        fillCyclicFields();

        // The stored limit is filled whenever it is present, even when the end type is not
        // MAX_OCCURRENCES.
        if (eventDetails.getEventCycle().getMaxOccurrences() != null) {
            fillMaxOccurrences();
        }

        // A non-null list is shown as it is, and an empty list turns the switch off. A null list
        // falls back to the configured defaults.
        if (eventDetails.getNotifications() != null) {
            remindSwitch.setChecked(!eventDetails.getNotifications().isEmpty());
            fillRemindFields();
        } else {
            fillDefaultNotifications();
        }
    }

    /**
     * Each default configuration whose event type string matches this event's type shows one
     * remind view and counts as one channel. Example: two USER_TRANSFER defaults for a transfer
     * give channels 2, switch the reminders on and pass 2 to the add-remind limit check.
     */
    private void fillDefaultNotifications() {
        if (checkNotificationChannels()) {
            int channels = 0;
            if (configurationData.getDefaultNotifications() != null) {
                for (NotificationConfiguration configuration : configurationData.getDefaultNotifications()) {
                    if (modifiedEventType == EventType.NOTIFICATION && configuration.getEventType().equals("USER_NOTIFICATION")) {
                        showRemindFromConfiguration(configuration);
                    } else if (modifiedEventType == EventType.TRANSFER && configuration.getEventType().equals("USER_TRANSFER")) {
                        showRemindFromConfiguration(configuration);
                    } else {
                        continue;
                    }
                    channels++;
                }
            }

            remindSwitch.setChecked(channels > 0);
            showAddRemindIfBelowLimit(channels);
        }

        remindListenersReady = true;
    }

    private void fillStatusColor() {
        // Statuses not listed leave the background unchanged and are only logged.
        switch (eventDetails.getEventStatus()){
            case ERROR:
                statusBackground.setBackgroundResource(R.color.red);
                break;
            case EXECUTED:
                statusBackground.setBackgroundResource(R.color.green);
                break;
            case FUTURE:
            case ORDERED:
                statusBackground.setBackgroundResource(R.color.calendar_event_blue);
                break;
            default:
                Timber.d("getEventStatus unknown");
        }
    }

    /**
     * The caller checks that getMaxOccurrences is non-null before this runs.
     */
    private void fillMaxOccurrences() {
        maxOccurrencesEditText.setText(eventDetails.getEventCycle().getMaxOccurrences().toString());
    }

    /**
     * allEvents true skips the cycle-clearing branch, so the request keeps the form's cycle for
     * the whole series.
     */
    private void onModifyAllInCycle(DialogInterface dialog, int buttonId) {
        getBaseActivity().setProgressVisible(true);
        sendModifyRequest(true, true);

    }

    /**
     * Only cyclic events reach the dialog, so makeCyclic is false here and the request goes out
     * without a cycle.
     */
    private void onModifyOneInCycle(DialogInterface dialog, int buttonId) {
        getBaseActivity().setProgressVisible(true);
        sendModifyRequest(true, false);
    }

    private boolean hasAccounts() {
        return accounts != null && !accounts.isEmpty();
    }

    /**
     * repeatEvery is 1-based and the spinner is 0-based: "every 2" selects position 1. The period
     * spinner is indexed by enum ordinal, so its entries must follow the enum order.
     */
    private void fillCyclicFields() {
        if (eventDetails.isCyclic()) {
            repeatSwitch.setChecked(true);
            repeatFrequencySpinner.setSelection((int)eventDetails.getEventCycle().getRepeatEvery() - 1);
            repeatPeriodSpinner.setSelection(eventDetails.getEventCycle().getRepeatPeriod().ordinal());

            fillCycleEnd();
            fillRepeat();
        }
    }

    /**
     * The end-type spinner is also indexed by ordinal. A MAX_OCCURRENCES end only reveals its
     * container; the count itself is filled by fillMaxOccurrences. Any other value falls back to
     * NEVER.
     */
    private void fillCycleEnd() {
        switch (eventDetails.getEventCycle().getCycleEndType()) {
            case END_DATE:
                endCycleSpinner.setSelection(EventCycle.CycleEndType.END_DATE.ordinal());
                if (eventDetails.getEventCycle().getCycleEndType() == EventCycle.CycleEndType.END_DATE) {
                    finalDateEditText.setDate(eventDetails.getEventCycle().getEndDate());
                }
                break;
            case NEVER:
                endCycleSpinner.setSelection(EventCycle.CycleEndType.NEVER.ordinal());
                break;
            case MAX_OCCURRENCES:
                endCycleSpinner.setSelection(EventCycle.CycleEndType.MAX_OCCURRENCES.ordinal());
                maxOccurrencesContainer.setVisibility(View.VISIBLE);
                break;
            default:
                Timber.d("Unknown cycle type: %s", eventDetails.getEventCycle().getCycleEndType());
                endCycleSpinner.setSelection(EventCycle.CycleEndType.NEVER.ordinal());
        }
    }

    /**
     * Each known channel reveals its view and fills the hour, the lead time and the time-unit
     * ordinal.
     */
    private void fillRemindFields() {
        RemindEventView currentRemindEventView = null;

        int remindCount = 0;

        for (Notification theNotification : eventDetails.getNotifications()) {
            switch (theNotification.getNotificationChannel()) {
                case EMAIL:
                    currentRemindEventView = emailRemind;
                    break;
                case PUSH:
                    currentRemindEventView = pushRemind;
                    break;
                case SMS:
                    currentRemindEventView = smsRemind;
                    break;
                default:
                    Timber.d("fillRemindFields unknown channel: %s", theNotification.getNotificationChannel());
            }
            if(currentRemindEventView != null){
                remindCount++;

                currentRemindEventView.setVisibility(View.VISIBLE);
                remindContainer.setVisibility(View.VISIBLE);

                currentRemindEventView.setHourText(theNotification.getNotificationHour());
                currentRemindEventView.setNumberText(String.valueOf(theNotification.getNotificationTime()));
                currentRemindEventView.setDaysBeforeSpinnerSelection(theNotification.getNotificationTimeUnit().ordinal());
            }
        }

        // remindCount counts notifications, not distinct channels. Example: one notification with
        // 3 active channels gives 0 < 1 < 3, so the add controls are shown. Three notifications
        // hide them.
        if(remindCount > 0 && remindCount < activeChannelCount){
            addRemindContainer.setVisibility(View.VISIBLE);
            addRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A monthly cycle with a week number is based on a week of the month; without one it is based
     * on the month. The week days go to the monthly picker in both cases.
     */
    private void fillRepeat() {
        switch (eventDetails.getEventCycle().getRepeatPeriod()) {
            case MONTH:
                if (eventDetails.getEventCycle().getWeekNumber() != null) {
                    repeatBasedOnSpinner.setSelection(RepeatBaseOn.WEEK.ordinal());
                    inWeekSpinner.setSelection(eventDetails.getEventCycle().getWeekNumber().ordinal());
                } else {
                    repeatBasedOnSpinner.setSelection(RepeatBaseOn.MONTH.ordinal());
                }
                repeatMonthDays.setSelectedDays(eventDetails.getEventCycle().getWeekDays());
                break;
            case WEEK:
                repeatWeeklyDays.setSelectedDays(eventDetails.getEventCycle().getWeekDays());
                break;
            default:
                Timber.d("receivedData unknown EventCycle");
                break;
        }
    }

    private boolean validateForm() {
        // The non-short-circuit & runs every validator, so each invalid field can show its own
        // error even after an earlier check has failed.
        boolean validated = validateEventName() &
                validateWeekDays() &
                validateRepeatFrequency() &
                validateDatePeriod() &
                validateAmount() &
                validateMaxOccurrences() &
                validateRemind(smsRemind) &
                validateRemind(pushRemind) &
                validateRemind(emailRemind);

        // Only transfers also check the recipient text; reminder events return at this point.
        if (modifiedEventType == EventType.TRANSFER) {
            validated = validated & TextValidators.validateTransferText(getActivity(), counterpartyEditText);
        } else {
            return validated;
        }

        return validated & validateRepeatFrequency();
    }

    private void onModifyClicked() {
        // A cyclic event whose repeat switch was turned off is sent directly as a whole-cycle
        // change, with no dialog.
        if (eventDetails.isCyclic()) {
            if (!repeatSwitch.isChecked()) {
                sendModifyRequest(true, true);
            } else {
                showModifyCycleDialog();
            }
        } else {
            getBaseActivity().setProgressVisible(true);
            sendModifyRequest(true, null);
        }
    }

    private void showModifyCycleDialog() {
        // The first action button changes the whole cycle and the second only this occurrence.
        DialogUtils.showMessageDialog(getActivity(), R.string.calendar_add_event_modify_all_in_cycle_message, R.string.calendar_add_event_modify_all_in_cycle_all, R.string.calendar_add_event_modify_all_in_cycle_one,
                this::onModifyAllInCycle, this::onModifyOneInCycle);
    }

    /**
     * Serializable so that it can travel in the fragment arguments.
     */
    public enum EventType implements Serializable {
        NOTIFICATION, TRANSFER
    }

    /**
     * Sends results back into the fragment. The error path and the exception path both end in the
     * same ERROR_MODIFY confirmation.
     */
    private class ModifyEventResponseListener extends BaseResponseHandler {
        ModifyEventResponseListener() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            onModifyError((ModifyEventResponse) response);
        }

        @Override
        public void onException(WsException e) {
            showConfirmation(ConfirmationType.ERROR_MODIFY);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onModifySuccess((ModifyEventResponse) response);
        }

        /**
         * Clearing pendingModifyRequest here means the next click builds a new request from the current
         * form. A request that was built but never started is kept for onResume.
         */
        @Override
        public void afterResult() {
            getBaseActivity().setProgressVisible(false);
            pendingModifyRequest = null;
        }

        public void onModifyError(ModifyEventResponse response) {
            showConfirmation(ConfirmationType.ERROR_MODIFY);
        }

        public void onModifySuccess(ModifyEventResponse response) {
            // The result carries RESULT_OK, the reload flag, the MODIFY snack type and the event
            // id from the response, and then the activity finishes.
            Intent intent = new Intent();
            intent.putExtra("CALENDAR_RELOAD", true);
            intent.putExtra("SNACK_TYPE", CalendarMonthlyFragment.DisplaySnackType.MODIFY);
            intent.putExtra("EVENT_ID", response.getData().getEventId());
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        }
    }
}
