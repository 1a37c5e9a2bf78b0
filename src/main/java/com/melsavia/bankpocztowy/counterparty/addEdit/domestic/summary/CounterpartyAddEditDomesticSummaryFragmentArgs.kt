/*
 * Turns the Bundle handed to the domestic summary screen into one immutable value holding a mode,
 * a counterparty and an order id. fromBundle reads the keys "mode", "counterparty" and "orderId"
 * in that order and throws on the first one that is absent, null or of an unusable type. A caller
 * therefore gets either a fully filled object or an exception, never a partial one.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

data class CounterpartyAddEditDomesticSummaryFragmentArgs(
    val mode: CounterpartyAddEditMode,
    val counterparty: Counterparty,
    val orderId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CounterpartyAddEditDomesticSummaryFragmentArgs {
            // The class loader is set before any read so that Parcelable values are rebuilt with
            // this app's classes; without it, unparcelling a custom type can fail with a
            // class-not-found error.
            bundle.classLoader =
                CounterpartyAddEditDomesticSummaryFragmentArgs::class.java.classLoader
            val __mode: CounterpartyAddEditMode?
            if (bundle.containsKey("mode")) {
                // This is a runtime check on the declared class, not on the stored value. If
                // CounterpartyAddEditMode were neither Parcelable nor Serializable, an existing
                // key would still end in UnsupportedOperationException. Java enums are
                // Serializable, so an enum mode passes.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)
                ) {
                    // get() returns an untyped value. The cast to a nullable type lets a stored
                    // null reach the explicit check below, while a value of another class fails
                    // here with ClassCastException.
                    __mode = bundle.get("mode") as CounterpartyAddEditMode?
                    if (__mode == null) {
                        throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __counterparty: Counterparty?
            if (bundle.containsKey("counterparty")) {
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java) ||
                    Serializable::class.java.isAssignableFrom(Counterparty::class.java)
                ) {
                    // The counterparty follows the same path as mode: a stored null is rejected
                    // below, and a foreign type fails the cast.
                    __counterparty = bundle.get("counterparty") as Counterparty?
                    if (__counterparty == null) {
                        throw IllegalArgumentException("Argument \"counterparty\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Counterparty::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"counterparty\" is missing and does not have an android:defaultValue")
            }
            val __orderId: String?
            if (bundle.containsKey("orderId")) {
                // Bundle.getString returns null both for a stored null and for a non-String value
                // under this key. For example, an Int stored as "orderId" is reported as "passed a
                // null value". Only null is rejected, so any string, including a blank one, is
                // accepted.
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // Each else branch above throws, so all three locals are smart-cast to non-null by
            // this point.
            return CounterpartyAddEditDomesticSummaryFragmentArgs(__mode, __counterparty,
                    __orderId)
        }
    }
}
