/*
 * Every response field is nullable, so any missing or null key in the JSON simply becomes null;
 * evneZaAddress is a nested object.
 */
package com.melsavia.bankpocztowy.data.transfer.sepa.network

import com.melsavia.bankpocztowy.data.counterparty.network.MoshiEvneZaAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiEvneZaResponse(
  val bankName: String?,
  val isBp: Boolean?,
  val isNbp: Boolean?,
  val isZus: Boolean?,
  val isKrus: Boolean?,
  val bankBic: String?,
  val evneZaAddress: MoshiEvneZaAddress?
)
