/*
 * Wraps a payload read from the JSON "data" key; rawData returns that same payload typed as Any?.
 */
package com.melsavia.bankpocztowy.data.commons

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiResponse<DataType>(
    val data: DataType
) {
    val rawData: Any?
        get() = data
}
