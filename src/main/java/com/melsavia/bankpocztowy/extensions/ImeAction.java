/*
 * Defines IME actions, of which DONE is the only one.
 */
package com.melsavia.bankpocztowy.extensions;

public enum ImeAction {
  DONE;
}
