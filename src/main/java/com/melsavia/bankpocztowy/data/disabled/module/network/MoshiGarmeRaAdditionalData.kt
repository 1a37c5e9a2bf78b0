/*
 * Holds two optional flags, either of which may be missing or null.
 */
package com.melsavia.bankpocztowy.data.disabled.module.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGarmeRaAdditionalData(
    val zusNotActive: Boolean?,
    val blikNotActive: Boolean?
)
