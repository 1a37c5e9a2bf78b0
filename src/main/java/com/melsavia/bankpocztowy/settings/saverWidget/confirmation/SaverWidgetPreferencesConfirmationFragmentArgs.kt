/*
 * Rebuilds the confirmation fragment's navigation arguments from a Bundle, and requires a non-null
 * ConfirmationInput under the key "input". fromBundle checks in this order that the key is
 * present, that the type can be stored in a Bundle, and that the value is not null, and it throws
 * at the first check that fails.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput
import java.io.Serializable

data class SaverWidgetPreferencesConfirmationFragmentArgs(val input: ConfirmationInput) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SaverWidgetPreferencesConfirmationFragmentArgs {
      // The class loader is set before reading so that a Parcelable input can be unmarshalled with
      // this app's classes.
      bundle.classLoader = SaverWidgetPreferencesConfirmationFragmentArgs::class.java.classLoader
      val __input : ConfirmationInput?
      if (bundle.containsKey("input")) {
        // This check depends only on how ConfirmationInput is declared, so it gives the same
        // result for every bundle.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationInput::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationInput::class.java)) {
          __input = bundle.get("input") as ConfirmationInput?
        } else {
          throw UnsupportedOperationException(ConfirmationInput::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails with its own message, separate from the
        // missing-key case.
        if (__input == null) {
          throw IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"input\" is missing and does not have an android:defaultValue")
      }
      return SaverWidgetPreferencesConfirmationFragmentArgs(__input)
    }
  }
}
