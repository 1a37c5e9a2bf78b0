/*
 * Rebuilds the top-up result screen's argument from a navigation Bundle. It rejects a bundle that
 * lacks the "data" key and one that holds null under it.
 */
package com.melsavia.bankpocztowy.transfers.topup.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the top-up result screen: the outcome under "data", as
 * TopUpTransferSummaryFragmentDirections puts it.
 */
data class TopUpTransferConfirmationFragmentArgs(
    val data: TopUpConfirmationData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpTransferConfirmationFragmentArgs {
            // The class loader has to be set before getParcelable so that the bundle can unparcel
            // TopUpConfirmationData.
            bundle.classLoader = TopUpTransferConfirmationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // Uses the untyped getParcelable, which is deprecated on newer API levels.
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<TopUpConfirmationData>("data")
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            return TopUpTransferConfirmationFragmentArgs(data)
        }
    }
}
