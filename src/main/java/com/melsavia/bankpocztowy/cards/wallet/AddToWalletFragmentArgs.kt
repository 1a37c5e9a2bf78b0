/*
 * Holds the navigation argument for the add-to-wallet screen and rebuilds it from a Bundle.
 * fromBundle reads the "cardData" entry. It throws IllegalArgumentException when that entry is
 * missing or null, and throws UnsupportedOperationException when the type is neither Parcelable
 * nor Serializable.
 */
package com.melsavia.bankpocztowy.cards.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class AddToWalletFragmentArgs(
    val cardData: WalletCardData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToWalletFragmentArgs {
            // The bundle needs this class loader to find the WalletCardData class while
            // unparcelling it.
            bundle.classLoader = AddToWalletFragmentArgs::class.java.classLoader
            val __cardData : WalletCardData?
            if (bundle.containsKey("cardData")) {
                // WalletCardData is Parcelable through @Parcelize, so the read branch is the one
                // taken.
                if (Parcelable::class.java.isAssignableFrom(WalletCardData::class.java) ||
                        Serializable::class.java.isAssignableFrom(WalletCardData::class.java)) {
                    __cardData = bundle.get("cardData") as WalletCardData?
                } else {
                    throw UnsupportedOperationException(WalletCardData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardData\" is missing and does not have an android:defaultValue")
            }
            if (__cardData == null) {
                throw IllegalArgumentException("Argument \"cardData\" is marked as non-null but was passed a null value.")
            }
            return AddToWalletFragmentArgs(__cardData)
        }
    }
}
