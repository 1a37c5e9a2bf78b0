/*
 * Request body with a required sidMW and a token that defaults to null.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InitAPIBodyRequest(
    val sidMW: String,
    val token: String? = null
)
