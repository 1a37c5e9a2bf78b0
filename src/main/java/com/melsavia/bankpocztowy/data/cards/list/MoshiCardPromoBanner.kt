/*
 * Holds the banner's show flag and its optional image link.
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCardPromoBanner(
    val show: Boolean,
    val imageLink: String?
)
