/*
 * Plain enum of five standing-order kinds, with no data or behaviour.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data;

public enum StandingOrderType {
  PAYMENT_ORDER,
  TRANSFER,
  TRANSFER_OVER_THRESHOLD,
  TRANSFER_US,
  TRANSFER_ZUS
}
