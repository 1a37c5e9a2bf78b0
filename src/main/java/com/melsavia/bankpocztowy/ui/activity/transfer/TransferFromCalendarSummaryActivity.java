/*
 * Finishes a transfer that was started from a calendar event: once the inherited push step reports
 * its result, it sends one follow-up calendar request and then opens the calendar confirmation
 * screen. onTransferPushed stores the push response and picks the request from the calendar event
 * type and whether standing-order data is present. createEventAndOrder, orderStandingOrder and
 * markEventOrdered each build request data and run it through the spice manager with a matching
 * callback. Each callback maps its outcome to a confirmation type and calls openConfirmation,
 * which reads the stored push response, so that response must be stored before any of them run.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.text.format.DateUtils;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.CreateStandingOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.MarkEventAsOrderedRequestData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ExternalStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.InvoicePaymentOrder;
import com.melsavia.bankpocztowy.network.request.CreateAndOrderEventRequest;
import com.melsavia.bankpocztowy.network.request.CreateStandingOrderRequest;
import com.melsavia.bankpocztowy.network.request.MarkEventAsOrderedRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;

import timber.log.Timber;

/**
 * Activity used for summary of the transfer orders created through calendar.
 */
public class TransferFromCalendarSummaryActivity extends TransferSummaryActivity {
  /**
   * Read from the CALENDAR_EVENT_TYPE extra; decides in onTransferPushed which calendar request
   * follows a successful push.
   */
  private TransferConfirmationFromCalendarActivity.CalendarEventType calendarEventType;
  /**
   * Request data for a new calendar event, read from the intent; createEventAndOrder fills in the
   * created order id and type before sending it.
   */
  private CreateAndOrderEventRequestData createOrderData;

  /**
   * Push result kept for the later steps: its id, amount and balance are read by the calendar
   * requests and by openConfirmation.
   */
  private PushTransferResponse pushResponse;

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    calendarEventType = (TransferConfirmationFromCalendarActivity.CalendarEventType)
          getIntent().getSerializableExtra("CALENDAR_EVENT_TYPE");
    createOrderData = (CreateAndOrderEventRequestData)
          getIntent().getSerializableExtra("CREATE_AND_ORDER_REQUEST_DATA");
  }

  @Override
  protected void onTransferPushed(PushTransferResponse response) {
    // Stored first because every branch below, the failure branch included, ends in
    // openConfirmation, which reads amount and balance from it.
    pushResponse = response;

    // Only a successful push leads to a calendar request; otherwise the screen opens directly with
    // both the transfer and the calendar marked as failed.
    if (response.getData().getResultStatus() == ResultStatus.SUCCESS) {
      // Depending on calendar event type, different calendar requests must be asked
      switch (calendarEventType) {
        case EXISTING_EVENT: {
          // An existing event with standing-order data is turned into a standing order; without
          // that data the event is only marked as ordered.
          if (transferData.getStandingOrderTransmit() != null) {
            orderStandingOrder();
          } else {
            markEventOrdered(); // if not, just mark the calendar event as ordered
          }
          break;
        }
        case NEW_EVENT: {
          createEventAndOrder();
          break;
        }
        // An unknown type is only logged, so neither a calendar request nor a confirmation screen
        // follows.
        default:
          Timber.e("onSuccess: unknown calendar event type");
      }
    } else {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_FAILED_CALENDAR_FAILED);
    }
  }

  /**
   * Links the new calendar event to the order just pushed by using the push response id, and
   * returns whatever the spice manager's execute returns.
   */
  private boolean createEventAndOrder() {
    createOrderData.setCreatedOrderId(pushResponse.getData().getId());
    createOrderData.setCreatedOrderType(resolveCreatedOrderType());
    CreateAndOrderEventRequest request = new CreateAndOrderEventRequest(createOrderData);
    return getSpiceManager().execute(request, new NewEventCallback(), true);
  }

  /**
   * Standing-order data takes precedence over the date; otherwise DateUtils.isToday chooses
   * between an immediate and a future transfer. For example, with no standing order and a
   * transaction date of tomorrow, the result is FUTURE_TRANSFER.
   */
  private CreateAndOrderEventRequestData.CreatedOrderType resolveCreatedOrderType() {
    if (transferData.getStandingOrderTransmit() != null) {
      return CreateAndOrderEventRequestData.CreatedOrderType.STANDING_ORDER;
    }

    if (DateUtils.isToday(transferData.getTransactionDate().getTime())) {
      return CreateAndOrderEventRequestData.CreatedOrderType.TRANSFER;
    }

    return CreateAndOrderEventRequestData.CreatedOrderType.FUTURE_TRANSFER;
  }

  /**
   * Uses the order id from the prepare step, not the id from the push response. order must
   * be an ExternalStandardTransferOrder here, or the cast throws.
   */
  private boolean orderStandingOrder() {
    CreateStandingOrderRequestData data = new CreateStandingOrderRequestData();
    data.setCreatedOrderId(prepareData.getOrderId());
    data.setEventId(((ExternalStandardTransferOrder) order).getCalendarEventId());

    CreateStandingOrderRequest request = new CreateStandingOrderRequest(data);
    return getSpiceManager().execute(request, new StandingOrderCallback(), true);
  }

  private boolean markEventOrdered() {
    MarkEventAsOrderedRequestData data = new MarkEventAsOrderedRequestData();
    // Both the amount and the created order id come from the push response.
    data.setAmount(pushResponse.getData().getAmount());
    data.setCreatedOrderId(pushResponse.getData().getId());
    // Same date rule as resolveCreatedOrderType, but sent as plain strings and with no
    // standing-order case, because that case goes to orderStandingOrder instead.
    if (DateUtils.isToday(transferData.getTransactionDate().getTime())) {
      data.setCreatedOrderType("TRANSFER");
    } else {
      data.setCreatedOrderType("FUTURE_TRANSFER");
    }

    // An invoice payment carries its event id on the nested transfer order; an order of any other
    // type leaves the event id unset.
    if (order instanceof InvoicePaymentOrder) {
      data.setEventId(((InvoicePaymentOrder) order).getTransferOrder().getCalendarEventId());
    } else if (order instanceof DomesticStandardTransferOrder) {
      data.setEventId(((DomesticStandardTransferOrder) order).getCalendarEventId());
    } else if (order instanceof ExternalStandardTransferOrder) {
      data.setEventId(((ExternalStandardTransferOrder) order).getCalendarEventId());
    }

    MarkEventAsOrderedRequest request = new MarkEventAsOrderedRequest(data);
    return getSpiceManager().execute(request, new MarkEventCallback(), true);
  }

  private void openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType type) {
    // Before transferData is put into the intent, the destination name is replaced by the
    // counterparty's full name, and the amount and remaining balance by the pushed values.
    transferData.getToAccount().setName(transferData.getCounterparty().getFullName());
    transferData.setAmount(pushResponse.getData().getAmount());
    transferData.setAmountLeft(pushResponse.getData().getBalance());

    Intent intent = new Intent(this, TransferConfirmationFromCalendarActivity.class);
    intent.putExtra("CONFIRMATION_TYPE", type);
    intent.putExtra("TRANSFER_DATA", transferData);
    intent.putExtra("TRANSFER_DOMESTIC_TYPE", transferType);
    resultLauncher.launch(intent);
  }

  /**
   * Handles new event created response from the server.
   */
  private class NewEventCallback extends BaseResponseHandler {
    public NewEventCallback() {
      super(TransferFromCalendarSummaryActivity.this.getNetworkDelegate());
    }

    @Override public void onSuccess(BaseResponse baseResponse) {
      showSuccessConfirmation((EmptyResponse) baseResponse);
    }

    /**
     * A server error and a transport exception both end in TRANSFER_SUCCESS_CALENDAR_FAILED,
     * because the transfer was already pushed successfully before this request was sent.
     */
    @Override public void handleError(BaseResponse baseResponse) {
      showFailedConfirmation((EmptyResponse) baseResponse);
    }

    @Override public void onException(WsException wsException) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
    }

    public void showSuccessConfirmation(EmptyResponse response) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_SUCCESS);
    }

    public void showFailedConfirmation(EmptyResponse response) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
    }
  }

  /**
   * Handles calendar event order mark response from the server.
   */
  private class MarkEventCallback extends BaseResponseHandler {
    public MarkEventCallback() {
      super(TransferFromCalendarSummaryActivity.this.getNetworkDelegate());
    }

    /**
     * Of the three calendar callbacks, only this one hides the progress indicator when the result
     * arrives.
     */
    @Override public void afterResult() {
      showProgress(false);
    }

    @Override public void onSuccess(BaseResponse baseResponse) {
      showSuccessConfirmation((EmptyResponse) baseResponse);
    }

    @Override public void handleError(BaseResponse baseResponse) {
      showFailedConfirmation((EmptyResponse) baseResponse);
    }

    @Override public void onException(WsException wsException) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
    }

    public void showSuccessConfirmation(EmptyResponse response) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_SUCCESS);
    }

    public void showFailedConfirmation(EmptyResponse response) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
    }
  }

  /**
   * Handles standing order calendar response from the server.
   */
  private class StandingOrderCallback extends BaseResponseHandler {
    public StandingOrderCallback() {
      super(TransferFromCalendarSummaryActivity.this.getNetworkDelegate());
    }

    /**
     * Within this callback only a server success gives TRANSFER_SUCCESS_CALENDAR_SUCCESS; errors
     * and exceptions give TRANSFER_SUCCESS_CALENDAR_FAILED.
     */
    @Override public void onSuccess(BaseResponse baseResponse) {
      showSuccessConfirmation((EmptyResponse) baseResponse);
    }

    @Override public void handleError(BaseResponse baseResponse) {
      showFailedConfirmation((EmptyResponse) baseResponse);
    }

    @Override public void onException(WsException wsException) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
    }

    public void showSuccessConfirmation(EmptyResponse response) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_SUCCESS);
    }

    public void showFailedConfirmation(EmptyResponse response) {
      openConfirmation(TransferConfirmationFromCalendarActivity.ConfirmationType.TRANSFER_SUCCESS_CALENDAR_FAILED);
    }
  }
}
