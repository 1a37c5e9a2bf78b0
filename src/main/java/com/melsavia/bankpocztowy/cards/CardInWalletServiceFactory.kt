/*
 * Koin factory that builds CardInWalletService from one dependency resolved from the scope.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.domain.wallet.CardInWalletService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardInWalletServiceFactory : (Scope, ParametersHolder) -> CardInWalletService {
    /**
     * Injection parameters are ignored, so callers pass nothing.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CardInWalletService =
        CardInWalletService(scope.get())
}
