/*
 * Models the consent section as hidden, shown, or holding its items. The holder keeps elements,
 * flowType and allRequiredChecked as Compose state, with the flag starting false.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

sealed interface ConsentState {

    object HiddenState : ConsentState

    object ShownState : ConsentState

    class ConsentsStateHolder(
        elements: List<ConsentItem>,
        flowType: FlowType,

        ) : ConsentState {
        var elements by mutableStateOf(elements)
        var flowType by mutableStateOf(flowType)
        var allRequiredChecked by mutableStateOf(false)
    }
}
