/*
 * Rebuilds the loading screen's arguments from a Bundle, as navArgs does through fromBundle.
 * startFragmentType is required; the other three arguments are optional and become null when their
 * key is absent. Each object-typed argument's class is checked for Parcelable or Serializable
 * before its value is read and cast.
 */
package com.melsavia.bankpocztowy.cards.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsNavigationData
import com.melsavia.bankpocztowy.cards.card.operations.block.CardBlockingNavigationData
import java.io.Serializable

data class CardLoadingFragmentArgs(
    val startFragmentType: StartFragmentType,
    val blockingData: CardBlockingNavigationData?,
    val cardId: String?,
    val holdsData: CardHoldsNavigationData?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardLoadingFragmentArgs {
            // Lets the bundle unparcel the app's own Parcelable classes.
            bundle.setClassLoader(CardLoadingFragmentArgs::class.java.classLoader)
            // A missing key and a present but null value both throw IllegalArgumentException, with
            // different messages.
            if (!bundle.containsKey("startFragmentType")) {
                throw IllegalArgumentException(
                    "Required argument \"startFragmentType\" is missing and does not have an android:defaultValue"
                )
            }
            requireParcelableOrSerializable(StartFragmentType::class.java)
            val startFragmentType = bundle.get("startFragmentType") as StartFragmentType?
                ?: throw IllegalArgumentException(
                    "Argument \"startFragmentType\" is marked as non-null but was passed a null value."
                )
            // Example: a bundle from startPromoCard has only startFragmentType, so blockingData,
            // cardId and holdsData are all null.
            val blockingData = if (bundle.containsKey("blockingData")) {
                requireParcelableOrSerializable(CardBlockingNavigationData::class.java)
                bundle.get("blockingData") as CardBlockingNavigationData?
            } else {
                null
            }
            val cardId = if (bundle.containsKey("cardId")) bundle.getString("cardId") else null
            val holdsData = if (bundle.containsKey("holdsData")) {
                requireParcelableOrSerializable(CardHoldsNavigationData::class.java)
                // The cast throws ClassCastException if the key holds a non-null value of another
                // type.
                bundle.get("holdsData") as CardHoldsNavigationData?
            } else {
                null
            }
            return CardLoadingFragmentArgs(startFragmentType, blockingData, cardId, holdsData)
        }

        // Bundle values of other types cannot be read back as the argument's type.
        private fun requireParcelableOrSerializable(type: Class<*>) {
            // Every Java enum is Serializable, so enum types pass here even though the message
            // names them separately.
            if (!Parcelable::class.java.isAssignableFrom(type) &&
                !Serializable::class.java.isAssignableFrom(type)
            ) {
                throw UnsupportedOperationException(
                    type.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
