/*
 * Request body carrying the desired contactless flag and a product id, mapped to JSON by Moshi.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareSetContactlessRequest(val contactlessEnabled: Boolean,
                                             val productId: String)
