/*
 * Maps six taxpayer identifier types, from ID to OTHER, to text resource ids, which are stored in
 * the constructor and returned by getText.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

import resources.CardEndpoint;

public enum TaxPayerIdTypeData {
  ID(CardEndpoint.idTextId),
  PASSPORT(CardEndpoint.passportTextId),
  PESEL(CardEndpoint.peselTextId),
  NIP(CardEndpoint.nipTextId),
  REGON(CardEndpoint.regonTextId),
  OTHER(CardEndpoint.otherTextId);
  private final int text;

  TaxPayerIdTypeData(int text) {
    this.text = text;
  }

  public final int getText() {
    return this.text;
  }
}
