/*
 * Plain enum of four product kinds: account, loan, saver and deposit.
 */
package com.melsavia.bankpocztowy.domain.product.data;

public enum ProductNameType {
  ACCOUNT,
  LOAN,
  SAVER,
  DEPOSIT
}
