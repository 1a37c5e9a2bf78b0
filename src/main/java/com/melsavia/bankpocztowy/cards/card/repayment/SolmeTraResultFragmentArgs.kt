/*
 * Turns the result fragment's navigation Bundle back into a typed value holding the card, the
 * success flag and the source account id. fromBundle checks the keys in a fixed order: card, then
 * success, then fromAccountId. The first one missing or null decides which exception is thrown.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import java.io.Serializable

/**
 * Arguments of the repayment result screen. All three are required and non-null, and fromBundle
 * throws IllegalArgumentException otherwise. The keys match those written by
 * CreditSolmeTraSummaryDirections.
 */
data class SolmeTraResultFragmentArgs(
    val card: CreditCardDetails,
    val success: Boolean,
    val fromAccountId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolmeTraResultFragmentArgs {
            // Uses this class's loader so the stored card object can be unmarshalled with the
            // app's own classes.
            bundle.classLoader = SolmeTraResultFragmentArgs::class.java.classLoader
            val __card : CreditCardDetails?
            if (bundle.containsKey("card")) {
                if (Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java) || Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)) {
                    // The cast is to a nullable type, so a stored null passes it and is rejected
                    // by the check below.
                    __card = bundle.get("card") as CreditCardDetails?
                } else {
                    throw UnsupportedOperationException(CreditCardDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__card == null) {
                    throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            val __success : Boolean
            // getBoolean returns false for a missing key, so without this containsKey test an
            // absent flag would quietly read as failure.
            if (bundle.containsKey("success")) {
                __success = bundle.getBoolean("success")
            } else {
                throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
            }
            val __fromAccountId : String?
            if (bundle.containsKey("fromAccountId")) {
                // getString gives null for a key stored with a null value. The check below turns
                // that into an IllegalArgumentException.
                __fromAccountId = bundle.getString("fromAccountId")
                if (__fromAccountId == null) {
                    throw IllegalArgumentException("Argument \"fromAccountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromAccountId\" is missing and does not have an android:defaultValue")
            }
            // Every path that leaves a local null has thrown, so both are smart-cast to non-null
            // here.
            return SolmeTraResultFragmentArgs(__card, __success, __fromAccountId)
        }
    }
}
