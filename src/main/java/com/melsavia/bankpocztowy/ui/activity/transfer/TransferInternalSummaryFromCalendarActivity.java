/*
 * Finishes an own-account transfer that was started from a calendar event. Once the inherited
 * summary flow hands over the transfer result, the activity links that transfer to the calendar
 * and then opens the calendar confirmation screen. readIntentData must run first, because it
 * stores the event id, the new-or-existing event type and the prepared create request that later
 * steps read. openConfirmationScreen keeps the transfer response in a field and, on success, sends
 * either a create-and-order request or a mark-as-ordered request. The matching callback then picks
 * the confirmation type, while a failed transfer skips the calendar call entirely.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.text.format.DateUtils;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData.CreatedOrderType;
import com.melsavia.bankpocztowy.network.pojo.request.MarkEventAsOrderedRequestData;
import com.melsavia.bankpocztowy.network.request.CreateAndOrderEventRequest;
import com.melsavia.bankpocztowy.network.request.MarkEventAsOrderedRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationActivity.TransferDomesticType;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity.CalendarEventType;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity.ConfirmationType;
import timber.log.Timber;

public class TransferInternalSummaryFromCalendarActivity extends TransferInternalSummaryActivity {

    /**
     * Request data prepared by the caller and passed in the CREATE_AND_ORDER_REQUEST_DATA extra;
     * only its order id and order type are filled in here, just before it is sent for a new event.
     */
    private CreateAndOrderEventRequestData createAndOrderRequest;
    private String eventId;
    private CalendarEventType calendarEventType;
    /**
     * Set by openConfirmationScreen before any calendar request runs; createAndOrderEvent,
     * markEventAsOrdered and startConfirmation all read its data, so none of them may be called
     * before that.
     */
    private PushTransferResponse transferResponse;

    @Override
    protected void readIntentData() {
        super.readIntentData();

        eventId = getIntent().getStringExtra("RECEIVED_EVENT_ID");
        calendarEventType = (CalendarEventType) getIntent().getSerializableExtra("CALENDAR_EVENT_TYPE");
        createAndOrderRequest = (CreateAndOrderEventRequestData) getIntent()
                .getSerializableExtra("CREATE_AND_ORDER_REQUEST_DATA");
    }

    @Override
    protected void openConfirmationScreen(PushTransferResponse transferResponse) {
        this.transferResponse = transferResponse;

        // Only a successful transfer is linked to the calendar; any other status goes straight to
        // a confirmation that reports both the transfer and the calendar part as failed.
        if (transferResponse.getData().getResultStatus() == ResultStatus.SUCCESS) {
            // NEW_EVENT creates the calendar entry together with the order, while EXISTING_EVENT
            // only marks the received event id as ordered.
            switch (calendarEventType) {
                case NEW_EVENT:
                    createAndOrderEvent();
                    break;
                case EXISTING_EVENT:
                    markEventAsOrdered();
                    break;
                default:
                    Timber.wtf("onSuccess: unknown calendar event type");
            }
        }

        else {
            startConfirmation(ConfirmationType.TRANSFER_FAILED_CALENDAR_FAILED);
        }
    }

    private boolean createAndOrderEvent() {
        // The id the server gave the transfer ties the new calendar event to that order.
        createAndOrderRequest.setCreatedOrderId(transferResponse.getData().getId());
        createAndOrderRequest.setCreatedOrderType(resolveCreatedOrderType());

        CreateAndOrderEventRequest createRequest = new CreateAndOrderEventRequest(createAndOrderRequest);
        // The outcome of the request is delivered to CreateEventCallback, which opens the
        // confirmation screen.
        return getSpiceManager().execute(createRequest, new CreateEventCallback(), true);
    }

    /**
     * A standing order takes priority over the date check. Otherwise DateUtils.isToday compares
     * the transaction date with today in the device's time zone: a one-off transfer dated tomorrow
     * gives FUTURE_TRANSFER, and the same transfer dated today gives TRANSFER.
     */
    private CreatedOrderType resolveCreatedOrderType() {
        if (transferData.getStandingOrderTransmit() != null) {
            return CreatedOrderType.STANDING_ORDER;
        } else {
            if (DateUtils.isToday(transferData.getTransactionDate().getTime())) {
                return CreatedOrderType.TRANSFER;
            } else {
                return CreatedOrderType.FUTURE_TRANSFER;
            }
        }
    }

    /**
     * Sends the type chosen by resolveCreatedOrderType, as the enum name string.
     */
    private boolean markEventAsOrdered() {
        MarkEventAsOrderedRequestData data = new MarkEventAsOrderedRequestData();
        // Amount and order id are taken from the server's response rather than from the form data.
        data.setAmount(transferResponse.getData().getAmount());
        data.setCreatedOrderId(transferResponse.getData().getId());

        data.setCreatedOrderType(resolveCreatedOrderType().name());

        // eventId comes from the RECEIVED_EVENT_ID extra and names the existing event being
        // marked.
        data.setEventId(eventId);

        MarkEventAsOrderedRequest markRequest = new MarkEventAsOrderedRequest(data);
        return getSpiceManager().execute(markRequest, new MarkEventCallback(), true);
    }

    private void startConfirmation(ConfirmationType confirmationType) {
        // The response's amount and balance overwrite transferData, so the confirmation shows the
        // figures returned for this transfer; on the failed-transfer path these values are also
        // read from that response.
        transferData.setAmount(transferResponse.getData().getAmount());
        transferData.setAmountLeft(transferResponse.getData().getBalance());

        Intent intent = new Intent(this, TransferConfirmationFromCalendarActivity.class);
        intent.putExtra("TRANSFER_DOMESTIC_TYPE", TransferDomesticType.OWN);
        intent.putExtra("CONFIRMATION_TYPE", confirmationType);
        intent.putExtra("TRANSFER_DATA", transferData);
        // The request code lets this activity recognise the confirmation screen's result when it
        // returns.
        startActivityForResult(intent, 3131);
    }

    /**
     * Maps the create-and-order outcome to a confirmation type. Only onSuccess reports the
     * calendar part as done; an error response or an exception both report the transfer as done
     * and the calendar as failed.
     */
    private class CreateEventCallback extends BaseResponseHandler {

        CreateEventCallback() {
            super(TransferInternalSummaryFromCalendarActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            // The response is cast to EmptyResponse and its content is not read; reaching here
            // alone decides the success confirmation.
            handleCalendarSuccess((EmptyResponse) response);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleCalendarFailure((EmptyResponse) response);
        }

        @Override
        public void onException(WsException exc) {
            // This callback only exists after a successful transfer, so an exception here reports
            // just the calendar part as failed.
            showConfirmation(TransferInternalSummaryFromCalendarActivity.this,
                    ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
        }

        public void handleCalendarFailure(EmptyResponse emptyResponse) {
            showConfirmation(TransferInternalSummaryFromCalendarActivity.this,
                    ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
        }

        public void handleCalendarSuccess(EmptyResponse emptyResponse) {
            showConfirmation(TransferInternalSummaryFromCalendarActivity.this,
                    ConfirmationType.TRANSFER_SUCCESS_CALENDAR_SUCCESS);
        }
    }

    /**
     * Static entry point through which both inner callbacks start the confirmation on the given
     * activity instance.
     */
    static void showConfirmation(TransferInternalSummaryFromCalendarActivity transferInternalSummaryFromCalendarActivity,
            ConfirmationType confirmationType) {
        transferInternalSummaryFromCalendarActivity.startConfirmation(confirmationType);
    }

    /**
     * Applies the same outcome-to-confirmation mapping as CreateEventCallback, for the
     * mark-as-ordered request.
     */
    private class MarkEventCallback extends BaseResponseHandler {

        MarkEventCallback() {
            super(TransferInternalSummaryFromCalendarActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleCalendarSuccess((EmptyResponse) response);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleCalendarFailure((EmptyResponse) response);
        }

        @Override
        public void onException(WsException exc) {
            showConfirmation(TransferInternalSummaryFromCalendarActivity.this,
                    ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
        }

        /**
         * Only this callback overrides afterResult; the create-event callback keeps the inherited
         * behaviour.
         */
        @Override
        public void afterResult() {
            // Turns the progress indicator off on the enclosing activity once this request's
            // result has been handled.
            TransferInternalSummaryFromCalendarActivity.this.showProgress(false);
        }

        public void handleCalendarFailure(EmptyResponse emptyResponse) {
            showConfirmation(TransferInternalSummaryFromCalendarActivity.this,
                    ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
        }

        public void handleCalendarSuccess(EmptyResponse emptyResponse) {
            showConfirmation(TransferInternalSummaryFromCalendarActivity.this,
                    ConfirmationType.TRANSFER_SUCCESS_CALENDAR_SUCCESS);
        }
    }
}
