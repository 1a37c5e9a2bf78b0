/*
 * Builds the navigation action from the holds screen to the hold details screen, carrying a
 * CardHoldDetailsNavigationData under the argument key data. The companion factory returns the
 * private action class, whose arguments getter builds a new Bundle on each read.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class CardHoldsFragmentDirections {
    companion object {
        fun actionToCardHoldDetails(data: CardHoldDetailsNavigationData): NavDirections =
            ActionToCardHoldDetails(
                data
            )
    }

    private class ActionToCardHoldDetails(
        val data: CardHoldDetailsNavigationData
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardHoldsFragment_to_cardHoldDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type checks test the class, not the instance. Parcelable is tried first and
                // Serializable second, and any other type throws when the arguments are read.
                if (Parcelable::class.java.isAssignableFrom(CardHoldDetailsNavigationData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardHoldDetailsNavigationData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CardHoldDetailsNavigationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Two actions are equal exactly when their data are equal, which matches hashCode, so
         * actions compare by value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToCardHoldDetails) return false

            if (this.data != other.data) return false

            return true
        }

        override fun hashCode(): Int = this.data.hashCode()

        override fun toString(): String = "ActionCardHoldsFragmentToCardHoldDetailsFragment(data=$data)"
    }
}
