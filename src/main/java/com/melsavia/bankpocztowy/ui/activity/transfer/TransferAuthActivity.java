/*
 * Confirms a prepared transfer before a subclass submits it. onCreate inflates the summary layout
 * and reads the prepare response and transfer data from the intent. It then shows either a single
 * confirm button or the PIN panel. For PIN-type transfers on API 23 and up, the confirm button
 * opens the fingerprint dialog. A successful scan writes the keystore-decrypted PIN into the PIN
 * field and calls completeAuthorization, while an error, a cancel or too many failures switch back
 * to the PIN panel. Subclasses implement completeAuthorization and share prepareData,
 * transferData, binding and authenticated.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.base.BaseActivity;
import app.binding.TransferInternalSummaryBinding;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.service.FingerprintService;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback;
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import org.koin.java.KoinJavaComponent;
import pl.envelobank.aplikacja.R;
import settings.FingerprintSettings;
import kotlin.Lazy;
import timber.log.Timber;

public abstract class TransferAuthActivity extends BaseActivity {

    /**
     * Resolved lazily through Koin; it supplies two of the three flags that canUseFingerprint
     * checks.
     */
    private final Lazy<FingerprintSettings> fingerprintSettings = KoinJavaComponent.inject(FingerprintSettings.class);
    /**
     * Within this class it is set true only by a successful scan and cleared by
     * resetAuthorization.
     */
    protected boolean authenticated = false;
    protected PrepareTransferOrderResponseData prepareData;
    protected TransferInternalSummaryBinding binding;
    protected TransferDataTransmitHelper transferData;
    private FingerprintService fingerprintService;
    private FingerprintCallback fingerprintCallback;
    /**
     * Set as a side effect whenever canUseFingerprint returns true and cleared by
     * resetAuthorization; onPause requires it before cancelling a running scan.
     */
    private boolean fingerprintInUse = false;
    private boolean fingerprintAvailable = false;

    /**
     * For PIN-type transfers this button starts fingerprint authentication rather than completing;
     * any other authorization type completes straight away.
     */
    private void onAuthorizeButtonClick(View view) {
        if (prepareData.getAuthorizationType() == AuthorizationType.PIN) {
            startFingerprintAuth();
        } else {
            completeAuthorization(true);
        }
    }

    /**
     * Completes only if the PIN field passes PasswordEncryptor.validateField, so the typed-PIN
     * path and the fingerprint path both end in completeAuthorization(true).
     */
    private void onFingerprintButtonClick(View v) {
        if (PasswordEncryptor.validateField(binding.pinConfirmationContainer.pinEditText)) {
            completeAuthorization(true);
        }
    }

    /**
     * Runs when the user cancels the fingerprint dialog; after closing it, the PIN panel is shown
     * so the PIN can be typed instead.
     */
    private void onFingerprintDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        resetAuthorization();
    }

    private void setClickListeners() {
        binding.confirmNoPinButton.setOnClickListener(this::onAuthorizeButtonClick);
        binding.pinConfirmationContainer.confirmButton.setOnClickListener(this::onFingerprintButtonClick);
    }

    private void showFingerprintLayout() {
        binding.pinConfirmationContainer.getRoot().setVisibility(View.VISIBLE);
        binding.confirmNoPinButton.setVisibility(View.GONE);
        binding.pinConfirmationContainer.confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after readIntentData, because it reads prepareData and fingerprintAvailable.
     */
    private void updateAuthorizationView() {
        // PIN entry is shown only when a PIN is required and fingerprint cannot stand in for it
        if (prepareData.getAuthorizationType() == AuthorizationType.PIN && !canUseFingerprint()) {
            showFingerprintLayout();
        } else {
            binding.pinConfirmationContainer.getRoot().setVisibility(View.GONE);
            binding.confirmNoPinButton.setVisibility(View.VISIBLE);
            binding.pinConfirmationContainer.confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * All three conditions must hold: the fingerprint-for-transfers setting, the PIN-valid flag
     * and availability from the transfer data. A true result also sets fingerprintInUse, so calls
     * from updateAuthorizationView and onPause change that field.
     */
    private boolean canUseFingerprint() {
        if (fingerprintSettings.getValue().isFingerprintTransferUsed() &&
                fingerprintSettings.getValue().isFingerprintPinValid() &&
                fingerprintAvailable) {
            fingerprintInUse = true;
            return true;
        } else {
            return false;
        }
    }

    protected void readIntentData() {
        // Precondition: the intent carries both serialized extras, since prepareData and
        // transferData are dereferenced without null checks.
        prepareData = (PrepareTransferOrderResponseData) getIntent().getExtras().getSerializable("PREPARE_ORDER_RESPONSE_DATA");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        fingerprintService = new FingerprintService();
        // A null availability flag counts as unavailable, because Boolean.TRUE.equals(null) is
        // false.
        fingerprintAvailable = Boolean.TRUE.equals(transferData.getFingerprintAvailable());
    }

    /**
     * Does nothing below API 23. The callback is kept in a field so that onPause and
     * resetAuthorization can cancel it.
     */
    protected void startFingerprintAuth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintCallback = new FingerprintCallback(this);
            fingerprintService.confirmWithCrypto(fingerprintCallback, this, this::onFingerprintDialogCancel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransferInternalSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setClickListeners();
        // Listeners are attached before the intent is read, which works because they only
        // dereference prepareData when clicked, after onCreate returns.
        readIntentData();
        updateAuthorizationView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a running scan when the screen leaves the foreground, but only if fingerprint is
        // in use and a callback has been created.
        if (canUseFingerprint() && fingerprintInUse && fingerprintCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintCallback.cancelAuthentication();
            }
        }
    }

    /**
     * Shared by the dialog cancel and both failure paths: it clears both flags and shows the PIN
     * panel so the user can confirm by typing the PIN.
     */
    protected void resetAuthorization() {
        fingerprintInUse = false;
        authenticated = false;
        showFingerprintLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintCallback.cancelAuthentication();
        }
    }

    /**
     * Implemented by subclasses to submit the transfer; every call in this class passes true and
     * ignores the result.
     */
    protected abstract boolean completeAuthorization(boolean fingerPrintAuth);

    private void setFingerprintAuthorized(boolean fingerprintAuthorized) {
        authenticated = fingerprintAuthorized;
    }

    /**
     * Routes FingerprintManager events back into the activity's authorization state and the
     * current dialog.
     */
    private class FingerprintCallback extends FingerprintAuthCallback {

        FingerprintCallback(Context context) {
            super(context);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Timber.wtf("Touch ID authorization error: %n ID:%d %n message:%s", errMsgId, errString);
            resetAuthorization();
            DialogUtils.dismissCurrentDialog();
        }

        @Override
        public void onAuthenticationFailed() {
            Timber.i("Touch ID authorization failed");
            Toast.makeText(TransferAuthActivity.this, R.string.finger_error, Toast.LENGTH_SHORT).show();
            // The attempts counter is inherited from FingerprintAuthCallback. Each failure shows
            // finger_error, then either invites another try or, once the incremented count reaches
            // 5, resets and dismisses the dialog.
            attempts++;
            // Give up after five failed attempts
            if (attempts < 5) {
                Toast.makeText(TransferAuthActivity.this, R.string.finger_try_again, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TransferAuthActivity.this, R.string.finger_error, Toast.LENGTH_SHORT).show();
                resetAuthorization();
                DialogUtils.dismissCurrentDialog();
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Timber.i("Touch ID authorization succeed");
            Toast.makeText(TransferAuthActivity.this, R.string.finger_success, Toast.LENGTH_SHORT).show();
            // Fills the PIN field with the keystore-decrypted PIN before completeAuthorization
            // runs, leaving the field as it would be on the typed-PIN path.
            binding.pinConfirmationContainer.pinEditText.setText(PinKeystoreHelper.getInstance().decryptPin(context));
            DialogUtils.dismissCurrentDialog();
            setFingerprintAuthorized(true);
            authenticated = true;
            completeAuthorization(true);
        }
    }
}
