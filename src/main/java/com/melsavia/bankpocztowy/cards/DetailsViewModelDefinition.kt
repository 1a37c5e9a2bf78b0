package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.card.valdaFen.details.ValdaFenDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsViewModelDefinition : (Scope, ParametersHolder) -> ValdaFenDetailsViewModel {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ValdaFenDetailsViewModel {
        return with(parameters) {
            with(scope) {
                // component1() reads the first injection parameter; get() resolves cardInfo from
                // the scope, the innermost receiver.
                ValdaFenDetailsViewModel(
                    cardNumber = component1(),
                    cardInfo = get(),
                )
            }
        }
    }
}
