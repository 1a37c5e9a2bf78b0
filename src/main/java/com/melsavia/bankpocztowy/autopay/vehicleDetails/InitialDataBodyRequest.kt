/*
 * Request body with one source field, which defaults to "API" when not given.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialDataBodyRequest(
    val source: String = "API"
)
