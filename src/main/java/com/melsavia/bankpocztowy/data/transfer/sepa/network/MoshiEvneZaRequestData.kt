/*
 * Request body with a required iban, currency and type and a nullable bankBic, serialized by a
 * generated Moshi adapter.
 */
package com.melsavia.bankpocztowy.data.transfer.sepa.network

import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiEvneZaRequestData(
  val iban: String,
  val currency: String,
  val bankBic: String?,
  val type: TransferType
)
