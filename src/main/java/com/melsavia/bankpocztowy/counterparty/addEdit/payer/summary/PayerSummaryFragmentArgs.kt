/*
 * Rebuilds the navigation arguments of the payer summary screen from a Bundle, giving an edit
 * mode, a counterparty and an order id. The static fromBundle reads the keys "mode",
 * "counterparty" and "orderId" one after another and returns an immutable data holder. Each
 * argument is required and non-null, so a missing key or a stored null stops the parse with an
 * IllegalArgumentException instead of producing a partial object.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

data class PayerSummaryFragmentArgs(
    val mode: CounterpartyAddEditMode,
    val counterparty: Counterparty,
    val orderId: String
) : NavArgs {
    override fun toString(): String =
        "CounterpartyAddEditPayerSummaryFragmentArgs(mode=" + mode + ", counterparty=" + counterparty + ", orderId=" + orderId + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayerSummaryFragmentArgs {
            // The bundle needs the app's class loader before any get call, or it may fail to
            // unmarshal the app's Parcelable or Serializable classes for mode and counterparty.
            bundle.classLoader = PayerSummaryFragmentArgs::class.java.classLoader
            val __mode : CounterpartyAddEditMode?
            if (bundle.containsKey("mode")) {
                // This checks the declared class, not the stored value, so it gives the same
                // result on every call; it throws when the type is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) || Serializable::class.java.isAssignableFrom(
                        CounterpartyAddEditMode::class.java)) {
                    __mode = bundle.get("mode") as CounterpartyAddEditMode?
                } else {
                    throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported apart from a missing key,
                // though both end in IllegalArgumentException.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __counterparty : Counterparty?
            if (bundle.containsKey("counterparty")) {
                if (Parcelable::class.java.isAssignableFrom(Counterparty::class.java) || Serializable::class.java.isAssignableFrom(
                        Counterparty::class.java)) {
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
                // Bundle.getString returns null when the stored value is not a String, so a
                // wrongly typed orderId also ends in the null error below.
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // Checks run in the order mode, counterparty, orderId, so a bundle lacking all three
            // reports only the missing mode.
            return PayerSummaryFragmentArgs(__mode, __counterparty, __orderId)
        }
    }
}
