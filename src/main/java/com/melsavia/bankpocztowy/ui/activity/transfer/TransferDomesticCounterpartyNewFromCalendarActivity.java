/*
 * New-counterparty transfer form started from a calendar event. Once the order is prepared, it
 * goes to the invoice duplicate check when verification found items, and otherwise straight to the
 * calendar summary; in both cases the calendar extras ride along on the intent. Orders built by
 * the parent get the event id attached. Result 1664 from the duplicate screen closes this form
 * with its own result code.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.ExternalStandardTransferOrder;
import com.melsavia.bankpocztowy.ui.activity.InvoiceDuplicateActivity;

public class TransferDomesticCounterpartyNewFromCalendarActivity extends TransferDomesticCounterpartyNewActivity {

    private CreateAndOrderEventRequestData createAndOrderRequestData;
    /**
     * Registered as a field initializer, which meets the rule that registerForActivityResult runs
     * before the activity starts; only the invoice duplicate path uses it.
     */
    private final ActivityResultLauncher<Intent> summaryResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onSummaryResult);
    private TransferConfirmationFromCalendarActivity.CalendarEventType calendarEventType;
    private String receivedEventId;

    @Override
    protected void hideAdditionalView(){
        super.hideAdditionalView();
        binding.additionalView.setVisibility(View.GONE);
    }

    @Override
    protected void hideReferenceView(){
        binding.referenceView.setVisibility(View.GONE);
    }

    @Override
    protected void onOrderPrepared(PrepareTransferOrderResponseData prepareTransferOrderResponseData) {
        // Progress is hidden before either launch. The duplicate path needs invoice data plus a
        // non-empty item list from verification. If any part is null or empty, the flow falls back
        // to the summary through the parent's summaryLauncher.
        showProgress(false);

        if (invoiceData!=null && verifyInvoiceData!=null && verifyInvoiceData.getItems() != null
                && !verifyInvoiceData.getItems().isEmpty()) {
            Intent intent = buildDuplicateIntent(new Intent(this, InvoiceDuplicateActivity.class), prepareTransferOrderResponseData);
            putCalendarExtras(intent);
            summaryResultLauncher.launch(intent);
        }
        else {
            Intent intent = buildSummaryIntent(new Intent(this, TransferFromCalendarSummaryActivity.class),
                    prepareTransferOrderResponseData, TransferSummaryActivity.OrderType.SEND);
            putCalendarExtras(intent);
            summaryLauncher.launch(intent);
        }
    }

    /**
     * For a new event, the request data takes the recipient name typed in the receiver field and
     * the entered amount. IS_FROM_CALENDAR is set in every case.
     */
    private void putCalendarExtras(Intent intent){
        intent.putExtra("CALENDAR_EVENT_TYPE", calendarEventType);
        if (calendarEventType == TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT) {
            createAndOrderRequestData.setRecipientName(binding.receiver.toName.getText());
            createAndOrderRequestData.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
            intent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createAndOrderRequestData);
        }
        intent.putExtra("IS_FROM_CALENDAR", true);
    }

    @Override
    protected ExternalStandardTransferOrder buildExternalOrder(){
        ExternalStandardTransferOrder externalStandardTransferOrder = super.buildExternalOrder();
        externalStandardTransferOrder.setCalendarEventId(receivedEventId);

        return externalStandardTransferOrder;
    }

    /**
     * Only result code 1664 is handled: this form then returns 2119 to its own caller and
     * finishes. Any other result leaves the form open.
     */
    private void onSummaryResult(ActivityResult result){
        if (result.getResultCode() == 1664) {
            setResult(2119);
            finish();
        }
    }

    private void readCalendarExtras() {
        // getSerializableExtra returns null for absent keys, so missing extras leave these fields
        // null. NEW_EVENT therefore needs CREATE_AND_ORDER_REQUEST_DATA, because putCalendarExtras
        // dereferences it.
        calendarEventType = (TransferConfirmationFromCalendarActivity.CalendarEventType) getIntent().getSerializableExtra("CALENDAR_EVENT_TYPE");
        receivedEventId = getIntent().getStringExtra("RECEIVED_EVENT_ID");
        createAndOrderRequestData = (CreateAndOrderEventRequestData) getIntent()
                .getSerializableExtra("CREATE_AND_ORDER_REQUEST_DATA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readCalendarExtras();
    }
}
