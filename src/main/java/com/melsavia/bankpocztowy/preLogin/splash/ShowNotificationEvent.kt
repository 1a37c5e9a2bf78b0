/*
 * Splash event carrying an intent and a session flag, with value equality on both fields.
 */
package com.melsavia.bankpocztowy.preLogin.splash

import android.content.Intent

class ShowNotificationEvent(val intent: Intent, val sessionIsValid: Boolean) : SplashEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowNotificationEvent) return false

        if (intent != other.intent) return false
        if (sessionIsValid != other.sessionIsValid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = intent.hashCode()
        // Example: for an intent hash of h, the result is 31*h+1 when the session is valid and
        // 31*h otherwise.
        result = 31 * result + if (sessionIsValid) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ShowCampaignManager(intent=$intent, sessionIsValid=$sessionIsValid)"
    }
}
