/*
 * Holds the fields read from a JSON object by the matching adapter. sessionId, userFirstName,
 * userLastName, factor, isPasswdChangeRequired and isTermsOfUseAccepted must be present and
 * non-null. isBlockadeWarn, alias and the four lastFailed and lastSuccess date and IP fields may
 * be absent or null.
 */
package com.melsavia.bankpocztowy.data.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class MoshiAuthorizeSessionResponse(
    @Json(name = "isBlockadeWarn") val isBlockadeWarn: Boolean?,
    @Json(name = "isPasswdChangeRequired") val isPasswdChangeRequired: Boolean,
    @Json(name = "isTermsOfUseAccepted") val isTermsOfUseAccepted: Boolean,
    @Json(name = "lastFailedLoginDate") val lastFailedLoginDate: Date?,
    @Json(name = "lastFailedLoginIp") val lastFailedLoginIp: String?,
    @Json(name = "lastSuccessLoginDate") val lastSuccessLoginDate: Date?,
    @Json(name = "lastSuccessLoginIp") val lastSuccessLoginIp: String?,
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "userFirstName") val userFirstName: String,
    @Json(name = "userLastName") val userLastName: String,
    @Json(name = "factor") val factor: String,
    @Json(name = "alias") val alias: String?,
)
