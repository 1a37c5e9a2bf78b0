/*
 * Two-value enum of statement groups, with no data or behaviour.
 */
package com.melsavia.bankpocztowy.domain.statements.data;

public enum StatementGroup {
  MARKETING,
  PRICELESS_SPECIALS
}
