/*
 * Rebuilds the summary screen's required "response" argument from a navigation Bundle. A missing
 * key, a null value or an unsupported type all fail with an exception, never a default.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import java.io.Serializable

data class P2pTransferSummaryFragmentArgs(
  val response: PrepareP2pTransferResponseData
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): P2pTransferSummaryFragmentArgs {
      // Sets the class loader so the Bundle can unmarshal the app's own Parcelable classes.
      bundle.classLoader = P2pTransferSummaryFragmentArgs::class.java.classLoader
      val __response : PrepareP2pTransferResponseData?
      if (bundle.containsKey("response")) {
        if (Parcelable::class.java.isAssignableFrom(PrepareP2pTransferResponseData::class.java) ||
            Serializable::class.java.isAssignableFrom(PrepareP2pTransferResponseData::class.java)) {
          // Both Parcelable and Serializable values are read with the same untyped get and a cast.
          __response = bundle.get("response") as PrepareP2pTransferResponseData?
        } else {
          throw UnsupportedOperationException(PrepareP2pTransferResponseData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present yet mapped to null, so presence alone does not guarantee a value.
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      return P2pTransferSummaryFragmentArgs(__response)
    }
  }
}
