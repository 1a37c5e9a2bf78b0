/*
 * Holds one offer list entry: its text, icon resource id and OfferType.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferListItem(
    val text: String,
    val iconResId: Int,
    val type: OfferType
)
