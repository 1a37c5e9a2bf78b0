/*
 * Maps the first and second half-year to text resource ids, which getText returns unchanged.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

import resources.CardEndpoint;

public enum HalfYear {
  FIRST(CardEndpoint.firstHalfTextId),
  SECOND(CardEndpoint.secondHalfTextId);
  private final int text;

  HalfYear(int text) {
    this.text = text;
  }

  public final int getText() {
    return this.text;
  }
}
