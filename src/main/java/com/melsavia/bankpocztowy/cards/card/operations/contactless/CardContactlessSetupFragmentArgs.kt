/*
 * Rebuilds this screen's navigation arguments from a Bundle: cardId is required and must be
 * non-null, while card is optional. fromBundle throws IllegalArgumentException when cardId is
 * missing or null, and leaves card null when its key is absent.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CardContactlessSetupFragmentArgs(
    val cardId: String,
    val card: com.melsavia.bankpocztowy.domain.cards.data.CardDetails?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardContactlessSetupFragmentArgs {
            // Uses this class's loader so app-defined Parcelable or Serializable values can be
            // read from the bundle.
            bundle.classLoader = CardContactlessSetupFragmentArgs::class.java.classLoader
            val __cardId: String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
                if (__cardId == null) {
                    throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val __card: com.melsavia.bankpocztowy.domain.cards.data.CardDetails?
            if (bundle.containsKey("card")) {
                // The type check runs only when the key exists; if CardDetails were neither
                // Parcelable nor Serializable, reading it throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(com.melsavia.bankpocztowy.domain.cards.data.CardDetails::class.java) || Serializable::class.java.isAssignableFrom(com.melsavia.bankpocztowy.domain.cards.data.CardDetails::class.java)) {
                    // A key present with a null value yields a null card rather than an error.
                    __card = bundle.get("card") as com.melsavia.bankpocztowy.domain.cards.data.CardDetails?
                } else {
                    throw UnsupportedOperationException(com.melsavia.bankpocztowy.domain.cards.data.CardDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __card = null
            }
            return CardContactlessSetupFragmentArgs(__cardId, __card)
        }
    }
}
