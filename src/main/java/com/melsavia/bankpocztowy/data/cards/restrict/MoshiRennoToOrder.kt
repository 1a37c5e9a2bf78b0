/*
 * Holds the card restriction order sent inside MoshiPushRennoToRequest; only cardProductId may be
 * null, and @JsonClass ties it to MoshiRennoToOrderJsonAdapter.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiRennoToOrder(
        val authorizationType: AuthorizationType,
        val cardProductId: String?,
        val orderId: String,
        val orderNewCard: Boolean,
        val restrictionReason: CardRestrictReason
)
