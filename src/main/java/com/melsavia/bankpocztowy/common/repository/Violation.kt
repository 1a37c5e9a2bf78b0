/*
 * Models a validation violation whose fields all default to null when absent.
 */
package com.melsavia.bankpocztowy.common.repository

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Violation(
    val message: String? = null,
    val property: String? = null,
    val params: List<InvalidValue>? = null,
)
