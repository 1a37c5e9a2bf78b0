/*
 * Shows one calendar event and lets the user edit its email, push and SMS reminders and, for
 * meetings, its comment, then sends the change to the server. onCreate starts three requests and a
 * dictionary load: event details, notification configuration and accounts. When the event details
 * arrive, a fourth request fetches external details keyed by ids from those details. Each callback
 * sets its own loaded flag, and whichever result arrives last finds all five flags set and calls
 * populateViews. Saving first checks each visible reminder against a maximum-days parameter from
 * the dictionary, asks whether a cyclic event changes all occurrences or one, and finishes with
 * RESULT_OK once the server accepts.
 */
package com.melsavia.bankpocztowy.ui.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;
import app.ui.adapters.HidableSpinnerAdapter;
import events.DictionaryLoadedEvent;
import kotlin.Lazy;

import pl.envelobank.aplikacja.R;

import com.melsavia.bankpocztowy.common.confirmation.ConfirmationActivity;
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationType;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.EventSourceType;
import com.melsavia.bankpocztowy.network.pojo.Notification;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannelConfiguration;
import com.melsavia.bankpocztowy.network.pojo.NotificationTimeUnit;
import com.melsavia.bankpocztowy.network.pojo.request.EventDetailsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.EventExternalDetailsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetConfigurationRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyEventNotificationsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.EventDetailsResultData;
import com.melsavia.bankpocztowy.network.pojo.response.EventExternalDetailsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetConfigurationResponseData;
import com.melsavia.bankpocztowy.network.request.ModifyEventNotificationsRequest;
import com.melsavia.bankpocztowy.network.request.EventDetailsRequest;
import com.melsavia.bankpocztowy.network.request.EventExternalDetailsRequest;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.request.GetConfigurationRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.network.response.EventDetailsResponse;
import com.melsavia.bankpocztowy.network.response.EventExternalDetailsResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.GetConfigurationResponse;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.EventCommentEditText;
import com.melsavia.bankpocztowy.widget.RemindEventView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

/**
 * A modify auto event screen.
 */
public class ModifyAutoEventActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Turns the reminder section on or off; its listener acts only after setupNotifications has
     * set notificationsReady.
     */
    private SwitchCompat remindSwitch;
    /**
     * Wraps the three reminder views; setupNotifications and setRemindersVisible show or hide it.
     */
    private LinearLayout remindContainer;
    private ScrollView mainScroll;
    /**
     * Starts validation and then confirmation of the modify request.
     */
    private Button remindButton;
    private LinearLayout remindSwitchContainer;
    /**
     * Covers the screen while a load or the modify request is running.
     */
    private ViewGroup progressContainer;
    /**
     * Clears all loaded flags and restarts every load with forced reloads.
     */
    private Button retryButton;
    /**
     * Shows a network exception or a server error code in place of the content when any load
     * fails.
     */
    ErrorView dataErrorHandler;
    /**
     * One reminder editor per channel; in sendModifyRequest, a view's visibility decides whether
     * its channel's notification is sent.
     */
    private RemindEventView emailRemind;
    private RemindEventView pushRemind;
    private RemindEventView smsRemind;
    private TextView addRemind;
    /**
     * Row for bringing back hidden reminder views; shown by updateRemindVisibility or after a
     * reminder's cross is tapped.
     */
    private LinearLayout addRemindContainer;
    /**
     * Each detail value below pairs a TextView with a container that stays hidden unless the event
     * or its external details supply that value.
     */
    private View eventStatusContainer;
    private TextView eventStatusView;
    private View typeContainer;
    private TextView typeView;
    private View descriptionContainer;
    private TextView descriptionView;
    private View dateContainer;
    private TextView dateView;
    private View amountContainer;
    private TextView amountView;
    private View recipientContainer;
    private TextView recipientView;
    private View recipientNrbContainer;
    private TextView recipientNrbView;
    private LinearLayout fromAccountContainer;
    private TextView fromAccountView;
    private TextView fromAccountNrbView;
    private View repeatFrequentlyContainer;
    private TextView repeatFrequentlyView;
    private View repeatFrequentlyValuesContainer;
    private TextView repeatFrequencyView;
    private View repeatFrequencyContainer;
    private TextView endOfCycleView;
    private View endOfCycleContainer;
    private TextView maxOccurencesView;
    private View maxOccurencesContainer;
    private View cyclicContainerDivider;
    private TextView cardNrbView;
    private LinearLayout cardContainer;
    private TextView savingsAmountView;
    private LinearLayout savingsAmountContainer;
    private TextView loanAmountView;
    private LinearLayout loanAmountContainer;
    private TextView titleView;
    private LinearLayout titleContainer;
    private TextView invoiceNumberView;
    private LinearLayout invoiceNumberContainer;
    private TextView insuranceNumberView;
    private LinearLayout insuranceNumberContainer;
    private TextView savingsPurposeView;
    private LinearLayout savingsPurposeContainer;
    private TextView financialGoalView;
    private LinearLayout financialGoalContainer;
    private TextView plannedSavingsEndDateView;
    private LinearLayout plannedSavingsEndDateContainer;
    private TextView fundsAvailableView;
    private LinearLayout fundsAvailableContainer;
    private View meetingDescriptionContainer;
    private TextView meetingDescriptionView;
    private View meetingTimeContainer;
    private TextView meetingTimeView;
    private View meetingAddressContainer;
    private TextView meetingAddressFirstLineView;
    private TextView meetingAddressSecondLineView;
    private View meetingConsultantContainer;
    private TextView meetingConsultantNameView;
    private TextView meetingConsultantPhoneView;
    private TextView meetingConsultantEmailView;
    private View meetingCommentContainer;
    private EventCommentEditText meetingCommentEditText;
    /**
     * Filled by EventDetailsCallback; stays null until then, and nearly every show and send method
     * reads it.
     */
    EventDetailsResultData eventDetails;
    /**
     * Extra fields whose meaning depends on the event type; stays null when the external-details
     * response carries no data.
     */
    private EventExternalDetailsResponseData externalDetails;
    /**
     * Default notifications and notification channels with their active flags; isChannelActive,
     * setRemindersVisible, updateRemindVisibility and the add-reminder click all read it.
     */
    GetConfigurationResponseData configuration;
    /**
     * Raw list of Account items used to turn an account number into an account name; stays null
     * when the accounts response is empty.
     */
    List accounts;
    /**
     * Each flag is set by its callback on success and cleared by the retry button; allDataLoaded
     * requires all of them.
     */
    boolean detailsLoaded;
    boolean externalDetailsLoaded;
    boolean configurationLoaded;
    boolean accountsLoaded;
    /**
     * Koin-injected Dictionary, resolved on the first getValue call and cast at each use.
     */
    private final Lazy dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Set only by onEventMainThread when the calendar event type dictionary reports that it has
     * loaded.
     */
    private boolean dictionaryLoaded;
    /**
     * Reused for each modify request; sendModifyRequest clears it first so notifications from an
     * earlier attempt are not sent again.
     */
    private final ArrayList notificationList = new ArrayList();
    /**
     * Replaced by the "EVENT_ID" intent extra when the intent has extras; Bundle.getString returns
     * null if that key is absent.
     */
    private String eventId = "";
    /**
     * Keeps onCheckedChanged inactive until setupNotifications has filled the reminder views, so
     * the setChecked call inside it does not reset their visibility.
     */
    private boolean notificationsReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before listeners and adapters use them, and
        // eventId must be read before loadAllData builds the details request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_auto_event);
        bindViews();
        setupListeners();
        setupToolbar();
        readEventIdFromIntent();
        setupNumberAdapters();
        // The progress stays visible until populateViews hides it, or until an error callback
        // hides it and shows the error view.
        setProgressVisible(true);
        loadAllData(false);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        // Sets the default up navigation and the screen's title string.
        setNavigationUpDefault();
        setTitle(getString(pl.envelobank.aplikacja.R.string.modify_event_title));
    }

    /**
     * Looks up every view by id; it must run before any other method touches a view field.
     */
    private void bindViews() {
        remindSwitch = findViewById(R.id.remindSwitch);
        remindContainer = findViewById(R.id.remindContainer);
        emailRemind = findViewById(R.id.emailRemind);
        pushRemind = findViewById(R.id.pushRemind);
        smsRemind = findViewById(R.id.smsRemind);
        addRemind = findViewById(R.id.addRemind);
        addRemindContainer = findViewById(R.id.addRemindContainer);
        eventStatusContainer = findViewById(R.id.eventStatusContainer);
        eventStatusView = findViewById(R.id.eventStatusView);
        typeContainer = findViewById(R.id.typeContainer);
        typeView = findViewById(R.id.typeView);
        descriptionContainer = findViewById(R.id.descriptionContainer);
        descriptionView = findViewById(R.id.descriptionView);
        dateContainer = findViewById(R.id.dateContainer);
        dateView = findViewById(R.id.dateView);
        amountContainer = findViewById(R.id.amountContainer);
        amountView = findViewById(R.id.amountView);
        recipientContainer = findViewById(R.id.recipientContainer);
        recipientContainer = findViewById(R.id.recipientContainer);
        recipientView = findViewById(R.id.recipientView);
        recipientNrbContainer = findViewById(R.id.recipientNrbContainer);
        recipientNrbView = findViewById(R.id.recipientNrbView);
        fromAccountContainer = findViewById(R.id.fromAccountContainer);
        fromAccountView = findViewById(R.id.fromAccountView);
        fromAccountNrbView = findViewById(R.id.fromAccountNrbView);
        savingsPurposeView = findViewById(R.id.savingsPurposeView);
        savingsPurposeContainer = findViewById(R.id.savingsPurposeContainer);
        titleView = findViewById(R.id.titleView);
        titleContainer = findViewById(R.id.titleContainer);
        financialGoalView = findViewById(R.id.financialGoalView);
        financialGoalContainer = findViewById(R.id.financialGoalContainer);
        plannedSavingsEndDateView = findViewById(R.id.plannedSavingsEndDateView);
        plannedSavingsEndDateContainer = findViewById(R.id.plannedSavingsEndDateContainer);
        fundsAvailableView = findViewById(R.id.fundsAvailableView);
        fundsAvailableContainer = findViewById(R.id.fundsAvailableContainer);
        insuranceNumberView = findViewById(R.id.insuranceNumberView);
        insuranceNumberContainer = findViewById(R.id.insuranceNumberContainer);
        cardNrbView = findViewById(R.id.cardNrbView);
        cardContainer = findViewById(R.id.cardContainer);
        savingsPurposeView = findViewById(R.id.savingsPurposeView);
        savingsPurposeContainer = findViewById(R.id.savingsPurposeContainer);
        savingsAmountView = findViewById(R.id.savingsAmountView);
        savingsAmountContainer = findViewById(R.id.savingsAmountContainer);
        loanAmountView = findViewById(R.id.loanAmountView);
        loanAmountContainer = findViewById(R.id.loanAmountContainer);
        titleView = findViewById(R.id.titleView);
        titleContainer = findViewById(R.id.titleContainer);
        invoiceNumberView = findViewById(R.id.invoiceNumberView);
        invoiceNumberContainer = findViewById(R.id.invoiceNumberContainer);
        repeatFrequentlyContainer = findViewById(R.id.repeatFrequentlyContainer);
        repeatFrequentlyView = findViewById(R.id.repeatFrequentlyView);
        repeatFrequentlyValuesContainer = findViewById(R.id.repeatFrequentlyValuesContainer);
        repeatFrequencyContainer = findViewById(R.id.repeatFrequencyContainer);
        repeatFrequencyView = findViewById(R.id.repeatFrequencyView);
        endOfCycleContainer = findViewById(R.id.endOfCycleContainer);
        endOfCycleView = findViewById(R.id.endOfCycleView);
        maxOccurencesContainer = findViewById(R.id.maxOccurencesContainer);
        maxOccurencesView = findViewById(R.id.maxOccurencesView);
        cyclicContainerDivider = findViewById(R.id.cyclicContainerDivider);
        mainScroll = findViewById(R.id.mainScroll);
        remindButton = findViewById(R.id.remindButton);
        remindSwitchContainer = findViewById(R.id.remindSwitchContainer);
        progressContainer = findViewById(R.id.progressContainer);
        retryButton = findViewById(R.id.retryButton);

        // ErrorView wraps the error container and its text view so the callbacks can show
        // exceptions and error codes in one call.
        dataErrorHandler =
                new ErrorView(
                        (ViewGroup) findViewById(R.id.dataErrorContainer),
                        (TextView) findViewById(R.id.dataErrorText));
        meetingDescriptionContainer = findViewById(R.id.meetingDescriptionContainer);
        meetingDescriptionView = findViewById(R.id.meetingDescriptionView);
        meetingTimeContainer = findViewById(R.id.meetingTimeContainer);
        meetingTimeView = findViewById(R.id.meetingTimeView);
        meetingAddressContainer = findViewById(R.id.meetingAddressContainer);
        meetingAddressFirstLineView = findViewById(R.id.meetingAddressFirstLineView);
        meetingAddressSecondLineView = findViewById(R.id.meetingAddressSecondLineView);
        meetingConsultantContainer = findViewById(R.id.meetingConsultantContainer);
        meetingConsultantNameView = findViewById(R.id.meetingConsultantNameView);
        meetingConsultantPhoneView = findViewById(R.id.meetingConsultantPhoneView);
        meetingConsultantEmailView = findViewById(R.id.meetingConsultantEmailView);
        meetingCommentContainer = findViewById(R.id.meetingCommentContainer);
        meetingCommentEditText = findViewById(R.id.meetingCommentEditText);
        meetingDescriptionContainer = findViewById(R.id.meetingDescriptionContainer);
        meetingDescriptionView = findViewById(R.id.meetingDescriptionView);
    }

    /**
     * Scans the configured channels and returns the active flag of the first entry for the
     * channel; a channel absent from the list counts as inactive. Needs configuration to be
     * loaded.
     */
    private boolean isChannelActive(NotificationChannel channel) {
        for (NotificationChannelConfiguration c : configuration.getNotificationChannels()) {
            if (c.getNotificationChannel() == channel)
                return c.isActive();
        }

        return false;
    }

    /**
     * Returns true only if the spinner shows the given unit and the entered count, converted to
     * days, is above max. With max 14 and the DAY unit, 15 exceeds the limit and 14 does not.
     */
    private boolean exceedsMaxDaysBefore(RemindEventView view, NotificationTimeUnit timeUnit, int max) {
        switch (timeUnit) {
        case DAY:
            // The DAY check compares the raw count with the limit, with no conversion.
            return NotificationTimeUnit.DAY.getText(this).equals(view.getDaysBeforeSpinnerText())
                    && Integer.parseInt(view.getNumberText()) > max;
        case WEEK:
            // Weeks are converted to days before comparing with the limit. For example, with a
            // limit of 14, a value of 3 weeks gives 21 days and exceeds it, while 2 weeks gives 14
            // and passes. The unit is detected by comparing the spinner's localized text with the
            // unit's own text. An empty number text never gets here: exceedsLimit passes it.
            return NotificationTimeUnit.WEEK.getText(this).equals(view.getDaysBeforeSpinnerText())
                    && Integer.parseInt(view.getNumberText()) * 7 > max;
        // Any other unit is logged and treated as within the limit.
        default:
            Timber.e("Unknown timeUnit: %s", timeUnit);
            return false;
        }
    }

    /**
     * Dialog callback for a cyclic event: sends the modification for every occurrence in the
     * cycle.
     */
    private void onModifyAllConfirmed(DialogInterface dialog, int which) {
        setProgressVisible(true);
        sendModifyRequest(Boolean.TRUE);
    }

    /**
     * Dialog callback for a cyclic event: sends the modification for this occurrence only.
     */
    private void onModifyOneConfirmed(DialogInterface dialog, int which) {
        setProgressVisible(true);
        sendModifyRequest(Boolean.FALSE);
    }

    /**
     * Requests the account list at LIST detail; AccountsCallback stores the result. Callers ignore
     * the returned boolean.
     */
    private boolean loadAccounts(boolean forceReload) {
        GetAccountsRequest request = new GetAccountsRequest(new GetAccountsRequestData(GetAccountsRequestData.Details.LIST));
        return this.getSpiceManager().execute(request, new AccountsCallback(), forceReload);
    }

    private boolean loadConfiguration(boolean forceReload) {
        // An empty key set is passed to the configuration request; ConfigurationCallback stores
        // the result.
        GetConfigurationRequest request = new GetConfigurationRequest(new GetConfigurationRequestData(Collections.emptySet()));
        return getSpiceManager().execute(request, new ConfigurationCallback(), forceReload);
    }

    private void loadEventDetails(boolean forceReload) {
        // Uses eventId from the intent; on success, EventDetailsCallback chains
        // loadExternalDetails.
        EventDetailsRequest request = new EventDetailsRequest(new EventDetailsRequestData(eventId));
        this.getSpiceManager().execute(request, new EventDetailsCallback(), forceReload);
    }

    /**
     * Builds its request from four ids of eventDetails, so it can run only after the details have
     * arrived; onDetailsSuccess calls it only when they are non-null.
     */
    private boolean loadExternalDetails(boolean forceReload) {
        EventExternalDetailsRequest request = new EventExternalDetailsRequest(
                new EventExternalDetailsRequestData(eventDetails.getEventContractId(), eventDetails.getEventSrcId(),
                        eventDetails.getEventSrcOccId(), eventDetails.getEventType()));
        return this.getSpiceManager().execute(request, new ExternalDetailsCallback(), forceReload);
    }

    /**
     * allInCycle is TRUE or FALSE after the cyclic dialog and null for non-cyclic events.
     * Reminders hidden by their cross or by the switch are left out, so the list reflects only
     * what is on screen.
     */
    private void sendModifyRequest(Boolean allInCycle) {
        notificationList.clear();
        // Each visible view adds one Notification built from its hour text, count text and unit
        // text, in the order email, push, SMS.
        if (emailRemind.getVisibility() == VISIBLE)
            notificationList.add(
                    new Notification(
                            NotificationChannel.EMAIL,
                            emailRemind.getHourText(),
                            emailRemind.getNumberText(),
                            emailRemind.getDaysBeforeSpinnerText(), this));
        if (pushRemind.getVisibility() == VISIBLE)
            notificationList.add(
                    new Notification(
                            NotificationChannel.PUSH,
                            pushRemind.getHourText(),
                            pushRemind.getNumberText(),
                            pushRemind.getDaysBeforeSpinnerText(), this));
        if (smsRemind.getVisibility() == VISIBLE)
            notificationList.add(
                    new Notification(
                            NotificationChannel.SMS,
                            smsRemind.getHourText(),
                            smsRemind.getNumberText(),
                            smsRemind.getDaysBeforeSpinnerText(), this));
        // Every request carries the event id from the loaded details rather than the intent's
        // eventId.
        ModifyEventNotificationsRequestData.Builder builder = ModifyEventNotificationsRequestData.newBuilder()
                .allInCycle(allInCycle).eventId(eventDetails.getEventId()).notifications(notificationList);
        // A comment is sent only for MEETING events, and only when the field is neither empty nor
        // the placeholder text that showMeetingDetails writes when there is no comment; otherwise
        // null is sent.
        if (eventDetails.getEventType().equals("MEETING") && (!meetingCommentEditText.getText().isEmpty()
                && !meetingCommentEditText.getText().equals(
                getString(R.string.calendar_details_manual_meeting_comment_empty)))) {
            builder.comment(meetingCommentEditText.getText());
        } else
            builder.comment(null);
        ModifyEventNotificationsRequest request = new ModifyEventNotificationsRequest(builder.build());
        // ModifyEventCallback handles the result; its afterResult hides the progress shown by the
        // caller.
        this.getSpiceManager().execute(request, new ModifyEventCallback(), true);
    }

    private void confirmModify() {
        // For cyclic events the dialog's two buttons route to onModifyAllConfirmed or
        // onModifyOneConfirmed; other events are sent straight away with no cycle choice.
        if (eventDetails.isCyclic()) {
            DialogUtils.showMessageDialog(
                    this,
                    R.string.calendar_add_event_auto_save_message,
                    R.string.calendar_add_event_auto_save_all,
                    R.string.calendar_add_event_auto_save_one,
                    this::onModifyAllConfirmed,
                    this::onModifyOneConfirmed);
        } else {
            setProgressVisible(true);
            sendModifyRequest(null);
        }
    }

    private void loadAllData(boolean forceReload) {
        // The three requests start together and may finish in any order; external details are
        // requested later, from the details callback.
        loadEventDetails(forceReload);
        loadConfiguration(forceReload);
        loadAccounts(forceReload);
        ((Dictionary) dictionaryLazy.getValue()).loadDictionary(DictionaryName.CALENDAR_EVENT_TYPE);
    }

    private void readEventIdFromIntent() {
        // Without extras, eventId keeps its empty default.
        if (getIntent().getExtras() != null)
            eventId = getIntent().getExtras().getString("EVENT_ID");
    }

    private void setupListeners() {
        // The TYPE tag lets onClick tell the three cross buttons apart from the views it handles
        // by id, which carry no such tag.
        emailRemind.getCross().setTag(R.id.TYPE, "VIEW_EMAIL");
        smsRemind.getCross().setTag(R.id.TYPE, "VIEW_SMS");
        pushRemind.getCross().setTag(R.id.TYPE, "VIEW_PUSH");

        remindSwitch.setOnCheckedChangeListener(this);
        emailRemind.setOnCrossClickListener(this);
        pushRemind.setOnCrossClickListener(this);
        smsRemind.setOnCrossClickListener(this);
        addRemindContainer.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Fills one shared adapter with each NotificationTimeUnit's text in enum order, so a spinner
     * position equals the unit's ordinal. setupNotifications relies on this when it selects a
     * saved unit by ordinal.
     */
    private void setupNumberAdapters() {
        List numberAdapter = new ArrayList();

        for (NotificationTimeUnit timeUnit : NotificationTimeUnit.values()) {
            numberAdapter.add(timeUnit.getText(this));
        }

        HidableSpinnerAdapter adapter = new HidableSpinnerAdapter(this, numberAdapter);
        smsRemind.setNumberAdapter(adapter);
        pushRemind.setNumberAdapter(adapter);
        emailRemind.setNumberAdapter(adapter);
    }

    /**
     * Fills the rows shared by every event type: source type label, name, date and amount. Each
     * row appears only when its value is present.
     */
    private void showEventDetails() {
        if (eventDetails.getEventSourceType() != null) {
            String text = null;
            switch (eventDetails.getEventSourceType()) {
            case AUTOMATIC:
                text = getString(pl.envelobank.aplikacja.R.string.calendar_details_event_automatic);
                break;
            case MANUAL:
                // Manual events get one of two labels depending on the event type; other types are
                // logged and no label is chosen.
                if (eventDetails.getEventType().equals("USER_NOTIFICATION"))
                    text = getString(pl.envelobank.aplikacja.R.string.calendar_details_event_manual_notification);
                else if (eventDetails.getEventType().equals("USER_TRANSFER"))
                    text = getString(pl.envelobank.aplikacja.R.string.calendar_details_event_manual_transfer);
                else
                    Timber.e("setupEventDetailsViews: unexpected eventType %s", eventDetails.getEventType());
                break;
            default:
                Timber.e("setupEventDetailsViews: unknown eventSourceType %s", eventDetails.getEventSourceType());
            }
            typeView.setText(text);
            typeContainer.setVisibility(VISIBLE);
        }
        if (eventDetails.getEventName() != null && !eventDetails.getEventName().isEmpty()) {
            descriptionView.setText(Formatter.emptyIfBlank(eventDetails.getEventName()));
            descriptionContainer.setVisibility(VISIBLE);
        }
        if (eventDetails.getEventDate() != null) {
            dateView.setText(Formatter.formatDateStyleI(eventDetails.getEventDate()));
            dateContainer.setVisibility(VISIBLE);
        }
        // DEPOSIT_END events skip the amount here; for them, showSavingsAmount shows the savings
        // amount from the external details.
        if (eventDetails.getAmount() != null && !eventDetails.getEventType().equals("DEPOSIT_END")) {
            amountView.setText(Formatter.formatAmountWithCurrency(eventDetails.getAmount(), Formatter.WithCurrency.YES));
            amountContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * For CREDIT_CARD_REPAY: card number and available funds, each shown only when present.
     */
    private void showCreditCardDetails() {
        if (externalDetails.getCardNumber() != null && !externalDetails.getCardNumber().isEmpty()) {
            cardNrbView.setText(Formatter.emptyIfBlank(externalDetails.getCardNumber()));
            cardContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getFunds() != null) {
            fundsAvailableView.setText(Formatter.formatAmountWithCurrency(externalDetails.getFunds(), Formatter.WithCurrency.YES));
            fundsAvailableContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * For CREDIT_REPAY: loan amount, when present.
     */
    private void showLoanDetails() {
        if (externalDetails.getLoanAmount() != null) {
            loanAmountView.setText(Formatter.formatAmountWithCurrency(externalDetails.getLoanAmount(), Formatter.WithCurrency.YES));
            loanAmountContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * For DEBIT_CARD_VALIDITY: card number only.
     */
    private void showDebitCardDetails() {
        if (externalDetails.getCardNumber() != null && !externalDetails.getCardNumber().isEmpty()) {
            cardNrbView.setText(Formatter.emptyIfBlank(externalDetails.getCardNumber()));
            cardContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * For DEPOSIT_END: savings amount from the external details.
     */
    private void showSavingsAmount() {
        if (externalDetails.getSavingsAmount() != null) {
            savingsAmountView.setText(Formatter.formatAmountWithCurrency(externalDetails.getSavingsAmount(), Formatter.WithCurrency.YES));
            savingsAmountContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * STANDING_ORDER events skip the whole repeat section. Other events show a yes/no repeat row;
     * the frequency, end and occurrence rows need a cycle in the event details.
     */
    private void showRepeatDetails() {
        if (eventDetails.getEventType().equals("STANDING_ORDER"))
            return;
        repeatFrequentlyContainer.setVisibility(VISIBLE);
        cyclicContainerDivider.setVisibility(VISIBLE);
        // The cyclic values container appears only for cyclic events, although the yes/no row is
        // shown for both.
        repeatFrequentlyValuesContainer.setVisibility(eventDetails.isCyclic() ? VISIBLE : GONE);
        repeatFrequentlyView.setText(
                getString(
                        eventDetails.isCyclic()
                                ? pl.envelobank.aplikacja.R.string.calendar_details_manual_repeat_frequently_yes
                                : pl.envelobank.aplikacja.R.string.calendar_details_manual_repeat_frequently_no));
        if (eventDetails.getEventCycle() == null)
            return;
        // EventRepeatTextBuilder turns the repeat interval, period, weekdays and week number into
        // one sentence.
        repeatFrequencyView.setText(
                new CalendarUtils.EventRepeatTextBuilder(
                        this,
                        eventDetails.getEventCycle().getRepeatEvery(),
                        eventDetails.getEventCycle().getRepeatPeriod(),
                        eventDetails.getEventCycle().getWeekDays(),
                        eventDetails.getEventCycle().getWeekNumber())
                        .getRepeatText());
        // Without an end type, only the frequency text is set and its container stays hidden.
        if (eventDetails.getEventCycle().getCycleEndType() != null) {
            repeatFrequencyContainer.setVisibility(VISIBLE);
            switch (eventDetails.getEventCycle().getCycleEndType()) {
            case END_DATE:
                endOfCycleView.setText(Formatter.formatDateStyleI(eventDetails.getEventCycle().getEndDate()));
                break;
            case NEVER:
                endOfCycleView.setText(EventCycle.CycleEndType.NEVER.getText());
                break;
            case MAX_OCCURRENCES:
                endOfCycleView.setText(EventCycle.CycleEndType.MAX_OCCURRENCES.getText());
                // For an event limited to 12 occurrences, the row shows "12" beside the
                // MAX_OCCURRENCES text.
                maxOccurencesView.setText(Formatter.emptyIfBlank(Long.toString(eventDetails.getEventCycle().getMaxOccurrences())));
                maxOccurencesContainer.setVisibility(VISIBLE);
                break;
            default:
                Timber.e("Unknown endCycleType: %s", eventDetails.getEventCycle().getCycleEndType());
                break;
            }
            endOfCycleContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the status text and background colour; ORDERED and FUTURE share the same text and the
     * blue colour.
     */
    private void showStatus() {
        if (eventDetails.getEventStatus() != null) {
            eventStatusContainer.setVisibility(VISIBLE);
            switch (eventDetails.getEventStatus()) {
            case ERROR:
                eventStatusView.setText(pl.envelobank.aplikacja.R.string.calendar_add_event_status_error);
                eventStatusContainer.setBackgroundColor(ContextCompat.getColor(this,
                        pl.envelobank.aplikacja.R.color.calendar_event_failure));
                break;
            case EXECUTED:
                eventStatusView.setText(pl.envelobank.aplikacja.R.string.calendar_add_event_status_executed);
                eventStatusContainer.setBackgroundColor(ContextCompat.getColor(this,
                        pl.envelobank.aplikacja.R.color.calendar_event_success));
                break;
            case ORDERED:
            case FUTURE:
                eventStatusView.setText(pl.envelobank.aplikacja.R.string.calendar_add_event_status_future);
                eventStatusContainer.setBackgroundColor(ContextCompat.getColor(this,
                        pl.envelobank.aplikacja.R.color.calendar_event_blue));
                break;
            default:
                Timber.e("Unknown eventStatus: %s", eventDetails.getEventStatus());
                break;
            }
        }
    }

    private void showTypeSpecificDetails() {
        // Only reached for AUTOMATIC events with external details; DIRECT_DEBIT and
        // OVERDRAFT_AGREEMENT_END add no rows, and unknown types are logged.
        switch (eventDetails.getEventType()) {
        case "STANDING_ORDER":
            // Deliberate fall through
        case "FUTURE_TRANSFER":
            showTransferDetails();
            break;
        case "SAVER_END":
            showSavingsGoalDetails();
            break;
        case "CREDIT_CARD_REPAY":
            showCreditCardDetails();
            break;
        case "CREDIT_REPAY":
            showLoanDetails();
            break;
        case "DEBIT_CARD_VALIDITY":
            showDebitCardDetails();
            break;
        case "DIRECT_DEBIT":
            break;
        case "INSURANCE_PAYMENT":
            showInsuranceDetails();
            break;
        case "INVOICE_PAYMENT":
            showInvoiceDetails();
            break;
        case "OVERDRAFT_AGREEMENT_END":
            break;
        case "DEPOSIT_END":
            showSavingsAmount();
            break;
        case "MEETING":
            showMeetingDetails();
            break;
        default:
            Timber.w("seeMoreCheckModularity: unknown event type: %s", eventDetails.getEventType());
        }
    }

    /**
     * For STANDING_ORDER and FUTURE_TRANSFER: transfer title, plus the source account taken from
     * the external details.
     */
    private void showTransferDetails() {
        if (externalDetails.getTransferTitle() != null && !externalDetails.getTransferTitle().isEmpty()) {
            titleView.setText(Formatter.emptyIfBlank(externalDetails.getTransferTitle()));
            titleContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getAccountNumber() != null && !externalDetails.getAccountNumber().isEmpty()) {
            // The account name row appears only when an account's NRB equals the number exactly;
            // with no match or no accounts, only the formatted number is shown.
            if (accounts != null && !accounts.isEmpty()) {
                for (Object account : accounts) {
                    if (((Account) account).getNrb().equals(externalDetails.getAccountNumber())) {
                        fromAccountView.setText(Formatter.emptyIfBlank(((Account) account).getName()));
                        fromAccountView.setVisibility(VISIBLE);
                        break;
                    }
                }
            }
            fromAccountContainer.setVisibility(VISIBLE);
            fromAccountNrbView.setVisibility(VISIBLE);
            fromAccountNrbView.setText(Formatter.formatAccountNumber(externalDetails.getAccountNumber()));
        }
    }

    private void showInsuranceDetails() {
        if (externalDetails.getInsuranceNumber() != null && !externalDetails.getInsuranceNumber().isEmpty()) {
            insuranceNumberView.setText(Formatter.emptyIfBlank(externalDetails.getInsuranceNumber()));
            insuranceNumberContainer.setVisibility(VISIBLE);
        }
    }

    private void showInvoiceDetails() {
        if (externalDetails.getInvoiceNumber() != null && !externalDetails.getInvoiceNumber().isEmpty()) {
            invoiceNumberView.setText(Formatter.emptyIfBlank(externalDetails.getInvoiceNumber()));
            invoiceNumberContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * For MANUAL events: recipient name and account come from the event details themselves, not
     * from the external details.
     */
    private void showPaymentDetails() {
        if (eventDetails.getRecipientName() != null && !eventDetails.getRecipientName().isEmpty()) {
            recipientView.setText(Formatter.emptyIfBlank(eventDetails.getRecipientName()));
            recipientContainer.setVisibility(VISIBLE);
        }
        if (eventDetails.getAccountTo() != null && !eventDetails.getAccountTo().isEmpty()) {
            recipientNrbView.setText(Formatter.formatAccountNumber(eventDetails.getAccountTo()));
            recipientNrbContainer.setVisibility(VISIBLE);
        }
        if (eventDetails.getAccountFrom() != null && !eventDetails.getAccountFrom().isEmpty()) {
            // Same name lookup as in showTransferDetails, matched against accountFrom.
            if (accounts != null && !accounts.isEmpty()) {
                for (Object account : accounts) {
                    if (((Account) account).getNrb().equals(eventDetails.getAccountFrom())) {
                        fromAccountView.setText(Formatter.emptyIfBlank(((Account) account).getName()));
                        fromAccountView.setVisibility(VISIBLE);
                        break;
                    }
                }
            }
            fromAccountContainer.setVisibility(VISIBLE);
            fromAccountNrbView.setVisibility(VISIBLE);
            fromAccountNrbView.setText(Formatter.formatAccountNumber(eventDetails.getAccountFrom()));
        }
    }

    /**
     * Runs after showEventDetails and showRepeatDetails within populateViews, so hiding the amount
     * and repeat rows here overrides what they showed.
     */
    private void showMeetingDetails() {
        amountContainer.setVisibility(GONE);
        repeatFrequentlyContainer.setVisibility(GONE);
        cyclicContainerDivider.setVisibility(GONE);
        if (!TextUtils.isEmpty(externalDetails.getMeetingDescription())) {
            meetingDescriptionView.setText(Formatter.emptyIfBlank(externalDetails.getMeetingDescription()));
            meetingDescriptionContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getConsultant() != null) {
            // The name row needs both first and last name; for example, two names joined with a
            // space.
            if (externalDetails.getConsultant().getFirstName() != null && externalDetails.getConsultant().getLastName() != null) {
                meetingConsultantNameView.setText(
                        Formatter.emptyIfBlank(
                                String.format("%s %s", externalDetails.getConsultant().getFirstName(), externalDetails.getConsultant().getLastName())));
                meetingConsultantNameView.setVisibility(VISIBLE);
                meetingConsultantContainer.setVisibility(VISIBLE);
            }
            if (externalDetails.getConsultant().getEmail() != null) {
                meetingConsultantEmailView.setText(Formatter.emptyIfBlank(externalDetails.getConsultant().getEmail()));
                meetingConsultantEmailView.setVisibility(VISIBLE);
            }
            if (externalDetails.getConsultant().getPhoneNumber() != null) {
                meetingConsultantPhoneView.setText(Formatter.formatPhoneNumber(externalDetails.getConsultant().getPhoneNumber()));
                meetingConsultantPhoneView.setVisibility(VISIBLE);
            }
        }
        // The address container is made visible only when there is a first line; the second line
        // is filled on its own check.
        if (externalDetails.getMeetingAddress() != null && !TextUtils.isEmpty(externalDetails.getMeetingAddress().getAddressFirstLine())) {
            meetingAddressFirstLineView.setText(Formatter.emptyIfBlank(externalDetails.getMeetingAddress().getAddressFirstLine()));
            meetingAddressFirstLineView.setVisibility(VISIBLE);
            meetingAddressContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getMeetingAddress() != null && !TextUtils.isEmpty(externalDetails.getMeetingAddress().getAddressSecondLine())) {
            meetingAddressSecondLineView.setText(Formatter.emptyIfBlank(externalDetails.getMeetingAddress().getAddressSecondLine()));
            meetingAddressSecondLineView.setVisibility(VISIBLE);
        }
        // With a start of 10:00 and an end of 11:00, the first branch writes "10:00" and the
        // second replaces it with "10:00 - 11:00".
        if (externalDetails.getMeetingTime() != null) {
            String timeFrom = "";
            if (!TextUtils.isEmpty(externalDetails.getMeetingTime().getTimeFrom())) {
                timeFrom = Formatter.emptyIfBlank(externalDetails.getMeetingTime().getTimeFrom());
                meetingTimeView.setText(timeFrom);
                meetingTimeView.setVisibility(VISIBLE);
                meetingTimeContainer.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(externalDetails.getMeetingTime().getTimeTo()))
                meetingTimeView.setText(String.format("%s - %s", timeFrom, externalDetails.getMeetingTime().getTimeTo()));
        }
        meetingCommentContainer.setVisibility(VISIBLE);
        // With no saved comment, the field shows a placeholder string, which sendModifyRequest
        // recognizes and does not send.
        if (!TextUtils.isEmpty(eventDetails.getEventComment()))
            meetingCommentEditText.setText(Formatter.emptyIfBlank(eventDetails.getEventComment()));
        else
            meetingCommentEditText.setText(getString(R.string.calendar_details_manual_meeting_comment_empty));
    }

    /**
     * Fills the reminder views from the event's saved notifications, skipping channels that are
     * not active. If no channel is active, the whole reminder section is hidden and the method
     * returns early, leaving notificationsReady false.
     */
    private void setupNotifications() {

        // All three views start hidden, so only channels with a saved notification end up visible.
        emailRemind.setVisibility(GONE);
        smsRemind.setVisibility(GONE);
        pushRemind.setVisibility(GONE);

        // Each view receives the configuration and event type so it can apply the configured
        // default for that type.
        if (configuration != null && configuration.getDefaultNotifications() != null) {
            emailRemind.applyDefaultNotification(
                    configuration,
                    eventDetails.getEventType());

            smsRemind.applyDefaultNotification(
                    configuration,
                    eventDetails.getEventType());

            pushRemind.applyDefaultNotification(
                    configuration,
                    eventDetails.getEventType());
        }

        if (!isChannelActive(NotificationChannel.SMS) && !isChannelActive(NotificationChannel.PUSH) && !isChannelActive(NotificationChannel.EMAIL)) {
            remindSwitchContainer.setVisibility(GONE);
            remindButton.setVisibility(GONE);
            return;
        } else {
            int shown = 0;
            // The spinner selection uses the unit's ordinal, which matches the adapter order built
            // in setupNumberAdapters.
            for (Notification n : eventDetails.getNotifications()) {
                switch (n.getNotificationChannel()) {
                case EMAIL:
                    if (isChannelActive(NotificationChannel.EMAIL)) {
                        shown++;
                        emailRemind.setVisibility(VISIBLE);
                        emailRemind.setHourText(n.getNotificationHour());
                        emailRemind.setNumberText(String.valueOf(n.getNotificationTime()));
                        emailRemind.setDaysBeforeSpinnerSelection(n.getNotificationTimeUnit().ordinal());
                    } else {
                        emailRemind.setVisibility(GONE);
                    }
                    break;
                case PUSH:
                    if (isChannelActive(NotificationChannel.PUSH)) {
                        shown++;
                        pushRemind.setVisibility(VISIBLE);
                        pushRemind.setHourText(n.getNotificationHour());
                        pushRemind.setNumberText(String.valueOf(n.getNotificationTime()));
                        pushRemind.setDaysBeforeSpinnerSelection(n.getNotificationTimeUnit().ordinal());
                    } else {
                        pushRemind.setVisibility(GONE);
                    }
                    break;
                case SMS:
                    if (isChannelActive(NotificationChannel.SMS)) {
                        shown++;
                        smsRemind.setVisibility(VISIBLE);
                        smsRemind.setHourText(n.getNotificationHour());
                        smsRemind.setNumberText(String.valueOf(n.getNotificationTime()));
                        smsRemind.setDaysBeforeSpinnerSelection(n.getNotificationTimeUnit().ordinal());
                    } else {
                        smsRemind.setVisibility(GONE);
                    }
                    break;
                default:
                    Timber.e("onClick: unknown channel: %s", n.getNotificationChannel());
                }
            }
            // setChecked fires onCheckedChanged, but notificationsReady is still false at this
            // point, so the visibility just set is kept.
            if (shown > 0) {
                remindSwitch.setChecked(true);
                remindContainer.setVisibility(VISIBLE);
            }
        }
        // Set only after the views are filled; from here on, toggling the switch shows or hides
        // reminders through setRemindersVisible.
        notificationsReady = true;
        updateRemindVisibility();
    }

    /**
     * For SAVER_END: financial goal, available funds, planned end date and savings purpose, each
     * shown when present.
     */
    private void showSavingsGoalDetails() {
        if (externalDetails.getFinancialGoal() != null) {
            financialGoalView.setText(Formatter.formatAmountWithCurrency(externalDetails.getFinancialGoal(), Formatter.WithCurrency.YES));
            financialGoalContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getFunds() != null) {
            fundsAvailableView.setText(Formatter.formatAmountWithCurrency(externalDetails.getFunds(), Formatter.WithCurrency.YES));
            fundsAvailableContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getPlannedSavingsEndDate() != null) {
            plannedSavingsEndDateView.setText(Formatter.formatDateStyleI(externalDetails.getPlannedSavingsEndDate()));
            plannedSavingsEndDateContainer.setVisibility(VISIBLE);
        }
        if (externalDetails.getSavingsPurpose() != null && !externalDetails.getSavingsPurpose().isEmpty()) {
            savingsPurposeView.setText(Formatter.emptyIfBlank(externalDetails.getSavingsPurpose()));
            savingsPurposeContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Active channels follow the switch and inactive ones stay hidden. The container follows the
     * switch only while at least one configured channel is active.
     */
    private void setRemindersVisible(boolean visible) {

        for (NotificationChannelConfiguration n : configuration.getNotificationChannels()) {
            switch (n.getNotificationChannel()) {
            case EMAIL:
                if (n.isActive()) {
                    emailRemind.setVisibility(visible ? VISIBLE : GONE);
                    remindContainer.setVisibility(visible ? VISIBLE : GONE);
                } else {
                    emailRemind.setVisibility(GONE);
                }
                break;
            case PUSH:
                if (n.isActive()) {
                    pushRemind.setVisibility(visible ? VISIBLE : GONE);
                    remindContainer.setVisibility(visible ? VISIBLE : GONE);
                } else {
                    pushRemind.setVisibility(GONE);
                }
                break;
            case SMS:
                if (n.isActive()) {
                    smsRemind.setVisibility(visible ? VISIBLE : GONE);
                    remindContainer.setVisibility(visible ? VISIBLE : GONE);
                } else {
                    smsRemind.setVisibility(GONE);
                }
                break;
            default:
                break;
            }
            // Runs once per configured channel, so the add row is hidden whenever the
            // configuration lists any channel.
            addRemindContainer.setVisibility(GONE);
        }
    }

    /**
     * Reads the limit from the PARAMETERS dictionary entry "CAL_NOTIF_MAX_DAYS_BEFORE" on each
     * call. On failure it shows an OK dialog with the limit and a plural of days, then returns
     * false.
     */
    private boolean validateRemindView(RemindEventView view) {
        int max = Integer.parseInt(((Dictionary) dictionaryLazy.getValue()).getText(DictionaryName.PARAMETERS, "CAL_NOTIF_MAX_DAYS_BEFORE"));
        if (exceedsLimit(view, max)) {
            DialogUtils.showStringOkDialog(
                    this,
                    String.format(
                            getResources()
                                    .getString(pl.envelobank.aplikacja.R.string.calendar_notification_max_days),
                            max,
                            getResources()
                                    .getQuantityString(pl.envelobank.aplikacja.R.plurals.numberOfDays, max)),
                    R.string.ok_text,
                    null);
            return false;
        }
        return true;
    }

    private boolean validateReminders() {
        // The && chain stops at the first failing view, checking SMS, then push, then email, so at
        // most one dialog appears per tap.
        return validateRemindView(smsRemind) && validateRemindView(pushRemind) && validateRemindView(emailRemind);
    }

    private boolean exceedsLimit(RemindEventView smsRemind, int max) {
        // Only visible reminder views are checked; hidden ones pass whatever their fields hold,
        // and an empty count, sent as 0, passes too.
        // The parameter name notwithstanding, this applies to whichever RemindEventView is passed
        // in. Each unit check returns false unless the spinner shows that unit, so at most one of
        // the two can match.
        return smsRemind.getVisibility() == VISIBLE && !smsRemind.getNumberText().isEmpty()
                && (exceedsMaxDaysBefore(smsRemind, NotificationTimeUnit.DAY, max)
                        || exceedsMaxDaysBefore(smsRemind, NotificationTimeUnit.WEEK, max));
    }

    // The "add reminder" row is shown only while fewer reminders exist than active channels.
    private void updateRemindVisibility() {
        // Counts saved notifications, not visible views: with three active channels and one saved
        // notification, the row is shown; with three saved, it is hidden.
        int activeChannels = 0;
        for (NotificationChannelConfiguration c : configuration.getNotificationChannels()) {
            if (c.isActive())
                activeChannels++;
        }
        if (activeChannels > eventDetails.getNotifications().size()) {
            addRemindContainer.setVisibility(VISIBLE);
        } else {
            addRemindContainer.setVisibility(GONE);
        }
    }

    boolean allDataLoaded() {
        // Every load callback and the dictionary event check this, and the last one to arrive
        // calls populateViews.
        return accountsLoaded && configurationLoaded && detailsLoaded && dictionaryLoaded && externalDetailsLoaded;
    }

    void populateViews() {
        // The order matters: setupNotifications needs configuration, and the type-specific details
        // must run after showRepeatDetails and showEventDetails so meeting events can hide their
        // rows.
        setProgressVisible(false);
        showRepeatDetails();
        showStatus();
        setupNotifications();
        showEventDetails();
        // Manual events use payment details from the event itself; automatic events need the
        // external details, and without them no type-specific rows appear.
        if (eventDetails.getEventSourceType() == EventSourceType.MANUAL)
            showPaymentDetails();
        else if (eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC) {
            if (externalDetails != null)
                showTypeSpecificDetails();
        }
        else
            Timber.e("setupViews: unknown eventSourceType: %s", eventDetails.getEventSourceType());
        // The content scroll is revealed only after every row has been set.
        mainScroll.setVisibility(VISIBLE);
    }

    void openConfirmation(ConfirmationType type) {
        // Opens the shared confirmation screen with the given type; the modify callback uses it
        // for errors.
        startActivity(ConfirmationActivity.createIntent(this, type));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Going back returns RESULT_OK with a CALENDAR_RELOAD flag and finishes, so the caller is told
     * to reload its calendar even when nothing was saved.
     */
    @Override
    public void onBackPressed() {
        Intent resultData = new Intent();
        resultData.putExtra("CALENDAR_RELOAD", true);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the reminder switch is registered with this listener; the id check keeps out other
        // compound buttons.
        if (buttonView.getId() == R.id.remindSwitch) {
            if (notificationsReady)
                setRemindersVisible(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        // Tagged views are the reminder crosses: each hides its reminder, which leaves it out of
        // the next request, and offers the add row again.
        if (view.getTag(R.id.TYPE) != null) {
            switch (((String) view.getTag(R.id.TYPE))) {
            case "VIEW_EMAIL":
                emailRemind.setVisibility(GONE);
                addRemindContainer.setVisibility(VISIBLE);
                break;
            case "VIEW_PUSH":
                pushRemind.setVisibility(GONE);
                addRemindContainer.setVisibility(VISIBLE);
                break;
            case "VIEW_SMS":
                smsRemind.setVisibility(GONE);
                addRemindContainer.setVisibility(VISIBLE);
                break;
            default:
                Timber.e("Unknown item");
            }
        } else {
            int id = view.getId();
            if (id == R.id.addRemindContainer) {
                // The add row reveals every active channel at once, including any removed with its
                // cross, then hides itself.
                for (NotificationChannelConfiguration ch : configuration.getNotificationChannels()) {
                    switch (ch.getNotificationChannel()) {
                    case EMAIL:
                        emailRemind.setVisibility(ch.isActive() ? VISIBLE : GONE);
                        break;
                    case PUSH:
                        pushRemind.setVisibility(ch.isActive() ? VISIBLE : GONE);
                        break;
                    case SMS:
                        smsRemind.setVisibility(ch.isActive() ? VISIBLE : GONE);
                        break;
                    default:
                        Timber.e("onClick: unknown channel: %s", ch.getNotificationChannel());
                    }
                }
                addRemindContainer.setVisibility(GONE);
            } else if (id == R.id.remindButton) {
                // Validation comes before confirmation, so invalid values never reach the cycle
                // dialog or the network.
                if (validateReminders()) {
                    confirmModify();
                }
            } else if (id == R.id.retryButton) {
                setProgressVisible(true);
                dataErrorHandler.hide();
                // All five flags are cleared so populateViews waits for fresh results; the details
                // callback chains a new external-details request.
                dictionaryLoaded = detailsLoaded = configurationLoaded = externalDetailsLoaded = accountsLoaded = false;
                loadConfiguration(true);
                loadEventDetails(true);
                loadAccounts(true);
                ((Dictionary) dictionaryLazy.getValue()).loadDictionary(DictionaryName.CALENDAR_EVENT_TYPE);
            } else {
                Timber.e("onClick: unknown view id");
            }
        }
    }

    /**
     * Receives dictionary-load events on the main thread; only the calendar event type dictionary
     * counts toward allDataLoaded, and other names are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent event) {
        switch (event.getDictionaryName()) {
        case CALENDAR_EVENT_TYPE:
            dictionaryLoaded = true;
            break;
        default:
            Timber.e("onEventMainThread: unknown event name: %s", event.getDictionaryName());
        }
        // The dictionary can finish last, so it also triggers populateViews.
        if (allDataLoaded())
            populateViews();
    }

    /**
     * Stores the channel and default notification configuration; failures hide the progress and
     * show the error view.
     */
    private class ConfigurationCallback extends BaseResponseHandler {
        ConfigurationCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            setProgressVisible(false);
            dataErrorHandler.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            onConfigurationError((GetConfigurationResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onConfigurationSuccess((GetConfigurationResponse) response);
        }

        public void onConfigurationError(GetConfigurationResponse response) {
            setProgressVisible(false);
            // Passes a fixed label and the server error code to the error view.
            dataErrorHandler.showUnexpectedError("DetailsAutoCalendar", response.getErrorCode());
        }

        public void onConfigurationSuccess(GetConfigurationResponse response) {
            configurationLoaded = true;
            // configuration is assigned after the flag but before the allDataLoaded check, so
            // populateViews sees it.
            configuration = response.getData();
            if (allDataLoaded())
                populateViews();
        }
    }

    /**
     * Stores the event details and starts the external-details request that depends on them.
     */
    private class EventDetailsCallback extends BaseResponseHandler {
        EventDetailsCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            setProgressVisible(false);
            dataErrorHandler.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            onDetailsError((EventDetailsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onDetailsSuccess((EventDetailsResponse) response);
        }

        public void onDetailsError(EventDetailsResponse response) {
            setProgressVisible(false);
            dataErrorHandler.showUnexpectedError("DetailsAutoCalendar", response.getErrorCode());
        }

        public void onDetailsSuccess(EventDetailsResponse response) {
            // If data is null, the flag is still set but no external request is made, so
            // externalDetailsLoaded stays false and no callback reaches populateViews.
            detailsLoaded = true;
            eventDetails = response.getData();
            if (eventDetails != null)
                loadExternalDetails(false);
        }
    }

    /**
     * Completes the last dependent load; its success counts even without data, so the screen can
     * still populate without type-specific rows.
     */
    private class ExternalDetailsCallback extends BaseResponseHandler {

        ExternalDetailsCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            Timber.e("onFailure: %s", exception);
            setProgressVisible(false);
            dataErrorHandler.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            onExternalDetailsError((EventExternalDetailsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onExternalDetailsSuccess((EventExternalDetailsResponse) response);
        }

        public void onExternalDetailsError(EventExternalDetailsResponse response) {
            Timber.e("onFailure: %s", response.getErrorCode());
            setProgressVisible(false);
            dataErrorHandler.showUnexpectedError("DetailsAutoCalendar", response.getErrorCode());
        }

        /**
         * The flag is set before the data check, so a response without data does not block
         * populateViews, which then skips showTypeSpecificDetails.
         */
        public void onExternalDetailsSuccess(EventExternalDetailsResponse response) {
            externalDetailsLoaded = true;
            if (response.getData() != null) {
                externalDetails = response.getData();
            } else
                Timber.e("onSuccess: missing eventExternalDetails");
            if (allDataLoaded())
                populateViews();
        }
    }

    /**
     * Handles the modify result: any failure opens the error confirmation screen, and success
     * returns the event id to the caller.
     */
    private class ModifyEventCallback extends BaseResponseHandler {
        ModifyEventCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            openConfirmation(ConfirmationType.ERROR_MODIFY);
        }

        @Override
        public void handleError(BaseResponse response) {
            onModifyError((EmptyResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onModifySuccess((EmptyResponse) response);
        }

        /**
         * Hides the progress shown by confirmModify or the dialog callbacks.
         */
        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        public void onModifyError(EmptyResponse response) {
            openConfirmation(ConfirmationType.ERROR_MODIFY);
        }

        /**
         * Returns the modified event's id under "EVENT_ID" with RESULT_OK and closes the screen.
         */
        public void onModifySuccess(EmptyResponse response) {
            Intent resultData = new Intent();
            resultData.putExtra("EVENT_ID", eventDetails.getEventId());
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    /**
     * Stores the accounts used to name source accounts; an empty or missing list leaves accounts
     * as it was but still counts as loaded.
     */
    private class AccountsCallback extends BaseResponseHandler {
        public AccountsCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            setProgressVisible(false);
            dataErrorHandler.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            onAccountsError((GetAccountsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onAccountsSuccess((GetAccountsResponse) response);
        }

        public void onAccountsError(GetAccountsResponse response) {
            setProgressVisible(false);
            dataErrorHandler.showUnexpectedError("DetailsAutoCalendar", response.getErrorCode());
        }

        public void onAccountsSuccess(GetAccountsResponse response) {
            // The flag is set before the data checks, so an empty account list does not stop
            // populateViews; names then simply stay hidden.
            accountsLoaded = true;
            if (response.getData() != null && response.getData().getAccounts() != null
                    && !response.getData().getAccounts().isEmpty()) {
                accounts = response.getData().getAccounts();
            }
            if (allDataLoaded())
                populateViews();
        }
    }
}
