/*
 * Pairs a non-null provision order with a non-null AuthorizationType for Moshi to read and write.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPostWalletProvisionResponseData(
    val order: MoshiWalletProvisionOrderData,
    val authorizationType: AuthorizationType
)
