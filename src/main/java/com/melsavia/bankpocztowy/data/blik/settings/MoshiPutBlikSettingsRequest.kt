/*
 * Body pairing a BLIK settings order with a password string and an authorization type, all three
 * non-null.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MoshiPutBlikSettingsRequest(
    val order: MoshiBlikSettingsOrder,
    val password: String,
    val authorizationType: AuthorizationType
)
