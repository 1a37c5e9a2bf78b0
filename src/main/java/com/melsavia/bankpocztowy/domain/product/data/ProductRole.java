/*
 * Plain enum of seven product roles, including OTHER and UNKNOWN.
 */
package com.melsavia.bankpocztowy.domain.product.data;

public enum ProductRole {
  OTHER,
  OWNER,
  SETTLEMENT,
  JUNIOR,
  PARTIALLY_INCAPACITATED,
  STATUTORY_REPRESENTATIVE,
  UNKNOWN
}
