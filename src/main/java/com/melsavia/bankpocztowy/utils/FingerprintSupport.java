/*
 * Answers two questions about fingerprint use on API 23 and above: whether a sensor exists, and
 * whether it can be used right now.
 */
package com.melsavia.bankpocztowy.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class FingerprintSupport {

    public boolean isFingerprintHardwareAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ready means a detected sensor, a secure lock screen and at least one enrolled fingerprint,
     * checked in that order; older API levels always get false.
     */
    public boolean isFingerprintReady(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {

            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            if (fingerprintManager != null &&
                    fingerprintManager.isHardwareDetected() &&
                    keyguardManager.isKeyguardSecure() &&
                    fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }
        }
        return false;
    }

}
