/*
 * One statement agreement: a required id paired with a required accepted flag.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiStatementAgreement(
    val id: String,
    val accepted: Boolean
)
