/*
 * Builds the two navigation actions that leave the top-up confirmation screen, one to the top-up
 * list and one to transfer details. Each carries only an action id and no arguments.
 */
package com.melsavia.bankpocztowy.transfers.topup.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import pl.envelobank.aplikacja.R

abstract class TopUpConfirmationDirections private constructor() {
    companion object {
        fun topUpListAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topUpTransferConfirmationFragment_to_topUpListFragment)

        fun transferDetailsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_topUpTransferConfirmationFragment_to_topUpTransferDetailsFragment)
    }
}
