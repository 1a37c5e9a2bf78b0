package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.card.valdaFen.details.ValdaFenDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsViewModelDefinition : (Scope, ParametersHolder) -> ValdaFenDetailsViewModel {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ValdaFenDetailsViewModel {
        return with(parameters) {
            with(scope) {
                // component1() reads the first injection parameter (the card id); get() resolves
                // the use case from the scope.
                ValdaFenDetailsViewModel(
                    cardId = parameters.component1(),
                    fetchValdaFenUrl = get(),
                )
            }
        }
    }
}
