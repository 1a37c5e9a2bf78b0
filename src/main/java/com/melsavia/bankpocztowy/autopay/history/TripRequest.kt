/*
 * Describes a trip query, paged by offset with a default limit of 12. It can be filtered by plate
 * number and by exit-date bounds given as strings.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.AutopayRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripRequest(
    val resultsLimit: Int = 12,
    val resultsOffset: Int,
    val plateNumber: String? = null,
    val exitDateFrom: String? = null,
    val exitDateTo: String? = null
) : AutopayRequest()
