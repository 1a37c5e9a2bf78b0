/*
 * Handles incoming app-link intents without showing any UI by reading the path of the intent's
 * data URI. For the 3DS path it opens PrisaRenActivity when the injected session is valid, or the
 * splash screen with the path attached otherwise. Any other or missing path starts nothing, and
 * the activity finishes itself in every case.
 */
package com.melsavia.bankpocztowy.appLinks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.melsavia.bankpocztowy.prisaren.PrisaRenActivity
import org.koin.android.ext.android.inject
import session.SessionManager

class AppLinksHandlerActivity : Activity() {
    private val sessionProvider: SessionManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.data?.path) {
            PATH_3DS -> {
                if (isSessionValid()) {
                    startActivity(PrisaRenActivity.newIntent(this, true))
                } else {
                    openSplash(PATH_3DS)
                }
            }
        }
        finish()
    }

    private fun isSessionValid(): Boolean = sessionProvider.current.isValid

    private fun openSplash(path: String) {
        // The extra stored under APP_LINKS_PATH is what hasAppLinksPath checks for.
        startActivity(Intent(this, SplashActivity::class.java).putExtra(APP_LINKS_PATH, path))
    }

    companion object {
        const val APP_LINKS_PATH = "APP_LINKS_PATH"
        private const val PATH_3DS = "/ext/3ds"
    }
}
