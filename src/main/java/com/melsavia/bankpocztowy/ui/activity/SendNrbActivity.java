/*
 * Collects an email address or a nine-digit phone number and asks the server to send the account's
 * number there, using the account id taken from the launching intent. Clicking send validates the
 * field, hides the keyboard and fires a SendNrbRequest through the spice manager. SendNrbCallback
 * then reports the outcome with a snackbar anchored on mainContainer and clears the progress
 * overlay. In each request one of mail and phone is set and the other is null, depending on which
 * check the input passed.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.request.SentNrbRequestData;
import com.melsavia.bankpocztowy.network.request.SendNrbRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import timber.log.Timber;

public class SendNrbActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private unlike the other views; in this class it serves as the anchor for every
     * snackbar the callback shows.
     */
    RelativeLayout mainContainer;

    private NewCrossEditText mailPhoneEditText;
    private ViewGroup progressContainer;
    private Button sendButton;

    /**
     * Stays null if the intent carries no extras; it is passed into the request data unchanged.
     */
    private String accountId;

    private void readAccountId() {
        if (getIntent().getExtras() != null) {
            accountId = getIntent().getStringExtra("ACCOUNT_ID");
        }
    }

    private void setupNavigation() {
        super.setupToolbar();
        setTitle(pl.envelobank.aplikacja.R.string.title_account_send_nrb);
        setNavigationUp(true);
    }

    private void bindViews() {
        mailPhoneEditText = (NewCrossEditText) findViewById(pl.envelobank.aplikacja.R.id.mailPhoneEditText);
        progressContainer = (ViewGroup) findViewById(pl.envelobank.aplikacja.R.id.progressContainer);
        mainContainer = (RelativeLayout) findViewById(pl.envelobank.aplikacja.R.id.mainContainer);
        sendButton = (Button) findViewById(pl.envelobank.aplikacja.R.id.sendButton);
    }

    private void setListeners() {
        sendButton.setOnClickListener(this);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // GONE takes the overlay out of the layout entirely while no request is running.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == pl.envelobank.aplikacja.R.id.sendButton) {
            // Email is tried first on the trimmed text, so input that passes the email check is
            // never treated as a phone number.
            if (TextValidators.isEmail(mailPhoneEditText.getText().trim())) {
                KeyboardUtils.hideKeyboard(this);
                sendNrbRequest(mailPhoneEditText.getText().trim(), null);
                // The error is cleared after the request is queued; the field keeps its text.
                mailPhoneEditText.setError(null);
            } else if (TextValidators.isNineDigits(mailPhoneEditText.getText().replace(" ", ""))) {
                KeyboardUtils.hideKeyboard(this);
                sendNrbRequest(null,mailPhoneEditText.getText().replace(" ", ""));
                mailPhoneEditText.setError(null);
            } else if (mailPhoneEditText.getText() != null && !mailPhoneEditText.getText().isEmpty()) {
                mailPhoneEditText.setError(getString(pl.envelobank.aplikacja.R.string.account_send_nrb_invalid_email_phone));
            } else {
                mailPhoneEditText.setError(getString(pl.envelobank.aplikacja.R.string.empty_field));
            }
        } else {
            Timber.w("Unknown item clicked: %s", v.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pl.envelobank.aplikacja.R.layout.activity_send_nrb);

        // The account id is read before the views exist, since it is needed only when a request is
        // built.
        readAccountId();
        setupNavigation();
        bindViews();
        setListeners();
    }

    public void sendNrbRequest(String mail, String phone) {
        // Progress is shown here and hidden in the callback's afterResult, not in the result
        // callbacks.
        setProgressVisible(true);
        // SentNrbRequestData receives mail, phone and accountId in that order, with the unused
        // contact left null.
        SendNrbRequest request = new SendNrbRequest(new SentNrbRequestData(mail, phone, accountId));
        getSpiceManager().execute(request, new SendNrbCallback(), true);
    }

    private class SendNrbCallback extends BaseResponseHandler {
        public SendNrbCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // Server errors and transport exceptions show the same failure message; the text does
            // not depend on the response content.
            EmptyResponse data = (EmptyResponse) response;
            showFailureSnackbar(data);
        }

        @Override
        public void onException(WsException exception) {
            Snackbar.make(mainContainer, pl.envelobank.aplikacja.R.string.account_send_nrb_snackbar_fail, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(BaseResponse result) {
            EmptyResponse data = (EmptyResponse) result;
            showSuccessSnackbar(data);
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        public void showFailureSnackbar(EmptyResponse data) {
            Snackbar.make(mainContainer, pl.envelobank.aplikacja.R.string.account_send_nrb_snackbar_fail, Snackbar.LENGTH_SHORT).show();
        }

        public void showSuccessSnackbar(EmptyResponse data) {
            Snackbar.make(mainContainer, pl.envelobank.aplikacja.R.string.account_send_nrb_snackbar_success, Snackbar.LENGTH_SHORT).show();
        }
    }
}
