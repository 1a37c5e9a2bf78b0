/*
 * Defines the navigation actions available from the P2P transfer confirmation screen, each
 * wrapping a navigation-graph action id in an argument-free NavDirections object for the fragment
 * to hand to its NavController.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class P2pTransferConfirmationDirections private constructor() {

    companion object {
        fun toP2pTransferDetails(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_p2pTransferConfirmationFragment_to_p2pTransferDetails)
        }

        fun toPhoneBookPermission(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_p2pTransferConfirmationFragment_to_phoneBookPermissionFragment)
        }
    }
}
