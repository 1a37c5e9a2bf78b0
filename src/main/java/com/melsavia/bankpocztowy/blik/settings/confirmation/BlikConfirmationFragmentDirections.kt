/*
 * Builds argument-free navigation directions for the three actions leaving the confirmation
 * screen. Each one wraps a single action id in ActionOnlyNavDirections.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class BlikConfirmationFragmentDirections {
  companion object {
    /**
     * Used by onRetryClick for both P2P outcomes.
     */
    fun toP2pSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_blikConfirmationFragment_to_blikP2pSettingsFragment)

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_blikConfirmationFragment_to_blikSettingsFragment)

    fun toTicketSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_blikConfirmationFragment_to_blikTicketSettingsFragment)
  }
}
