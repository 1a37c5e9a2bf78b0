/*
 * Holds an optional blockade-warning flag, which defaults to false, and an optional set of
 * violations.
 */
package com.melsavia.bankpocztowy.common.repository

import com.melsavia.bankpocztowy.network.BlockadeWarnable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResultData(
        override val isBlockadeWarn: Boolean? = false,
        val violations: Set<Violation>? = null
): BlockadeWarnable
