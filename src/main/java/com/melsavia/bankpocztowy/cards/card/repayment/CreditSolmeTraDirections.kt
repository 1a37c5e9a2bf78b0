/*
 * Supplies the argument-free navigation action from the CreditSolmeTra fragment to its summary
 * fragment; the class cannot be instantiated, so the companion factory is the only entry point.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class CreditSolmeTraDirections private constructor() {
    companion object {
        fun toCreditSolmeTraSummary(): NavDirections = ActionOnlyNavDirections(R.id.action_creditSolmeTraFragment_to_creditSolmeTraSummaryFragment)
    }
}
