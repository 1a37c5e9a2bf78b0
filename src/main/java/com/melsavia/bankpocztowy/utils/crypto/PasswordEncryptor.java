/*
 * Checks a password field and hashes its contents with an injected Encryptor and a seed string.
 * The password characters are passed to fillWithZeros once the hash has been computed.
 */
package com.melsavia.bankpocztowy.utils.crypto;

import com.melsavia.bankpocztowy.extensions.HexExtensionsKt;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pin.Encryptor;
import pl.envelobank.aplikacja.R;

public class PasswordEncryptor {

  private final Encryptor hasher;

  public PasswordEncryptor(Encryptor hasher) {
    this.hasher = hasher;
  }

  /**
   * Shows the empty-field message and returns false when TextValidators rejects the text, and
   * otherwise clears any shown error and returns true.
   */
  public static boolean validateField(NewCrossEditText password) {

    if (!TextValidators.hasSecureText(password)) {
      password.setError(password.getContext().getResources().getString(R.string.empty_field));
      return false;
    } else
      password.setError(null);
    return true;
  }

  public String hashPassword(NewCrossEditText password, String seed) {
    char[] pass = password.getPassword();
    String hashed = hasher.hash(pass, seed);

    // Runs only after hash has returned, because hash reads the same array.
    HexExtensionsKt.fillWithZeros(pass);

    return hashed;
  }
}
