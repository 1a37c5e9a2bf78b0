package com.melsavia.bankpocztowy.blik.settings.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the BLIK settings result screen: the outcome under "type", as the settings screens'
 * directions put it.
 */
data class BlikConfirmationArgs(
    val type: ConfirmationType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlikConfirmationArgs {
            bundle.classLoader = BlikConfirmationArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as ConfirmationType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return BlikConfirmationArgs(type)
        }
    }
}
