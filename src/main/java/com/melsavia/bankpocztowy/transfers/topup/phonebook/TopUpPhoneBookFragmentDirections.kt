/*
 * Supplies the argument-free navigation action from the top-up phonebook screen to the transfer
 * details screen.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class TopUpPhoneBookFragmentDirections {
  companion object {
    fun toTransferDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topUpPhoneBookFragment_to_topUpTransferDetailsFragment)
  }
}
