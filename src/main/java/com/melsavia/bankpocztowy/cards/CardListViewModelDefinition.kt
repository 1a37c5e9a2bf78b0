/*
 * Builds CardsListViewModel by resolving all three constructor arguments from the Koin scope by
 * type, ignoring parameters.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.list.CardsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun createCardListViewModel(
    scope: Scope, parameters: ParametersHolder
): CardsListViewModel =
        CardsListViewModel(scope.get(), scope.get(), scope.get())
