/*
 * Starts an own-account transfer from a calendar event: onCreate reads the calendar extras after
 * the inherited setup, and onOrderPrepared forwards them, together with the prepared order, to the
 * calendar summary screen.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;

/**
 * Activity used for creating transfer orders between own accounts started from calendar.
 * It opens the calendar-specific summary.
 */
public class TransferInternalFromCalendarActivity extends TransferInternalActivity {
  private String receivedEventId;
  private TransferConfirmationFromCalendarActivity.CalendarEventType calendarEventType;
  private CreateAndOrderEventRequestData createOrderData;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readCalendarExtras();
  }

  /**
   * Reads calendar-related extras.
   */
  private void readCalendarExtras() {
    // With no extras at all, the three fields stay null.
    if (getIntent().getExtras() != null) {
      receivedEventId = getIntent().getStringExtra("RECEIVED_EVENT_ID");
      calendarEventType = (TransferConfirmationFromCalendarActivity.CalendarEventType)
            getIntent().getSerializableExtra("CALENDAR_EVENT_TYPE");
      createOrderData = (CreateAndOrderEventRequestData)
            getIntent().getSerializableExtra("CREATE_AND_ORDER_REQUEST_DATA");
    }
  }

  @Override protected void onOrderPrepared(PrepareTransferOrderResponseData data) {
    // putSummaryExtras adds the prepared order data; the calendar extras below are added on top of
    // it.
    Intent intent = putSummaryExtras(new Intent(this, TransferInternalSummaryFromCalendarActivity.class), data);
    intent.putExtra("CALENDAR_EVENT_TYPE", calendarEventType);
    intent.putExtra("RECEIVED_EVENT_ID", receivedEventId);

    // Only a new event carries create-and-order data, and its amount is set from the amount input
    // at the moment the order is prepared.
    if (calendarEventType == TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT) {
      createOrderData.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
      intent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createOrderData);
    }
    summaryLauncher.launch(intent);
  }
}
