/*
 * Typed form of the 3DS result screen's navigation arguments: fromBundle reads the required
 * ResultType stored under "type".
 */
package com.melsavia.bankpocztowy.prisaren.result

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the 3DS result screen: the required "type" written by the navigation actions.
 */
data class Transaction3DSResultFragmentArgs(
    val type: ResultType,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Transaction3DSResultFragmentArgs {
            bundle.classLoader = Transaction3DSResultFragmentArgs::class.java.classLoader
            // require throws IllegalArgumentException when the key is absent; a null value fails
            // just below.
            require(bundle.containsKey("type")) { "Required argument \"type\" is missing" }
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as ResultType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return Transaction3DSResultFragmentArgs(type)
        }
    }
}
