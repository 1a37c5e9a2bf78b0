/*
 * Holds an authorization code plus its expiration and generation times, mapped from JSON by Moshi.
 */
package com.melsavia.bankpocztowy.data.blik.ticket

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class MoshiBlikTicketData(
    val authorizeCode: String,
    val expirationTime: Long,
    val generationTime: Date,
)
