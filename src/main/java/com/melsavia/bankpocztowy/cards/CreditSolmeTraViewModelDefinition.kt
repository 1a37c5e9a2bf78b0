/*
 * Builds the credit card repayment view model from four scope dependencies, an initial state and a
 * final argument taken from the caller's parameters.
 */
package com.melsavia.bankpocztowy.cards

import android.content.Context
import com.melsavia.bankpocztowy.cards.card.repayment.CreditSolmeTraViewModel
import com.melsavia.bankpocztowy.cards.card.repayment.CreditSolmeTraState
import org.joda.time.DateTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.envelobank.aplikacja.R

/**
 * The caller must pass a Context, the card and the last argument as parameters; the Context
 * supplies the default payment title, and the payment date is the moment of creation.
 */
internal fun createCreditSolmeTraViewModel(
    scope: Scope,
    parameters: ParametersHolder
): CreditSolmeTraViewModel =
    CreditSolmeTraViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        CreditSolmeTraState(
            paymentTitle = parameters.get<Context>().getString(
                R.string.card_repayment_transfer_default_title
            ),
            paymentDate = DateTime.now().toDate(),
            card = parameters.get()
        ),
        parameters.get()
    )
