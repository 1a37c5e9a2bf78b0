/*
 * Maps each of six capitalisation frequencies to a title resource id, which is set once in the
 * constructor and returned by getTitle. That id is the only data each constant holds.
 */
package com.melsavia.bankpocztowy.domain.savings.common;

import resources.CardEndpoint;

public enum CapitalisationType {
  ANNUALLY(CardEndpoint.annuallyTitleId),
  DAILY(CardEndpoint.dailyTitleId),
  END_OF_PERIOD(CardEndpoint.endOfPeriodTitleId),
  MONTHLY(CardEndpoint.monthlyTitleId),
  OTHER(CardEndpoint.otherTitleId),
  QUARTERLY(CardEndpoint.quarterlyTitleId);
  private final int title;

  CapitalisationType(int title) {
    this.title = title;
  }

  public final int getTitle() {
    return this.title;
  }
}
