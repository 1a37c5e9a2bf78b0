/*
 * Bundles an order, a password and an AuthorizationType, all non-null, for Moshi to write as one
 * JSON object.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPutWalletProvisionRequestData(
    val order: MoshiWalletProvisionOrderData,
    val password: String,
    val authorizationType: AuthorizationType
)
