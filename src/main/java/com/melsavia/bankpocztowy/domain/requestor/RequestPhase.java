/*
 * Plain enum of four request phases, declared in the order INFO, RESTRICT, OVERDUE, CLOSED.
 */
package com.melsavia.bankpocztowy.domain.requestor;

public enum RequestPhase {
  INFO,
  RESTRICT,
  OVERDUE,
  CLOSED
}
