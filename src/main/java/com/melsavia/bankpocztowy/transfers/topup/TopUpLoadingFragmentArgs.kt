/*
 * Reads the top-up loading arguments from a Bundle. A missing startFragmentType falls back to LIST
 * and a missing data entry to null, so a launch without extras opens the list.
 */
package com.melsavia.bankpocztowy.transfers.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.transfer.TransferData
import java.io.Serializable

data class TopUpLoadingFragmentArgs(
        val startFragmentType: StartFragmentType,
        val data: TransferData?) : NavArgs {

    companion object TopUpLoadingFragmentArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpLoadingFragmentArgs {
            // The Bundle needs the app's class loader to unmarshal the enum and TransferData
            // values it stores.
            bundle.classLoader = TopUpLoadingFragmentArgs::class.java.classLoader

            val startFragmentType = if (bundle.containsKey("startFragmentType")) {
                // Storing the enum in a Bundle requires it to be Parcelable or Serializable, and
                // otherwise UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(StartFragmentType::class.java) ||
                        Serializable::class.java.isAssignableFrom(StartFragmentType::class.java)) {
                    // A present key holding null raises IllegalArgumentException, and a value of
                    // another type fails the cast with ClassCastException.
                    bundle.get("startFragmentType") as StartFragmentType?
                            ?: throw IllegalArgumentException(
                                    "Argument \"startFragmentType\" is marked as non-null but was " + "passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                            "${StartFragmentType::class.java.name} must implement Parcelable or " + "Serializable or must be an Enum.")
                }
            } else {
                // Matches TopUpTransferActivity.startNew, which puts no extras.
                StartFragmentType.LIST
            }

            val data = if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(TransferData::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransferData::class.java)) {
                    // Unlike the start type, a present key may hold null, and that is accepted as
                    // is.
                    bundle.get("data") as TransferData?
                } else {
                    throw UnsupportedOperationException(
                            "${TransferData::class.java.name} must implement Parcelable or Serializable" + " or must be an Enum.")
                }
            } else {
                null
            }

            return TopUpLoadingFragmentArgs(startFragmentType, data)
        }
    }
}
