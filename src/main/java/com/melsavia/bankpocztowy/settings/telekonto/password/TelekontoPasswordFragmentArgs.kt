/*
 * Typed form of the Telekonto password screen's argument: fromBundle reads the phone number and
 * throws IllegalArgumentException when it is missing or null.
 */
package com.melsavia.bankpocztowy.settings.telekonto.password

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The Telekonto password screen's argument: the phone number that
 * PreferencesMainFragmentDirections.telekontoPasswordAction puts under "phoneNumber".
 */
data class TelekontoPasswordFragmentArgs(
  val phoneNumber: String
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): TelekontoPasswordFragmentArgs {
      bundle.classLoader = TelekontoPasswordFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("phoneNumber")) {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      // getString also yields null when the key holds a value that is not a String, so that case
      // ends in the same exception.
      val phoneNumber = bundle.getString("phoneNumber")
        ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
      return TelekontoPasswordFragmentArgs(phoneNumber)
    }
  }
}
