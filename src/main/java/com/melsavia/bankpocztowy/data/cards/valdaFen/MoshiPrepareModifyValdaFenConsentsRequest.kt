/*
 * Request body holding the statements and the product id, both required when read from JSON.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.melsavia.bankpocztowy.data.statements.MoshiUserStatementData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareModifyValdaFenConsentsRequest(
    val statements: List<MoshiUserStatementData>,
    val productId: String
)
