/*
 * Rebuilds the delete screen's two required navigation arguments from a Bundle. A missing key or a
 * null value is rejected with IllegalArgumentException instead of being given a default.
 */
package com.melsavia.bankpocztowy.counterparty.delete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

data class CounterpartyDeleteFragmentArgs(
    val counterparty: Counterparty,
    val orderId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CounterpartyDeleteFragmentArgs {
            // Setting the class loader to this class's loader lets the Bundle unmarshal the
            // Counterparty type when it is read.
            bundle.classLoader = CounterpartyDeleteFragmentArgs::class.java.classLoader
            val __counterparty : Counterparty?
            if (bundle.containsKey("counterparty")) {
                // The type check runs before reading. A Counterparty that is neither Parcelable
                // nor Serializable ends in UnsupportedOperationException even though the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java) ||
                        Serializable::class.java.isAssignableFrom(Counterparty::class.java)) {
                    __counterparty = bundle.get("counterparty") as Counterparty?
                } else {
                    throw UnsupportedOperationException(Counterparty::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__counterparty == null) {
                    throw IllegalArgumentException("Argument \"counterparty\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"counterparty\" is missing and does not have an android:defaultValue")
            }
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                // orderId is read as a String, and a present key mapped to null still fails on the
                // next check.
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // Both values have passed their null checks here, so they smart-cast to the non-null
            // constructor parameters.
            return CounterpartyDeleteFragmentArgs(__counterparty, __orderId)
        }
    }
}
