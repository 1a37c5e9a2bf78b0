/*
 * Wraps a statements list, which may be missing or null.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStatementsResponse(
    val statements: List<MoshiStatement>?
)
