/*
 * Rebuilds the three string arguments of the call-info screen from a navigation Bundle and fails
 * fast when any of them is absent or null. fromBundle checks the keys one after another and builds
 * the data class only after all three pass.
 */
package com.melsavia.bankpocztowy.contact.callinfo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds the consultant name, date-time text and call symbol as non-null strings, so readers of
 * these fields need no null checks.
 */
data class CallInfoFragmentArgs(
    val consultantName: String,
    val dateTime: String,
    val callSymbol: String,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): CallInfoFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = CallInfoFragmentArgs::class.java.classLoader
            val __consultantName: String?
            if (bundle.containsKey("consultantName")) {
                __consultantName = bundle.getString("consultantName")
                if (__consultantName == null) {
                    throw IllegalArgumentException("Argument \"consultantName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"consultantName\" is missing and does not have an android:defaultValue")
            }
            val __dateTime: String?
            if (bundle.containsKey("dateTime")) {
                __dateTime = bundle.getString("dateTime")
                if (__dateTime == null) {
                    throw IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateTime\" is missing and does not have an android:defaultValue")
            }
            val __callSymbol: String?
            if (bundle.containsKey("callSymbol")) {
                __callSymbol = bundle.getString("callSymbol")
                if (__callSymbol == null) {
                    throw IllegalArgumentException("Argument \"callSymbol\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callSymbol\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three strings were found and non-null, so the smart-cast
            // values go straight into the constructor.
            return CallInfoFragmentArgs(
                __consultantName,
                __dateTime,
                __callSymbol
            )
        }
    }
}
