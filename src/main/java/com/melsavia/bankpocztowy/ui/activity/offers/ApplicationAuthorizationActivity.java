/*
 * Collects a PIN to authorize an offer application order passed in through the intent, sends it as
 * a push-order request, and routes the result to the confirmation screen. onCreate binds the views
 * and reads ORDER_ID and the serialized order from the extras. The confirm button validates the
 * PIN field, hides the keyboard and calls submitOrder, which shows the progress container and runs
 * the request through the spice manager. The inner PushOrderListener hides progress in
 * beforeResult. It then either hands PIN and authorization error codes to the inherited error
 * handling or opens ApplicationConfirmationActivity with a success flag, which finishes this
 * screen.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.event.AppMessageEvent;
import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SubmitOfferApplicationOrder;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushOrderResponse;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import kotlin.Lazy;

public class ApplicationAuthorizationActivity extends BaseActivity {

    /**
     * Resolved from Koin on the first getValue, so the encryptor is only looked up when a PIN is
     * submitted.
     */
    private final Lazy<PasswordEncryptor> encryptor = KoinJavaComponent.inject(PasswordEncryptor.class);
    private NewCrossEditText pinField;
    private Button confirmButton;
    private View progressContainer;
    /**
     * Both this and order stay null if the intent carries no extras, and submitOrder puts them
     * into the request as they are.
     */
    private String orderId;
    private SubmitOfferApplicationOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_authorization);
        initToolbar();
        bindViews();
        readOrderExtras();
        setupConfirmButton();
    }

    private void submitOrder() {
        // Progress is shown before the request goes out and hidden again in the listener's
        // beforeResult.
        setProgressVisible(true);

        // The request carries the value returned by hashPassword for the field and orderId, not
        // the field's text.
        String hashedPin = encryptor.getValue().hashPassword(pinField, orderId);
        PushOrderRequestData data = new PushOrderRequestData();
        data.setOrder(order);
        data.setOrderId(orderId);
        data.setPassword(hashedPin);

        // Class literals cannot carry generic arguments, so PushOrderResponse.class is cast
        // through the raw Class type to fit the Class<BaseResponse<?>> parameter.
        PushOrderRequest request = new PushOrderRequest(data, (Class<BaseResponse<?>>) (Class) PushOrderResponse.class);
        // The listener is an inner class bound to this activity, so its callbacks toggle this
        // screen's progress and open its confirmation.
        getSpiceManager().execute(request, new PushOrderListener(this), true);
    }

    private void setupConfirmButton() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void readOrderExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("ORDER_ID");
            order = (SubmitOfferApplicationOrder) extras.getSerializable("SUBMIT_OFFER_APPLICATION_ORDER");
        }
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.application_authorization_title);
    }

    private void bindViews() {
        pinField = findViewById(R.id.pinField);
        confirmButton = findViewById(R.id.confirmButton);
        progressContainer = findViewById(R.id.progressContainer);
    }

    private void onConfirmClicked(View view) {
        // Only a field accepted by validateField leads to a request; otherwise nothing is sent.
        if (PasswordEncryptor.validateField(pinField)) {
            KeyboardUtils.hideKeyboard(ApplicationAuthorizationActivity.this);
            submitOrder();
        }
    }

    /**
     * Passes the flag under EXTRA_APPLICATION_SUCCESS, the key ApplicationConfirmationActivity
     * reads, then finishes so back navigation does not return to PIN entry.
     */
    void openConfirmation(boolean isSuccess) {
        Intent openConfirmationIntent = new Intent(getApplicationContext(), ApplicationConfirmationActivity.class);
        openConfirmationIntent.putExtra("EXTRA_APPLICATION_SUCCESS", isSuccess);
        startActivity(openConfirmationIntent);
        finish();
    }

    public void setProgressVisible(boolean isVisible) {
        progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back opens the offers tab of the main screen instead of the default behaviour; super is
        // not called.
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.OFFERS);
    }

    /**
     * Adapts the shared push error handler to this screen, giving it the activity's network
     * delegate.
     */
    private class PushOrderListener extends PushTransferErrorHandler {

        PushOrderListener(Context context) {
            super(context, ApplicationAuthorizationActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            handleErrorResponse((PushOrderResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            super.onException(exception);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleSuccessResponse((PushOrderResponse) baseResponse);
        }

        @Override
        public void beforeResult() {
            setProgressVisible(false);
        }

        public void handleErrorResponse(PushOrderResponse response) {
            // PUSH_AUTHORIZATION_ORDER_ERROR and PIN_INCORRECT go to the inherited handling and
            // leave this screen open; any other error code opens the failure confirmation.
            switch (response.getErrorCode()) {
                case PUSH_AUTHORIZATION_ORDER_ERROR:
                case PIN_INCORRECT:
                    super.handleError(response);
                    break;
                default:
                    openConfirmation(false);
            }
        }

        public void handleSuccessResponse(PushOrderResponse baseResponse) {
            PushOrderResponse response = baseResponse;
            // SUCCESS stores the PIN and opens the success screen, ERROR opens the failure screen,
            // and any other status only sends an error message while this screen stays open.
            switch (response.getData().getResultStatus()) {
                case SUCCESS:
                    // The PIN is saved only after the server reports SUCCESS.
                    savePin(pinField.getText());
                    openConfirmation(true);
                    break;
                case ERROR:
                    openConfirmation(false);
                    break;
                default:
                    AppMessageEvent.sendError("Niespodziewany błąd");
                    // Diagnostic message is built but not logged
                    new StringBuilder().append("onSuccess: unexpected result status: ")
                            .append(response.getData().getResultStatus());
                    break;
            }
        }

    }
}
