/*
 * Rebuilds this screen's navigation arguments from a Bundle. fromBundle reads the required "label"
 * string and "mode" value, and throws IllegalArgumentException when either key is missing or holds
 * null. It returns both values as non-null fields.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import java.io.Serializable

data class CounterpartyAddEditPrepaidFragmentArgs(
  val label: String,
  val mode: CounterpartyAddEditMode
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CounterpartyAddEditPrepaidFragmentArgs {
      // The class loader is set before reading so that bundle.get can unparcel the mode's own
      // class.
      bundle.classLoader = CounterpartyAddEditPrepaidFragmentArgs::class.java.classLoader
      val __label : String?
      if (bundle.containsKey("label")) {
        __label = bundle.getString("label")
        // A key that is present but mapped to null counts as an error, so label is never null in
        // the result.
        if (__label == null) {
          throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
      }
      val __mode : CounterpartyAddEditMode?
      if (bundle.containsKey("mode")) {
        // The check only asks whether the mode type is Parcelable or Serializable. A Kotlin enum
        // passes because every enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CounterpartyAddEditMode::class.java)) {
          __mode = bundle.get("mode") as CounterpartyAddEditMode?
          if (__mode == null) {
            throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
          }
        } else {
          // This branch means the mode type itself cannot be stored in a Bundle. That is a setup
          // error rather than bad input, hence UnsupportedOperationException.
          throw UnsupportedOperationException(CounterpartyAddEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return CounterpartyAddEditPrepaidFragmentArgs(__label, __mode)
    }
  }
}
