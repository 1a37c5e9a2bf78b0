/*
 * Koin factory that builds AddToWalletViewModel from two values the caller passes as injection
 * parameters plus a fetchTorroRoData dependency resolved from the scope.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.wallet.AddToWalletViewModel
import com.melsavia.bankpocztowy.cards.wallet.WalletCardData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddToWalletViewModelFactory : (Scope, ParametersHolder) -> AddToWalletViewModel {
    /**
     * Parameters are looked up by type, so the caller must pass both a WalletCardData and a
     * Boolean.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddToWalletViewModel =
        AddToWalletViewModel(
            cardData = params.get<WalletCardData>(),
            fetchTorroRoData = scope.get(),
            fingerprint = params.get<Boolean>())
}
