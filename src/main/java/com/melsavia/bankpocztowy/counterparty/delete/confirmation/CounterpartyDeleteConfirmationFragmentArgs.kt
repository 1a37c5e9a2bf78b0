/*
 * Rebuilds the delete-confirmation screen's navigation arguments from a Bundle: a required Boolean
 * under "success" and a required, non-null Counterparty under "counterparty". A missing key or a
 * null counterparty ends in IllegalArgumentException, so the caller gets either a fully populated
 * object or an exception.
 */
package com.melsavia.bankpocztowy.counterparty.delete.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import java.io.Serializable

data class CounterpartyDeleteConfirmationFragmentArgs(
  val success: Boolean,
  val counterparty: Counterparty
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CounterpartyDeleteConfirmationFragmentArgs {
      // The class loader is set before any read so that a Parcelable Counterparty is unmarshalled
      // with this app's classes.
      bundle.classLoader = CounterpartyDeleteConfirmationFragmentArgs::class.java.classLoader
      val __success : Boolean
      if (bundle.containsKey("success")) {
        __success = bundle.getBoolean("success")
      } else {
        throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
      }
      val __counterparty : Counterparty?
      if (bundle.containsKey("counterparty")) {
        // The check looks at the declared Counterparty type, not at the stored value. If that type
        // were neither Parcelable nor Serializable, every call would throw here even with the key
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
      return CounterpartyDeleteConfirmationFragmentArgs(__success, __counterparty)
    }
  }
}
