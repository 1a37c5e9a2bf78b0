/*
 * Rebuilds the typed card argument from a navigation Bundle and fails fast, with an exception,
 * when the key is absent or holds null.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import java.io.Serializable

/**
 * Arguments of the repayment screen. The card is required and non-null.
 * SolmeTraDirections.toCreditSolmeTra writes it under "card".
 */
data class CreditSolmeTraFragmentArgs(
    val card: CreditCardDetails,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditSolmeTraFragmentArgs {
            // Uses this class's loader so the stored card object can be unmarshalled with the
            // app's own classes.
            bundle.classLoader = CreditSolmeTraFragmentArgs::class.java.classLoader
            val __card : CreditCardDetails?
            if (bundle.containsKey("card")) {
                // The check runs on the class, not the stored value, so it gives the same answer
                // on every call; bundle.get reads the card whether it was stored as Parcelable or
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java) || Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    __card = bundle.get("card") as CreditCardDetails?
                } else {
                    throw UnsupportedOperationException(CreditCardDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case.
                if (__card == null) {
                    throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            // Each branch that leaves card null has thrown, so it is non-null here.
            return CreditSolmeTraFragmentArgs(__card)
        }
    }
}
