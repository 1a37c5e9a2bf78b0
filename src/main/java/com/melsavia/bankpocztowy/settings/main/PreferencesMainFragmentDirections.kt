/*
 * Supplies the navigation directions for leaving the preferences main screen. Each companion
 * function returns a NavDirections that a NavController can follow. Every destination except the
 * telekonto password screen takes no arguments, so it uses ActionOnlyNavDirections with a fixed
 * action id. The password screen instead uses a private class that carries the phone number into a
 * Bundle under the key "phoneNumber".
 */
package com.melsavia.bankpocztowy.settings.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

abstract class PreferencesMainFragmentDirections {

    companion object Actions {
        fun saverWidgetPreferencesAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_saverWidgetPreferencesFragment)

        fun saverWidgetPreferencesFirstStepAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_saverWidgetPreferencesFirstStepFragment)

        fun changePinFirstStepAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_changePinFirstStepFragment)

        fun statementsListAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_statementsListFragment)

        fun lastLoginInfoAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_lastLoginInfoFragment)

        fun telekontoNoPhoneAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_telekontoNoPhoneFragment)

        /**
         * This is the only action with an argument. The phone number goes into the Bundle built by
         * ToTelekontoPasswordAction, so the destination must read it under the same key.
         */
        fun telekontoPasswordAction(phoneNumber: String): NavDirections = ToTelekontoPasswordAction(phoneNumber)

        fun removeDeviceAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_removeDeviceFragment)

        fun transactionLimitsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesMainFragment_to_transactionLimitsActivity)
    }

    private class ToTelekontoPasswordAction(
        val phoneNumber: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_preferencesMainFragment_to_telekontoPasswordFragment

        /**
         * The Bundle is built anew on each read, so every caller gets its own Bundle holding this
         * instance's phoneNumber.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("phoneNumber", phoneNumber)
            }
        }

        /**
         * Equality and hashCode depend only on phoneNumber because actionId is the same for every
         * instance. Two actions for the same number therefore compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ToTelekontoPasswordAction) {
                return false
            }
            return phoneNumber == other.phoneNumber
        }

        override fun hashCode(): Int = phoneNumber.hashCode()

        override fun toString(): String =
            "ActionPreferencesMainFragmentToTelekontoPasswordFragment(phoneNumber=" + phoneNumber + ")"
    }
}
