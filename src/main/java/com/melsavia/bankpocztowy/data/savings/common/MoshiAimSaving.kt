/*
 * Carries a savings goal's name, its target and remaining amounts, two dates and integer progress
 * counters, all nullable so any may be absent.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiAimSaving(
  val aimAmount: MoshiAmount?,
  val aimDate: Date?,
  val aimDateFrom: Date?,
  val aimLeftAmount: MoshiAmount?,
  val aimName: String?,
  val amountPercentage: Int?,
  val leftDays: Int?,
  val prediction: Int?,
  val timePercentage: Int?,
  val totalDays: Int?
)
