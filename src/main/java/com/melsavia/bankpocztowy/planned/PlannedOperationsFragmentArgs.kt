/*
 * Reads the three planned-operations list arguments back out of a navigation Bundle, such as the
 * one toNavArgs builds for OperationLists mode.
 */
package com.melsavia.bankpocztowy.planned

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlannedOperationsFragmentArgs(
  val displayFuture: Boolean,
  val displayStanding: Boolean,
  val searchPhrase: String?,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlannedOperationsFragmentArgs {
      bundle.classLoader = PlannedOperationsFragmentArgs::class.java.classLoader
      val __displayFuture : Boolean
      // Each key must be present, or fromBundle throws IllegalArgumentException; there are no
      // defaults.
      if (bundle.containsKey("displayFuture")) {
        __displayFuture = bundle.getBoolean("displayFuture")
      } else {
        throw IllegalArgumentException("Required argument \"displayFuture\" is missing and does not have an android:defaultValue")
      }
      val __displayStanding : Boolean
      if (bundle.containsKey("displayStanding")) {
        __displayStanding = bundle.getBoolean("displayStanding")
      } else {
        throw IllegalArgumentException("Required argument \"displayStanding\" is missing and does not have an android:defaultValue")
      }
      val __searchPhrase : String?
      if (bundle.containsKey("searchPhrase")) {
        __searchPhrase = bundle.getString("searchPhrase")
      } else {
        throw IllegalArgumentException("Required argument \"searchPhrase\" is missing and does not have an android:defaultValue")
      }
      return PlannedOperationsFragmentArgs(__displayFuture, __displayStanding, __searchPhrase)
    }
  }
}
