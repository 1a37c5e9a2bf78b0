/*
 * Plain enum of seven transfer kinds, with no data or behaviour.
 */
package com.melsavia.bankpocztowy.domain.transfer;

public enum TransferType {
  TRANSFER_EXPRESS,
  DOMESTIC_TRANSFER,
  INTERNAL_TRANSFER,
  TAX_TRANSFER,
  TOP_UP_TRANSFER,
  ZUS_TRANSFER,
  SEPA_TRANSFER
}
