/*
 * Holds a P2P settings response body: a required order object and a required authorization type.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPostBlikP2pSettingsResponse(
	val order: MoshiP2pSettingsOrder,
	val authorizationType: AuthorizationType
)
