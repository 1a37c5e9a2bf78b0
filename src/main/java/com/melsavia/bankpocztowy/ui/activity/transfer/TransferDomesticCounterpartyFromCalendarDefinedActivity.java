/*
 * Defined-counterparty transfer form started from a calendar event. It builds the same domestic
 * order as its parent, tags it with the received event id and sends the user to the calendar
 * summary screen. The calendar extras are read after the parent's onCreate and used later, when
 * buildOrder and onOrderPrepared run. For a new event, the request data received in the extras is
 * updated with the entered amount and forwarded to the summary under
 * CREATE_AND_ORDER_REQUEST_DATA.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticExpressTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticSorbnetTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandingOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ExternalStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferOrder;

public class TransferDomesticCounterpartyFromCalendarDefinedActivity extends TransferDomesticCounterpartyDefinedActivity {

    /**
     * Forwarded only when calendarEventType is NEW_EVENT, and it must be present then because
     * onOrderPrepared calls setAmount on it.
     */
    private CreateAndOrderEventRequestData createAndOrderRequestData;
    private TransferConfirmationFromCalendarActivity.CalendarEventType calendarEventType;
    /**
     * Attached to every built order; null when the RECEIVED_EVENT_ID extra is absent.
     */
    private String receivedEventId;

    @Override
    protected void hideOptionalViews(){
        super.hideOptionalViews();
        binding.addToBundleButton.setVisibility(View.GONE);
    }

    @Override
    protected TransferOrder buildOrder() {
        ExternalStandardTransferOrder transferOrder;

        if (standingOrderLayout.getVisibility() == View.VISIBLE && standingOrderSwitch.isChecked()
                && transferTypeGroup.getTransferType() == DomesticStandardTransferOrder.DomesticTransferType.STANDARD) {
            DomesticStandingOrder standingOrder = new DomesticStandingOrder();
            transferOrder = standingOrder;
            fillStandingOrder(standingOrder);
        }
        else {
            transferOrder = (ExternalStandardTransferOrder) createOrder(transferType);
            applyBlockFunds(transferOrder);
        }

        transferOrder.setRecipientName(transferDataHelper.getCounterparty().getFullName());
        transferOrder.setRecipientAddress(transferDataHelper.getCounterparty().getAddress());
        // All whitespace is stripped from the account number; for example, "12 3456 7890" becomes
        // "1234567890".
        transferOrder.setToNrb(transferDataHelper.getCounterparty().getDefaultAccount().replaceAll("\\s", ""));

        // The counterparty id is sent only when the saved counterparty was left unchanged.
        if (counterpartyUnchanged){
            transferOrder.setCounterpartyId(transferDataHelper.getCounterparty().getId());
        }

        transferOrder.setTitle(titleInput.getText());
        transferOrder.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
        transferOrder.setDate(dateInput.getDate().getTime());
        transferOrder.setFromProductId(selectedAccount.getProductId());

        // An email is attached only when the standing-order switch is off and the mail switch is
        // on, and it is lowercased first.
        if (!standingOrderSwitch.isChecked() && mailSwitch.isChecked()){
            transferOrder.setEmail(emailInput.getText().toLowerCase());
        }

        transferOrder.setCalendarEventId(receivedEventId);

        // Split payment drops the title. Every branch assigns preparedOrder, casting it to the
        // concrete subtype so the split payment can be set.
        if (splitPaymentSwitch.isChecked()){
            transferOrder.setTitle(null);
            if (transferOrder instanceof DomesticSorbnetTransferOrder) {
                preparedOrder = (DomesticSorbnetTransferOrder) transferOrder;
                ((DomesticSorbnetTransferOrder)preparedOrder).setSplitPayment(buildSplitPayment());
            }
            else if (transferOrder instanceof DomesticExpressTransferOrder) {
                preparedOrder = (DomesticExpressTransferOrder) transferOrder;
                ((DomesticExpressTransferOrder)preparedOrder).setSplitPayment(buildSplitPayment());
            }
            else {
                preparedOrder = (DomesticStandardTransferOrder) transferOrder;
                ((DomesticStandardTransferOrder)preparedOrder).setSplitPayment(buildSplitPayment());
            }
        }
        else {
            preparedOrder = transferOrder;
        }

        // preparedOrder and the returned value are the same object in every branch.
        return transferOrder;
    }

    @Override
    protected void onOrderPrepared(PrepareTransferOrderResponseData prepareTransferOrderResponseData) {
        Intent intent = buildSummaryIntent(new Intent(this, TransferFromCalendarSummaryActivity.class),
                prepareTransferOrderResponseData, TransferSummaryActivity.OrderType.SEND);

        intent.putExtra("CALENDAR_EVENT_TYPE", calendarEventType);
        if (calendarEventType == TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT) {
            createAndOrderRequestData.setAmount(new Amount(amountInput.getAmountInternal(true), amountInput.getCurrency()));
            intent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createAndOrderRequestData);
        }

        summaryLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the calendar fields are still null during the parent's
        // setup.
        readCalendarExtras();
    }

    private void readCalendarExtras() {
        // Without extras, all three calendar fields stay null.
        if (getIntent().getExtras()!=null) {
            calendarEventType = (TransferConfirmationFromCalendarActivity.CalendarEventType) getIntent().getSerializableExtra("CALENDAR_EVENT_TYPE");
            receivedEventId = getIntent().getStringExtra("RECEIVED_EVENT_ID");
            createAndOrderRequestData = (CreateAndOrderEventRequestData) getIntent().getSerializableExtra("CREATE_AND_ORDER_REQUEST_DATA");
        }
    }
}
