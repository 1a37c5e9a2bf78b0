/*
 * Koin factory that builds TalneDexViewModel, resolving its fetchTalneDex dependency from the
 * scope.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.promo.TalneDexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalneDexViewModelFactory : (Scope, ParametersHolder) -> TalneDexViewModel {
    /**
     * Parameters are ignored, so the view model takes no caller input.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TalneDexViewModel =
        TalneDexViewModel(fetchTalneDex = scope.get())
}
