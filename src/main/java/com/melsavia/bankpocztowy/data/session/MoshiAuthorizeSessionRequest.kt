/*
 * Holds the three properties that the matching adapter reads and writes under the JSON keys
 * encodedPasswd, sessionId and authorizationUsed, and none may be null.
 */
package com.melsavia.bankpocztowy.data.session

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiAuthorizeSessionRequest(
    @Json(name = "encodedPasswd") val encodedPasswd: String,
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "authorizationUsed") val authorizationUsed: AuthorizationUsed
)
