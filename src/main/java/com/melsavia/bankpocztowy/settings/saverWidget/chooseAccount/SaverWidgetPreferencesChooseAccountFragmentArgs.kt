/*
 * Rebuilds the navigation arguments for the choose-account screen from a Bundle. initialSelection
 * is required and non-null, so a missing key or a null value throws IllegalArgumentException
 * instead of producing args.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SaverWidgetPreferencesChooseAccountFragmentArgs(
  val initialSelection: SaverWidgetPreferencesChooseAccountSelection
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): SaverWidgetPreferencesChooseAccountFragmentArgs {
      // The class loader is set so that unparcelling the stored value can resolve the app's own
      // Parcelable classes.
      bundle.classLoader = SaverWidgetPreferencesChooseAccountFragmentArgs::class.java.classLoader
      val __initialSelection: SaverWidgetPreferencesChooseAccountSelection?
      if (bundle.containsKey("initialSelection")) {
        if (Parcelable::class.java.isAssignableFrom(SaverWidgetPreferencesChooseAccountSelection::class.java)
          || Serializable::class.java.isAssignableFrom(SaverWidgetPreferencesChooseAccountSelection::class.java)
        ) {
          // The value is read as a nullable selection; a value of another type would fail this
          // cast.
          __initialSelection = bundle.get("initialSelection") as SaverWidgetPreferencesChooseAccountSelection?
        } else {
          throw UnsupportedOperationException(SaverWidgetPreferencesChooseAccountSelection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present but hold null, which is rejected separately from a missing key.
        if (__initialSelection == null) {
          throw IllegalArgumentException("Argument \"initialSelection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialSelection\" is missing and does not have an android:defaultValue")
      }
      return SaverWidgetPreferencesChooseAccountFragmentArgs(__initialSelection)
    }
  }
}
