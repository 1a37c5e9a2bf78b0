/*
 * Plain enum of seven free-day options, with no data or behaviour.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data;

public enum FreeDayOption {
  ANY,
  NEXT_IN_MONTH_WITHOUT_SATURDAY,
  NEXT_WITHOUT_SATURDAY,
  PREVIOUS_WITHOUT_SATURDAY,
  WORKING_NEXT,
  WORKING_NEXT_IN_MONTH,
  WORKING_PREVIOUS
}
