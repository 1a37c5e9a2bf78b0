/*
 * Supplies the two navigation actions that leave the top-up loading destination, one to the list
 * and one to the transfer details. The private constructor means they are reached only through the
 * companion.
 */
package com.melsavia.bankpocztowy.transfers.topup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class TopUpLoadingDirections private constructor() {

    companion object TopUpLoadingDirectionsFactory {
        fun toListAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topUpLoadingFragment_to_topUpListFragment)

        fun toDetailsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topUpLoadingFragment_to_topUpTransferDetailsFragment)
    }
}
