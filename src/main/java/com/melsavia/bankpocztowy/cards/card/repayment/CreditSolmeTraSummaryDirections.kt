/*
 * Builds the navigation action from the summary fragment to the result fragment, carrying the
 * card, a success flag and the source account id. Callers get only the NavDirections from
 * toSolmeTraResult. The private data class builds a new Bundle each time arguments is read.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import java.io.Serializable
import pl.envelobank.aplikacja.R

class CreditSolmeTraSummaryDirections private constructor() {
    /**
     * As a data class, two actions with the same card, flag and account id compare equal.
     */
    private data class ActionCreditSolmeTraSummaryFragmentToSolmeTraResultFragment(
        val card: CreditCardDetails,
        val success: Boolean,
        val fromAccountId: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_creditSolmeTraSummaryFragment_to_solmeTraResultFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a card type that implements both is
                // stored as Parcelable. The reader's bundle.get accepts either form.
                if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putParcelable("card", this.card as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    result.putSerializable("card", this.card as Serializable)
                } else {
                    // This error surfaces when the arguments are read, not when the action is
                    // built by toSolmeTraResult.
                    throw UnsupportedOperationException(CreditCardDetails::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These key names must match SolmeTraResultFragmentArgs.fromBundle, which
                // throws if any of the three is missing.
                result.putBoolean("success", this.success)
                result.putString("fromAccountId", this.fromAccountId)
                return result
            }
    }

    companion object {
        fun toSolmeTraResult(
            card: CreditCardDetails,
            success: Boolean,
            fromAccountId: String
        ): NavDirections = ActionCreditSolmeTraSummaryFragmentToSolmeTraResultFragment(card, success, fromAccountId)
    }
}
