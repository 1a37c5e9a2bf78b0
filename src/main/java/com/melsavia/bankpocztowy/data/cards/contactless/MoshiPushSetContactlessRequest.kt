/*
 * Request body for the push step, pairing a contactless order with a password.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushSetContactlessRequest(val order: MoshiSetContactlessOrder,
                                          val password: String)
