package com.melsavia.bankpocztowy.data.statements

import com.melsavia.bankpocztowy.domain.statements.data.StatementGroup
import com.squareup.moshi.JsonClass
import app.statements.StatementsGroupData

@JsonClass(generateAdapter = true)
data class MoshiStatementsGroupData(
  val groupId: StatementGroup,
  val businessGroupId: String,
  val statements: List<MoshiStatementData>
) {

  fun toDomain(): StatementsGroupData =
    StatementsGroupData(
      groupId = groupId,
      businessGroupId = businessGroupId,
      statements = statements.map { it.toDomain() }
    )
}
