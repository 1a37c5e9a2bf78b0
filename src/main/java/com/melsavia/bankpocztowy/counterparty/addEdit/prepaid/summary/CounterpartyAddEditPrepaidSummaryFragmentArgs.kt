/*
 * Rebuilds the three required arguments of the prepaid summary screen from a Bundle, checking
 * mode, counterparty and orderId in that order. Mode and counterparty are read with a generic get
 * and cast, but only after confirming their class is Parcelable or Serializable; orderId is read
 * as a string. A missing key or a null value throws IllegalArgumentException, so a returned object
 * never holds nulls.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

data class CounterpartyAddEditPrepaidSummaryFragmentArgs(
  val mode: CounterpartyAddEditMode,
  val counterparty: Counterparty,
  val orderId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CounterpartyAddEditPrepaidSummaryFragmentArgs {
      // The class loader is set first so that parcelable values in the bundle can be unmarshalled
      // with this app's classes.
      bundle.classLoader = CounterpartyAddEditPrepaidSummaryFragmentArgs::class.java.classLoader
      val __mode : CounterpartyAddEditMode?
      if (bundle.containsKey("mode")) {
        // The type check runs before the read, so an unsupported class stops with
        // UnsupportedOperationException instead of a failing cast.
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          __mode = bundle.get("mode") as CounterpartyAddEditMode?
        } else {
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected apart from a missing key, giving a
        // different message.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      val __counterparty : Counterparty?
      if (bundle.containsKey("counterparty")) {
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
        __orderId = bundle.getString("orderId")
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      // Checks run one by one, so if both mode and orderId are missing, the exception names mode
      // only.
      return CounterpartyAddEditPrepaidSummaryFragmentArgs(__mode, __counterparty, __orderId)
    }
  }
}
