/*
 * Lists transactions similar to a transfer being prepared and lets the user set a check flag with
 * a switch before continuing to the transfer summary. onCreate reads the transfer-related extras,
 * adds one SimilarTransactionNoNrbView per transaction and sets the switch from
 * TRANSFER_CHECK_STATUS. Pressing pay sends a SetTransferCheckRequest carrying the switch state.
 * On success the listener passes the order, prepare response, view visibility, transmit helper and
 * calendar data, unchanged, to one of two summary screens. A result code of 2174 from that summary
 * makes this screen go back as well.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import app.base.BaseActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.pojo.TransactionData;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SetTransferCheckRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.request.SetTransferCheckRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.SetTransferCheckStatusResponse;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalSummaryFromCalendarActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferSummaryActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.view.SimilarTransactionNoNrbView;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;

import java.util.ArrayList;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class InvoiceDuplicateActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Raw list read from INVOICE_TRANSACTION_LIST. showTransactions casts each element to
     * TransactionData, so an element of any other type throws ClassCastException.
     */
    private ArrayList transactions;
    private PrepareTransferOrderResponseData prepareOrderResponse;
    private Order order;
    /**
     * Initial switch state, false when the extra is missing.
     */
    private boolean transferCheckStatus;
    private TransferDataTransmitHelper transmitHelper;
    private TransferViewsVisibility viewsVisibility;
    /**
     * Passed through to the summary. It also decides whether createAndOrderRequest is forwarded
     * there.
     */
    private TransferConfirmationFromCalendarActivity.CalendarEventType calendarEventType;
    private CreateAndOrderEventRequestData createAndOrderRequest;
    /**
     * True selects the calendar summary screen instead of TransferSummaryActivity.
     */
    private boolean isFromCalendar;

    private ErrorView errorView;
    private LinearLayout listContainer;
    private BoldSwitchView warnSwitch;
    private Button payButton;
    private ViewGroup progressContainer;

    /**
     * Registered in a field initializer because androidx requires a result launcher to be
     * registered before the activity starts. Every result goes to handleActivityResult.
     */
    private final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));

    /**
     * Removes old rows first, so calling this again does not duplicate them. In onCreate it runs
     * before setListeners, so setting the switch here does not fire onCheckedChanged and toggle
     * the list.
     */
    private void showTransactions() {
        listContainer.removeAllViews();

        for (Object o : transactions) {
            TransactionData data = (TransactionData) o;
            SimilarTransactionNoNrbView transactionNoNrbView = new SimilarTransactionNoNrbView(this);
            transactionNoNrbView.bind(data);
            listContainer.addView(transactionNoNrbView);
        }

        warnSwitch.setChecked(transferCheckStatus);
    }

    /**
     * Does nothing when the intent has no extras, which leaves every field null or false. Some
     * values are read through getExtras() and others through the intent's own getters, and both
     * read the same bundle.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            transactions = (ArrayList) getIntent().getSerializableExtra("INVOICE_TRANSACTION_LIST");
            prepareOrderResponse = (PrepareTransferOrderResponseData) getIntent().getExtras().getSerializable("PREPARE_ORDER_RESPONSE_DATA");
            order = (Order) getIntent().getExtras().getSerializable("PREPARE_ORDER_DATA");
            transferCheckStatus = getIntent().getBooleanExtra("TRANSFER_CHECK_STATUS", false);
            transmitHelper = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
            viewsVisibility = (TransferViewsVisibility) getIntent().getSerializableExtra("VIEWS_VISIBILITY");
            calendarEventType = (TransferConfirmationFromCalendarActivity.CalendarEventType) getIntent().getExtras().getSerializable("CALENDAR_EVENT_TYPE");
            createAndOrderRequest = (CreateAndOrderEventRequestData) getIntent().getExtras().getSerializable("CREATE_AND_ORDER_REQUEST_DATA");
            isFromCalendar = getIntent().getBooleanExtra("IS_FROM_CALENDAR", false);
        }
    }

    private void setupViews() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.title_invoice_duplicate));
    }

    private void bindViews() {
        listContainer = (LinearLayout) findViewById(R.id.listContainer);
        warnSwitch = (BoldSwitchView) findViewById(R.id.warnSwitch);
        payButton = (Button) findViewById(R.id.payButton);
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);

        errorView = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), (TextView) findViewById(R.id.dataErrorText));
    }

    private void handleActivityResult(ActivityResult result) {
        // Any other result code, including a cancel, leaves this screen open.
        if (result.getResultCode() == 2174) {
            onBackPressed();
        }
    }

    private void setListeners() {
        payButton.setOnClickListener(this);
        warnSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void showProgress(boolean state) {
        // Replaces the base progress display with this layout's own container.
        progressContainer.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores isChecked and flips the list's current visibility, so each change of the switch
        // hides a shown list or shows a hidden one.
        listContainer.setVisibility(listContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The switch state at the moment of the click is what gets sent to the server.
        if (v.getId() == R.id.payButton) {
            showProgress(true);
            SetTransferCheckRequest transferCheckRequest = new SetTransferCheckRequest(SetTransferCheckRequestData.of(warnSwitch.isChecked()));
            getSpiceManager().execute(transferCheckRequest, new TransferCheckListener(this), true);
        } else {
            Timber.d("onClick unknown view");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_duplicate);
        // Extras must be read before showTransactions uses transactions and transferCheckStatus,
        // and bindViews must come before it so the containers exist. Listeners are attached last.
        readIntentExtras();
        setupViews();
        bindViews();
        showTransactions();
        setListeners();
    }

    /**
     * Built with the activity itself rather than with a network delegate. An error response opens
     * an error dialog for its error code, and a success response opens the summary.
     */
    private class TransferCheckListener extends BaseResponseHandler {

        public TransferCheckListener(InvoiceDuplicateActivity activity) {
            super(activity);
        }

        @Override
        public void handleError(BaseResponse response) {
            showErrorResponse((SetTransferCheckStatusResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            openSummary((SetTransferCheckStatusResponse) response);
        }

        public void showErrorResponse(SetTransferCheckStatusResponse response) {
            DialogUtils.showErrorDialog(InvoiceDuplicateActivity.this, response.getErrorCode());
        }

        public void openSummary(SetTransferCheckStatusResponse response) {
            // isFromCalendar selects TransferInternalSummaryFromCalendarActivity, otherwise
            // TransferSummaryActivity is used. In both cases the transfer is sent as a NEW
            // domestic type.
            Intent summaryIntent = new Intent(InvoiceDuplicateActivity.this, isFromCalendar ? TransferInternalSummaryFromCalendarActivity.class : TransferSummaryActivity.class);
            summaryIntent.putExtra("PREPARE_ORDER_DATA", order);
            summaryIntent.putExtra("PREPARE_ORDER_RESPONSE_DATA", prepareOrderResponse);
            summaryIntent.putExtra("TRANSFER_DOMESTIC_TYPE", TransferConfirmationActivity.TransferDomesticType.NEW);
            summaryIntent.putExtra("VIEWS_VISIBILITY", viewsVisibility);
            summaryIntent.putExtra("TRANSFER_DATA", transmitHelper);
            summaryIntent.putExtra("CALENDAR_EVENT_TYPE", calendarEventType);
            // The create-and-order data is attached only for NEW_EVENT. For any other type,
            // including null, the summary gets no such extra.
            if (calendarEventType == TransferConfirmationFromCalendarActivity.CalendarEventType.NEW_EVENT) {
                summaryIntent.putExtra("CREATE_AND_ORDER_REQUEST_DATA", createAndOrderRequest);
            }
            // Progress is hidden just before launching, so no spinner is showing when the user
            // returns from the summary.
            InvoiceDuplicateActivity.this.showProgress(false);
            resultLauncher.launch(summaryIntent);
        }
    }
}
