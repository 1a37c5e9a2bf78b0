package com.melsavia.bankpocztowy.cards

import cardlist.CardListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no dependencies; scope and parameters only match the definition signature.
 */
internal fun createCardListMapping(
  scope: Scope, parameters: ParametersHolder): CardListMapper = CardListMapper()
