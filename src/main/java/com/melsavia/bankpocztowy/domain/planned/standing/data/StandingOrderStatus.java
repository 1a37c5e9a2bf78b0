/*
 * Pairs the active and suspended standing-order statuses with a text resource id, which is fixed
 * at construction and read through getResId.
 */
package com.melsavia.bankpocztowy.domain.planned.standing.data;

import resources.CardEndpoint;

public enum StandingOrderStatus {
  ACTIVE_STANDING_ORDER(CardEndpoint.activeTextId),
  SUSPENDED_STANDING_ORDER(CardEndpoint.suspendedTextId);
  private final int resId;

  StandingOrderStatus(int resId) {
    this.resId = resId;
  }

  public final int getResId() {
    return this.resId;
  }
}
