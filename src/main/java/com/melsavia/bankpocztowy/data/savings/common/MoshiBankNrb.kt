/*
 * Groups an nrb and nrbName with a product id, funds, bank data and a closeable flag, every field
 * nullable so any may be missing.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBankNrb(
  val closeable: Boolean?,
  val bankData: MoshiBankData?,
  val funds: MoshiAmount?,
  val nrb: String?,
  val nrbName: String?,
  val productId: String?
)
