/*
 * Request body that submits a prepared consents order together with the authorization used and the
 * password entered for it.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushModifyValdaFenConsentsRequest(
    val order: MoshiModifyValdaFenConsentsOrderData,
    val authorizationType: AuthorizationUsed,
    val password: String
)
