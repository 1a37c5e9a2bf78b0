/*
 * Rebuilds the fragment's arguments from a Bundle, requiring a non-null card under the key
 * cardDetails and throwing otherwise.
 */
package com.melsavia.bankpocztowy.cards.card.statement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import java.io.Serializable

data class CardLastStatementFragmentArgs(
    val cardDetails: CreditCardDetails
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardLastStatementFragmentArgs {
            // Sets the app's class loader so the bundle can recreate the card object when it is
            // read.
            bundle.setClassLoader(CardLastStatementFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("cardDetails")) {
                throw IllegalArgumentException("Required argument \"cardDetails\" is missing and does not have an android:defaultValue")
            }
            // Fails if the card type is neither Parcelable nor Serializable, since only those can
            // travel in a bundle.
            if (!Parcelable::class.java.isAssignableFrom(CreditCardDetails::class.java) &&
                !Serializable::class.java.isAssignableFrom(CreditCardDetails::class.java)
            ) {
                throw UnsupportedOperationException("${CreditCardDetails::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get plus cast turns a stored null into the non-null error below.
            @Suppress("DEPRECATION")
            val cardDetails = bundle.get("cardDetails") as CreditCardDetails?
                ?: throw IllegalArgumentException("Argument \"cardDetails\" is marked as non-null but was passed a null value.")
            return CardLastStatementFragmentArgs(cardDetails)
        }
    }
}
