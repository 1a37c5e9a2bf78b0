package com.melsavia.bankpocztowy.data.cards.valdaFen

import app.consents.ModifyValdaFenConsentsOrderData as ModifyConsentsOrderData
import com.melsavia.bankpocztowy.data.statements.MoshiUserStatementData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiModifyValdaFenConsentsOrderData(
    val orderId: String,
    val statements: List<MoshiUserStatementData>,
    val productId: String
) {
    fun toDomain(): ModifyConsentsOrderData {
        return ModifyConsentsOrderData(
            orderId,
            statements.map { it.toDomain() },
            productId
        )
    }
}
