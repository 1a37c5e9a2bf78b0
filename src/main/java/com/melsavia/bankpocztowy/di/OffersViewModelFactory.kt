/*
 * Koin definition that builds OffersViewModel from two dependencies resolved out of the scope by
 * their constructor types.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.offers.OffersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersViewModelFactory : (Scope, ParametersHolder) -> OffersViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OffersViewModel {
        return OffersViewModel(scope.get(), scope.get())
    }
}
