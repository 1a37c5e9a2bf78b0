/*
 * Two-value enum of transfer fee kinds, EXTERNAL or INTERNAL.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

public enum TransferFeeKind {
  EXTERNAL,
  INTERNAL
}
