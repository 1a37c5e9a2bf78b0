/*
 * Base class for fingerprint authentication callbacks. showLoginDialog or showTransferDialog first
 * shows the matching dialog through DialogUtils, then starts a scan that reports its results back
 * to this object, which subclasses extend.
 */
package com.melsavia.bankpocztowy.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

public abstract class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Starts at zero; nothing in this class changes it.
     */
    protected int attempts = 0;
    protected Context context;
    private CancellationSignal cancellationSignal;

    public FingerprintAuthCallback(Context context) {
        this.context = context;
    }

    /**
     * Creates a new CancellationSignal on every call. Without the USE_FINGERPRINT permission no
     * scan starts and no callback arrives, while the dialog stays open.
     */
    private void authenticate(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        cancellationSignal = new CancellationSignal();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            //not allowed do nothing
        } else {
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }
    }

    /**
     * Call this only after a show method has run, because the signal is created there and is null
     * before that.
     */
    public void cancelAuthentication() {
        cancellationSignal.cancel();
    }

    public void showLoginDialog(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, DialogInterface.OnClickListener cancelListener) {
        DialogUtils.showFingerprintLoginDialog(context, cancelListener);
        authenticate(fingerprintManager, cryptoObject);
    }

    public void showTransferDialog(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, DialogInterface.OnClickListener cancelListener) {
        DialogUtils.showFingerprintTransferDialog(context, cancelListener);
        authenticate(fingerprintManager, cryptoObject);
    }
}
