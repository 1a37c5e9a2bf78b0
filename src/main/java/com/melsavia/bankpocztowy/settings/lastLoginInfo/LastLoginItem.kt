/*
 * Holds one login record: an optional timestamp and the device name used.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LastLoginItem(
    @field:LastLoginDate
    @param:LastLoginDate
    val dateTime: Date?,
    val deviceName: String
)
