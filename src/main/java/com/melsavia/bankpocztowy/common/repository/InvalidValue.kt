/*
 * Holds an optional code and value, each of which defaults to null.
 */
package com.melsavia.bankpocztowy.common.repository

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidValue(
        val code: String? = null,
        val value: String? = null
)
