package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinConsentsViewModelDefinition : (Scope, ParametersHolder) -> JoinValdaFenConsentsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JoinValdaFenConsentsViewModel {
        // Positional destructuring: the first parameter must be the card id String and the
        // second the fingerprint-available Boolean, or creation fails.
        val (cardId: String, fingerprintAvailable: Boolean) = parameters
        return with(scope) {
            JoinValdaFenConsentsViewModel(
                fingerprintAvailable = fingerprintAvailable,
                cardId = cardId,
                fetchStatements = get(),
                dictionaryService = get(),
                modifyValdaFenConsents = get(),
            )
        }
    }
}
