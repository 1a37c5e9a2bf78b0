/*
 * Typed holder for the confirmation screen's one required boolean, built from a navigation Bundle.
 */
package com.melsavia.bankpocztowy.settings.statements.modifyAgreement.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModifyStatementAgreementsConfirmationFragmentArgs(
    val success: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifyStatementAgreementsConfirmationFragmentArgs {
            bundle.setClassLoader(ModifyStatementAgreementsConfirmationFragmentArgs::class.java.classLoader)
            val __success : Boolean
            // The key check separates an absent argument from an explicit false, because
            // getBoolean alone would return false for both. A missing key throws instead of
            // defaulting.
            if (bundle.containsKey("success")) {
                __success = bundle.getBoolean("success")
            } else {
                throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
            }
            return ModifyStatementAgreementsConfirmationFragmentArgs(__success)
        }
    }
}
