package com.melsavia.bankpocztowy.cards

import app.cards.mapping.CardListMapper
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The base URL (put before promo banner images) is read from BaseUrlProvider each time.
 */
internal fun createCardListMapping(
  scope: Scope, parameters: ParametersHolder): CardListMapper = CardListMapper(scope.get<BaseUrlProvider>().baseUrl)
