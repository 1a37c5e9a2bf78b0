/*
 * Pairs a statement id with whether the user accepted it, and converts from and to the domain
 * UserStatement by copying both fields unchanged.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonClass
import app.statements.UserStatement

@JsonClass(generateAdapter = true)
data class MoshiUserStatementData(
  val statementId: String,
  val accepted: Boolean
) {

  constructor(
    statement: UserStatement
  ) : this(
    statementId = statement.statementId,
    accepted = statement.accepted
  )

  fun toDomain(): UserStatement =
    UserStatement(
      statementId = statementId,
      accepted = accepted
    )
}
