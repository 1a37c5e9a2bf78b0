/*
 * Holds the navigation arguments for the history filter screen, which fromBundle rebuilds from a
 * Bundle. The filter and products keys are required and must hold non-null values. openedBy falls
 * back to OpenedBy.HISTORY when absent, matching the constructor default.
 */
package com.melsavia.bankpocztowy.history.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import java.io.Serializable

data class HistoryFilterFragmentArgs(
  val filter: HistoryFilterData,
  val products: HistoryFilterProducts,
  val openedBy: OpenedBy = OpenedBy.HISTORY
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HistoryFilterFragmentArgs {
      // Sets the bundle's class loader to the app's so that the app's Parcelable types can be
      // unmarshalled when values are read.
      bundle.classLoader = HistoryFilterFragmentArgs::class.java.classLoader
      val __filter : HistoryFilterData?
      if (bundle.containsKey("filter")) {
        // The check tests the declared class, not the stored value, so for a given type it either
        // always passes or always throws.
        if (Parcelable::class.java.isAssignableFrom(HistoryFilterData::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryFilterData::class.java)) {
          __filter = bundle.get("filter") as HistoryFilterData?
        } else {
          throw UnsupportedOperationException(HistoryFilterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected separately from a missing key, since
        // filter is non-null.
        if (__filter == null) {
          throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
      }
      val __products : HistoryFilterProducts?
      if (bundle.containsKey("products")) {
        if (Parcelable::class.java.isAssignableFrom(HistoryFilterProducts::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryFilterProducts::class.java)) {
          __products = bundle.get("products") as HistoryFilterProducts?
        } else {
          throw UnsupportedOperationException(HistoryFilterProducts::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__products == null) {
          throw IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue")
      }
      // The checks match those above, except that only an absent key uses the default; a key
      // present with a null value still throws.
      val __openedBy : OpenedBy?
      if (bundle.containsKey("openedBy")) {
        if (Parcelable::class.java.isAssignableFrom(OpenedBy::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenedBy::class.java)) {
          __openedBy = bundle.get("openedBy") as OpenedBy?
        } else {
          throw UnsupportedOperationException(OpenedBy::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__openedBy == null) {
          throw IllegalArgumentException("Argument \"openedBy\" is marked as non-null but was passed a null value.")
        }
      } else {
        __openedBy = OpenedBy.HISTORY
      }
      // Example: a bundle with filter and products but no openedBy yields args with openedBy =
      // HISTORY.
      return HistoryFilterFragmentArgs(__filter, __products, __openedBy)
    }
  }
}
