/*
 * Plain two-value enum, CREATE or MODIFY, for standing-order suspension.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data;

public enum StandingOrderSuspendMode {
  CREATE,
  MODIFY
}
