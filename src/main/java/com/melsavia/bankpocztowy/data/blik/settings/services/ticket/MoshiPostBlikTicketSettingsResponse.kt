/*
 * Carries a MoshiBlikTicketSettingsOrder and an AuthorizationType. Both are non-null with no
 * defaults, so Moshi's generated adapter requires both keys.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPostBlikTicketSettingsResponse(
    val order: MoshiBlikTicketSettingsOrder,
    val authorizationType: AuthorizationType
)
