/*
 * Moshi JSON body sending a card lock order together with a password.
 */
package com.melsavia.bankpocztowy.data.cards.block

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushBlockCardRequest(
    val order: MoshiBlockCardOder,
    val password: String
)
