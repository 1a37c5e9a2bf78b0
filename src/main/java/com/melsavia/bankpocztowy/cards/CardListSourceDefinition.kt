/*
 * Builds CardListSource from the one dependency the Koin scope resolves by type; parameters are
 * unused.
 */
package com.melsavia.bankpocztowy.cards

import app.cards.CardListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun createCardListSource(scope: Scope, parameters: ParametersHolder): CardListSource = CardListSource(scope.get())
