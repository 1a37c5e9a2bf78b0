/*
 * Rebuilds the top-up summary screen's navigation arguments from a Bundle, which must hold a
 * non-null order under the key "order". fromBundle throws IllegalArgumentException when that key
 * is absent or its value is null, and UnsupportedOperationException when the order type is neither
 * Parcelable nor Serializable.
 */
package com.melsavia.bankpocztowy.transfers.topup.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import java.io.Serializable

data class TopUpTransferSummaryFragmentArgs(
    val order: TopUpTransferOrderData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpTransferSummaryFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the app's own order class
            // when it is read.
            bundle.classLoader = TopUpTransferSummaryFragmentArgs::class.java.classLoader
            return when {
                bundle.containsKey("order") -> {
                    TopUpTransferSummaryFragmentArgs(
                        when {
                            // The check runs against the class itself, not the stored value, so
                            // every call takes the same branch.
                            Parcelable::class.java.isAssignableFrom(TopUpTransferOrderData::class.java) ||
                            Serializable::class.java.isAssignableFrom(TopUpTransferOrderData::class.java) -> {
                                bundle.get("order") as TopUpTransferOrderData?
                                    ?: throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                            }
                            else -> throw UnsupportedOperationException(TopUpTransferOrderData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    )
                }
                else -> throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
