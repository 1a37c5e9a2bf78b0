/*
 * Screen that asks for a PIN to confirm a change to the fingerprint settings. The launching intent
 * supplies a prepared order and its server reply. Pressing confirm checks the PIN format, then
 * pushes the order, with a hashed PIN when the order needs PIN authorization. PushOrderListener
 * routes the reply to finishWithResult. On success that stores the three fingerprint flags from
 * the order and shows a toast; the activity then sets a result and closes whatever the outcome.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.ChangeFingerprintOrder;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareOrderResponseData;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushOrderResponse;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import settings.FingerprintSettings;
import pl.envelobank.aplikacja.R;
import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class VerifyPinForSetFingerprintActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Both Koin injections resolve lazily, the first time getValue is called.
     */
    private final Lazy fingerprintStorage = KoinJavaComponent.inject(FingerprintSettings.class);

    ViewGroup progressContainer;
    private Button confirmationButton;
    private NewCrossEditText pinEditText;
    /**
     * Both fields come from the intent extras and must be non-null before submitOrder runs.
     */
    private PrepareOrderResponseData prepareOrderResponseData;
    private ChangeFingerprintOrder changeFingerprintOrder;

    private final Lazy passwordEncryptor = KoinJavaComponent.inject(PasswordEncryptor.class);

    private void readIntentExtras()
    {
        // getExtras returns null when the intent has no extras, so the launching code must supply
        // both keys.
        prepareOrderResponseData = (PrepareOrderResponseData) getIntent().getExtras().getSerializable("PREPARE_ORDER_RESPONSE_DATA");
        changeFingerprintOrder = (ChangeFingerprintOrder) getIntent().getExtras().getSerializable("PREPARE_ORDER_DATA");
    }
    private void bindViews()
    {
        setTitle(R.string.set_fingerprint_title);
        progressContainer = (ViewGroup)findViewById(R.id.progressContainer);
        confirmationButton = (Button)findViewById(R.id.confirmationButton);
        pinEditText = (NewCrossEditText)findViewById(R.id.pinEditText);
    }
    private void setListeners()
    {
        confirmationButton.setOnClickListener(this);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the confirmation button is registered, but the id check keeps other views from
        // triggering a submit.
        if(v.getId()==R.id.confirmationButton)
        {
            // Clears any earlier error message before validating again.
            pinEditText.setError(null);
            if(TextValidators.isValidPin(pinEditText.getText()))
            {
                KeyboardUtils.hideKeyboard(this);
                setProgressVisible(true);
                // Passes true for useCache; submitOrder shows the progress view again itself.
                submitOrder(true);

            } else {
                pinEditText.setError(getString(R.string.pref_change_pin_first_step_invalid_pin_error));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_fingerprint);
        setupToolbar();
        setNavigationUp(true);
        bindViews();
        setListeners();
        // The extras are read after the views are bound; nothing reads them until the first
        // confirm click.
        readIntentExtras();
    }

    public boolean submitOrder(boolean useCache) {
        setProgressVisible(true);

        PushOrderRequestData data = new PushOrderRequestData();
        data.setOrder(changeFingerprintOrder);
        // The order id comes from the prepare step and also salts the PIN hash below.
        data.setOrderId(prepareOrderResponseData.getOrderId());

        // Only PIN authorization attaches a password; for other types the request goes out without
        // one.
        if (prepareOrderResponseData.getAuthorizationType() == AuthorizationType.PIN) {
            data.setPassword(((PasswordEncryptor) passwordEncryptor.getValue())
                    .hashPassword(pinEditText, prepareOrderResponseData.getOrderId()));
        }

        // The double cast fits the concrete response class to the generic Class<BaseResponse<?>>
        // the request constructor expects.
        PushOrderRequest request = new PushOrderRequest(data, (Class<BaseResponse<?>>) (Class) PushOrderResponse.class);
        return getSpiceManager().execute(request, new PushOrderListener(this),
                useCache);

    }
    private class PushOrderListener extends PushTransferErrorHandler {

        public PushOrderListener(Context context) {
            super(context, VerifyPinForSetFingerprintActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            PushOrderResponse pushOrderResponse = (PushOrderResponse) response;
            onErrorResponse(pushOrderResponse);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            PushOrderResponse pushOrderResponse = (PushOrderResponse) response;
            onResultResponse(pushOrderResponse);
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);

        }

        public void onErrorResponse(PushOrderResponse response)
        {
            // If the error response carries a blockade warning, the one-attempt-left message from
            // the base handler replaces the generic error toast.
            finishWithResult(false, hasBlockadeWarn(response) ? oneAttemptLeftMessage : null);
        }
        public void onResultResponse(PushOrderResponse response) {
            // Only SUCCESS counts as success; every other status fails with the generic message.
            ResultStatus status = response.getData().getResultStatus();
            switch(status) {
                case SUCCESS:
                    // The PIN is saved only after the server confirms it.
                    savePin(pinEditText.getText());
                    finishWithResult(true, null);
                    break;
                default:
                    finishWithResult(false, null);
                    break;
            }
        }

    }

    private void finishWithResult(boolean success, String message)
    {
        // On success all three flags are copied from the submitted order, so local settings match
        // what the server accepted.
        if(success) {
            ((FingerprintSettings) fingerprintStorage.getValue()).setFingerprintSet(changeFingerprintOrder.getFingerprintSet());
            ((FingerprintSettings) fingerprintStorage.getValue()).setFingerprintLoginSet(changeFingerprintOrder.getFingerprintLoginSet());
            ((FingerprintSettings) fingerprintStorage.getValue()).setFingerprintTransferAuthSet(changeFingerprintOrder.getFingerprintTransferAuthSet());
            Toast.makeText(this, R.string.set_fingerprint_succes, Toast.LENGTH_SHORT).show();
        } else {
            // A non-null message, such as the blockade warning, takes priority over the generic
            // failure text.
            if(message!=null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.set_fingerprint_error, Toast.LENGTH_SHORT).show();
            }
        }
        // The same result code is set on success and on failure, so the caller cannot tell the
        // outcome from the code.
        setResult(271,new Intent());
        finish();
    }
}
