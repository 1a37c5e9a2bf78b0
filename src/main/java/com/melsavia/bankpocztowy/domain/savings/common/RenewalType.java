/*
 * Plain enum of three renewal choices, including NONE, with no data attached.
 */
package com.melsavia.bankpocztowy.domain.savings.common;

public enum RenewalType {
  CAPITALIZE,
  INTEREST_PAYMENT,
  NONE
}
