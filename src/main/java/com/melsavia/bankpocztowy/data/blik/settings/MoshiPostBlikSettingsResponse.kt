/*
 * Response to saving BLIK settings, made of the returned settings order and an authorization type,
 * both non-null.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MoshiPostBlikSettingsResponse(
    val order: MoshiBlikSettingsOrder,
    val authorizationType: AuthorizationType
)
