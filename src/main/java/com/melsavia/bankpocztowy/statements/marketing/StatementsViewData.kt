/*
 * Pairs a statement with an observable checked flag that, declared in the body, is excluded from
 * equals.
 */
package com.melsavia.bankpocztowy.statements.marketing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.statements.StatementData

data class StatementsViewData (
    val statement: StatementData
) {
    var checked by mutableStateOf(false)
}
