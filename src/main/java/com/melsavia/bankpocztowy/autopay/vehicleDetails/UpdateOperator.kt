/*
 * Operator entry with a code, an enabled flag and a category, all required in JSON.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOperator(
    val code: String,
    val enabled: Boolean,
    val category: Int
)
