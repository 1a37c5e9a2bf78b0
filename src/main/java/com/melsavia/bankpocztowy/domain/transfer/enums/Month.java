/*
 * Maps each of the twelve months to a text resource id, which is stored at construction and
 * returned by getText. Ordinals follow the declaration order, from 0 for JAN to 11 for DEC.
 */
package com.melsavia.bankpocztowy.domain.transfer.enums;

import resources.CardEndpoint;

public enum Month {
  JAN(CardEndpoint.janTextId),
  FEB(CardEndpoint.febTextId),
  MAR(CardEndpoint.marTextId),
  APR(CardEndpoint.aprTextId),
  MAY(CardEndpoint.mayTextId),
  JUN(CardEndpoint.junTextId),
  JUL(CardEndpoint.julTextId),
  AUG(CardEndpoint.augTextId),
  SEP(CardEndpoint.sepTextId),
  OCT(CardEndpoint.octTextId),
  NOV(CardEndpoint.novTextId),
  DEC(CardEndpoint.decTextId);
  private final int text;

  Month(int text) {
    this.text = text;
  }

  public final int getText() {
    return this.text;
  }
}
