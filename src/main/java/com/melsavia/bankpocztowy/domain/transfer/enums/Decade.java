/*
 * Maps the three decades to text resource ids, which are set in the constructor and read through
 * getText.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

import resources.CardEndpoint;

public enum Decade {
  FIRST(CardEndpoint.firstTextId),
  SECOND(CardEndpoint.secondTextId),
  THIRD(CardEndpoint.thirdTextId);
  private final int text;

  Decade(int text) {
    this.text = text;
  }

  public final int getText() {
    return this.text;
  }
}
