/*
 * Builds the add-event form for either a plain reminder or a transfer event, reading its kind from
 * the fragment arguments that newInstance sets. onCreateView binds views, copies accounts and
 * configuration from the hosting AddEventActivity, prepares spinners and default reminders, then
 * wires the buttons to onClick. The reminder and sign-later buttons validate the form and post a
 * create-event request through the spice manager. The send-transfer button instead fetches a new
 * event id, then opens one of three transfer screens. Their result code decides whether the host
 * activity closes with a calendar reload flag.
 */
package com.melsavia.bankpocztowy.ui.fragment.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.model.Event;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Notification;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.NotificationConfiguration;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.CreateEventRequestData;
import com.melsavia.bankpocztowy.network.request.CreateEventRequest;
import com.melsavia.bankpocztowy.network.request.GenerateEventIdRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GenerateEventIdResponse;
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.StandingOrderTransmit;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyFromCalendarDefinedActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalFromCalendarActivity;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.view.ChooseDayPopupView;
import com.melsavia.bankpocztowy.widget.CrossEditText;
import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * Fields such as accounts, selectedAccount, counterparty, the remind views and pendingRequest are
 * inherited, so their state is shared with BaseEventFragment.
 */
public class EventFragmentNew extends BaseEventFragment {

    /**
     * Resolved through Koin only on the first getValue() call, which happens when a standing order
     * is built.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Registered while the fragment is constructed, as AndroidX requires registration before the
     * fragment is created; every transfer screen launched below reports back to onTransferResult.
     */
    private final ActivityResultLauncher<Intent> transferResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTransferResult);

    @Override
    protected void bindViews(View rootView) {
        // Base views are bound first; the casts below need the layout to hold those widget types,
        // and applyPaymentsModule further needs sendTransferButton to be a ModuleDisabledButton.
        super.bindViews(rootView);
        eventNameEditText = (CrossEditText) rootView.findViewById(R.id.nameEditText);
        primaryButton = (Button) rootView.findViewById(R.id.sendTransferButton);
        secondaryButton = (Button) rootView.findViewById(R.id.remindButton);
    }

    private boolean hasAccounts() {
        // Null and empty both count as no accounts; this guards preselectSingleAccount, which
        // reads index 0.
        return accounts != null && !accounts.isEmpty();
    }

    private void applyPaymentsModule() {
        ((ModuleDisabledButton) primaryButton).setModule(Module.PAYMENTS);
    }

    /**
     * Runs only when checkNotificationChannels passes. It shows each configured default reminder
     * whose event type string matches this fragment's kind and counts them. For example, two
     * USER_NOTIFICATION entries and one USER_TRANSFER entry on a NOTIFICATION event show two
     * reminders and turn the switch on.
     */
    private void applyDefaultNotifications() {
        if (checkNotificationChannels()) {
            int enabledDefaultNotifications = 0;
            if (configurationData.getDefaultNotifications() != null) {
                for (NotificationConfiguration notificationConfiguration : configurationData.getDefaultNotifications()) {
                    if (this.eventType == EventType.NOTIFICATION && notificationConfiguration.getEventType().equals("USER_NOTIFICATION")) {
                        showRemindFromConfiguration(notificationConfiguration);
                        enabledDefaultNotifications++;
                    } else if (this.eventType == EventType.TRANSFER && notificationConfiguration.getEventType().equals("USER_TRANSFER")) {
                        showRemindFromConfiguration(notificationConfiguration);
                        enabledDefaultNotifications++;
                    }
                }
            }
            remindSwitch.setChecked(enabledDefaultNotifications > 0);
            showAddRemindIfBelowLimit(enabledDefaultNotifications);
        }
        // Set whether or not defaults were applied, so it only marks that default reminder setup
        // has finished.
        remindListenersReady = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.sendTransferButton) {
            // && stops early, so the recipient NRB is checked only once the rest of the form is
            // valid; progress is hidden again in GenerateEventIdCallback.afterResult.
            if (isFormValid() && validateRecipientNrb()) {
                getBaseActivity().setProgressVisible(true);
                requestEventId();

            }
        } else if (id == R.id.signLaterButton || id == R.id.remindButton) {
            if (isFormValid()) {
                getBaseActivity().setProgressVisible(true);
                // Reminder and sign-later both save the event directly without opening a transfer
                // screen.
                sendEventRequest(true);
            }
        } else if (id == R.id.fillApplicationButton) {
            openOffersForAccount();
        } else {
            // Ids handled only by the base class end up here and are just logged.
            Timber.d("onClick: unknown view id");
        }
    }

    /**
     * Leaves the request's notifications untouched when the switch is off. When it is on, each
     * visible reminder view adds one Notification in SMS, PUSH, EMAIL order; if none is visible,
     * an empty list is set.
     */
    private void addNotificationsToRequest(CreateEventRequestData createEventRequestData) {
        if (remindSwitch.isChecked()) {
            ArrayList<Notification> notifications = new ArrayList<>();

            if (smsRemind.getVisibility() == View.VISIBLE) {
                notifications.add(new Notification(NotificationChannel.SMS, smsRemind.getHourText(), smsRemind.getNumberText(), smsRemind.getDaysBeforeSpinnerText(), getContext()));
            }
            if (pushRemind.getVisibility() == View.VISIBLE) {
                notifications.add(new Notification(NotificationChannel.PUSH, pushRemind.getHourText(), pushRemind.getNumberText(), pushRemind.getDaysBeforeSpinnerText(), getContext()));
            }
            if (emailRemind.getVisibility() == View.VISIBLE) {
                notifications.add(new Notification(NotificationChannel.EMAIL, emailRemind.getHourText(), emailRemind.getNumberText(), emailRemind.getDaysBeforeSpinnerText(), getContext()));
            }
            createEventRequestData.setNotifications(notifications);
        }
    }

    /**
     * Acts only for TRANSFER events. It re-reads accounts from the activity and selects index 0
     * regardless of how many exist; the caller must have checked hasAccounts first.
     */
    private void preselectSingleAccount() {
        if (eventType == EventType.TRANSFER) {
            accounts = ((AddEventActivity) getActivity()).getAccounts();
            selectedAccount = (Account) accounts.get(0);
            Account acc = (Account) accounts.get(0);
            accountName.setText(Formatter.emptyIfBlank(acc.getName()));
            accountNrb.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
        }
    }

    /**
     * Plain string equality against the typed recipient text, so a number typed in another format
     * does not match; a true result sends the transfer to the internal-transfer screen.
     */
    private boolean isOwnAccountNumber() {
        for (Account account : (List<Account>) accounts) {
            if (account.getNrb().equals(nrbRecipient.getText())) {
                return true;
            }
        }
        return false;
    }

    private void onTransferResult(ActivityResult result) {
        // 2121 is the result code that asks the calendar to reload
        if (result.getResultCode() == 2121) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("CALENDAR_RELOAD", true);
            // The reload flag goes to whatever started AddEventActivity; other result codes leave
            // this screen open.
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        }
    }

    /**
     * The type is stored under "EVENT_TYPE", the key onCreate reads back; arguments survive
     * fragment recreation, unlike constructor values.
     */
    public static EventFragmentNew newInstance(EventType eventType) {
        EventFragmentNew fragment = new EventFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable("EVENT_TYPE", eventType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edits the activity's Event request data in place after saving the name and amount into the
     * event. Transfers get both account numbers and a recipient, while notifications have their
     * accounts cleared. The request is kept in pendingRequest and executed, and the return value
     * of execute is passed back so onResume can decide on the progress indicator.
     */
    private boolean sendEventRequest(boolean requestCache) {
        Event event = ((AddEventActivity) getActivity()).getEvent();
        saveNameAndAmount(event);
        CreateEventRequestData createEventRequestData = event.getEventRequestData();
        if (this.eventType == EventType.TRANSFER) {
            createEventRequestData.setEventType("USER_TRANSFER");
            createEventRequestData.setAccountFrom(selectedAccount.getNrb());
            createEventRequestData.setAccountTo(nrbRecipient.getText());

            // A chosen counterparty supplies only non-empty id and name; if both are empty, no
            // recipient is set, and the typed name is used only when no counterparty was chosen.
            if (counterparty != null) {
                if (counterparty.getId() != null && !counterparty.getId().isEmpty()) {
                    createEventRequestData.setRecipientId(counterparty.getId());
                }

                if (counterparty.getFullName() != null && !counterparty.getFullName().isEmpty()) {
                    createEventRequestData.setRecipientName(counterparty.getFullName());
                }
            } else if (counterpartyEditText.getText() != null) {
                createEventRequestData.setRecipientName(counterpartyEditText.getText());
            }
        } else {
            createEventRequestData.setEventType("USER_NOTIFICATION");

            // notification events are sent without accounts
            createEventRequestData.setAccountFrom(null);
            createEventRequestData.setAccountTo(null);
        }

        // An empty amount field sends a null amount value rather than an empty string.
        if (amountSpinner.getText().isEmpty()) {
            createEventRequestData.getAmount().setAmount(null);
        }

        addNotificationsToRequest(createEventRequestData);
        // Kept so onResume can send it again, then without cache.
        pendingRequest = new CreateEventRequest(createEventRequestData);
        return getSpiceManager().execute(pendingRequest, new CreateEventCallback(), requestCache);
    }

    /**
     * Only fetches an id; GenerateEventIdCallback turns a successful response into
     * startTransferActivity.
     */
    private void requestEventId() {
        GenerateEventIdRequest generateEventIdRequest = new GenerateEventIdRequest();
        getSpiceManager().execute(generateEventIdRequest, new GenerateEventIdCallback(), true);
    }

    private void selectTodayInDayPickers() {
        // Joda's getDayOfWeek runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives index
        // 0 to 6. For example, Wednesday gives 3 and index 2. The month list is indexed with the
        // same weekday value, and both lists need seven entries.
        repeatWeeklyDays.getList().get(new LocalDate(Calendar.getInstance()).getDayOfWeek() - 1).setClicked(true);
        repeatMonthDays.getList().get(new LocalDate(Calendar.getInstance()).getDayOfWeek() - 1).setClicked(true);
    }

    /**
     * Uses the fragment's network delegate; onSuccess casts the response to
     * GenerateEventIdResponse and afterResult hides the progress shown in onClick.
     */
    private class GenerateEventIdCallback extends BaseResponseHandler {
        GenerateEventIdCallback() {
            super(EventFragmentNew.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse result) {
            onEventIdGenerated((GenerateEventIdResponse) result);
        }

        @Override
        public void afterResult() {
            getBaseActivity().setProgressVisible(false);
        }

        public void onEventIdGenerated(GenerateEventIdResponse response) {
            startTransferActivity(response.getData().getEventId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance, so this line needs
        // that factory.
        this.eventType = (EventType) getArguments().getSerializable("EVENT_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_event, container, false);

        // Views must be bound before any step below touches them; accounts and configuration must
        // be loaded before default reminders and the account check use them.
        bindViews(rootView);
        setAccounts(((AddEventActivity) getActivity()));
        setConfigurationData(((AddEventActivity) getActivity()));
        countActiveChannels();

        setupCurrencySpinner();
        showTransferViews();
        setupEndCycleSpinner();
        setupRemindAdapters();
        setupRepeatPeriodSpinner();
        setupRepeatFrequencySpinner();
        setupRepeatBasedOnSpinner();
        setupWeekNumberSpinner();

        applyDefaultNotifications();
        setupWeekNumberSpinner();
        setupListeners();
        selectTodayInDayPickers();

        // Skipped when there are no accounts, because preselectSingleAccount reads the first
        // entry.
        if (hasAccounts()) {
            preselectSingleAccount();
        }

        // Runs after the pickers are set up, so a date passed in by the activity replaces the
        // default date.
        applyReceivedDate();
        applyPaymentsModule();

        return rootView;
    }

    private void applyReceivedDate() {
        // Without a received date the picker keeps whatever default it already shows.
        if (((AddEventActivity) getActivity()).getReceivedDate() != null) {
            eventDate.setDate(((AddEventActivity) getActivity()).getReceivedDate());
        }
    }

    private void showTransferViews() {
        // Notification events keep the layout's default visibility; transfers show the transfer
        // fields, send and sign-later buttons and hide the plain reminder button.
        if (this.eventType == EventType.TRANSFER) {
            transferContainer.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
            signLaterButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        }
    }

    private boolean isFormValid() {
        // Bitwise & evaluates every validator even after one fails, so each field can show its own
        // error in a single pass.
        boolean result = validateEventName()
                & validateWeekDays()
                & validateDayInMonth()
                & validateRepeatFrequency()
                & validateDatePeriod()
                & validateAmount()
                & validateMaxOccurrences()
                & validateAllReminds();
        if (this.eventType == EventType.TRANSFER) {
            // Transfers also validate the typed counterparty text.
            result = result
                    & TextValidators.validateTransferText(getActivity(), counterpartyEditText)
                    & validateRepeatFrequency();
        }
        return result;
    }

    public void showSignLaterLayout() {
        // Swaps the form for the no-accounts container.
        mainScrollView.setVisibility(View.GONE);
        noAccountsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a request already built by sendEventRequest is sent again, rebuilt from the current
        // field values, and progress shows only when execute reports true.
        if (pendingRequest != null) {
            if (sendEventRequest(false)) {
                getBaseActivity().setProgressVisible(true);
            }
        }
    }

    @Override
    protected void setupListeners() {
        // All four buttons share onClick, which dispatches by view id.
        super.setupListeners();
        secondaryButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        signLaterButton.setOnClickListener(this);
        fillApplicationButton.setOnClickListener(this);
    }

    /**
     * Spinner positions are mapped straight onto CycleEndType.values() and the CYCLE_UNIT
     * dictionary keys, so spinner order must match enum order. Each dictionary key must also name
     * a FrequencyType constant, or valueOf throws. The end date is sent only for END_DATE, and a
     * non-numeric frequency makes Integer.valueOf throw.
     */
    protected StandingOrderTransmit buildStandingOrderTransmit() {
        return StandingOrderTransmit.builder()
                .endType(EventCycle.CycleEndType.values()[endCycleSpinner.getSelectedItemPosition()])
                .endDate(EventCycle.CycleEndType.values()[endCycleSpinner.getSelectedItemPosition()] != EventCycle.CycleEndType.END_DATE ? null : finalDateEditText.getDate().getTime())
                .frequency(Integer.valueOf(repeatFrequencySpinner.getValue()))
                .frequencyType(StandingOrder.FrequencyType.valueOf(dictionary.getValue().getKey(DictionaryName.CYCLE_UNIT, repeatPeriodSpinner.getSelectedItemPosition())))
                .build();
    }

    /**
     * Builds two payloads, display data for the transfer screen and a create-and-order request
     * tied to the server-issued event id. Both are marked PLN, and a standing order is attached
     * only when repeat is on. The target screen depends on the recipient, and each is launched
     * through transferResultLauncher with the same four extras.
     */
    void startTransferActivity(String eventId) {
        Intent intent;
        TransferDataTransmitHelper transferData = TransferDataTransmitHelper.builder()
                .withCounterparty(counterparty != null ? counterparty : new Counterparty(counterpartyEditText.getText(), nrbRecipient.getText()))
                .withFromAccount(selectedAccount)
                .withAmount(new Amount(amountSpinner.getText(), "PLN"))
                .withTitle(eventNameEditText.getText())
                .withTransactionDate(eventDate.getDate().getTime())
                .withStandingOrderTransmit(repeatSwitch.isChecked() ? buildStandingOrderTransmit() : null)
                .build();

        CreateAndOrderEventRequestData createAndOrderEventRequestData = new CreateAndOrderEventRequestData();
        createAndOrderEventRequestData.setAccountFrom(selectedAccount.getNrb());
        createAndOrderEventRequestData.setAccountTo(nrbRecipient.getText());
        createAndOrderEventRequestData.setAmount(new Amount(amountSpinner.getText(), "PLN"));
        createAndOrderEventRequestData.setEventDate(eventDate.getDate().getTime());
        createAndOrderEventRequestData.setEventType("USER_TRANSFER");
        createAndOrderEventRequestData.setLiability(true);
        createAndOrderEventRequestData.setEventName(eventNameEditText.getText());
        createAndOrderEventRequestData.setEventId(eventId);

        if (isOwnAccountNumber()) {
            intent = new Intent(getActivity(), TransferInternalFromCalendarActivity.class);
            intent.putExtra("RECEIVED_EVENT_ID", eventId);
            intent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createAndOrderEventRequestData);
            intent.putExtra("CALENDAR_EVENT_TYPE", TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT);
            intent.putExtra("TRANSFER_DATA", transferData);
            transferResultLauncher.launch(intent);
        } else if (counterparty != null
                && counterparty.getFullName().equals(counterpartyEditText.getText())
                && counterparty.getDefaultAccount().equals(nrbRecipient.getText())) {
            intent = new Intent(getActivity(), TransferDomesticCounterpartyFromCalendarDefinedActivity.class);
            // Only this branch carries the saved recipient's id and name into the request.
            createAndOrderEventRequestData.setRecipientId(counterparty.getId());
            createAndOrderEventRequestData.setRecipientName(counterparty.getFullName());

            intent.putExtra("RECEIVED_EVENT_ID", eventId);
            intent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createAndOrderEventRequestData);
            intent.putExtra("CALENDAR_EVENT_TYPE", TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT);
            intent.putExtra("TRANSFER_DATA", transferData);
            transferResultLauncher.launch(intent);
        } else {
            intent = new Intent(getActivity(), TransferDomesticCounterpartyNewFromCalendarActivity.class);
            intent.putExtra("RECEIVED_EVENT_ID", eventId);
            intent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createAndOrderEventRequestData);
            intent.putExtra("CALENDAR_EVENT_TYPE", TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT);
            intent.putExtra("TRANSFER_DATA", transferData);
            transferResultLauncher.launch(intent);
        }
    }

    /**
     * Stored in the argument Bundle via putSerializable; Java enums are serializable already.
     */
    public enum EventType implements Serializable {
        NOTIFICATION,
        TRANSFER
    }
}
