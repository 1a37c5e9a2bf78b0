/*
 * Koin factory that exposes WalletProvisioningRepository through the WalletProvisioningPort
 * interface, passing one dependency from the scope to its constructor.
 */
package com.melsavia.bankpocztowy.cards

import app.wallet2.WalletProvisioningRepository
import torroro.WalletProvisioningPort
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletProvisioningRepositoryFactory : (Scope, ParametersHolder) -> WalletProvisioningPort {
    /**
     * Callers must ask for the port type, not the repository class.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WalletProvisioningPort =
        WalletProvisioningRepository(scope.get())
}
