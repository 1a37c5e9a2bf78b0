/*
 * Builds the details-screen P2pTransferViewModel. Its first constructor argument comes from the
 * parameters given by the requester, and the remaining four are resolved from the scope by their
 * declared types.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.transfer.blik.p2p.details.P2pTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object P2pTransferViewModelDefinition :
    Function2<Scope, ParametersHolder, P2pTransferViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): P2pTransferViewModel {
        return P2pTransferViewModel(
            parametersHolder.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
