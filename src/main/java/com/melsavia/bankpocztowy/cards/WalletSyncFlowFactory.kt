/*
 * Koin factory that builds WalletSyncFlow from two constructor arguments resolved from the scope;
 * parameters are unused.
 */
package com.melsavia.bankpocztowy.cards

import app.wallet.WalletSyncFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletSyncFlowFactory : (Scope, ParametersHolder) -> WalletSyncFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletSyncFlow =
        WalletSyncFlow(scope.get(),
            scope.get())
}
