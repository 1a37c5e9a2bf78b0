/*
 * Names three kinds of top-up amount: CONSTANT, RANGE and UNDEFINED.
 */
package com.melsavia.bankpocztowy.domain.transfer.topup;

public enum TopUpAmountType {

  CONSTANT,
  RANGE,
  UNDEFINED
}
