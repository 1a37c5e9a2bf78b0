/*
 * Response holding an optional MoshiP2pSettingsOrder and an optional AuthorizationType. Both are
 * nullable, so its adapter accepts an object that lacks either key.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPutBlikP2pSettingsResponse(
    val order: MoshiP2pSettingsOrder?,
    val authorizationType: AuthorizationType?
)
