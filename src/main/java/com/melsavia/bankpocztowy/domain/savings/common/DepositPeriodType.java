/*
 * Maps each deposit period unit to a number-of-units string resource id, which getTitle returns.
 * DAY and MONTH reuse the ids that FrequencyType holds as plural ids.
 */
package com.melsavia.bankpocztowy.domain.savings.common;

import ui.resources.StringResourceIds;

public enum DepositPeriodType {
  DAY(StringResourceIds.numberOfDaysId),
  MONTH(StringResourceIds.numberOfMonthsId),
  WEEK(StringResourceIds.numberOfWeeksId),
  YEAR(StringResourceIds.numberOfYearsId);
  private final int title;

  DepositPeriodType(int title) {
    this.title = title;
  }

  public final int getTitle() {
    return this.title;
  }
}
