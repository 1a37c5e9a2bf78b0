/*
 * Wraps a Cipher in a FingerprintManager.CryptoObject for a fingerprint authentication request.
 */
package com.melsavia.bankpocztowy.service;

import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

public abstract class FingerprintCryptoObjects {
    public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }
}
