/*
 * Lists five payer identifier types as a fixed set of constants.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums.zus;

public enum ZusPayerIdTypeData {

  ID,
  LACK,
  PASSPORT,
  PESEL,
  REGON
}
