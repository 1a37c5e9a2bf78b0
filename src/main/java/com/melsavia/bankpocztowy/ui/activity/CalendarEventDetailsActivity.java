/*
 * Shows the details of one calendar event and offers actions on it: paying, marking it paid or
 * unpaid, modifying, deleting, sending it by mail and opening the related product. onCreate
 * requests the event by the id passed in the starting intent. That request's callback starts
 * parallel loads of accounts, counterparties, two dictionaries, external details for automatic
 * events and product data for some event types. The accounts, counterparties, external-details,
 * invoice and dictionary handlers each set a boolean flag and then call isDataReady. Once the
 * flags needed for the event's type are all set, showContentFinal fills the views and rebuilds the
 * footer. Screens started from here either set reloadRequested, which onResume turns into a full
 * reload, or end this screen with a result that asks the calendar to reload.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.cards.card.CardActivity;
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationActivity;
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationType;
import com.melsavia.bankpocztowy.common.data.StringResWithArgs;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.cards.data.CardModule;
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.extensions.DateExtensionsKt;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.loan.LoansActivity;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.DebitCard;
import com.melsavia.bankpocztowy.network.pojo.Deposit;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.EventSourceType;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.Loan;
import com.melsavia.bankpocztowy.network.pojo.Notification;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.request.CancelMarkEventAsExecutedRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.CounterpartiesRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.DeleteEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.EventDetailsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.EventExternalDetailsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetDepositRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetLoansRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.InvoiceIdRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.MarkEventAsExecutedRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.CardResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.CounterpartiesResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.EventDetailsResultData;
import com.melsavia.bankpocztowy.network.pojo.response.EventExternalDetailsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetDepositResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetLoansResponseData;
import com.melsavia.bankpocztowy.network.request.CancelMarkEventAsExecutedRequest;
import com.melsavia.bankpocztowy.network.request.CounterpartiesRequest;
import com.melsavia.bankpocztowy.network.request.DeleteEventRequest;
import com.melsavia.bankpocztowy.network.request.EventDetailsRequest;
import com.melsavia.bankpocztowy.network.request.EventExternalDetailsRequest;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.request.GetCardListRequest;
import com.melsavia.bankpocztowy.network.request.GetDepositDetailsRequest;
import com.melsavia.bankpocztowy.network.request.GetLoansRequest;
import com.melsavia.bankpocztowy.network.request.InvoiceDetailsRequest;
import com.melsavia.bankpocztowy.network.request.MarkEventAsExecutedRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.network.response.EventDetailsResponse;
import com.melsavia.bankpocztowy.network.response.EventExternalDetailsResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.GetCardResponse;
import com.melsavia.bankpocztowy.network.response.GetCounterpartiesResponse;
import com.melsavia.bankpocztowy.network.response.GetDepositResponse;
import com.melsavia.bankpocztowy.network.response.GetLoansResponse;
import com.melsavia.bankpocztowy.network.response.InvoiceDetailsResponse;
import com.melsavia.bankpocztowy.planned.PlannedOperationsActivity;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker;
import com.melsavia.bankpocztowy.ui.activity.transfer.StandingOrderTransmit;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyFromCalendarDefinedActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.fragment.calendar.CalendarMonthlyFragment;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.view.CalendarFooterElementView;
import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import app.base.BaseActivity;
import events.DictionaryLoadedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * The activity also serves as the click listener for the pay and retry buttons; footer elements
 * get their own listeners. All state lives in fields filled by the network callbacks below, so
 * every view-setup and action method assumes eventDetails is already set.
 */
public class CalendarEventDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A transfer result code of 2121 makes onTransferResult leave through onBackPressed; any other
     * code keeps this screen open.
     */
    private final ActivityResultLauncher transferLauncher;
    /**
     * Shared by both modify screens. When they return an EVENT_ID extra, onEventIdResult stores it
     * and sets reloadRequested, and onResume then reloads the details for that id.
     */
    private final ActivityResultLauncher modifyEventLauncher;
    /**
     * Opens planned operations for STANDING_ORDER and FUTURE_TRANSFER events; its callback
     * finishWithSnack closes this screen with a reload request and the returned snackbar message.
     */
    private final ActivityResultLauncher plannedOperationsLauncher;

    /**
     * Id of the event shown. It is read from the EVENT_ID extra in onCreate and replaced when a
     * modify screen returns a new one. It stays null when the starting intent has no extras.
     */
    private String eventId;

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

    private LinearLayout cardContainer;
    private TextView cardNumberView;

    private LinearLayout savingsPurposeContainer;
    private TextView savingsPurposeView;
    private LinearLayout titleContainer;
    private TextView titleView;

    private LinearLayout savingsAmountContainer;
    private TextView savingsAmountView;

    private LinearLayout loanAmountContainer;
    private TextView loanAmountView;

    private LinearLayout financialGoalContainer;
    private TextView financialGoalView;
    private LinearLayout plannedSavingsEndDateContainer;
    private TextView plannedSavingsEndDateView;
    private LinearLayout fundsAvailableContainer;
    private TextView fundsAvailableView;

    private LinearLayout insuranceNumberContainer;
    private TextView insuranceNumberView;

    private LinearLayout invoiceNumberContainer;
    private TextView invoiceNumberView;

    private View repeatFrequentlyContainer;
    private TextView repeatFrequentlyView;
    private View repeatFrequentlyValuesContainer;
    private View repeatFrequencyContainer;
    private TextView repeatFrequencyView;
    private View endOfCycleContainer;
    private TextView endOfCycleView;
    private View maxOccurrencesContainer;
    private TextView maxOccurrencesView;
    private View cyclicContainerDivider;

    private View notifyContainer;
    private TextView notifyView;
    private View notificationsContainer;
    private View emailNotificationContainer;
    private TextView emailNotificationView;
    private View smsNotificationContainer;
    private TextView smsNotificationView;
    private View pushNotificationContainer;
    private TextView pushNotificationView;

    /**
     * Pay or retry button. When the payments module is disabled, setupPayButton only hands it the
     * module and returns, and onClick shows the disabled-module dialog instead of paying.
     */
    private ModuleDisabledButton payButton;

    private LinearLayout footerContainer;
    private LinearLayout footerContainerWithDivider;
    private ScrollView mainScroll;
    private ViewGroup progressContainer;
    private Button retryButton;

    /**
     * Wraps the error container and its text. The failure handlers show it; retry and onResume
     * hide it before loading again.
     */
    private ErrorView dataErrorHelper;

    //meeting details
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
    private TextView meetingCommentView;

    /**
     * Main event record, set by EventDetailsCallback on each load cycle. Every setup and action
     * method reads it, so they may run only after that callback has run.
     */
    private EventDetailsResultData eventDetails;
    /**
     * Requested only for AUTOMATIC events. It stays as before when a response has no data, and
     * while it is null setupViews skips the type-specific automatic views.
     */
    private EventExternalDetailsResponseData externalDetails;
    /**
     * Copy of the counterparties response, which asks for the DOMESTIC, PAYER and PREPAID types.
     * matchCounterparty searches it for the event's recipient.
     */
    private ArrayList<Counterparty> counterparties;
    /**
     * Counterparty matched to this event, or null. Payments pass it on, or build a new
     * Counterparty from the recipient name and target account when it is null.
     */
    private Counterparty counterparty;
    /**
     * Raw list of Account objects, replaced only when a response holds at least one account.
     * accountsEmpty treats null and empty alike, and the pay button refuses to proceed in both
     * cases.
     */
    private List accounts;
    /**
     * Set by InvoiceCallback for INVOICE_PAYMENT events and read by payInvoice.
     */
    private InvoiceData invoiceData;

    /**
     * Readiness flags. Each one is set by its own callback or dictionary event, and all of them
     * are cleared by resetLoadFlags before a reload. isDataReady combines them according to the
     * event's source and type.
     */
    private boolean externalDetailsLoaded;
    private boolean counterpartiesLoaded;
    private boolean accountsLoaded;
    /**
     * Records whether the event's product was found, for example whether the first returned loan's
     * product id equals the contract id. SeeMoreClickListener reads it at click time. It is not
     * part of isDataReady, so it may turn true after the content is already shown.
     */
    private boolean productLoaded;
    /**
     * Set when a modify screen returns a new event id. onResume turns it into a full reload and
     * clears it.
     */
    private boolean reloadRequested;
    private boolean calendarEventTypesLoaded;
    private boolean cycleUnitsLoaded;
    private boolean invoiceLoaded;

    /**
     * Resolved through Koin on the first getValue. It is used to load the event-type and
     * cycle-unit dictionaries and to look up a cycle-unit value when a cyclic event is paid.
     */
    private final Lazy dictionary = KoinJavaComponent.inject(Dictionary.class);

    public CalendarEventDetailsActivity() {
        super();
        // registerForActivityResult is accepted by AndroidX only before the activity is started,
        // so the launchers are created here during construction rather than in a later lifecycle
        // method.
        transferLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> this.onTransferResult(result));
        modifyEventLauncher = ActivityResultHelper.registerActivityResult(this, data -> this.onEventIdResult(data));
        plannedOperationsLauncher = PlannedOperationsActivity.registerForResult(this, messageResWithArgs -> this.finishWithSnack(messageResWithArgs));
    }

    /**
     * Fetches counterparties of the DOMESTIC, PAYER and PREPAID types with no other filter. The
     * delay flag is forwarded unchanged to execute; loadEventData passes true.
     */
    private void loadCounterparties(boolean isArtificialDelayNeeded) {
        CounterpartiesRequestData requestData =
                new CounterpartiesRequestData(
                        new CounterpartiesRequestData.CounterpartyFilter(
                                null, Arrays.asList(CounterpartyType.DOMESTIC, CounterpartyType.PAYER, CounterpartyType.PREPAID)));
        CounterpartiesRequest request = new CounterpartiesRequest(requestData);
        getSpiceManager().execute(request, new CounterpartiesCallback(), isArtificialDelayNeeded);
    }

    /**
     * Requests the debit card list. DebitCardsCallback then looks for the event's contract id
     * among valid and invalid cards; the result affects only productLoaded.
     */
    private void loadDebitCards() {
        GetCardListRequest request = new GetCardListRequest(CardModule.DEBIT);
        getSpiceManager().execute(request, new DebitCardsCallback(), true);
    }

    /**
     * Needs a non-empty contract id. loadContractDetails() reaches it only after
     * EventDetailsCallback has checked for one.
     */
    private void loadDeposit() {
        // Asks for a single deposit, the event's contract. DepositCallback checks only the first
        // returned entry.
        GetDepositDetailsRequest request = new GetDepositDetailsRequest(
                new GetDepositRequestData(Collections.singletonList(eventDetails.getEventContractId())));
        getSpiceManager().execute(request, new DepositCallback(), true);
    }

    /**
     * Starts every load cycle and is called from onCreate, the retry button and onResume. All
     * other loads start from its callback.
     */
    private void loadEventDetails() {
        EventDetailsRequest request = new EventDetailsRequest(new EventDetailsRequestData(eventId));
        getSpiceManager().execute(request, new EventDetailsCallback(), true);
    }

    /**
     * Identifies the external record by contract id, source id, source occurrence id and event
     * type, all taken from eventDetails. Only loadEventData calls this, and only for AUTOMATIC
     * events.
     */
    private void loadEventExternalDetails(boolean isArtificialDelayNeeded) {
        EventExternalDetailsRequest request = new EventExternalDetailsRequest(
                new EventExternalDetailsRequestData(eventDetails.getEventContractId(), eventDetails.getEventSrcId(),
                        eventDetails.getEventSrcOccId(), eventDetails.getEventType()));
        getSpiceManager().execute(request, new ExternalDetailsCallback(), isArtificialDelayNeeded);
    }

    /**
     * Shows progress, then asks for the invoice whose id is the event's source id. InvoiceCallback
     * sets invoiceLoaded, which INVOICE_PAYMENT events need before content is shown.
     */
    private void loadInvoice() {
        setProgressVisible(true);
        InvoiceDetailsRequest request = new InvoiceDetailsRequest(new InvoiceIdRequestData(eventDetails.getEventSrcId()));
        getSpiceManager().execute(request, new InvoiceCallback(), true);
    }

    private void loadLoans() {
        // Filters loans to the event's contract id and leaves the second filter argument null.
        GetLoansRequest request =
                new GetLoansRequest(new GetLoansRequestData(Collections.singletonList(eventDetails.getEventContractId()), null));
        getSpiceManager().execute(request, new LoansCallback(), true);
    }

    /**
     * Marks this event as executed. MarkPaidCallback finishes the screen on success and shows an
     * error dialog or confirmation on failure.
     */
    private void markAsPaid() {
        MarkEventAsExecutedRequest request = new MarkEventAsExecutedRequest(new MarkEventAsExecutedRequestData(eventDetails.getEventId()));
        getSpiceManager().execute(request, new MarkPaidCallback(), true);
    }

    /**
     * A cyclic event first asks whether to delete the whole cycle or one occurrence. A single
     * event is deleted at once, with a null scope flag.
     */
    private void onDeleteEventClick() {
        if (eventDetails.isCyclic()) {
            showCycleUpdateDialog();
        } else {
            setProgressVisible(true);
            deleteEvent(null);
        }
    }

    /**
     * Clears every readiness flag, plus reloadRequested and productLoaded, before a reload. The
     * loaded objects themselves stay in their fields until new responses overwrite them.
     */
    private void resetLoadFlags() {
        reloadRequested = false;
        externalDetailsLoaded = false;
        calendarEventTypesLoaded = false;
        cycleUnitsLoaded = false;
        accountsLoaded = false;
        counterpartiesLoaded = false;
        invoiceLoaded = false;
        productLoaded = false;
    }

    /**
     * Gives the see-more element the module its target screen belongs to: payments for invoices,
     * savings for deposits and savers, loans for credit repayment, and cards for both card types.
     * STANDING_ORDER and FUTURE_TRANSFER get no module, and unknown types are only logged.
     */
    private void configureSeeMoreLink(CalendarFooterElementView seeMoreView) {
        switch (eventDetails.getEventType()) {
            case "INVOICE_PAYMENT":
                seeMoreView.setModule(Module.PAYMENTS);
                break;
            case "STANDING_ORDER":
            case "FUTURE_TRANSFER":
                break;
            case "DEPOSIT_END":
            case "SAVER_END":
                seeMoreView.setModule(Module.SAVINGS);
                break;
            case "CREDIT_REPAY":
                seeMoreView.setModule(Module.LOANS);
                break;
            case "DEBIT_CARD_VALIDITY":
            case "CREDIT_CARD_REPAY":
                seeMoreView.setModule(Module.CARDS);
                break;
            default:
                Timber.w("seeMoreCheckModularity: unknown event type: %s", eventDetails.getEventType());
        }
    }

    /**
     * Starts the parallel loads whose flags isDataReady checks. External details are requested
     * only for AUTOMATIC events; counterparties, accounts and the two dictionaries are requested
     * for every event. Dictionary completion arrives later as a DictionaryLoadedEvent.
     */
    private void loadEventData(boolean isArtificialDelayNeeded) {
        if (eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC) {
            loadEventExternalDetails(isArtificialDelayNeeded);
        }
        loadCounterparties(isArtificialDelayNeeded);
        loadAccounts(isArtificialDelayNeeded);
        ((Dictionary) dictionary.getValue()).loadDictionary(DictionaryName.CALENDAR_EVENT_TYPE);
        ((Dictionary) dictionary.getValue()).loadDictionary(DictionaryName.CYCLE_UNIT);
    }

    /**
     * Builds transfer data from the event and opens the matching transfer screen through
     * transferLauncher. It is reached only from onClick after accountsEmpty returned false, so
     * accounts is non-null when isOwnAccountTransfer iterates it.
     */
    private void startPaymentTransfer() {
        StandingOrderTransmit standingOrder = null;
        // Cycle data is forwarded only when the event is cyclic and actually has a cycle.
        // Otherwise standingOrder stays null and a one-off transfer is prepared.
        if (eventDetails.getEventCycle() != null && eventDetails.isCyclic()) {
            StandingOrder.FrequencyType frequencyType = null;
            // The frequency type is set only for DAY or MONTH periods. The period name is looked
            // up in the CYCLE_UNIT dictionary and the result is converted with valueOf, which
            // throws when the value names no FrequencyType constant. Other periods leave the type
            // null.
            if (isDayOrMonthPeriod(eventDetails.getEventCycle().getRepeatPeriod())) {
                frequencyType = StandingOrder.FrequencyType.valueOf(
                        ((Dictionary) dictionary.getValue()).getValue(DictionaryName.CYCLE_UNIT,
                                eventDetails.getEventCycle().getRepeatPeriod().name()));
            }

            standingOrder = StandingOrderTransmit.builder()
                    .endType(eventDetails.getEventCycle().getCycleEndType())
                    .endDate(eventDetails.getEventCycle().getEndDate())
                    .frequency((int) eventDetails.getEventCycle().getRepeatEvery())
                    .frequencyType(frequencyType)
                    .build();
        }
        // A past date is replaced by the current time; for example, an event due yesterday that is
        // paid today is sent with today's date. Future dates pass unchanged. When no counterparty
        // was matched, one is built from the recipient name and the target account.
        final TransferDataTransmitHelper transmitHelper = TransferDataTransmitHelper.builder()
                .withToAccount(Account.builder().nrb(eventDetails.getAccountTo()).build())
                .withFromAccount(Account.builder().nrb(eventDetails.getAccountFrom()).build())
                .withCounterparty(counterparty == null
                        ? new Counterparty(eventDetails.getRecipientName(), eventDetails.getAccountTo()) : counterparty)
                .withAmount(eventDetails.getAmount())
                .withTitle(eventDetails.getEventName())
                .withStandingOrderTransmit(standingOrder)
                .withTransactionDate(isDateInPast(eventDetails.getEventDate()) ? new Date() : eventDetails.getEventDate())
                .build();

        // A target account equal to any of the user's own account numbers means an internal
        // transfer, which returns early after opening its own screen.
        if (isOwnAccountTransfer()) {
            final Intent intent = new Intent(CalendarEventDetailsActivity.this, TransferInternalFromCalendarActivity.class);
            intent.putExtra("RECEIVED_EVENT_ID", eventDetails.getEventId());
            intent.putExtra("CALENDAR_EVENT_TYPE",
                    TransferConfirmationFromCalendarActivity.CalendarEventType.EXISTING_EVENT);
            intent.putExtra("TRANSFER_DATA", transmitHelper);
            transferLauncher.launch(intent);
            return;
        }

        final Intent intent;
        // A matched counterparty opens the defined-counterparty transfer screen, and without one
        // the new-counterparty screen is used. Both receive the same three extras as the internal
        // case.
        if (counterparty != null) {
            intent = new Intent(CalendarEventDetailsActivity.this, TransferDomesticCounterpartyFromCalendarDefinedActivity.class);
        } else {
            intent = new Intent(CalendarEventDetailsActivity.this, TransferDomesticCounterpartyNewFromCalendarActivity.class);
        }

        intent.putExtra("RECEIVED_EVENT_ID", eventDetails.getEventId());
        intent.putExtra("CALENDAR_EVENT_TYPE",
                TransferConfirmationFromCalendarActivity.CalendarEventType.EXISTING_EVENT);
        intent.putExtra("TRANSFER_DATA", transmitHelper);
        transferLauncher.launch(intent);
    }

    /**
     * Side padding depends on the number of footer actions: 3 gives 52dp and 4 gives 36dp. Any
     * other count, for example 2 or 5, is logged as unexpected and gets 16dp. Top padding is 0dp
     * and bottom padding 4dp in every case, and left and right are always equal.
     */
    public void setFooterPadding(int actionsSize, LinearLayout footer) {
        int sidePadding;
        switch (actionsSize) {
            case 3:
                sidePadding = R.dimen.scaled_52dp;
                break;
            case 4:
                sidePadding = R.dimen.scaled_36dp;
                break;
            default:
                Timber.e("Unexpected allowedActionsCount: %s", actionsSize);
                sidePadding = R.dimen.scaled_16dp;
                break;
        }
        int leftSidePadding = (int) getResources().getDimension(sidePadding);
        int rightSidePadding = (int) getResources().getDimension(sidePadding);
        int topSidePadding = (int) getResources().getDimension(R.dimen.scaled_0dp);
        int bottomSidePadding = (int) getResources().getDimension(R.dimen.scaled_4dp);

        footer.setPadding(leftSidePadding, topSidePadding, rightSidePadding, bottomSidePadding);
    }

    /**
     * Only the pay and retry buttons use this activity's onClick; footer elements set their own
     * listeners in buildFooterActions.
     */
    private void setClickListeners() {
        payButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Builds the footer from the allowed actions in a fixed order: modify, mark unpaid, mark paid,
     * standing order, delete, mail, see more. Modify appears when either details or notifications
     * may be changed, and onModifyClick then chooses the screen.
     */
    private void buildFooterActions() {
        List<CalendarFooterElementView> actions = new ArrayList<>();

        if (eventDetails.getEventActions().isModifyDetailsAllowed()
                || eventDetails.getEventActions().isModifyNotificationsAllowed()) {
            actions.add(new CalendarFooterElementView(this)
                    .setElementType(CalendarFooterElementView.ElementType.MODIFY_DETAILS)
                    .setOnElementClickListener(this::onModifyClick)
            );
        }
        if (eventDetails.getEventActions().isCancelMarkAsPaidAllowed()) {
            actions.add(new CalendarFooterElementView(this)
                    .setElementType(CalendarFooterElementView.ElementType.MARK_AS_UNPAID)
                    .setOnElementClickListener(this::onCancelMarkClick)
            );
        }
        if (eventDetails.getEventActions().isMarkAsPaidAllowed()) {
            actions.add(new CalendarFooterElementView(this)
                    .setElementType(CalendarFooterElementView.ElementType.MARK_AS_PAID)
                    .setOnElementClickListener(this::onMarkPaidClick)
            );
        }
        if (eventDetails.getEventActions().isCreateStandingOrderAllowed()) {
            actions.add(new CalendarFooterElementView(this)
                    .setElementType(CalendarFooterElementView.ElementType.STANDING_ORDER)
                    .setOnElementClickListener(this::onStandingOrderClick)
            );
        }
        if (eventDetails.getEventActions().isDeleteAllowed()) {
            actions.add(new CalendarFooterElementView(this)
                    .setElementType(CalendarFooterElementView.ElementType.DELETE)
                    .setOnElementClickListener(this::onDeleteClick)
            );
        }
        if (eventDetails.getEventActions().isSendICSAllowed()) {
            actions.add(new CalendarFooterElementView(this)
                    .setElementType(CalendarFooterElementView.ElementType.MAIL)
                    .setOnElementClickListener(new SendEventClickListener())
            );

            // See more is nested inside the ICS check, so it appears only when sending by mail is
            // also allowed. For example, delete plus mail plus product details give three elements
            // and 52dp side padding.
            if (eventDetails.getEventActions().isProductDetailsAllowed()) {
                CalendarFooterElementView seeMoreView = new CalendarFooterElementView(this)
                        .setElementType(CalendarFooterElementView.ElementType.SEE_MORE)
                        .setOnElementClickListener(new SeeMoreClickListener());
                configureSeeMoreLink(seeMoreView);
                actions.add(seeMoreView);
            }
        }

        addFooterElements(actions);
    }

    /**
     * Returns early when payments are disabled and leaves the button's visibility untouched.
     */
    private void setupPayButton() {
        if (ModuleAccessChecker.INSTANCE.isDisabled(Module.PAYMENTS)) {
            payButton.setModule(Module.PAYMENTS);
            return;
        }
        if (eventDetails.getEventActions().isPayAllowed() || eventDetails.getEventActions().isRetryAllowed()) {
            payButton.setVisibility(View.VISIBLE);

            // FUTURE, ORDERED and ERROR show the pay label, and EXECUTED shows the retry label.
            // Any other status is logged and the current text is kept.
            switch (eventDetails.getEventStatus()) {
                case FUTURE:
                case ORDERED:
                case ERROR:
                    payButton.setText(getString(R.string.calendar_details_manual_pay_button));
                    break;
                case EXECUTED:
                    payButton.setText(getString(R.string.calendar_details_manual_retry_button));
                    break;
                default:
                    Timber.e("Unknown eventStatus: %s", eventDetails.getEventStatus());
            }
        } else {
            payButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each container becomes visible only when its value is present. getEventType cannot be null
     * here, because isDataReady returns false for a null type and so blocks the render.
     */
    private void setupBasicFields() {
        if (eventDetails.getEventSourceType() != null) {
            String type;
            switch (eventDetails.getEventSourceType()) {
                case AUTOMATIC: {
                    type = getString(R.string.calendar_details_event_automatic);
                    break;
                }
                // MANUAL events are labelled by type. USER_NOTIFICATION and USER_TRANSFER have
                // labels; any other type is logged and gets null text, while the type container is
                // still shown.
                case MANUAL: {
                    if (eventDetails.getEventType().equals("USER_NOTIFICATION")) {
                        type = getString(R.string.calendar_details_event_manual_notification);
                    } else if (eventDetails.getEventType().equals("USER_TRANSFER")) {
                        type = getString(R.string.calendar_details_event_manual_transfer);
                    } else {
                        type = null;
                        Timber.e("setupEventDetailsViews: unexpected eventType %s", eventDetails.getEventType());
                    }
                    break;
                }
                default:
                    type = null;
                    Timber.e("setupEventDetailsViews: unknown eventSourceType %s", eventDetails.getEventSourceType());
                    break;
            }
            typeView.setText(type);
            typeContainer.setVisibility(View.VISIBLE);
        }

        if (eventDetails.getEventName() != null && !eventDetails.getEventName().isEmpty()) {
            descriptionView.setText(Formatter.emptyIfBlank(eventDetails.getEventName()));
            descriptionContainer.setVisibility(View.VISIBLE);
        }

        if (eventDetails.getEventDate() != null) {
            dateView.setText(Formatter.formatDateStyleI(eventDetails.getEventDate()));
            dateContainer.setVisibility(View.VISIBLE);
        }

        // DEPOSIT_END skips the event amount even when one is present. That type shows
        // savingsAmount from external details in setupDepositViews.
        if (eventDetails.getAmount() != null && !eventDetails.getEventType().equals("DEPOSIT_END")) {
            amountView.setText(Formatter.formatAmountWithCurrency(eventDetails.getAmount(), Formatter.WithCurrency.YES));
            amountContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the recipient, the target account and the source account for MANUAL events, each only
     * when its value is non-empty.
     */
    private void setupManualEventViews() {
        if (eventDetails.getRecipientName() != null && !eventDetails.getRecipientName().isEmpty()) {
            recipientView.setText(Formatter.emptyIfBlank(eventDetails.getRecipientName()));
            recipientContainer.setVisibility(View.VISIBLE);
        }

        if (eventDetails.getAccountTo() != null && !eventDetails.getAccountTo().isEmpty()) {
            recipientNrbView.setText(Formatter.formatNrb(eventDetails.getAccountTo()));
            recipientNrbContainer.setVisibility(View.VISIBLE);
        }

        // The source account number is shown whenever it is present. Its name is added only when
        // an own account has the same number, and the first such match wins.
        if (eventDetails.getAccountFrom() != null && !eventDetails.getAccountFrom().isEmpty()) {
            if (accounts != null && !accounts.isEmpty()) {
                Iterator<Account> accountsIterator = accounts.iterator();
                Account currAccount;
                while (accountsIterator.hasNext()) {
                    currAccount = accountsIterator.next();
                    if (currAccount.getNrb().equals(eventDetails.getAccountFrom())) {
                        fromAccountView.setText(Formatter.emptyIfBlank(currAccount.getName()));
                        fromAccountView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            fromAccountContainer.setVisibility(View.VISIBLE);
            fromAccountNrbView.setVisibility(View.VISIBLE);
            fromAccountNrbView.setText(Formatter.formatNrb(eventDetails.getAccountFrom()));
        }
    }

    /**
     * Dispatches on the event type to the views that use external details, and is called only when
     * externalDetails is non-null. DIRECT_DEBIT and OVERDRAFT_AGREEMENT_END add nothing beyond the
     * basic fields.
     */
    private void setupAutomaticEventViews() {
        switch (eventDetails.getEventType()) {
            case "INSURANCE_PAYMENT":
                setupInsuranceViews();
                break;
            case "INVOICE_PAYMENT":
                setupInvoiceViews();
                break;
            case "STANDING_ORDER":
            case "FUTURE_TRANSFER":
                setupStandingOrderViews();
                break;
            case "DIRECT_DEBIT":
            case "OVERDRAFT_AGREEMENT_END":
                break;
            case "DEPOSIT_END":
                setupDepositViews();
                break;
            case "CREDIT_CARD_REPAY":
                setupCreditCardViews();
                break;
            case "SAVER_END":
                setupSavingsGoalViews();
                break;
            case "CREDIT_REPAY":
                setupLoanViews();
                break;
            case "DEBIT_CARD_VALIDITY":
                setupDebitCardViews();
                break;
            case "MEETING":
                setupMeetingViews();
                break;
            default:
                Timber.w("seeMoreCheckModularity: unknown event type: %s", eventDetails.getEventType());
        }
    }

    /**
     * Card number and available funds each need their own value. The funds row is shared with
     * SAVER_END events.
     */
    private void setupCreditCardViews() {
        if (externalDetails.getCardNumber() != null && !externalDetails.getCardNumber().isEmpty()) {
            cardNumberView.setText(Formatter.emptyIfBlank(externalDetails.getCardNumber()));
            cardContainer.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getFunds() != null) {
            fundsAvailableView.setText(Formatter.formatAmountWithCurrency(externalDetails.getFunds(), Formatter.WithCurrency.YES));
            fundsAvailableContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupDebitCardViews() {
        if (externalDetails.getCardNumber() != null && !externalDetails.getCardNumber().isEmpty()) {
            cardNumberView.setText(Formatter.emptyIfBlank(externalDetails.getCardNumber()));
            cardContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the only amount a DEPOSIT_END event shows, because setupBasicFields skips the event
     * amount for that type.
     */
    private void setupDepositViews() {
        if (externalDetails.getSavingsAmount() != null) {
            savingsAmountView.setText(Formatter.formatAmountWithCurrency(externalDetails.getSavingsAmount(), Formatter.WithCurrency.YES));
            savingsAmountContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupInsuranceViews() {
        if (externalDetails.getInsuranceNumber() != null && !externalDetails.getInsuranceNumber().isEmpty()) {
            insuranceNumberView.setText(Formatter.emptyIfBlank(externalDetails.getInsuranceNumber()));
            insuranceNumberContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupInvoiceViews() {
        if (externalDetails.getInvoiceNumber() != null && !externalDetails.getInvoiceNumber().isEmpty()) {
            invoiceNumberView.setText(Formatter.emptyIfBlank(externalDetails.getInvoiceNumber()));
            invoiceNumberContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupLoanViews() {
        if (externalDetails.getLoanAmount() != null) {
            loanAmountView.setText(Formatter.formatAmountWithCurrency(externalDetails.getLoanAmount(), Formatter.WithCurrency.YES));
            loanAmountContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the four saver fields is shown independently when present; the purpose also needs a
     * non-empty string.
     */
    private void setupSavingsGoalViews() {
        if (externalDetails.getFinancialGoal() != null) {
            financialGoalView.setText(Formatter.formatAmountWithCurrency(externalDetails.getFinancialGoal(), Formatter.WithCurrency.YES));
            financialGoalContainer.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getFunds() != null) {
            fundsAvailableView.setText(Formatter.formatAmountWithCurrency(externalDetails.getFunds(), Formatter.WithCurrency.YES));
            fundsAvailableContainer.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getPlannedSavingsEndDate() != null) {
            plannedSavingsEndDateView.setText(Formatter.formatDateStyleI(externalDetails.getPlannedSavingsEndDate()));
            plannedSavingsEndDateContainer.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getSavingsPurpose() != null && !externalDetails.getSavingsPurpose().isEmpty()) {
            savingsPurposeView.setText(Formatter.emptyIfBlank(externalDetails.getSavingsPurpose()));
            savingsPurposeContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs after setupBasicFields and setupRepeatViews within setupViews. Hiding the amount, the
     * repeat row and the divider here therefore overrides their earlier settings; running it
     * before them would let those rows reappear.
     */
    private void setupMeetingViews() {

        amountContainer.setVisibility(View.GONE);
        repeatFrequentlyContainer.setVisibility(View.GONE);
        cyclicContainerDivider.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(externalDetails.getMeetingDescription())) {
            meetingDescriptionView.setText(Formatter.emptyIfBlank(externalDetails.getMeetingDescription()));
            meetingDescriptionContainer.setVisibility(View.VISIBLE);
        }

        // Only the name, which needs both first and last name, makes the consultant container
        // visible. Email and phone toggle just their own views.
        if (externalDetails.getConsultant() != null && externalDetails.getConsultant().getFirstName() != null
                && externalDetails.getConsultant().getLastName() != null) {
            meetingConsultantNameView.setText(Formatter.emptyIfBlank(String.format("%s %s", externalDetails.getConsultant().getFirstName(),
                    externalDetails.getConsultant().getLastName())));
            meetingConsultantNameView.setVisibility(View.VISIBLE);
            meetingConsultantContainer.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getConsultant() != null && externalDetails.getConsultant().getEmail() != null) {
            meetingConsultantEmailView.setText(Formatter.emptyIfBlank(externalDetails.getConsultant().getEmail()));
            meetingConsultantEmailView.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getConsultant() != null && externalDetails.getConsultant().getPhoneNumber() != null) {
            meetingConsultantPhoneView.setText(Formatter.formatPhoneNumber(externalDetails.getConsultant().getPhoneNumber()));
            meetingConsultantPhoneView.setVisibility(View.VISIBLE);
        }

        // Only the first address line makes the address container visible; the second line toggles
        // just its own view.
        if (externalDetails.getMeetingAddress() != null && !TextUtils.isEmpty(externalDetails.getMeetingAddress().getAddressFirstLine())) {
            meetingAddressFirstLineView.setText(Formatter.emptyIfBlank(externalDetails.getMeetingAddress().getAddressFirstLine()));
            meetingAddressFirstLineView.setVisibility(View.VISIBLE);
            meetingAddressContainer.setVisibility(View.VISIBLE);

        }

        if (externalDetails.getMeetingAddress() != null && !TextUtils.isEmpty(externalDetails.getMeetingAddress().getAddressSecondLine())) {
            meetingAddressSecondLineView.setText(Formatter.emptyIfBlank(externalDetails.getMeetingAddress().getAddressSecondLine()));
            meetingAddressSecondLineView.setVisibility(View.VISIBLE);
        }

        // When both times are present, the text becomes "from - to". For example, "09:00" and
        // "10:00" give "09:00 - 10:00". Only the start time passes through Formatter.emptyIfBlank().
        if (externalDetails.getMeetingTime() != null) {
            String meetingTime = "";
            if (!TextUtils.isEmpty(externalDetails.getMeetingTime().getTimeFrom())) {
                meetingTime = Formatter.emptyIfBlank(externalDetails.getMeetingTime().getTimeFrom());
                meetingTimeView.setText(meetingTime);
                meetingTimeView.setVisibility(View.VISIBLE);
                meetingTimeContainer.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(externalDetails.getMeetingTime().getTimeTo())) {
                meetingTimeView.setText(String.format("%s - %s", meetingTime, externalDetails.getMeetingTime().getTimeTo()));
            }
        }

        // The comment row is always shown for meetings, with placeholder text when the event has
        // no comment.
        meetingCommentContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(eventDetails.getEventComment())) {
            meetingCommentView.setText(Formatter.emptyIfBlank(eventDetails.getEventComment()));
        } else {
            meetingCommentView.setText(getString(R.string.calendar_details_manual_meeting_comment_empty));
        }
    }

    /**
     * Shows title and source account for STANDING_ORDER and FUTURE_TRANSFER. It uses the same
     * match-by-number rule as manual events, but on the external account number instead of the
     * event's source account.
     */
    private void setupStandingOrderViews() {
        if (externalDetails.getTransferTitle() != null && !externalDetails.getTransferTitle().isEmpty()) {
            titleView.setText(Formatter.emptyIfBlank(externalDetails.getTransferTitle()));
            titleContainer.setVisibility(View.VISIBLE);
        }

        if (externalDetails.getAccountNumber() != null && !externalDetails.getAccountNumber().isEmpty()) {
            if (accounts != null && !accounts.isEmpty()) {
                Iterator<Account> accountsIterator = accounts.iterator();
                Account currAccount;
                while (accountsIterator.hasNext()) {
                    currAccount = accountsIterator.next();
                    if (currAccount.getNrb().equals(externalDetails.getAccountNumber())) {
                        fromAccountView.setText(Formatter.emptyIfBlank(currAccount.getName()));
                        fromAccountView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            fromAccountContainer.setVisibility(View.VISIBLE);
            fromAccountNrbView.setVisibility(View.VISIBLE);
            fromAccountNrbView.setText(Formatter.formatNrb(externalDetails.getAccountNumber()));
        }
    }

    /**
     * STANDING_ORDER returns before any repeat view is touched. For other types the repeat row and
     * divider become visible, and the text says yes or no according to isCyclic.
     */
    private void setupRepeatViews() {
        if (eventDetails.getEventType().equals("STANDING_ORDER")) {
            return;
        }
        repeatFrequentlyContainer.setVisibility(View.VISIBLE);
        cyclicContainerDivider.setVisibility(View.VISIBLE);

        // The values row is hidden for non-cyclic events, but the repeat text below is still
        // computed from the event cycle, when the event has one.
        repeatFrequentlyValuesContainer.setVisibility(eventDetails.isCyclic() ? View.VISIBLE : View.GONE);

        int repeatText = eventDetails.isCyclic() ?
                R.string.calendar_details_manual_repeat_frequently_yes :
                R.string.calendar_details_manual_repeat_frequently_no;
        repeatFrequentlyView.setText(getString(repeatText));
        if (eventDetails.getEventCycle() == null)
            return;

        CalendarUtils.EventRepeatTextBuilder eventRepeatTextBuilder = new CalendarUtils.EventRepeatTextBuilder(this,
                eventDetails.getEventCycle().getRepeatEvery(),
                eventDetails.getEventCycle().getRepeatPeriod(),
                eventDetails.getEventCycle().getWeekDays(),
                eventDetails.getEventCycle().getWeekNumber());
        repeatFrequencyView.setText(eventRepeatTextBuilder.getRepeatText());

        // End-of-cycle rows appear only when an end type is set. NEVER and MAX_OCCURRENCES show
        // the constant's own text, and the latter also shows the count, for example 12 shown as
        // "12". END_DATE shows the formatted end date instead.
        if (eventDetails.getEventCycle().getCycleEndType() != null) {
            repeatFrequencyContainer.setVisibility(View.VISIBLE);
            switch (eventDetails.getEventCycle().getCycleEndType()) {
                case NEVER:
                    endOfCycleView.setText(EventCycle.CycleEndType.NEVER.getText());
                    break;
                case MAX_OCCURRENCES:
                    endOfCycleView.setText(EventCycle.CycleEndType.MAX_OCCURRENCES.getText());
                    maxOccurrencesView.setText(Formatter.emptyIfBlank(Long.toString(eventDetails.getEventCycle().getMaxOccurrences())));
                    maxOccurrencesContainer.setVisibility(View.VISIBLE);
                    break;
                case END_DATE:
                    endOfCycleView.setText(Formatter.formatDateStyleI(eventDetails.getEventCycle().getEndDate()));
                    break;
                default:
                    Timber.e("Unknown endCycleType: %s", eventDetails.getEventCycle().getCycleEndType());
            }
            endOfCycleContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all three channel rows first, so a reload cannot leave behind a row from earlier data.
     * Each notification fills the row for its channel; if two notifications share a channel, the
     * later one's text wins.
     */
    private void setupNotificationViews() {
        pushNotificationContainer.setVisibility(View.GONE);
        emailNotificationContainer.setVisibility(View.GONE);
        smsNotificationContainer.setVisibility(View.GONE);

        if (eventDetails.getNotifications() != null && !eventDetails.getNotifications().isEmpty()) {
            notifyView.setText(getString(R.string.calendar_details_manual_notify_yes));

            for (Notification notification : eventDetails.getNotifications()) {
                final CalendarUtils.NotificationTextBuilder notificationTextBuilder;
                switch (notification.getNotificationChannel()) {
                    case PUSH:
                        notificationTextBuilder = new CalendarUtils.NotificationTextBuilder(this,
                                notification.getNotificationTimeUnit(),
                                notification.getNotificationTime(),
                                notification.getNotificationHour());
                        pushNotificationView.setText(notificationTextBuilder.getNotificationText());
                        pushNotificationContainer.setVisibility(View.VISIBLE);
                        break;
                    case EMAIL:
                        notificationTextBuilder = new CalendarUtils.NotificationTextBuilder(this,
                                notification.getNotificationTimeUnit(),
                                notification.getNotificationTime(),
                                notification.getNotificationHour());
                        emailNotificationView.setText(notificationTextBuilder.getNotificationText());
                        emailNotificationContainer.setVisibility(View.VISIBLE);
                        break;
                    case SMS:
                        notificationTextBuilder = new CalendarUtils.NotificationTextBuilder(this,
                                notification.getNotificationTimeUnit(),
                                notification.getNotificationTime(),
                                notification.getNotificationHour());
                        smsNotificationView.setText(notificationTextBuilder.getNotificationText());
                        smsNotificationContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Timber.e("onClick: unknown channel: %s", notification.getNotificationChannel());
                    break;
                }
            }
            notificationsContainer.setVisibility(View.VISIBLE);
        } else {
            notifyView.setText(getString(R.string.calendar_details_manual_notify_no));
        }
        notifyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * A null status leaves the badge untouched. ORDERED and FUTURE share the future text and the
     * blue colour, EXECUTED uses the success colour and ERROR the failure colour.
     */
    private void setupStatusView() {
        if (eventDetails.getEventStatus() != null) {
            eventStatusContainer.setVisibility(View.VISIBLE);
            switch (eventDetails.getEventStatus()) {
                case ORDERED:
                case FUTURE:
                    eventStatusView.setText(R.string.calendar_add_event_status_future);
                    eventStatusContainer.setBackgroundColor(ContextCompat.getColor(this,
                            R.color.calendar_event_blue));
                    break;
                case EXECUTED:
                    eventStatusView.setText(R.string.calendar_add_event_status_executed);
                    eventStatusContainer.setBackgroundColor(ContextCompat.getColor(this,
                            R.color.calendar_event_success));
                    break;
                case ERROR:
                    eventStatusView.setText(R.string.calendar_add_event_status_error);
                    eventStatusContainer.setBackgroundColor(ContextCompat.getColor(this,
                            R.color.calendar_event_failure));
                    break;
                default:
                    Timber.e("Unknown eventStatus: %s", eventDetails.getEventStatus());
            }
        }
    }

    /**
     * Final render, reached only after isDataReady returns true. It can run again when a later
     * dictionary event arrives with every flag already set, which is why addFooterElements clears
     * the footer first. matchCounterparty runs before any action is possible, so payments see the
     * matched counterparty.
     */
    void showContentFinal() {
        setProgressVisible(false);
        matchCounterparty();
        setupViews();
        buildFooterActions();
        mainScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: setupAutomaticEventViews runs last, so meeting events can hide rows that the
     * repeat and basic setup made visible.
     */
    private void setupViews() {
        setupStatusView();
        setupPayButton();
        setupRepeatViews();
        setupNotificationViews();
        setupBasicFields();
        if (eventDetails.getEventSourceType() == EventSourceType.MANUAL) {
            setupManualEventViews();
        } else if (eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC) {
            if (externalDetails != null) {
                setupAutomaticEventViews();
            }
        } else {
            Timber.e("setupViews: unknown eventSourceType: %s", eventDetails.getEventSourceType());
        }
    }

    /**
     * The positive answer deletes the whole cycle and the negative answer only this occurrence;
     * both show progress before calling deleteEvent.
     */
    private void showCycleUpdateDialog() {
        DialogUtils.showMessageDialog(this, R.string.calendar_add_event_all_in_cycle_message,
                R.string.calendar_add_event_all_in_cycle_all,
                R.string.calendar_add_event_all_in_cycle_one,
                (dialog, which) -> onDeleteAllInCycle(dialog, which),
                (dialog, which) -> onDeleteOneInCycle(dialog, which));
    }

    private void onDeleteAllInCycle(DialogInterface dialog, int which) {
        setProgressVisible(true);
        deleteEvent(true);
    }

    private void onDeleteOneInCycle(DialogInterface dialog, int which) {
        setProgressVisible(true);
        deleteEvent(false);
    }

    /**
     * removeAllViews keeps a repeated render from stacking duplicate elements. weightSum equals
     * the element count, for example 4 for four actions.
     */
    private void addFooterElements(List<CalendarFooterElementView> elements) {
        footerContainer.removeAllViews();
        footerContainer.setWeightSum(elements.size());
        for (CalendarFooterElementView elementView : elements) {
            footerContainer.addView(elementView);
        }

        setFooterPadding(elements.size(), footerContainer);
        footerContainerWithDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Shown by the pay button when the user has no accounts.
     */
    private void showNoAccountDialog() {
        DialogUtils.showOkDialog(this, R.string.calendar_details_no_account, R.string.ok_text, null);
    }

    /**
     * Leaves through onBackPressed, so the calendar is also asked to reload.
     */
    private void onTransferResult(ActivityResult event) {
        if (event.getResultCode() == 2121) {
            onBackPressed();
        }
    }

    /**
     * Results without an EVENT_ID are ignored, so a modification that returns no id causes no
     * reload.
     */
    private void onEventIdResult(Intent result) {
        if (result != null && result.getStringExtra("EVENT_ID") != null) {
            eventId = result.getStringExtra("EVENT_ID");
            reloadRequested = true;
        }
    }

    /**
     * Returns Unit because the callback is a Kotlin function type. It sets a reload result
     * carrying the snackbar message and closes this screen.
     */
    private Unit finishWithSnack(StringResWithArgs messageResWithArgs) {
        setResult(Activity.RESULT_OK, new Intent()
            .putExtra("CALENDAR_RELOAD", true)
            .putExtra("RESOURCE_MESSAGE_SNACKBAR", messageResWithArgs)
        );
        finish();
        return Unit.INSTANCE;
    }

    /**
     * At most one screen opens. MANUAL events that allow details editing go to
     * CalendarEventModifyActivity. AUTOMATIC events that allow notification editing, and MANUAL
     * ones that allow notifications but not details, go to ModifyAutoEventActivity. For example, a
     * MANUAL event allowing both opens only the first screen.
     */
    private void onModifyClick(View v) {
        if (eventDetails.getEventSourceType() == EventSourceType.MANUAL && eventDetails.getEventActions().isModifyDetailsAllowed()) {
            Intent modifyEventIntent = new Intent(CalendarEventDetailsActivity.this, CalendarEventModifyActivity.class);
            modifyEventIntent.putExtra("EVENT_ID", eventDetails.getEventId());
            modifyEventLauncher.launch(modifyEventIntent);
        }
        if ((eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC && eventDetails.getEventActions().isModifyNotificationsAllowed())
                || (eventDetails.getEventSourceType() == EventSourceType.MANUAL && eventDetails.getEventActions().isModifyNotificationsAllowed()
                && !eventDetails.getEventActions().isModifyDetailsAllowed())) {
            Intent modifyAutoEventActivity = new Intent(CalendarEventDetailsActivity.this, ModifyAutoEventActivity.class);
            modifyAutoEventActivity.putExtra("EVENT_ID", eventDetails.getEventId());
            modifyEventLauncher.launch(modifyAutoEventActivity);
        }
    }

    private void onCancelMarkClick(View v) {
        cancelMarkAsExecuted();
    }

    private void onMarkPaidClick(View v) {
        markAsPaid();
    }

    /**
     * The standing-order action leaves for the planned operations on the main screen.
     */
    private void onStandingOrderClick(View v) {
        openMainScreen();
    }

    private void onDeleteClick(View v) {
        onDeleteEventClick();
    }


    /**
     * Returns true when any own account has the event's target number. It expects accounts to be
     * non-null.
     */
    private boolean isOwnAccountTransfer() {
        for (Account acc : (List<Account>) accounts) {
            if (acc.getNrb().equals(eventDetails.getAccountTo())) {
                return true;
            }
        }
        return false;
    }

    private void openPlannedOperationsBySource() {
        // FUTURE_TRANSFER events look up planned operations by source id alone.
        plannedOperationsLauncher.launch(PlannedOperationsActivity.createFutureTransferIntent(this, eventDetails.getEventSrcId()));
    }

    private void openPlannedOperationsByContract() {
        // STANDING_ORDER events pass both the contract id and the source id.
        plannedOperationsLauncher.launch(PlannedOperationsActivity.createStandingOrderIntent(this, eventDetails.getEventContractId(), eventDetails.getEventSrcId()));
    }

    private void openMainScreen() {
        MainScreenActivity.startPlannedOperations(this);
    }

    /**
     * Disabled payments show a dialog instead. BM invoices go to InvoicePayActivity with the whole
     * invoice. Other kinds become a domestic transfer to the seller, titled with the transfer
     * title, or with the invoice number when that title is null or empty. Both paths use
     * startActivity, so no result reaches onTransferResult.
     */
    private void payInvoice() {
        if (ModuleAccessChecker.INSTANCE.isDisabled(Module.PAYMENTS)) {
            DisabledModuleHelper.showDisabledDialog(this);
            return;
        }
        if (invoiceData.getInvoiceKind() == InvoiceData.InvoiceKind.BM) {
            Intent intent = new Intent(CalendarEventDetailsActivity.this, InvoicePayActivity.class);
            intent.putExtra("INVOICE_DATA", invoiceData);
            startActivity(intent);
        } else {
            final TransferDataTransmitHelper transmitHelper = TransferDataTransmitHelper.builder()
                    .withCounterparty(new Counterparty(invoiceData.getSellerName(), invoiceData.getSellerAccountNrb(), invoiceData.getSellerAddress()))
                    .withTitle(invoiceData.getTransferTitle() != null && !invoiceData.getTransferTitle().isEmpty() ?
                            invoiceData.getTransferTitle() : invoiceData.getInvoiceNumber())
                    .withToAccount(Account.builder().nrb(invoiceData.getSellerAccountNrb()).name(invoiceData.getSellerName()).build())
                    .withAddress(invoiceData.getSellerAddress())
                    .withAmount(invoiceData.getTotalPaymentAmount())
                    .withInvoiceData(invoiceData)
                    .build();
            final Intent intent = new Intent(CalendarEventDetailsActivity.this, TransferDomesticCounterpartyNewFromCalendarActivity.class);
            intent.putExtra("RECEIVED_EVENT_ID", eventDetails.getEventId());
            intent.putExtra("CALENDAR_EVENT_TYPE",
                    TransferConfirmationFromCalendarActivity.CalendarEventType.EXISTING_EVENT);
            intent.putExtra("TRANSFER_DATA", transmitHelper);
            startActivity(intent);
        }
    }

    /**
     * Source account and title come from external details, while amount and date come from the
     * event. The new-counterparty screen is always used, even when a counterparty was matched,
     * although the match is still passed in the transfer data.
     */
    private void payStandingOrder() {
        final TransferDataTransmitHelper transmitHelper =
                TransferDataTransmitHelper.builder()
                        .withFromAccount(Account.builder().nrb(externalDetails.getAccountNumber()).build())
                        .withToAccount(Account.builder().nrb(externalDetails.getAccountTo()).build())
                        .withCounterparty(counterparty == null
                                ? new Counterparty(eventDetails.getRecipientName(), eventDetails.getAccountTo()) : counterparty)
                        .withAmount(eventDetails.getAmount())
                        .withTitle(externalDetails.getTransferTitle())
                        .withTransactionDate(isDateInPast(eventDetails.getEventDate()) ? new Date() : eventDetails.getEventDate())
                        .build();

        final Intent intent = new Intent(CalendarEventDetailsActivity.this, TransferDomesticCounterpartyNewFromCalendarActivity.class);
        intent.putExtra("RECEIVED_EVENT_ID", eventDetails.getEventId());
        intent.putExtra("CALENDAR_EVENT_TYPE",
                TransferConfirmationFromCalendarActivity.CalendarEventType.EXISTING_EVENT);
        intent.putExtra("TRANSFER_DATA", transmitHelper);
        transferLauncher.launch(intent);
    }

    /**
     * Walks counterparties in order and takes the first one that matches, either by recipient id
     * or, for AUTOMATIC events, by a default account equal to the external target account. An
     * account match early in the list therefore wins over an id match later on. Counterparty is
     * left unchanged when nothing matches or the list was never loaded.
     */
    private void matchCounterparty() {
        if (counterparties == null) {
            return;
        }
        for (Counterparty currentCounterparty : counterparties) {
            if (eventDetails.getRecipientId() != null && !eventDetails.getRecipientId().isEmpty()
                    && eventDetails.getRecipientId().equals(currentCounterparty.getId())) {
                counterparty = currentCounterparty;
                break;
            } else if (eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC && externalDetails != null
                    && externalDetails.getAccountTo() != null && !externalDetails.getAccountTo().isEmpty()
                    && currentCounterparty.getDefaultAccount() != null && !currentCounterparty.getDefaultAccount().isEmpty()
                    && currentCounterparty.getDefaultAccount().equals(externalDetails.getAccountTo())) {
                counterparty = currentCounterparty;
                break;
            }
        }
    }

    private void cancelMarkAsExecuted() {
        CancelMarkEventAsExecutedRequest request = new CancelMarkEventAsExecutedRequest(
                new CancelMarkEventAsExecutedRequestData(eventDetails.getEventId()));
        getSpiceManager().execute(request, new MarkUnpaidCallback(), true);
    }

    /**
     * updateAll is null for a single event, true for the whole cycle and false for one occurrence.
     * The request runs with the delay flag false.
     */
    private void deleteEvent(Boolean updateAll) {
        DeleteEventRequest request = new DeleteEventRequest(new DeleteEventRequestData(updateAll, eventDetails.getEventId()));
        getSpiceManager().execute(request, new DeleteEventCallback(), false);
    }

    private void loadAccounts(boolean isArtificialDelayNeeded) {
        GetAccountsRequest request = new GetAccountsRequest(
                new GetAccountsRequestData(GetAccountsRequestData.Details.LIST));
        getSpiceManager().execute(request, new AccountsCallback(), isArtificialDelayNeeded);
    }

    /**
     * Only DAY and MONTH periods get a frequency type in startPaymentTransfer.
     */
    private boolean isDayOrMonthPeriod(EventCycle.RepeatPeriod repeatPeriod) {
        return repeatPeriod == EventCycle.RepeatPeriod.MONTH || repeatPeriod == EventCycle.RepeatPeriod.DAY;
    }

    /**
     * Compares against the current instant, so a date at midnight of today counts as past once the
     * day has begun.
     */
    private boolean isDateInPast(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.isBeforeNow();
    }

    private boolean accountsEmpty() {
        return accounts == null || accounts.isEmpty();
    }

    /**
     * Without extras eventId stays null, and the details request is sent with that null id.
     */
    private void readEventIdFromIntent() {
        if (getIntent().getExtras() != null) {
            eventId = getIntent().getExtras().getString("EVENT_ID");
        }
    }

    /**
     * For example, an AUTOMATIC DEPOSIT_END event is ready once accounts, counterparties, external
     * details and both dictionaries are in, and INVOICE_PAYMENT also waits for invoiceLoaded.
     * Product loads for loans, deposits and cards never hold the screen back.
     */
    boolean isDataReady() {
        if (eventDetails == null || eventDetails.getEventType() == null) {
            return false;
        }
        if (eventDetails.getEventType().equals("INVOICE_PAYMENT")) {
            return accountsLoaded && counterpartiesLoaded && externalDetailsLoaded && calendarEventTypesLoaded
                    && invoiceLoaded && cycleUnitsLoaded;
        }
        if (eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC) {
            return accountsLoaded && counterpartiesLoaded && externalDetailsLoaded && calendarEventTypesLoaded
                    && cycleUnitsLoaded;
        }
        // manual events have no external details to wait for
        return accountsLoaded && counterpartiesLoaded && calendarEventTypesLoaded && cycleUnitsLoaded;
    }

    /**
     * Runs only for automatic events with a contract id, or for invoice payments. Transfers and standing orders count as
     * present without a request. SAVER_END and CREDIT_CARD_REPAY leave productLoaded false, so
     * their "see more" shows the no-product dialog.
     */
    void loadContractDetails() {
        // The switch covers only types with a product link; any other type, such as MEETING, is
        // logged and leaves productLoaded false.
        switch (eventDetails.getEventType()) {
            case "CREDIT_REPAY":
                loadLoans();
                break;
            case "USER_TRANSFER":
            case "FUTURE_TRANSFER":
                productLoaded = true;
                break;
            case "SAVER_END":
            case "CREDIT_CARD_REPAY":
                break;
            case "INVOICE_PAYMENT":
                loadInvoice();
                break;
            case "DEBIT_CARD_VALIDITY":
                loadDebitCards();
                break;
            case "STANDING_ORDER":
                productLoaded = true;
                break;
            case "DEPOSIT_END":
                loadDeposit();
                break;
            default:
                Timber.e("Unknown eventType: %s", eventDetails.getEventType());
                break;
        }
    }

    /**
     * Must run after setContentView. Every view field that the setup methods use is assigned here,
     * including the ErrorView wrapper.
     */
    private void bindViews() {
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
        recipientView = findViewById(R.id.recipientView);
        recipientNrbContainer = findViewById(R.id.recipientNrbContainer);
        recipientNrbView = findViewById(R.id.recipientNrbView);
        fromAccountContainer = findViewById(R.id.fromAccountContainer);
        fromAccountView = findViewById(R.id.fromAccountView);
        fromAccountNrbView = findViewById(R.id.fromAccountNrbView);

        cardNumberView = findViewById(R.id.cardNrbView);
        cardContainer = findViewById(R.id.cardContainer);

        savingsPurposeView = findViewById(R.id.savingsPurposeView);
        savingsPurposeContainer = findViewById(R.id.savingsPurposeContainer);
        titleView = findViewById(R.id.titleView);
        titleContainer = findViewById(R.id.titleContainer);

        savingsAmountView = findViewById(R.id.savingsAmountView);
        savingsAmountContainer = findViewById(R.id.savingsAmountContainer);

        loanAmountView = findViewById(R.id.loanAmountView);
        loanAmountContainer = findViewById(R.id.loanAmountContainer);
        financialGoalView = findViewById(R.id.financialGoalView);
        financialGoalContainer = findViewById(R.id.financialGoalContainer);
        plannedSavingsEndDateView = findViewById(R.id.plannedSavingsEndDateView);
        plannedSavingsEndDateContainer = findViewById(R.id.plannedSavingsEndDateContainer);
        fundsAvailableView = findViewById(R.id.fundsAvailableView);
        fundsAvailableContainer = findViewById(R.id.fundsAvailableContainer);

        insuranceNumberView = findViewById(R.id.insuranceNumberView);
        insuranceNumberContainer = findViewById(R.id.insuranceNumberContainer);

        invoiceNumberView = findViewById(R.id.invoiceNumberView);
        invoiceNumberContainer = findViewById(R.id.invoiceNumberContainer);

        repeatFrequentlyContainer = findViewById(R.id.repeatFrequentlyContainer);
        repeatFrequentlyView = findViewById(R.id.repeatFrequentlyView);
        repeatFrequentlyValuesContainer = findViewById(R.id.repeatFrequentlyValuesContainer);
        repeatFrequencyContainer = findViewById(R.id.repeatFrequencyContainer);
        repeatFrequencyView = findViewById(R.id.repeatFrequencyView);
        endOfCycleContainer = findViewById(R.id.endOfCycleContainer);
        endOfCycleView = findViewById(R.id.endOfCycleView);
        maxOccurrencesContainer = findViewById(R.id.maxOccurencesContainer);
        maxOccurrencesView = findViewById(R.id.maxOccurencesView);
        cyclicContainerDivider = findViewById(R.id.cyclicContainerDivider);

        notifyContainer = findViewById(R.id.notifyContainer);
        notifyView = findViewById(R.id.notifyView);
        notificationsContainer = findViewById(R.id.notificationsContainer);
        emailNotificationContainer = findViewById(R.id.emailNotificationContainer);
        emailNotificationView = findViewById(R.id.emailNotificationView);
        smsNotificationContainer = findViewById(R.id.smsNotificationContainer);
        smsNotificationView = findViewById(R.id.smsNotificationView);
        pushNotificationContainer = findViewById(R.id.pushNotificationContainer);
        pushNotificationView = findViewById(R.id.pushNotificationView);

        payButton = findViewById(R.id.payButton);

        footerContainer = findViewById(R.id.footerContainer);
        footerContainerWithDivider = findViewById(R.id.footerContainerWithDivider);
        mainScroll = findViewById(R.id.mainScroll);
        progressContainer = findViewById(R.id.progressContainer);
        retryButton = findViewById(R.id.retryButton);
        dataErrorHelper = new ErrorView(
                (ViewGroup) findViewById(R.id.dataErrorContainer),
                (TextView) findViewById(R.id.dataErrorText)
        );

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
        meetingCommentView = findViewById(R.id.meetingCommentView);
        meetingDescriptionContainer = findViewById(R.id.meetingDescriptionContainer);
        meetingDescriptionView = findViewById(R.id.meetingDescriptionView);
    }

    /**
     * Adds the default up navigation and the event title to the base toolbar.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.details_event_title));
    }

    /**
     * Always returns RESULT_OK with CALENDAR_RELOAD, so the calendar refreshes even when nothing
     * changed. onTransferResult leaves through the same path.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("CALENDAR_RELOAD", true);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Layout, view binding, listeners and toolbar come before the event id is read and the first
     * request shows progress. All further loading starts from EventDetailsCallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_details);
        bindViews();
        setClickListeners();
        setupToolbar();
        readEventIdFromIntent();
        setProgressVisible(true);
        loadEventDetails();
    }

    /**
     * Shown by see more for AUTOMATIC events whose product was not found.
     */
    void showNoProductDialog() {
        DialogUtils.showOkDialog(this, R.string.calendar_details_no_product, R.string.ok_text, null);
    }

    /**
     * The pay checks run in order: disabled payments, then no accounts, then pay or retry
     * permission. STANDING_ORDER, INVOICE_PAYMENT and CREDIT_REPAY have their own paths; every
     * other type, for example USER_TRANSFER, goes through startPaymentTransfer.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.payButton) {
            if (ModuleAccessChecker.INSTANCE.isDisabled(Module.PAYMENTS)) {
                DisabledModuleHelper.showDisabledDialog(this);
                return;
            }
            if (accountsEmpty()) {
                showNoAccountDialog();
                return;
            }
            if (eventDetails.getEventActions().isRetryAllowed() || eventDetails.getEventActions().isPayAllowed()) {
                switch (eventDetails.getEventType()) {
                    case "STANDING_ORDER":
                        payStandingOrder();
                        break;
                    case "INVOICE_PAYMENT":
                        payInvoice();
                        break;
                    case "CREDIT_REPAY":
                        // Loan repayment uses the external source account and the event date as a
                        // local date, or today when that date is past. It needs externalDetails to
                        // be set.
                        Intent intent = LoansActivity.createRepaymentIntent(this, eventDetails.getEventContractId(),
                                externalDetails.getAccountNumber(),
                                DateExtensionsKt.toLocalDate(isDateInPast(eventDetails.getEventDate()) ? new Date() : eventDetails.getEventDate()
                        ));
                        startActivity(intent);
                        break;
                    default:
                        Timber.w("Unknown or yet to be serviced eventType: %s", eventDetails.getEventType());
                        startPaymentTransfer();
                }
            }
        } else if (id == R.id.retryButton) {
            // Retry repeats the whole load cycle from the event details request, after the error
            // view is hidden and the flags are cleared.
            setProgressVisible(true);
            dataErrorHelper.hide();
            resetLoadFlags();
            loadEventDetails();
        } else {
            Timber.e("onClick: unknown view id");
        }
    }

    /**
     * The mark-paid and mark-unpaid callbacks use this to report errors on a separate confirmation
     * screen.
     */
    void openConfirmation(ConfirmationType confirmationType) {
        startActivity(ConfirmationActivity.createIntent(this, confirmationType));
    }

    /**
     * Only toggles the progress overlay; showContentFinal and onResume handle the content
     * visibility.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread. Each known dictionary name sets its flag. Other names are
     * logged but still trigger the readiness check, which can render again when every flag is
     * already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent event) {
        switch (event.getDictionaryName()) {
            case CALENDAR_EVENT_TYPE:
                calendarEventTypesLoaded = true;
                break;
            case CYCLE_UNIT:
                cycleUnitsLoaded = true;
                break;
            default:
                Timber.e("onEventMainThread: unknown event name: %s", event.getDictionaryName());
                break;
        }
        if (isDataReady()) {
            showContentFinal();
        }
    }

    /**
     * A reload requested by a modify screen runs here: content hidden, progress shown, error
     * cleared, flags reset and details requested again for the new eventId.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reloadRequested) {
            this.mainScroll.setVisibility(View.GONE);
            setProgressVisible(true);
            dataErrorHelper.hide();
            resetLoadFlags();
            loadEventDetails();
            reloadRequested = false;
        }
    }

    /**
     * Only the first loan is checked. productLoaded is set when its product id equals the event's
     * contract id, and no readiness check follows.
     */
    private class LoansCallback extends BaseResponseHandler {

        LoansCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleLoansResponse((GetLoansResponse) response);
        }

        public void handleLoansResponse(GetLoansResponse response) {
            GetLoansResponseData data = response.getData();
            if (data.getLoans() != null && data.getLoans().size() != 0 && data.getLoans().get(0) != null) {
                if (data.getLoans().get(0).getProductId().equals(eventDetails.getEventContractId())) {
                    productLoaded = true;
                }
            }
        }
    }

    /**
     * Errors and exceptions are handled by empty bodies, so a failed lookup leaves productLoaded
     * false without showing the error view.
     */
    private class DepositCallback extends BaseResponseHandler {
        DepositCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleDepositResponse((GetDepositResponse) response);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleIgnoredResponse((GetDepositResponse) response);
        }

        @Override
        public void onException(WsException e) {
        }

        public void handleIgnoredResponse(GetDepositResponse response) {
        }

        public void handleDepositResponse(GetDepositResponse response) {
            GetDepositResponseData data = response.getData();
            if (data.getDeposits() != null && data.getDeposits().size() != 0) {
                // Only the first deposit counts, and only when its product id equals the contract
                // id.
                if (data.getDeposits().get(0) != null && data.getDeposits().get(0).getProductId().equals(eventDetails.getEventContractId())) {
                    productLoaded = true;
                }
            }
        }

    }

    /**
     * Valid and invalid debit cards are pooled, and any card whose product id equals the contract
     * id sets productLoaded.
     */
    private class DebitCardsCallback extends BaseResponseHandler {
        DebitCardsCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleCardsResponse((GetCardResponse) response);
        }

        public void handleCardsResponse(GetCardResponse response) {
            CardResponseData data = response.getData();
            List<DebitCard> cards = new ArrayList<>();
            if (data.getValidDebitCards() != null && data.getValidDebitCards().size() != 0) {
                cards.addAll(data.getValidDebitCards());
            }
            if (data.getInvalidDebitCards() != null && data.getInvalidDebitCards().size() != 0) {
                cards.addAll(data.getInvalidDebitCards());
            }

            if (cards.size() != 0) {
                for (DebitCard currCard : cards) {
                    if (currCard.getProductId().equals(eventDetails.getEventContractId())) {
                        productLoaded = true;
                        break;
                    }
                }
            }
        }

    }

    /**
     * The flag is set even when the response has no data, so the screen can render while
     * externalDetails is null. Failures and exceptions show the error view and stop the render.
     */
    private class ExternalDetailsCallback extends BaseResponseHandler {
        ExternalDetailsCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleSuccess((EventExternalDetailsResponse) response);
        }

        public void handleSuccess(EventExternalDetailsResponse response) {
            // Setting the flag before the null check keeps a missing payload from blocking
            // readiness forever.
            externalDetailsLoaded = true;
            if (response.getData() != null) {
                externalDetails = response.getData();
            } else {
                Timber.e("onSuccess: missing eventExternalDetails");
            }
            if (isDataReady()) {
                showContentFinal();
            }
        }

        @Override
        public void handleError(BaseResponse response) {
            handleFailure((EventExternalDetailsResponse) response);
        }

        public void handleFailure(EventExternalDetailsResponse response) {
            Timber.e("onFailure: %s", response.getErrorCode());
            setProgressVisible(false);
            dataErrorHelper.showUnexpectedError("CalendarEventDetailsA", response.getErrorCode());
        }

        @Override
        public void onException(WsException e) {
            Timber.e(e);
            setProgressVisible(false);
            dataErrorHelper.showException(e);
        }
    }

    /**
     * Contract details load only for automatic events with a contract id, or for invoice payments. Readiness is checked by
     * the secondary callbacks, not here.
     */
    private class EventDetailsCallback extends BaseResponseHandler {
        EventDetailsCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleSuccess((EventDetailsResponse) response);
        }

        public void handleSuccess(EventDetailsResponse response) {
            // Replaces the event on every load cycle. The contract-specific request starts before
            // the shared loads, and all of them then run in parallel.
            eventDetails = response.getData();
            if (eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC &&
                    ("INVOICE_PAYMENT".equals(eventDetails.getEventType())
                    || eventDetails.getEventContractId() != null && !eventDetails.getEventContractId().isEmpty())) {
                loadContractDetails();
            }
            loadEventData(true);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleFailure((EventDetailsResponse) response);
        }

        /**
         * A failure ends the cycle: no further loads start, and only the error view remains.
         */
        public void handleFailure(EventDetailsResponse response) {
            setProgressVisible(false);
            dataErrorHelper.showUnexpectedError("CalendarEventDetailsA", response.getErrorCode());
        }

        @Override
        public void onException(WsException e) {
            setProgressVisible(false);
            dataErrorHelper.showException(e);
        }
    }

    private class CounterpartiesCallback extends BaseResponseHandler {
        CounterpartiesCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleSuccess((GetCounterpartiesResponse) response);
        }

        @Override
        public void onException(WsException e) {
            setProgressVisible(false);
            dataErrorHelper.showException(e);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleFailure((GetCounterpartiesResponse) response);
        }

        /**
         * A null list still sets the flag and leaves the previous counterparties in place, null on
         * the first load.
         */
        public void handleSuccess(GetCounterpartiesResponse response) {
            counterpartiesLoaded = true;
            if (response.getData().getCounterparties() != null) {
                counterparties = new ArrayList<>(response.getData().getCounterparties());
            }
            if (isDataReady()) {
                showContentFinal();
            }
        }

        public void handleFailure(GetCounterpartiesResponse response) {
            setProgressVisible(false);
            dataErrorHelper.showUnexpectedError("CalendarEventDetailsA", response.getErrorCode());
        }
    }

    private class AccountsCallback extends BaseResponseHandler {

        public AccountsCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleSuccess((GetAccountsResponse) response);
        }

        /**
         * An empty or missing account list keeps accounts at its previous value, null on the first
         * load, which accountsEmpty reports as having no accounts.
         */
        public void handleSuccess(GetAccountsResponse response) {
            accountsLoaded = true;
            if (response.getData() != null && response.getData().getAccounts() != null
                    && !response.getData().getAccounts().isEmpty()) {
                accounts = response.getData().getAccounts();
            }
            if (CalendarEventDetailsActivity.this.isDataReady()) {
                CalendarEventDetailsActivity.this.showContentFinal();
            }
        }

        @Override
        public void handleError(BaseResponse response) {
            handleFailure((GetAccountsResponse) response);
        }

        public void handleFailure(GetAccountsResponse response) {
            setProgressVisible(false);
            dataErrorHelper.showUnexpectedError("CalendarEventDetailsA", response.getErrorCode());
        }

        @Override
        public void onException(WsException e) {
            setProgressVisible(false);
            dataErrorHelper.showException(e);
        }
    }

    /**
     * On success this finishes with a reload result carrying the MARK_UNPAID snackbar type. Both
     * error paths open the mark-unpaid error confirmation instead.
     */
    private class MarkUnpaidCallback extends BaseResponseHandler {
        MarkUnpaidCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleMarkUnpaidSuccess((EmptyResponse) response);
        }

        @Override
        public void onException(WsException e) {
            openConfirmation(ConfirmationType.ERROR_MARK_AS_UNPAID);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleMarkUnpaidError((EmptyResponse) response);
        }

        public void handleMarkUnpaidSuccess(EmptyResponse response) {
            Intent data = new Intent();
            data.putExtra("CALENDAR_RELOAD", true);
            data.putExtra("SNACK_TYPE", CalendarMonthlyFragment.DisplaySnackType.MARK_UNPAID);
            setResult(Activity.RESULT_OK, data);

            CalendarEventDetailsActivity.this.finish();
        }

        public void handleMarkUnpaidError(EmptyResponse response) {
            openConfirmation(ConfirmationType.ERROR_MARK_AS_UNPAID);
        }
    }

    private class MarkPaidCallback extends BaseResponseHandler {
        MarkPaidCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleMarkPaidSuccess((EmptyResponse) response);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleMarkPaidError((EmptyResponse) response);
        }

        @Override
        public void onException(WsException e) {
            openConfirmation(ConfirmationType.ERROR_MARK_AS_PAID);
        }

        /**
         * Finishes with a reload result carrying the MARK_PAID snackbar type.
         */
        public void handleMarkPaidSuccess(EmptyResponse response) {
            Intent data = new Intent();
            data.putExtra("CALENDAR_RELOAD", true);
            data.putExtra("SNACK_TYPE", CalendarMonthlyFragment.DisplaySnackType.MARK_PAID);
            setResult(Activity.RESULT_OK, data);

            CalendarEventDetailsActivity.this.finish();
        }

        /**
         * INVALID_OPERATION shows an explanatory dialog and keeps the screen open; any other error
         * code opens the mark-paid error confirmation.
         */
        public void handleMarkPaidError(EmptyResponse response) {
            if (response.getErrorCode() == ErrorCode.INVALID_OPERATION) {
                DialogUtils.showOkDialog(
                        CalendarEventDetailsActivity.this, R.string.calendar_add_event_mark_paid_message,
                        R.string.calendar_add_event_mark_paid_back, null
                );
            } else {
                openConfirmation(ConfirmationType.ERROR_MARK_AS_PAID);
            }
        }
    }

    /**
     * afterResult hides the progress shown by the delete path. On success the calendar is told to
     * reload and show the delete snackbar.
     */
    private class DeleteEventCallback extends BaseResponseHandler {
        DeleteEventCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleDeleteResponse((EmptyResponse) response);
        }

        public void handleDeleteResponse(EmptyResponse response) {
            Intent data = new Intent();
            data.putExtra("CALENDAR_RELOAD", true);
            data.putExtra("SNACK_TYPE", CalendarMonthlyFragment.DisplaySnackType.DELETE);
            setResult(Activity.RESULT_OK, data);

            CalendarEventDetailsActivity.this.finish();
        }
    }

    /**
     * Unlike the loan, deposit and card callbacks, this one checks readiness, because
     * INVOICE_PAYMENT events wait for invoiceLoaded.
     */
    private class InvoiceCallback extends BaseResponseHandler {

        InvoiceCallback() {
            super(CalendarEventDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleInvoiceSuccess((InvoiceDetailsResponse) response);
        }

        public void handleInvoiceSuccess(InvoiceDetailsResponse response) {
            // invoiceLoaded is set even without data. productLoaded needs the returned invoice id
            // to equal the event's source id.
            invoiceLoaded = true;
            if (response.getData() != null) {
                invoiceData = response.getData().getInvoiceData();
            }
            if (response.getData() != null && response.getData().getInvoiceData() != null
                    && invoiceData.getInvoiceId().equals(eventDetails.getEventSrcId())) {
                productLoaded = true;
            }

            if (isDataReady()) {
                showContentFinal();
            }
        }

        @Override
        public void handleError(BaseResponse response) {
            handleInvoiceError((InvoiceDetailsResponse) response);
        }

        @Override
        public void onException(WsException e) {
            // Errors are shown only for INVOICE_PAYMENT, the one type that requests an invoice.
            if (eventDetails.getEventType().equals("INVOICE_PAYMENT")) {
                setProgressVisible(false);
                dataErrorHelper.showException(e);
            }
        }

        public void handleInvoiceError(InvoiceDetailsResponse response) {
            if (eventDetails.getEventType().equals("INVOICE_PAYMENT")) {
                setProgressVisible(false);
                dataErrorHelper.showUnexpectedError("CalendarEventDetailsA", response.getErrorCode());
            }
        }
    }

    /**
     * Checks run in order: first whether the view's tagged module is disabled, then whether an
     * AUTOMATIC event's product is missing; MANUAL events skip the product check. After that it
     * opens the screen for the event type, and unknown types are only logged.
     */
    class SeeMoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Module module = (Module) v.getTag();
            if (module != null && ModuleAccessChecker.INSTANCE.isDisabled(module)) {
                DisabledModuleHelper.showDisabledDialog(CalendarEventDetailsActivity.this);
                return;
            }

            if (!productLoaded && eventDetails.getEventSourceType() == EventSourceType.AUTOMATIC) {
                showNoProductDialog();
                return;
            }
            switch (eventDetails.getEventType()) {
                case "STANDING_ORDER":
                    openPlannedOperationsByContract();
                    break;
                case "FUTURE_TRANSFER":
                    openPlannedOperationsBySource();
                    break;
                case "DEPOSIT_END":
                    Intent intent = new Intent(CalendarEventDetailsActivity.this, DepositDetailsActivity.class);
                    intent.putExtra("DEPOSIT_ID", eventDetails.getEventContractId());
                    startActivity(intent);
                    break;
                case "INVOICE_PAYMENT":
                    Intent invoiceIntent = new Intent(CalendarEventDetailsActivity.this, InvoiceDetailsActivity.class);
                    invoiceIntent.putExtra("INVOICE_ID", eventDetails.getEventSrcId());
                    startActivity(invoiceIntent);
                    break;
                case "CREDIT_REPAY":
                    startActivity(LoansActivity.createIntent(CalendarEventDetailsActivity.this, eventDetails.getEventContractId()));
                    break;
                case "DEBIT_CARD_VALIDITY":
                    CardActivity.startDetails(CalendarEventDetailsActivity.this, eventDetails.getEventContractId());
                    break;
                default:
                    Timber.e("onClick: unknown event type %s", eventDetails.getEventType());
            }
        }
    }

    /**
     * Passes the event id and its cyclic flag to the send-to-calendar screen.
     */
    class SendEventClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CalendarEventDetailsActivity.this, SendEventToCalendarActivity.class);
            intent.putExtra("EVENT_ID", eventDetails.getEventId());
            intent.putExtra("EVENT_CYCLIC", eventDetails.isCyclic());
            startActivity(intent);
        }
    }
}
