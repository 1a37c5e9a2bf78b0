/*
 * Provides navigation actions from the top-up list to the top-up transfer details and phone-book
 * permission screens. Each action carries only its action id, with no arguments.
 */
package com.melsavia.bankpocztowy.transfers.topup.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class TopUpListDirections {

	companion object {

		fun toTopUpTransferDetailsFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_topUpListFragment_to_topUpTransferDetailsFragment)

		fun toPhoneBookPermissionFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_topUpListFragment_to_phoneBookPermissionFragment)
	}
}
