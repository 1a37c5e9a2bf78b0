/*
 * Lets the user turn fingerprint use on or off as a whole and, beneath it, for login and for
 * transfer authorisation, then submits the chosen combination as a change order. The saved
 * FingerprintSettings, injected lazily through Koin, seed the three switches on create and again
 * on every resume, and the confirm button appears only after the user toggles something. The
 * listeners share the ignoreToggles flag: the main switch raises it when the device has no usable
 * fingerprint and shows a dialog, and onResume lowers it once the device is ready. Confirming
 * sends an OrderRequest, and on success PIN verification opens with both the order and the
 * server's prepare data.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.SessionManager;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.ChangeFingerprintOrder;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareOrderResponseData;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PrepareOrderResponse;
import com.melsavia.bankpocztowy.utils.AesStringCipher;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.FingerprintSupport;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;

import settings.FingerprintSettings;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import timber.log.Timber;

import org.koin.java.KoinJavaComponent;

public class SetFingerprintVariantActivity extends BaseActivity implements View.OnClickListener {

    // Manufacturers for which the general settings screen is opened instead of the security settings
    private static final List unsupportedManufacturers = Collections.singletonList("XIAOMI");
    View progressContainer;
    BoldSwitchView fingerprintSwitch;
    BoldSwitchView fingerprintLoginSwitch;
    BoldSwitchView fingerprintTransferSwitch;
    private TextView descriptionView;
    private TextView loginFingerprintLabel;
    private TextView transferFingerprintLabel;
    private Button confirmButton;
    /**
     * Created in onCreate before the listeners are attached; the main switch listener and onResume
     * both ask it whether a fingerprint is ready.
     */
    FingerprintSupport fingerprintHelper;
    /**
     * Holds the last order built by submitOrder so startVerifyPin can pass it on; null until the
     * first submit.
     */
    private ChangeFingerprintOrder order;
    /**
     * Koin lazy injection: the settings object is resolved on first getValue and cast to
     * FingerprintSettings at each use.
     */
    private final Lazy fingerprintSettings = KoinJavaComponent.inject(FingerprintSettings.class);

    /**
     * While true, the confirm button stays hidden and the sub-switch listener does nothing. It is
     * set when the main switch is turned on without a ready fingerprint. It is cleared when the
     * main switch is turned on with a ready fingerprint or when onResume finds the device ready.
     */
    private Boolean ignoreToggles = false;

    private void hideOptionsIfUnchecked() {

        // Reached from the sub-switch listener: once both login and transfer are off, the main
        // switch is turned off too and the layout collapses back to the description, so turning
        // off the last sub-option turns off fingerprint use.
        if (!fingerprintLoginSwitch.isChecked() && !fingerprintTransferSwitch.isChecked()) {
            fingerprintSwitch.setChecked(false);
            fingerprintLoginSwitch.setChecked(false);
            fingerprintTransferSwitch.setChecked(false);
            fingerprintLoginSwitch.setVisibility(View.GONE);
            fingerprintTransferSwitch.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
            transferFingerprintLabel.setVisibility(View.GONE);
            loginFingerprintLabel.setVisibility(View.GONE);
        }
    }

    private void restoreFingerprintState() {
        // Without stored settings everything starts off; with them, the main switch mirrors
        // isFingerprintUsed and the sub-switch states are copied from storage whether or not they
        // are shown.
        if (((FingerprintSettings) fingerprintSettings.getValue()).hasFingerprintSettings()) {
            fingerprintSwitch.setChecked(((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintUsed());
            if (((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintUsed()) {

                fingerprintLoginSwitch.setChecked(((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintLoginUsed());
                fingerprintTransferSwitch.setChecked(((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintTransferUsed());
                // With fingerprint in use the sub-options stay visible and the explanatory
                // description is hidden.
                descriptionView.setVisibility(View.GONE);
            } else {
                fingerprintLoginSwitch.setVisibility(View.GONE);
                fingerprintTransferSwitch.setVisibility(View.GONE);
                descriptionView.setVisibility(View.VISIBLE);
                transferFingerprintLabel.setVisibility(View.GONE);
                loginFingerprintLabel.setVisibility(View.GONE);
            }
            fingerprintLoginSwitch.setChecked(((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintLoginUsed());
            fingerprintTransferSwitch.setChecked(((FingerprintSettings) fingerprintSettings.getValue()).isFingerprintTransferUsed());
        } else {
            fingerprintLoginSwitch.setChecked(false);
            fingerprintTransferSwitch.setChecked(false);
            fingerprintLoginSwitch.setVisibility(View.GONE);
            fingerprintTransferSwitch.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
            transferFingerprintLabel.setVisibility(View.GONE);
            loginFingerprintLabel.setVisibility(View.GONE);
        }
        // Hidden last, so a restored state starts without a pending confirmation even if listener
        // calls triggered by the setChecked calls above showed the button.
        confirmButton.setVisibility(View.GONE);
    }

    private void initViews() {
        setTitle(pl.envelobank.aplikacja.R.string.fingerprint_title_activity);
        progressContainer = findViewById(pl.envelobank.aplikacja.R.id.progressContainer);
        fingerprintSwitch = (BoldSwitchView) findViewById(pl.envelobank.aplikacja.R.id.switch_fingerprint);
        fingerprintLoginSwitch = (BoldSwitchView) findViewById(pl.envelobank.aplikacja.R.id.switch_fingerprint_login);
        fingerprintTransferSwitch = (BoldSwitchView) findViewById(pl.envelobank.aplikacja.R.id.switch_fingerprint_transfer_auth);
        descriptionView = (TextView) findViewById(pl.envelobank.aplikacja.R.id.description);
        loginFingerprintLabel = (TextView) findViewById(pl.envelobank.aplikacja.R.id.text_fingerprint_login);
        transferFingerprintLabel = (TextView) findViewById(pl.envelobank.aplikacja.R.id.text_fingerprint_transfer);
        fingerprintSwitch.setTextColor(getResources().getColor(pl.envelobank.aplikacja.R.color.colorPrimaryDark));
        fingerprintLoginSwitch.setTextColor(getResources().getColor(pl.envelobank.aplikacja.R.color.colorPrimaryDark));
        fingerprintTransferSwitch.setTextColor(getResources().getColor(pl.envelobank.aplikacja.R.color.colorPrimaryDark));
        confirmButton = (Button) findViewById(pl.envelobank.aplikacja.R.id.confirmationButton);
    }

    /**
     * The PIN screen receives both the order that was sent and the server's prepare data; request
     * code 271 identifies its result.
     */
    private void startVerifyPin(PrepareOrderResponseData data) {
        Intent i = new Intent(this, VerifyPinForSetFingerprintActivity.class);
        i.putExtra("PREPARE_ORDER_DATA", order);
        i.putExtra("PREPARE_ORDER_RESPONSE_DATA", data);
        startActivityForResult(i, 271);
    }

    private void showConfirmButton() {
        // Suppressed while ignoreToggles is set, so switch changes made during the
        // fingerprint-not-ready dialog flow do not offer confirmation.
        if (!ignoreToggles) {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        // Attached only after restoreFingerprintState has run in onCreate, so the initial restore
        // triggers none of these listeners. Each sub-switch gets its own SubSwitchListener
        // instance.
        fingerprintSwitch.setOnCheckedChangeListener(new FingerprintSwitchListener());
        fingerprintLoginSwitch.setOnCheckedChangeListener(new SubSwitchListener());
        fingerprintTransferSwitch.setOnCheckedChangeListener(new SubSwitchListener());
        confirmButton.setOnClickListener(this);
    }

    /**
     * Builds the order from the current switch states and the device id decrypted from the
     * session, and keeps it in order for the PIN step. Progress stays visible until
     * PrepareOrderCallback hides it. Returns whatever the spice manager's execute returns.
     */
    public boolean submitOrder() {
        setProgressVisible(true);
        ChangeFingerprintOrder changeOrder = new ChangeFingerprintOrder();
        changeOrder.setDeviceId(AesStringCipher.decrypt(SessionManager.getInstance().getDeviceId()));
        changeOrder.setFingerprintLoginSet(fingerprintLoginSwitch.isChecked());
        changeOrder.setFingerprintSet(fingerprintSwitch.isChecked());
        changeOrder.setFingerprintTransferAuthSet(fingerprintTransferSwitch.isChecked());
        order = changeOrder;

        // The double cast through the raw Class type is needed because Class<PrepareOrderResponse>
        // cannot be cast directly to Class<BaseResponse<?>>.
        OrderRequest orderRequest = new OrderRequest(changeOrder, (Class<BaseResponse<?>>) (Class) PrepareOrderResponse.class);
        return getSpiceManager().execute(orderRequest, new PrepareOrderCallback(), true);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == pl.envelobank.aplikacja.R.id.confirmationButton) {
            submitOrder();
        } else {
            Timber.w("Unknown view clicked");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pl.envelobank.aplikacja.R.layout.activity_set_fingerprint_variant);
        super.setupToolbar();
        setNavigationUp(true);
        initViews();
        restoreFingerprintState();
        fingerprintHelper = new FingerprintSupport();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from system settings with a fingerprint now available clears ignoreToggles;
        // if none is ready, the flag keeps its value. The saved state is restored on every resume,
        // discarding unconfirmed switch changes.
        if (fingerprintHelper.isFingerprintReady(getApplicationContext())) {
            ignoreToggles = false;
        }
        restoreFingerprintState();
    }

    private class SubSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked here as well as in showConfirmButton because hideOptionsIfUnchecked must
            // also be skipped while the flag is set.
            if (!ignoreToggles) {
                showConfirmButton();
                hideOptionsIfUnchecked();
            }
        }
    }

    private class FingerprintSwitchListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Handler for the dialog's OK button; turning the switch off re-enters onCheckedChanged
         * with false and collapses the sub-options.
         */
        private void uncheckFingerprintSwitch(DialogInterface dialog, int which) {
            fingerprintSwitch.setChecked(false);
        }

        private void openSecuritySettings(DialogInterface dialog, int which) {
            // The manufacturer name is upper-cased before the lookup so the list match does not
            // depend on case.
            String deviceModel = Build.MANUFACTURER.toUpperCase();
            String action;
            if (unsupportedManufacturers.contains(deviceModel)) {
                action = Settings.ACTION_SETTINGS;
            } else {
                action = Settings.ACTION_SECURITY_SETTINGS;
            }
            startActivity(new Intent(action));
            // The switch is turned off right away; after returning, the user must turn it on
            // again, and readiness is checked anew at that point.
            fingerprintSwitch.setChecked(false);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs before the branch, so the not-ready case may briefly show the button, which the
            // lines below hide again.
            showConfirmButton();
            if (isChecked) {
                final Context app = getApplicationContext();
                // Not ready: the dialog offers OK, which unchecks the switch, or settings, which
                // opens system settings and also unchecks it. ignoreToggles is raised so that this
                // unchecking does not show the confirm button.
                if (!fingerprintHelper.isFingerprintReady(app)) {
                    DialogUtils.showMessageDialog(SetFingerprintVariantActivity.this,
                            pl.envelobank.aplikacja.R.string.fingerprint_disabled,
                            pl.envelobank.aplikacja.R.string.dialog_button_ok,
                            pl.envelobank.aplikacja.R.string.dialog_button_settings,
                            this::uncheckFingerprintSwitch,
                            this::openSecuritySettings);
                    ignoreToggles = true;
                    confirmButton.setVisibility(View.GONE);
                } else {
                    // Turning fingerprint on enables both sub-options by default. Login is
                    // switched on first, so the sub-switch listener already sees one option on and
                    // does not collapse the layout.
                    fingerprintLoginSwitch.setChecked(true);
                    fingerprintTransferSwitch.setChecked(true);
                    fingerprintLoginSwitch.setVisibility(View.VISIBLE);
                    fingerprintTransferSwitch.setVisibility(View.VISIBLE);
                    descriptionView.setVisibility(View.GONE);
                    transferFingerprintLabel.setVisibility(View.VISIBLE);
                    loginFingerprintLabel.setVisibility(View.VISIBLE);
                    ignoreToggles = false;
                }
            } else {
                // Turning fingerprint off clears both sub-options and shows the description, the
                // same collapsed layout used by restoreFingerprintState and
                // hideOptionsIfUnchecked.
                fingerprintLoginSwitch.setChecked(false);
                fingerprintTransferSwitch.setChecked(false);
                fingerprintLoginSwitch.setVisibility(View.GONE);
                fingerprintTransferSwitch.setVisibility(View.GONE);
                descriptionView.setVisibility(View.VISIBLE);
                transferFingerprintLabel.setVisibility(View.GONE);
                loginFingerprintLabel.setVisibility(View.GONE);
            }
        }
    }

    private class PrepareOrderCallback extends BaseResponseHandler {
        public PrepareOrderCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // A server error hides progress and then hands the response to BaseResponseHandler's
            // own error handling.
            PrepareOrderResponse data = (PrepareOrderResponse) response;
            handleOrderResponse(data);
        }

        @Override
        public void onException(WsException exception) {
            // Progress is hidden before the base handler deals with the exception.
            setProgressVisible(false);
            super.onException(exception);
        }

        @Override
        public void onSuccess(BaseResponse result) {
            PrepareOrderResponse data = (PrepareOrderResponse) result;
            handleOrderData(data);
        }

        @Override
        public void afterResult() {
            // Hiding progress here also covers the success path, where nothing else hides it
            // before the PIN screen opens.
            setProgressVisible(false);
        }

        public void handleOrderResponse(PrepareOrderResponse data) {
            setProgressVisible(false);
            super.handleError(data);
        }

        public void handleOrderData(PrepareOrderResponse data) {
            // Only the payload of the prepare response is passed on; the stored order goes along
            // with it inside startVerifyPin.
            startVerifyPin(data.getData());
        }
    }
}
