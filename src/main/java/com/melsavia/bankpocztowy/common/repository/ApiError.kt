/*
 * Models an API error body with a required code and optional details.
 */
package com.melsavia.bankpocztowy.common.repository

import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val errorCode: ErrorCode,
    val data: ErrorResultData? = null,
    val errorMessage: String? = null,
    val message: String? = null,
    val violations: Set<Violation>? = null
) {
    /**
     * Merges violations from the top level and from the nested data. Duplicates collapse by Set
     * equality, and the result is empty when both are null. It is computed once, on first access.
     */
    val violationSet by lazy {
        val setFromMain = violations ?: setOf<Violation>()
        val setFromData = data?.violations ?: setOf<Violation>()

        setFromMain + setFromData
    }
}
