/*
 * Describes a bank by a required name plus four optional boolean flags.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBankData(
  val bankName: String,
  val isBp: Boolean?,
  val isNbp: Boolean?,
  val isZus: Boolean?,
  val isKrus: Boolean?
)
