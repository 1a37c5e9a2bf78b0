/*
 * Gives the navigation action from the phone book screen to the phone transfer screen, with no
 * arguments.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class PhoneBookFragmentDirections private constructor() {
  companion object {
    fun actionToPhoneTransfer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phoneBookFragment_to_phoneTransferFragment)
  }
}
