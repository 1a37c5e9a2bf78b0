package cg

import android.content.Context
import java.util.Date

/**
 * The app's settings store: the registered device (id, name, registration date) and the
 * fingerprint authorisation switch, kept in the app's shared preferences.
 */
open class AppSettings(context: Context) {

    protected val preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    val deviceId: String?
        get() = preferences.getString(KEY_DEVICE_ID, null)

    val deviceName: String?
        get() = preferences.getString(KEY_DEVICE_NAME, null)

    fun isDeviceIdSet(): Boolean = !deviceId.isNullOrEmpty()

    /** The date stored under [key], or null when none is stored. */
    fun getStoredDate(key: String): Date? =
        if (preferences.contains(key)) Date(preferences.getLong(key, 0L)) else null

    /** Marks the PIN kept for fingerprint authorisation as valid or not (see FingerprintSettings.isFingerprintPinValid). */
    fun setFingerprintPinValid(valid: Boolean) {
        preferences.edit().putBoolean(KEY_FINGERPRINT_AUTH, valid).apply()
    }

    companion object {
        const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
        const val KEY_FINGERPRINT_AUTH = "KEY_FINGERPRINT_AUTH"
        const val KEY_REGISTRATION_DATE = "KEY_REGISTRATION_DATE"
    }
}
