/*
 * Describes one marketing offer: a label, a description, an optional image URL, an external id and
 * a retail flag.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MarketingOfferKt(
  val buttonLabel: String,
  val description: String,
  val imageURL: String?,
  val externalId: String,
  val retail: Boolean
)
