/*
 * Creates the P2pTransferViewModel under the alias BlikP2pSharedViewModel. Its only constructor
 * argument comes from the caller's parameters rather than the scope, so the call site must supply
 * that argument.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel as BlikP2pSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlikP2pSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, BlikP2pSharedViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlikP2pSharedViewModel {
        return BlikP2pSharedViewModel(
            parametersHolder.get(),
        )
    }
}
