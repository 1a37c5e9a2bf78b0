/*
 * Holds one non-null deviceId string, mapped to the JSON key deviceId.
 */
package com.melsavia.bankpocztowy.data.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCreateSessionRequest(
    @Json(name = "deviceId") val deviceId: String,
)
