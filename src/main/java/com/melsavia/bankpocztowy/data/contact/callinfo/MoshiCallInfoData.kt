/*
 * Carries call details parsed by Moshi's generated adapter; all three string fields are required
 * and must not be null.
 */
package com.melsavia.bankpocztowy.data.contact.callinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCallInfoData(
    val callSymbol: String,
    val consultant: String,
    val callInfoDate: String
)
