/*
 * Holds the one required argument of the rejected-transfers screen, the product, and rebuilds it
 * from a navigation Bundle. fromBundle reads the "product" key, checks that the type can travel in
 * a Bundle, and throws IllegalArgumentException for a missing or null value. equals, hashCode and
 * toString depend on product alone.
 */
package com.melsavia.bankpocztowy.history.rejected

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import java.io.Serializable

class HistoryRejectedTransfersFragmentArgs(
  public val product: HistoryProductData
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistoryRejectedTransfersFragmentArgs) return false
    if (this.product != other.product) return false
    return true
  }

  public override fun hashCode(): Int = product.hashCode()

  public override fun toString(): String =
      "HistoryRejectedTransfersFragmentArgs(product=" + product + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HistoryRejectedTransfersFragmentArgs {
      // The class loader is set before reading so the Bundle can restore app classes stored as
      // Parcelable or Serializable.
      bundle.setClassLoader(HistoryRejectedTransfersFragmentArgs::class.java.classLoader)
      val __product : HistoryProductData?
      if (bundle.containsKey("product")) {
        // Either interface is accepted here because get returns the value whichever way it was
        // stored.
        if (Parcelable::class.java.isAssignableFrom(HistoryProductData::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryProductData::class.java)) {
          __product = bundle.get("product") as HistoryProductData?
        } else {
          throw UnsupportedOperationException(HistoryProductData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable cast lets an explicit null stored under the key through, so it is rejected
        // here.
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      return HistoryRejectedTransfersFragmentArgs(__product)
    }
  }
}
