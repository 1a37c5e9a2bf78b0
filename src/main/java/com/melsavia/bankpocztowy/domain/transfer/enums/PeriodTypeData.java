/*
 * Plain enum of six period kinds, with no data attached.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

public enum PeriodTypeData {
  MONTH,
  DAY,
  QUARTER,
  HALFYEAR,
  YEAR,
  DECADE
}
