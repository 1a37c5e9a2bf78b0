/*
 * Builds the navigation action from the add-to-wallet screen to the confirmation screen.
 * toConfirmationFragment wraps the success flag and card number. The navigation component then
 * reads actionId and the arguments Bundle, which is rebuilt on every read and holds the values
 * under the keys "success" and "cardNumber".
 */
package com.melsavia.bankpocztowy.cards.wallet

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class WalletFragmentDirections private constructor() {
    private data class ActionAddToWalletToConfirmationFragment(
        val success: Boolean,
        val cardNumber: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_addToWallet_to_ConfirmationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("success", this.success)
                result.putString("cardNumber", this.cardNumber)
                return result
            }
    }

    companion object {
        fun toConfirmationFragment(success: Boolean, cardNumber: String): NavDirections =
                ActionAddToWalletToConfirmationFragment(success, cardNumber)
    }
}
