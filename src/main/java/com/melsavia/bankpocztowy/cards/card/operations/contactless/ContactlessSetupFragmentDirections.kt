/*
 * Builds the navigation actions that lead from the contactless setup fragment to the operation
 * success or failure screen. Each action carries one CardOperationData under the "data" argument
 * key. The companion factories return private action classes typed as NavDirections, so callers
 * see only the action id and arguments. Each action packs its data into a new Bundle on every read
 * of arguments. Equality depends on data alone, so two actions with equal payloads count as the
 * same navigation.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.cards.card.operations.CardOperationData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class ContactlessSetupFragmentDirections {

    companion object {
        fun toCardOperationSuccess(data: CardOperationData): NavDirections =
            ActionToCardOperationSuccess(data)

        fun toCardOperationFail(data: CardOperationData): NavDirections =
            ActionToCardOperationFail(data)
    }

    private class ActionToCardOperationSuccess(val data: CardOperationData) : NavDirections {

        override val arguments: Bundle get() = Bundle().apply {
            // The check is on the declared class, so every instance takes the same branch.
            // Parcelable wins when a type implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(CardOperationData::class.java)) {
                putParcelable("data", this@ActionToCardOperationSuccess.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardOperationData::class.java)) {
                putSerializable("data", this@ActionToCardOperationSuccess.data as Serializable)
            } else {
                // Thrown only if CardOperationData implements neither interface, and only when
                // arguments is read, not at construction.
                throw UnsupportedOperationException(
                    CardOperationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

        /**
         * Generated resource id of the action that the NavController follows.
         */
        override val actionId: Int get() = R.id.action_cardContactlessSetupFragment_to_cardOperationSuccessFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToCardOperationSuccess) return false

            // equals and hashCode both rest only on data, so they stay consistent.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "ActionCardContactlessSetupFragmentToCardOperationSuccessFragment(data=$data)"
        }
    }

    private class ActionToCardOperationFail(val data: CardOperationData) : NavDirections {

        /**
         * Same packing rules and key as the success action.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(CardOperationData::class.java)) {
                putParcelable("data", this@ActionToCardOperationFail.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardOperationData::class.java)) {
                putSerializable("data", this@ActionToCardOperationFail.data as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CardOperationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

        /**
         * Differs from the success action only in this id and in the toString label.
         */
        override val actionId: Int get() =
            R.id.action_cardContactlessSetupFragment_to_cardOperationFailFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToCardOperationFail) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "ActionCardContactlessSetupFragmentToCardOperationFailFragment(data=$data)"
        }
    }
}
