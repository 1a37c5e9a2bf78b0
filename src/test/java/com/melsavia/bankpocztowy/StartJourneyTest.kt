package com.melsavia.bankpocztowy

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.fcm.EnveloMessagingService
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.preLogin.start.StartActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import pl.envelobank.aplikacja.R


/** The start's jobs: a new device's activation, the log-in with the PIN, the log-out, the session's expiry, screen-capture blocking, a push message. */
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

    @Test
    fun `a session left idle past its timeout expires and the app returns to the start screen`() {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES)
        user.waitFor(StartActivity::class.java)
        assertFalse(GlobalContext.get().get<session.SessionManager>().current.authorized)
    }

    @Test
    fun `the screens that open after the bank disables screen recording are kept out of screenshots`() {
        user.activate().launch()
        val start = user.waitFor(StartActivity::class.java)
        assertTrue(start.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun `a push message from the bank is shown as the app's notification`() {
        user.launch()
        val message = RemoteMessage.Builder("bank@fcm.googleapis.com").setData(
            mapOf("businessarea" to "CALL_INFO", "gcm.n.e" to "1", "gcm.n.title" to "The bank calls", "gcm.n.body" to "About your card")
        ).build()
        Robolectric.buildService(EnveloMessagingService::class.java).create().get().onMessageReceived(message)
        val shown = shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("The bank calls", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
