/*
 * Builds P2pTransferSummaryViewModel from four arguments. The first, second and fourth come from
 * the parameters passed at the call site, and the third is resolved from the scope by type, so the
 * requester must supply three values.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.transfer.blik.p2p.summary.P2pTransferSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object P2pTransferSummaryViewModelDefinition :
    Function2<Scope, ParametersHolder, P2pTransferSummaryViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): P2pTransferSummaryViewModel {
        return P2pTransferSummaryViewModel(
            parametersHolder.get(),
            parametersHolder.get(),
            scope.get(),
            parametersHolder.get(),
        )
    }
}
