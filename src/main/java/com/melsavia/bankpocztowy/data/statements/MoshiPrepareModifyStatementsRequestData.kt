package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiPrepareModifyStatementsRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiPrepareModifyStatementsRequestData(
    val statements: List<MoshiUserStatementData>,
)
