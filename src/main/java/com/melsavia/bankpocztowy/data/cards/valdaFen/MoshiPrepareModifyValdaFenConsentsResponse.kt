/*
 * Response to preparing a consents change: it pairs the order with its authorization type and
 * converts to domain form by mapping the order and passing the authorization type unchanged.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import app.consents.PrepareModifyValdaFenConsentsResponseData as PrepareModifyConsentsResponseData
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareModifyValdaFenConsentsResponse(
    val order: MoshiModifyValdaFenConsentsOrderData,
    val authorizationType: AuthorizationType
) {
    fun toDomain(): PrepareModifyConsentsResponseData {
        return PrepareModifyConsentsResponseData(
            order.toDomain(),
            authorizationType
        )
    }
}
