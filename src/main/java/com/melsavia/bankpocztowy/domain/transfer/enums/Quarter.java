/*
 * Maps the four quarters, Q01 to Q04, to text resource ids, which are set in the constructor and
 * read through getText.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

import resources.CardEndpoint;

public enum Quarter {
  Q01(CardEndpoint.q01TextId),
  Q02(CardEndpoint.q02TextId),
  Q03(CardEndpoint.q03TextId),
  Q04(CardEndpoint.q04TextId);
  private final int text;

  Quarter(int text) {
    this.text = text;
  }

  public final int getText() {
    return this.text;
  }
}
