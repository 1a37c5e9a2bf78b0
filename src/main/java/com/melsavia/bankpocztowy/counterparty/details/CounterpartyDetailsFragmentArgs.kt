/*
 * Reads the details screen's single required argument, a CounterpartyDetailsMode under "mode",
 * from a Bundle. The key must be present and hold a non-null value, otherwise
 * IllegalArgumentException is thrown. The result wraps the mode unchanged.
 */
package com.melsavia.bankpocztowy.counterparty.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CounterpartyDetailsFragmentArgs(
  val mode: com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CounterpartyDetailsFragmentArgs {
      // This is set first so that the Parcelable mode subclasses, and a Counterparty inside
      // Provided, unmarshal with this app's class loader.
      bundle.classLoader = CounterpartyDetailsFragmentArgs::class.java.classLoader
      val __mode : com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode?
      if (bundle.containsKey("mode")) {
        // CounterpartyDetailsMode extends Parcelable, so this check passes and the
        // UnsupportedOperationException branch is not reached for this type.
        if (Parcelable::class.java.isAssignableFrom(com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode::class.java)
            || Serializable::class.java.isAssignableFrom(com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode::class.java)) {
          __mode =
              bundle.get("mode") as com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode?
        } else {
          throw UnsupportedOperationException(com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return CounterpartyDetailsFragmentArgs(__mode)
    }
  }
}
