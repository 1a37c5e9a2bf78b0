package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinConsentsViewModelDefinition : (Scope, ParametersHolder) -> JoinValdaFenConsentsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JoinValdaFenConsentsViewModel {
        // Positional destructuring: the first parameter must be the card number String and the
        // second the autoOpenInfo Boolean, or creation fails.
        val (cardNumber: String, autoOpenInfo: Boolean) = parameters
        return with(scope) {
            JoinValdaFenConsentsViewModel(
                autoOpenInfo = autoOpenInfo,
                cardNumber = cardNumber,
                statementsFilter = get(),
                dictionaryService = get(),
                modifyConsents = get(),
            )
        }
    }
}
