/*
 * Enumerates card providers, with MASTERCARD as its sole constant.
 */
package com.melsavia.bankpocztowy.domain.wallet;

public enum CardProvider {
  MASTERCARD
}
