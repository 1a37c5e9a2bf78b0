/*
 * Init response that holds an RsStatusResponse status and an optional token.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InitApiResponse(
    val rsStatus: RsStatusResponse,
    val token: String?
)
