/*
 * Builds a new list-package CardListMapper with no dependencies; the Koin scope and parameters go
 * unused.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.list.CardListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun createCardListMapper(
    scope: Scope, parameters: ParametersHolder
): CardListMapper = CardListMapper()
