/*
 * Maps each of three interest rate kinds to a title resource id, which is fixed at construction
 * and read through getTitle.
 */
package com.melsavia.bankpocztowy.domain.savings.common;

import resources.CardEndpoint;

public enum InterestRateType {
  FIXED(CardEndpoint.fixedTitleId),
  PROGRESSIVE(CardEndpoint.progressiveTitleId),
  VARIABLE(CardEndpoint.variableTitleId);
  private final int title;

  InterestRateType(int title) {
    this.title = title;
  }

  public final int getTitle() {
    return this.title;
  }
}
