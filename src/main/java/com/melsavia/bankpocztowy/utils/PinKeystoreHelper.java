/*
 * Encrypts a PIN with an AES-GCM key held in the Android keystore and keeps the ciphertext and IV
 * as Base64 in FingerprintSettings, which is obtained lazily through Koin. savePin deletes the key
 * under the fixed alias, generates a fresh key, encrypts the PIN and marks it as stored.
 * decryptPin reads both Base64 values back and decrypts them with the key under the same alias. On
 * devices below API 23 savePin does nothing and decryptPin returns null, and caught failures are
 * printed rather than thrown.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.melsavia.bankpocztowy.service.KeyGenSpecs;
import com.melsavia.bankpocztowy.service.KeyStoreHelper;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.koin.java.KoinJavaComponent;

import config.AppConstants;
import settings.FingerprintSettings;

public class PinKeystoreHelper {

  /**
   * Fixed when the object is built: KeyGenParameterSpec needs API 23 (M), so older devices skip
   * both save and decrypt.
   */
  private final boolean legacyDevice = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
  private static PinKeystoreHelper instance;
  private KeyGenerator keyGenerator;
  private KeyStore keyStore;
  /**
   * Koin resolves FingerprintSettings on the first getValue, so it must be registered before the
   * first save or decrypt.
   */
  private final kotlin.Lazy preferencesLazy = KoinJavaComponent.inject(FingerprintSettings.class);

  private PinKeystoreHelper() {
    try {
      // load(null) initialises the Android keystore, which takes no stream or password, and any
      // exception here is swallowed.
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
    } catch (Exception e) {
      // Failures are ignored silently.
    }
  }

  /**
   * Prepares keyGenerator for an AES key under the PIN alias, usable for encryption and
   * decryption, with GCM and no padding to match the AES/GCM/NoPadding cipher used in storePin and
   * decryptPin. A failure is only printed.
   */
  private void initKeyGenerator() {
    try {
      keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
      KeyStoreHelper.initKeyStore();

      KeyGenParameterSpec keySpec = KeyGenSpecs.createBuilder("ENVELO_PIN",
          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
          .build();

      keyGenerator.init(keySpec);
    } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs before storePin so that the new key takes the alias in place of the old one.
   */
  private void deleteKey() {
    try {
      keyStore.deleteEntry("ENVELO_PIN");
    } catch (KeyStoreException e) {
      int logLevel = AppConstants.logLevel;
      Log.getStackTraceString(e);
    }
  }

  /**
   * A missing alias makes getEntry return null. This is reported as a KeyStoreException.
   */
  private SecretKey getSecretKey2(String alias)
      throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
    KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
    if (entry == null) {
      throw new KeyStoreException("No key under alias " + alias);
    }

    return entry.getSecretKey();
  }

  private void storePin(String pin, Context context) {
    final Cipher cipher;
    try {
      initKeyGenerator();
      // A KeyGenerator from the AndroidKeyStore provider saves the key under the spec's alias,
      // which is where getSecretKey2 later finds it.
      SecretKey key = keyGenerator.generateKey();
      // Always create a new cipher
      cipher = Cipher.getInstance("AES/GCM/NoPadding");
      // No IV is passed, so the keystore provider picks a random one. It has to be read back with
      // getIV and saved, because decryption needs the same value.
      cipher.init(Cipher.ENCRYPT_MODE, key);

      byte[] iv = cipher.getIV();

      // doFinal returns the ciphertext with the GCM authentication tag appended. Base64.DEFAULT
      // inserts line breaks, which Base64.decode in decryptPin accepts.
      byte[] bytes = cipher.doFinal(pin.getBytes(StandardCharsets.UTF_8));
      String encodedPin = Base64.encodeToString(bytes, Base64.DEFAULT);

      ((FingerprintSettings) preferencesLazy.getValue()).setEncodedPin(encodedPin);
      ((FingerprintSettings) preferencesLazy.getValue()).setInitializationVector(Base64.encodeToString(iv, Base64.DEFAULT));

    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    } catch (BadPaddingException e) {
      e.printStackTrace();
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
    }
  }

  public static PinKeystoreHelper getInstance() {
    if (instance == null) {
      instance = new PinKeystoreHelper();
    }

    return instance;
  }

  /**
   * Returns the stored PIN, or null on a legacy device or when a caught exception occurs. Examples
   * are no key under the alias, or a ciphertext, IV or key that do not match, which makes the GCM
   * tag check throw a BadPaddingException.
   */
  public String decryptPin(Context context) {
    if (legacyDevice) return null;

    String encodedPin = ((FingerprintSettings) preferencesLazy.getValue()).getEncodedPin();

    byte[] iv = Base64.decode(((FingerprintSettings) preferencesLazy.getValue()).getInitializationVector(), Base64.DEFAULT);

    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

      // The 128-bit tag length must match the one used when encrypting, or doFinal fails its tag
      // check.
      GCMParameterSpec spec = new GCMParameterSpec(128, iv);
      // A missing key surfaces here as KeyStoreException, which the catch below turns into the
      // null result at the end.
      cipher.init(Cipher.DECRYPT_MODE, getSecretKey2("ENVELO_PIN"), spec);

      byte[] bytes = cipher.doFinal(Base64.decode(encodedPin, Base64.DEFAULT));

      return new String(bytes, StandardCharsets.UTF_8);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnrecoverableEntryException e) {
      e.printStackTrace();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    } catch (InvalidAlgorithmParameterException e) {
      e.printStackTrace();
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
    } catch (BadPaddingException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Order matters: the old key is deleted first, then a new key encrypts the PIN, and the stored
   * flag is set last.
   */
  public void savePin(String pin, Context context) {
    if (legacyDevice) return;

    deleteKey();
    storePin(pin, context);
    ((FingerprintSettings) preferencesLazy.getValue()).setPinStored(true);
  }
}
