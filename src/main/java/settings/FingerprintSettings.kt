package settings

import android.content.Context
import cg.AppSettings
import java.util.Date
import preferences.PreferencesAccess

/**
 * The app's settings store (the same shared preferences as cg.AppSettings, which it extends): the
 * registered device, the fingerprint switches and the PIN kept for them, and the flags and dates
 * of the start screen's widgets.
 */
class FingerprintSettings(context: Context) : AppSettings(context), PreferencesAccess {

    fun setDeviceId(deviceId: String?) = putString(KEY_DEVICE_ID, deviceId)

    fun setDeviceName(deviceName: String?) = putString(KEY_DEVICE_NAME, deviceName)

    fun setRegistrationDate(date: Date?) = setDate(KEY_REGISTRATION_DATE, date)

    fun getDate(key: String): Date? = getStoredDate(key)

    /** Stores [date] under [key]; null removes it. */
    fun setDate(key: String, date: Date?) =
        if (date == null) preferences.edit().remove(key).apply() else preferences.edit().putLong(key, date.time).apply()

    /** True once the fingerprint switches were stored. */
    fun hasFingerprintSettings(): Boolean = preferences.contains(KEY_FINGERPRINT_SET)

    fun isFingerprintUsed(): Boolean = preferences.getBoolean(KEY_FINGERPRINT_SET, false)

    fun isFingerprintLoginUsed(): Boolean = preferences.getBoolean(KEY_FINGERPRINT_LOGIN_SET, false)

    fun isFingerprintTransferUsed(): Boolean = preferences.getBoolean(KEY_FINGERPRINT_TRANSFER_SET, false)

    fun setFingerprintSet(set: Boolean?) = putBoolean(KEY_FINGERPRINT_SET, set == true)

    fun setFingerprintLoginSet(set: Boolean?) = putBoolean(KEY_FINGERPRINT_LOGIN_SET, set == true)

    fun setFingerprintTransferAuthSet(set: Boolean?) = putBoolean(KEY_FINGERPRINT_TRANSFER_SET, set == true)

    /** The PIN kept for fingerprint use is valid until an authorisation with it fails (setFingerprintPinValid(false)). */
    fun isFingerprintPinValid(): Boolean = preferences.getBoolean(KEY_FINGERPRINT_AUTH, false)

    fun setPinStored(stored: Boolean) = setFingerprintPinValid(stored)

    fun getEncodedPin(): String? = preferences.getString(KEY_ENCODED_PIN, null)

    fun setEncodedPin(encodedPin: String?) = putString(KEY_ENCODED_PIN, encodedPin)

    fun getInitializationVector(): String? = preferences.getString(KEY_PIN_IV, null)

    fun setInitializationVector(iv: String?) = putString(KEY_PIN_IV, iv)

    fun setFirstStepPassed(passed: Boolean) = putBoolean(KEY_FIRST_STEP_PASSED, passed)

    fun setSaverWidgetFirstStepCompleted(completed: Boolean) = putBoolean(KEY_SAVER_WIDGET_FIRST_STEP, completed)

    /** The balance preferences' first step was passed (setFirstStepPassed). */
    fun isBalancePreferencesFlagSet(): Boolean = preferences.getBoolean(KEY_FIRST_STEP_PASSED, false)

    /** The saver widget preferences' first step was completed (setSaverWidgetFirstStepCompleted). */
    fun isWidgetSaverPreferencesFlagSet(): Boolean = preferences.getBoolean(KEY_SAVER_WIDGET_FIRST_STEP, false)

    fun setCancelDate(date: Date?) = setDate(KEY_CANCEL_DATE, date)

    fun setLastUpdate(date: Date?) = setDate(KEY_LAST_UPDATE, date)

    fun setLastLoginSuccessful(successful: Boolean) = putBoolean(KEY_LAST_LOGIN_SUCCESSFUL, successful)

    fun isLastLoginSuccessful(): Boolean = preferences.getBoolean(KEY_LAST_LOGIN_SUCCESSFUL, false)

    fun setBalanceNotBlocked(notBlocked: Boolean) = putBoolean(KEY_BALANCE_NOT_BLOCKED, notBlocked)

    /** The balance part of the preferences shows unless the last balance read was blocked. */
    val isBalanceWidgetVisible: Boolean
        get() = preferences.getBoolean(KEY_BALANCE_NOT_BLOCKED, true)

    val isReadContactPermissionAsked: Boolean
        get() = preferences.getBoolean(KEY_READ_CONTACTS_ASKED, false)

    fun setReadContactsPermissionAsked(asked: Boolean) = putBoolean(KEY_READ_CONTACTS_ASKED, asked)

    // cards: the in-app wallet screen shown once (PreferencesAccess)
    override fun markInAppWalletShown() = putBoolean(KEY_IN_APP_WALLET_SHOWN, true)

    override fun shouldSkipWalletSync(): Boolean = preferences.getBoolean(KEY_IN_APP_WALLET_SHOWN, false)

    /** Forgets everything, the registered device included. */
    fun clear() = preferences.edit().clear().apply()

    private fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()


    companion object {
        private const val KEY_FINGERPRINT_SET = "KEY_FINGERPRINT_SET"
        private const val KEY_FINGERPRINT_LOGIN_SET = "KEY_FINGERPRINT_LOGIN_SET"
        private const val KEY_FINGERPRINT_TRANSFER_SET = "KEY_FINGERPRINT_TRANSFER_SET"
        private const val KEY_ENCODED_PIN = "KEY_ENCODED_PIN"
        private const val KEY_PIN_IV = "KEY_PIN_IV"
        private const val KEY_FIRST_STEP_PASSED = "KEY_FIRST_STEP_PASSED"
        private const val KEY_SAVER_WIDGET_FIRST_STEP = "KEY_SAVER_WIDGET_FIRST_STEP"
        private const val KEY_CANCEL_DATE = "KEY_CANCEL_DATE"
        private const val KEY_LAST_UPDATE = "KEY_LAST_UPDATE"
        private const val KEY_LAST_LOGIN_SUCCESSFUL = "KEY_LAST_LOGIN_SUCCESSFUL"
        private const val KEY_BALANCE_NOT_BLOCKED = "KEY_BALANCE_NOT_BLOCKED"
        private const val KEY_READ_CONTACTS_ASKED = "KEY_READ_CONTACTS_ASKED"
        private const val KEY_IN_APP_WALLET_SHOWN = "KEY_IN_APP_WALLET_SHOWN"
    }
}
