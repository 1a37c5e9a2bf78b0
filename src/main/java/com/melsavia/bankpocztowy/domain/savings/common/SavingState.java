/*
 * Plain enum of four saver states, with no data or behaviour.
 */
package com.melsavia.bankpocztowy.domain.savings.common;

public enum SavingState {
  SAVER_ACHIEVED,
  SAVER_AIM,
  SAVER_EMPTY,
  SAVER_NO_ACHIEVED
}
