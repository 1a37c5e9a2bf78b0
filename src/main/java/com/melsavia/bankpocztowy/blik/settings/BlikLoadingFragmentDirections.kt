/*
 * Provides navigation directions for the three actions leaving the BLIK loading screen. Each one
 * carries only an action id and no arguments.
 */
package com.melsavia.bankpocztowy.blik.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

/**
 * This class is abstract and has only a companion object, so callers use its static factories
 * instead of creating an instance.
 */
abstract class BlikLoadingFragmentDirections {
    companion object {
        fun actionBlikLoadingFragmentToBlikServicesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_blikLoadingFragment_to_blikServicesFragment)

        fun actionBlikLoadingFragmentToBlikSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_blikLoadingFragment_to_blikSettingsFragment)

        fun actionBlikLoadingFragmentToBlikTicketSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_blikLoadingFragment_to_blikTicketSettingsFragment)
    }
}
