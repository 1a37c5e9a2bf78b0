/*
 * Persists the current FCM token in a private preferences file opened lazily on first use;
 * assigning null removes the key, so the getter then returns null.
 */
package com.melsavia.bankpocztowy.fcm

import android.content.Context
import android.content.SharedPreferences

class FcmTokenDataSource(private val context: Context) {

    private val fcmPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("fcmtok", Context.MODE_PRIVATE)
    }

    var fcmToken: String?
        get() = fcmPrefs.getString("fcmtokcurr", null)
        set(value) = fcmPrefs.edit().putString("fcmtokcurr", value).apply()
}
