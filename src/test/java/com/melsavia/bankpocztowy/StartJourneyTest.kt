package com.melsavia.bankpocztowy

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.preLogin.start.StartActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.envelobank.aplikacja.R


/** The start's jobs: a new device's activation, the log-in with the PIN, the log-out. */
@RunWith(RobolectricTestRunner::class)
class StartJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a new device is activated with the customer's NIK and PIN`() {
        user.activate()
        assertTrue(SessionManager.getInstance().hasDeviceId())
    }

    @Test
    fun `an activated device logs in with the PIN and opens the main screen`() {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    @Test
    fun `a wrong PIN is refused with the log-in error and the user stays on the log-in screen`() {
        user.activate().logIn(pin = "9999")
        val refusal = user.app.getString(R.string.error_msg_invalid_login_password)
        user.until {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
                ?.text?.toString() == refusal
        }
        assertTrue(user.activity is LoginActivity)
        assertFalse(GlobalContext.get().get<session.SessionManager>().current.authorized)
    }

    @Test
    fun `logging out from the drawer ends the session and returns to the start screen`() {
        user.activate().logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        main.findViewById<NavigationView>(R.id.navigation)!!.getHeaderView(0).findViewById<View>(R.id.logoutButton)!!
            .performClick()
        user.waitFor(StartActivity::class.java)
        assertFalse(GlobalContext.get().get<session.SessionManager>().current.authorized)
    }
}
