/*
 * Moshi JSON model of a card lock order, received inside MoshiPrepareBlockCardResponse and carried
 * into MoshiPushBlockCardRequest.
 */
package com.melsavia.bankpocztowy.data.cards.block

import com.melsavia.bankpocztowy.domain.cards.data.CardLockStatus
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlockCardOder(
    val authorizationType: AuthorizationType,
    val cardProductId: String,
    val lockStatus: CardLockStatus,
    val orderId: String
)
