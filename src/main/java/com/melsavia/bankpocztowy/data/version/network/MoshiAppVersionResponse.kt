/*
 * Holds the app version check reply: two links, a minimum version string, and two flags read from
 * updateAvailable and updateRequired.
 */
package com.melsavia.bankpocztowy.data.version.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiAppVersionResponse(
    val browserUrl: String,
    val marketUrl: String,
    val minimum: String,
    @Json(name = "updateAvailable")
    val isUpdateAvailable: Boolean,
    @Json(name = "updateRequired")
    val isUpdateRequired: Boolean
)
