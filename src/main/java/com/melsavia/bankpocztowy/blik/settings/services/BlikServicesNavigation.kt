/*
 * Builds argument-free navigation actions from the services screen to the P2P and ticket settings
 * destinations, exposed only as companion factory functions.
 */
package com.melsavia.bankpocztowy.blik.settings.services

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

sealed class BlikServicesNavigation {
    companion object {
        fun createP2pSettingsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_blikServicesFragment_to_blikP2pSettingsFragment)

        fun createTicketSettingsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_blikServicesFragment_to_blikTicketSettingsFragment)
    }
}
