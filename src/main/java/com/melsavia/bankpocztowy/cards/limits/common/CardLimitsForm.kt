/*
 * Pairs each limit form with a segment number; fromSegment throws for unknown numbers.
 */
package com.melsavia.bankpocztowy.cards.limits.common

enum class CardLimitsForm(val segment: Int) {
  AMOUNT(0),
  QUANTITATIVE(1);

  companion object {
    fun fromSegment(
      nr: Int
    ) = CardLimitsForm.values().first { nr == it.segment }
  }
}
