/*
 * Activity that notification intents open: it reads the type extra and either routes to settings
 * or forwards the notification's extras to the splash screen, then closes itself. Settings go to
 * preferences for an authorized session, otherwise to login with the PREFERENCES shortcut. The
 * companion builds the two intents this activity recognises; a missing or unknown type matches no
 * branch, so the activity just finishes.
 */
package com.melsavia.bankpocztowy.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity
import org.koin.android.ext.android.inject
import session.SessionManager

class NotificationHandlerActivity : Activity() {

    private val sessionStore: SessionManager by inject()

    companion object {

        // Key whose value selects the branch taken in onCreate.
        private val EXTRA_TYPE = "EXTRA_TYPE"
        private val SHOW_SETTINGS_EXTRA = "SHOW_SETTINGS_EXTRA"
        private val SHOW_SPLASH_ACTIVITY_EXTRA = "SHOW_SPLASH_ACTIVITY_EXTRA"

        fun createSettingsIntent(context: Context) = Intent(context, NotificationHandlerActivity::class.java)
                .putExtra(EXTRA_TYPE, SHOW_SETTINGS_EXTRA)

        fun createSplashIntent(context: Context, remoteMessage: RemoteMessage) = Intent(context, NotificationHandlerActivity::class.java)
                .putExtra(EXTRA_TYPE, SHOW_SPLASH_ACTIVITY_EXTRA)
                .putExtras(remoteMessage.toIntent())
    }

    /**
     * SINGLE_TOP reuses a preferences screen already on top instead of stacking another copy.
     */
    private fun buildPreferencesIntent() = Intent(this, PreferencesActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)

    private fun openSettings() {
        startActivity(if (sessionStore.current.authorized) {
            buildPreferencesIntent()
        } else {
            LoginActivity.createIntent(this, Shortcut.PREFERENCES)
        })
    }

    private fun openSplash() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            // Copies every extra received here, including those taken from RemoteMessage.toIntent,
            // onto the splash intent.
            this@NotificationHandlerActivity.intent.extras?.let { putExtras(it) }
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (intent.getStringExtra(EXTRA_TYPE)) {
            SHOW_SETTINGS_EXTRA -> openSettings()
            SHOW_SPLASH_ACTIVITY_EXTRA -> openSplash()
        }

        finish()
    }
}
