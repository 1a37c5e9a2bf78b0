/*
 * Request body pairing a MoshiP2pSettingsOrder with a password and an AuthorizationType. All three
 * are non-null, so its JSON adapter rejects any missing key.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPutBlikP2pSettingsRequest(
    val order: MoshiP2pSettingsOrder,
    val password: String,
    val authorizationType: AuthorizationType
)
