/*
 * Describes the screen's load states. Loaded holds the rows plus observable selection and flow
 * fields, which are mutated in place and excluded from data-class equality.
 */
package com.melsavia.bankpocztowy.statements.marketing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

sealed interface ViewState {

    object Loading : ViewState
    object Error : ViewState

    data class Loaded(
        val statements: List<StatementsViewData>,
    ) : ViewState {
        var allChecked by mutableStateOf(false)
        var flowType by mutableStateOf(FlowType.NORMAL)
    }
}
