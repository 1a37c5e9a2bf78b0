/*
 * Prepares an AES key in the Android keystore that needs user authentication. When a cipher can be
 * set up with that key, it hands a fingerprint CryptoObject to a callback dialog. Both public
 * entry points run the same sequence: check availability and create the key, set up the cipher,
 * then show either the login dialog or the transfer dialog. The keyStore, cipher and
 * fingerprintManager fields carry state from the availability check to the cipher setup and the
 * dialog call, so checkFingerprintAvailability must run first. When no cipher can be set up,
 * nothing is shown and the callback is not called.
 */
package com.melsavia.bankpocztowy.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback;

import java.util.Objects;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintService {
    /**
     * Set up by initCipher in encrypt mode and wrapped into the CryptoObject passed to the
     * callback.
     */
    private Cipher cipher;
    /**
     * Set by createKey and reset to null when key creation fails, which makes initCipher return
     * false.
     */
    private KeyStore keyStore;
    /**
     * Fetched from the system on every availability check and handed to the callback dialogs.
     */
    FingerprintManager fingerprintManager;

    /**
     * Wraps the checked exceptions of key creation so the caller handles a single type.
     */
    private class FingerprintException
            extends Exception {
        FingerprintException(Exception exception) {
            super(exception);
        }
    }

    /**
     * Looks up the keyguard and fingerprint services, throwing NullPointerException if either is
     * unavailable. It creates the key only when the keyguard is secure.
     */
    private void checkFingerprintAvailability(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService("keyguard");
        this.fingerprintManager = (FingerprintManager)context.getSystemService("fingerprint");
        Objects.requireNonNull(this.fingerprintManager);
        if (!this.fingerprintManager.isHardwareDetected()) {
            Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
        }
        if (!this.fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
        }
        Objects.requireNonNull(keyguardManager);
        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
        } else {
            try {
                this.createKey();
            }
            catch (FingerprintException fingerprintException) {
                fingerprintException.printStackTrace();
                // Clearing keyStore makes the following initCipher return false, so no dialog is
                // shown.
                this.keyStore = null;
            }
        }
    }

    /**
     * Each call gets the AndroidKeyStore and generates a new AES key under the
     * "FINGERPRINT_ENVELO" alias, which initCipher later loads.
     */
    private void createKey() throws FingerprintException {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            this.keyStore.load(null);
            KeyStoreHelper.initKeyStore();
            // CBC with PKCS7Padding must match the transformation in initCipher, and the key
            // requires user authentication.
            keyGenerator.init(KeyGenSpecs.createBuilder("FINGERPRINT_ENVELO", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[]{"CBC"}).setUserAuthenticationRequired(true).setEncryptionPaddings(new String[]{"PKCS7Padding"}).build());
            keyGenerator.generateKey();
        }
        catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException exception) {
            exception.printStackTrace();
            throw new FingerprintException(exception);
        }
    }

    /**
     * Returns false when keyStore is not set or the key was permanently invalidated, and throws on
     * any other failure. It needs keyStore, which only createKey assigns.
     */
    private boolean initCipher() {
        if (this.keyStore == null) {
            return false;
        }
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException exception) {
            throw new RuntimeException("Failed to get Cipher", exception);
        }
        try {
            // The AndroidKeyStore must be loaded before getKey can read the key.
            this.keyStore.load(null);
            SecretKey secretKey = (SecretKey)this.keyStore.getKey("FINGERPRINT_ENVELO", null);
            this.cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return true;
        }
        catch (KeyPermanentlyInvalidatedException keyPermanentlyInvalidatedException) {
            return false;
        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException exception) {
            throw new RuntimeException("Failed to init Cipher", exception);
        }
    }

    /**
     * Runs the availability check and cipher setup, then shows the login dialog; if initCipher
     * returns false, nothing is shown.
     */
    public void authenticateWithCrypto(FingerprintAuthCallback fingerprintAuthCallback, Context context, DialogInterface.OnClickListener onClickListener) {
        this.checkFingerprintAvailability(context);
        if (this.initCipher()) {
            FingerprintPrompts.prepare();
            FingerprintManager.CryptoObject cryptoObject = FingerprintCryptoObjects.createCryptoObject(this.cipher);
            fingerprintAuthCallback.showLoginDialog(this.fingerprintManager, cryptoObject, onClickListener);
        }
    }

    /**
     * Same sequence as authenticateWithCrypto, but it shows the transfer dialog instead.
     */
    public void confirmWithCrypto(FingerprintAuthCallback fingerprintAuthCallback, Context context, DialogInterface.OnClickListener onClickListener) {
        this.checkFingerprintAvailability(context);
        if (this.initCipher()) {
            FingerprintPrompts.prepare();
            FingerprintManager.CryptoObject cryptoObject = FingerprintCryptoObjects.createCryptoObject(this.cipher);
            fingerprintAuthCallback.showTransferDialog(this.fingerprintManager, cryptoObject, onClickListener);
        }
    }
}
