/*
 * Sends a calendar event as an ICS file to an e-mail address the user enters, prefilled from the
 * session when one is known. onCreate binds views and reads the event id and a cyclic flag from
 * the intent. Tapping send validates the address and, for a cyclic event, first asks whether to
 * send all occurrences or one. Success or any failure opens a confirmation screen through
 * calendarLauncher, and this activity finishes when that screen returns.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.SessionManager;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.request.SendICSRequestData;
import com.melsavia.bankpocztowy.network.request.SendICSRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.SendICSResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public class SendEventToCalendarActivity extends BaseActivity implements View.OnClickListener {

    private View progressContainer;
    private NewCrossEditText emailField;
    private Button sendButton;
    private String eventId;
    /**
     * Boxed, and set only when the intent has extras. onClick unboxes it, so the launching intent
     * must carry extras.
     */
    private Boolean eventCyclic;
    /**
     * Registered as a field so it exists before the activity starts. Its callback,
     * onCalendarResult, finishes this activity.
     */
    private final ActivityResultLauncher<Intent> calendarLauncher =
            ActivityResultHelper.registerActivityResult(this, this::onCalendarResult);

    private void bindViews() {
        emailField = (NewCrossEditText) findViewById(R.id.emailField);
        sendButton = (Button) findViewById(R.id.sendButton);
        progressContainer = findViewById(R.id.progressContainer);
    }

    private void onCalendarResult(Intent result) {
        finish();
    }

    private void onSendAllClicked(DialogInterface dialog, int which) {
        setProgressVisible(true);
        sendIcs(Boolean.TRUE);
    }

    private void onSendOneClicked(DialogInterface dialog, int which) {
        setProgressVisible(true);
        sendIcs(Boolean.FALSE);
    }

    /**
     * The address is sent as typed, not lowercased, and eventId is null if the intent had no
     * extras. Progress stays visible until afterResult hides it.
     */
    private void sendIcs(Boolean isCyclic) {
        setProgressVisible(true);
        SendICSRequest sendICSRequest = new SendICSRequest(new SendICSRequestData(isCyclic, emailField.getText(), eventId));
        getSpiceManager().execute(sendICSRequest, new SendIcsListener(), true);
    }

    private void showRecurrenceDialog() {
        DialogUtils.showMessageDialog(this,
                R.string.send_event_to_calendar_dialog_description,
                R.string.send_event_to_calendar_dialog_send_all,
                R.string.send_event_to_calendar_dialog_send_one, this::onSendAllClicked, this::onSendOneClicked);
    }

    /**
     * The SUCCESS_FLAG extra tells the confirmation screen which outcome to show. It is launched
     * for a result so its return can close this screen.
     */
    private void openConfirmation(boolean success) {
        Intent intent = new Intent(this, SendEventToCalendarConfirmationActivity.class);
        intent.putExtra("SUCCESS_FLAG", success);
        calendarLauncher.launch(intent);
    }

    private void prefillEmail() {
        if (SessionManager.getInstance().getUserEmail() != null) {
            emailField.setText(SessionManager.getInstance().getUserEmail());
        }
    }

    private void setupListeners() {
        sendButton.setOnClickListener(this);
    }

    protected void setupActionBar() {
        setupToolbar();
        setTitle(getString(R.string.title_send_event_to_calendar));
    }

    /**
     * Called from the listener with the outer activity, both for success and for each failure
     * path.
     */
    static void notifyResult(SendEventToCalendarActivity activity, boolean result) {
        activity.openConfirmation(result);
    }

    private void readCyclicFlag() {
        if (getIntent().getExtras() != null) {
            // Stays false when extras exist but EVENT_CYCLIC is missing.
            eventCyclic = getIntent().getBooleanExtra("EVENT_CYCLIC", false);
        }
    }

    private void readEventId() {
        if (getIntent().getExtras() != null) {
            eventId = getIntent().getExtras().getString("EVENT_ID");
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendButton) {
            // The check runs on a lowercased copy, and a valid address clears any error shown
            // before sending.
            if (TextValidators.isEmail(emailField.getText().toLowerCase())) {
                emailField.setError(null);
                // For a cyclic event the dialog decides the flag: onSendAllClicked sends true and
                // onSendOneClicked sends false.
                if (eventCyclic) {
                    showRecurrenceDialog();
                } else {
                    sendIcs(false);
                }
            } else {
                emailField.setError(getResources().getString(R.string.send_event_to_calendar_incorrect_email_msg));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_event_to_calendar);
        setupActionBar();
        setNavigationUp(false);
        bindViews();
        prefillEmail();
        setupListeners();
        readEventId();
        readCyclicFlag();
    }

    private class SendIcsListener extends BaseResponseHandler {
        public SendIcsListener() {
            super(SendEventToCalendarActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            handleErrorResponse((SendICSResponse) response);
        }

        /**
         * A transport exception and an error response are both reported as a failed send, so the
         * confirmation screen gets false.
         */
        @Override
        public void onException(WsException e) {
            notifyResult(SendEventToCalendarActivity.this, false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleDataResponse((SendICSResponse) response);
        }

        @Override
        public void afterResult() {
            // Hides the progress overlay that sendIcs showed.
            setProgressVisible(false);
        }

        public void handleErrorResponse(SendICSResponse data) {
            notifyResult(SendEventToCalendarActivity.this, false);
        }

        public void handleDataResponse(final SendICSResponse response) {
            notifyResult(SendEventToCalendarActivity.this, true);
        }
    }
}
