/*
 * Gives each standing-order frequency two resource ids, one read by getStringId and one by
 * getPluralId.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data;

import resources.CardEndpoint;
import ui.resources.StringResourceIds;

public enum FrequencyType {
  MONTH(CardEndpoint.monthTitleId, StringResourceIds.numberOfMonthsId),
  DAY(CardEndpoint.dayTitleId, StringResourceIds.numberOfDaysId),
  /**
   * The constructor takes stringId first, so ONCE stores -1 as its stringId and the once title as
   * its pluralId.
   */
  ONCE(-1, CardEndpoint.onceTitleId);
  private final int pluralId;
  private final int stringId;

  FrequencyType(int stringId, int pluralId) {
    this.stringId = stringId;
    this.pluralId = pluralId;
  }

  public final int getPluralId() {
    return this.pluralId;
  }

  public final int getStringId() {
    return this.stringId;
  }
}
