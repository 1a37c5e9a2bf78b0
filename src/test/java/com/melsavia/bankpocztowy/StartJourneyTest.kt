/*
 * Drives the app under Robolectric, from a first launch through activation, log-in and the
 * pre-login screens, against the test bank server. Each test uses its own AppUser, which is
 * stopped afterwards. Most tests activate the device and log in through AppUser first. They then
 * act through its helpers (click, type, tap, until, settle, waitFor) and check the result in
 * views, dialogs, notifications, Compose semantics or the server's snapshot. Some tests change the
 * server's state directly before launching or logging in, such as the maintenance page,
 * deactivated devices or a pending card approval, so the app meets that state on its next request.
 */
package com.melsavia.bankpocztowy

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import app.binding.FooterBinding
import app.binding.LastLoginInfoFragmentBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.blik.texts
import com.melsavia.bankpocztowy.cards.acceptCardPayment
import com.melsavia.bankpocztowy.common.checkRow
import com.melsavia.bankpocztowy.contact.callinfo.CallInfoActivity
import com.melsavia.bankpocztowy.fcm.EnveloMessagingService
import com.melsavia.bankpocztowy.preLogin.inactiveDevice.InactiveDeviceActivity
import com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView.ActivationProcessWebViewActivity
import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixActivity
import com.melsavia.bankpocztowy.preLogin.lorreLix.LorreLixActivity
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.preLogin.maintenance.MaintenanceActivity
import com.melsavia.bankpocztowy.preLogin.start.StartActivity
import com.melsavia.bankpocztowy.prisaren.PrisaRenActivity
import com.melsavia.bankpocztowy.products.see
import com.melsavia.bankpocztowy.settings.openSettings
import com.melsavia.bankpocztowy.settings.settingsRow
import com.melsavia.bankpocztowy.settings.settle
import com.melsavia.bankpocztowy.settings.views
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.SetFingerprintVariantActivity
import com.melsavia.bankpocztowy.ui.activity.VerifyPinForSetFingerprintActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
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
import pl.envelobank.aplikacja.R


/** The start's jobs: a new device's activation, the log-in with the PIN, a wrong PIN's date in the last log-in, the log-out, the session's expiry, screen-capture blocking, a push message, a call-info push opened and confirmed, the bank's contacts from the footer, the public offers from the activation screen's footer, the bank's maintenance, the log-in with a finger, the bank's app links, a device that the bank deactivated, the app-review prompt, the start screen's BLIK button, the bottom bar's Market beside the savings tab's floating button. */
@RunWith(RobolectricTestRunner::class)
class StartJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        // Built fresh for each test. The @After method stops it even when the test fails partway.
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a new device is activated with the customer's NIK and PIN`() {
        user.activate()
        // Activation is judged by the session holding a device id, which a fresh install lacks.
        assertTrue(SessionManager.getInstance().hasDeviceId())
    }

    @Test
    fun `a wrong NIK and a wrong activation code get the activation's messages, and the code is typed again`() {
        user.launch()
        user.waitFor(com.melsavia.bankpocztowy.preLogin.activation.ActivationActivity::class.java)
        user.click(R.id.activateButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.ActivationStepsActivity::class.java)
        // A NIK the bank does not know; its error dialog is answered before the right NIK is
        // typed.
        user.type(R.id.nikEditText, "87654321")
        user.click(R.id.nextButton)
        user.answer(user.dialog(user.app.getString(R.string.error_msg_invalid_nik)).getButton(AlertDialog.BUTTON_POSITIVE))
        // The dialog's answer reaches the form before the user types again.
        ShadowLooper.idleMainLooper()
        user.type(R.id.nikEditText, AppUser.NIK)
        user.click(R.id.nextButton)
        // The SMS code field appears only once the right NIK is accepted.
        user.until { user.activity.findViewById<View>(R.id.smsEditText) != null }
        user.type(R.id.smsEditText, "9999")
        user.click(R.id.nextButton)
        // the code's dialog: typed again (or sent again)
        val retry = user.dialog(user.app.getString(R.string.activation_second_step_error_message))
        // The retry dialog's negative button offers to send the code again. The positive button,
        // pressed next, leaves the user to retype the code.
        assertEquals(user.app.getString(R.string.activation_second_step_send_again), retry.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        user.answer(retry.getButton(AlertDialog.BUTTON_POSITIVE))
        // The dialog's answer (the code's field emptied) reaches the form before the user types again.
        ShadowLooper.idleMainLooper()
        // The bank accepts the value of AppUser.PIN as the code here; once it does, the
        // device-name field appears.
        user.type(R.id.smsEditText, AppUser.PIN)
        user.click(R.id.nextButton)
        user.until { user.activity.findViewById<View>(R.id.deviceNameEditText) != null }
    }

    @Test
    fun `an activated device logs in with the PIN and opens the main screen`() {
        user.activate().logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        // The home's account widget reads the account, its number, then the balance under its word.
        user.until { main.findViewById<View>(R.id.accFunds)?.isShown == true }
        val widget = main.findViewById<View>(R.id.accFunds)!!.parent as View
        // Collects the visible texts whose parent chain reaches the widget, then orders them top
        // to bottom and left to right. With y * 10000 + x as the key, a view at y=40 comes before
        // one at y=50 whatever their x, and x breaks ties on one line. Non-breaking spaces from
        // amount formatting become plain spaces.
        val read = user.views(TextView::class.java).filter { it.isShown && generateSequence(it as View) { v -> v.parent as? View }.contains(widget) }
            .sortedBy { IntArray(2).also(it::getLocationInWindow).let { at -> at[1] * 10000 + at[0] } }.map { it.text.toString().replace('\u00A0', ' ') }
        assertEquals(listOf("Konto Osobiste", "43 1320 1097 0000 1234 5678 9012", main.getString(R.string.history_summary_balance), "12 500,00", "PLN"), read)
    }

    @Test
    fun `a wrong PIN is refused with the log-in error and the user stays on the log-in screen`() {
        // Logs in with a PIN other than the one the bank holds.
        user.activate().logIn(pin = "9999")
        val refusal = user.app.getString(R.string.error_msg_invalid_login_password)
        // Waits until the latest alert's message is the invalid-password text; the dialog is left
        // open.
        user.until {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
                ?.text?.toString() == refusal
        }
        assertTrue(user.activity is LoginActivity)
        // Authorization is read from the current session of the Koin-bound session.SessionManager.
        assertFalse(GlobalContext.get().get<session.SessionManager>().current.authorized)
    }

    @Test
    fun `after a wrong PIN and then the right one, the last log-in shows the failed log-in's date`() {
        user.activate().logIn(pin = "9999")
        val refusal = user.app.getString(R.string.error_msg_invalid_login_password)
        user.until {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
                ?.text?.toString() == refusal
        }
        // Logs in with the right PIN, then opens the last-log-in row, which must show the earlier
        // failure.
        user.logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_last_login)))
        val failure = user.activity.getString(R.string.start_last_login_failure)
        user.settle { user.views(TextView::class.java).any { it.text.toString() == failure && it.isShown } }
        // The date under the failed log-in's header: today's, drawn with a size inside the window.
        val date = DataBindingUtil.findBinding<LastLoginInfoFragmentBinding>(user.views(TextView::class.java).first { it.text.toString() == failure })!!.emailText
        // Today in the default time zone as dd.MM.yyyy; the view's text must start with it,
        // followed by a comma and a space.
        val today = SimpleDateFormat("dd.MM.yyyy").format(Date())
        val window = user.activity.window.decorView
        user.settle {
            val at = IntArray(2).also { date.getLocationInWindow(it) }
            // The view must end inside the window: a view at y=1500 that is 60 px high needs a
            // window at least 1560 px tall.
            date.isShown && date.text.startsWith("$today, ") && date.width > 0 && date.height > 0 && at[1] + date.height <= window.height
        }
    }

    @Test
    fun `the bottom bar's Market, beside the savings tab's floating button, opens the bank's market`() {
        user.activate().logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        user.drawer(R.id.drawerItemDeposits)
        user.see("Lokata 3 miesiące")
        // The floating button must be showing before the tap, so the tap is tested in the layout
        // where the button stands over the bar.
        user.until { main.findViewById<View>(R.id.floatingActionButton)!!.isShown }
        // The floating button stands above the bar: the touch on the bar's fourth item reaches it.
        user.tap(main.findViewById<View>(R.id.navigationBar)!!.findViewById(R.id.drawerItemMarket)!!)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.market.MarketWebViewActivity::class.java)
    }

    @Test
    fun `logging out from the drawer ends the session and returns to the start screen`() {
        user.activate().logIn()
        // openDrawer returns the drawer's view, in which the log-out button is looked up.
        user.tap(user.openDrawer().findViewById(R.id.logoutButton)!!)
        user.waitFor(StartActivity::class.java)
        assertFalse(GlobalContext.get().get<session.SessionManager>().current.authorized)
        // The start screen's carousel shows the bank's first message, a dot a message under it: a few pixels across, the
        // current one's apart, on the screen's own background (no band, no underline).
        user.see("BLIK before logging in")
        val dots = user.activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.textCarouselIndicator)!!
        assertEquals(2, dots.tabCount)
        // Draws the window into a bitmap. pixel reads it at a view's window position plus an
        // offset.
        val drawn = user.frame()!!
        fun pixel(v: View, x: Int, y: Int) = IntArray(2).also(v::getLocationInWindow).let { drawn.getPixel(it[0] + x, it[1] + y) }
        // Samples one pixel above the dots' bar, which must match one pixel inside it, so the bar
        // paints no band of its own.
        val background = pixel(dots, 1, -1)
        assertEquals(background, pixel(dots, 1, 1))
        val centres = (0..1).map { dots.getTabAt(it)!!.view }.map { tab ->
            val across = (0 until tab.width).count { pixel(tab, it, tab.height / 2) != background }
            assertTrue("$across", across in 1..(10 * tab.resources.displayMetrics.density).toInt())
            // The tab's bottom row at its centre must be background, so no selection underline is
            // drawn.
            assertEquals(background, pixel(tab, tab.width / 2, tab.height - 1))
            pixel(tab, tab.width / 2, tab.height / 2)
        }
        // The two dots' centre colours must differ, so the current message's dot is marked apart.
        assertTrue(centres[0] != centres[1])
    }

    @Test
    fun `a session left idle past its timeout expires and the app returns to the start screen`() {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        // Advances the main looper's clock by 11 minutes without real waiting, running the delayed
        // tasks due in that span; the app must then return to the start screen.
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES)
        user.waitFor(StartActivity::class.java)
        assertFalse(GlobalContext.get().get<session.SessionManager>().current.authorized)
    }

    @Test
    fun `the screens that open after the bank disables screen recording are kept out of screenshots`() {
        user.activate().launch()
        val start = user.waitFor(StartActivity::class.java)
        // A nonzero result after masking means the start screen's window has FLAG_SECURE.
        assertTrue(start.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun `a push message from the bank is shown as the app's notification`() {
        user.launch()
        // The gcm.n.* keys give the RemoteMessage a notification part with this title, and the
        // service turns it into the app's notification.
        val message = RemoteMessage.Builder("bank@fcm.googleapis.com").setData(
            mapOf("businessarea" to "CALL_INFO", "gcm.n.e" to "1", "gcm.n.title" to "The bank calls", "gcm.n.body" to "About your card")
        ).build()
        Robolectric.buildService(EnveloMessagingService::class.java).create().get().onMessageReceived(message)
        // single() fails if the service posted no notification or more than one.
        val shown = shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("The bank calls", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun `a call-info push opened from the tray shows the adviser's call, which the customer confirms`() {
        user.activate()
        // Besides the notification keys, the data carries the adviser's name and a call symbol;
        // the call-info screen then shows that name.
        val message = RemoteMessage.Builder("bank@fcm.googleapis.com").setMessageId("M-1").setData(
            mapOf("businessarea" to "CALL_INFO", "consultant" to "Anna Doradca", "callsymbol" to "CALL-1",
                "callinfodate" to "2026-12-17T10:30:00+01:00", "gcm.n.e" to "1", "gcm.n.title" to "The bank calls")
        ).build()
        Robolectric.buildService(EnveloMessagingService::class.java).create().get().onMessageReceived(message)
        // Sends the notification's PendingIntent as a tap in the tray would.
        shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        user.waitFor(CallInfoActivity::class.java)
        user.until { user.composeTexts().containsAll(listOf(user.app.getString(R.string.call_info_confirmation_title), "Anna Doradca")) }
        // the adviser's workplace is the bank, by its name
        assertTrue(user.composeTexts().contains(user.app.getString(R.string.app_name)))
        val confirm = user.app.getString(R.string.confirm_button)
        // Clicks the Compose node whose text matches the confirm label, ignoring case.
        user.composeClick { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.equals(confirm, ignoreCase = true) } == true }
        user.until { user.activity.findViewById<TextView>(R.id.title)?.text?.toString() == user.app.getString(R.string.operation_confirmed) }
        // The bank keeps the call confirmed: the push opened again shows it as confirmed already.
        user.click(R.id.main_button)
        shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        user.waitFor(CallInfoActivity::class.java)
        user.composeClick { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.equals(confirm, ignoreCase = true) } == true }
        user.until { user.activity.findViewById<TextView>(R.id.title)?.text?.toString() == user.app.getString(R.string.operation_already_confirmed) }
    }

    @Test
    fun `while the bank is down for maintenance the app opens on the bank's maintenance page`() {
        // Served by the test server; the maintenance web view must load exactly this URL.
        val page = user.server.baseUrl() + "maintenance.html"
        // Set before launch, so the app's first request already meets the maintenance state.
        user.server.bank().maintenancePage = page
        user.launch()
        val maintenance = user.waitFor(MaintenanceActivity::class.java)
        assertEquals(page, shadowOf(maintenance.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun `fingerprint log-in turned on in the settings logs the customer in with a finger`() {
        // Obtained before log-in so the test can later make an authentication succeed.
        val finger = user.fingerprintReader()
        user.activate().logIn().openSettings()
        // The fingerprint is set up behind a PIN of this bank's rules (5 to 8 digits): the customer first changes it.
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_password)))
        user.settle { user.views(TextInputEditText::class.java).size == 2 && user.views(Button::class.java).lastOrNull()?.hasOnClickListeners() == true }
        // Both fields, the new PIN and its repeat, get the same value.
        user.views(TextInputEditText::class.java).forEach { user.type(it, "80537") }
        user.tap(user.views(Button::class.java).last())
        // The next step shows one field, for the current PIN, and its second button confirms.
        user.settle { user.views(TextInputEditText::class.java).size == 1 && user.views(Button::class.java).getOrNull(1)?.hasOnClickListeners() == true }
        user.type(user.views(TextInputEditText::class.java).single(), AppUser.PIN)
        user.tap(user.views(Button::class.java)[1])
        // Waits until the server holds the new PIN, so the next log-in can use it.
        user.settle { user.server.bank().snapshot().path("pin").asText() == "80537" }
        user.logIn("80537").openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_fingerprint)))
        user.tap(user.waitFor(SetFingerprintVariantActivity::class.java).findViewById<View>(R.id.switch_fingerprint)!!
            .findViewById<View>(R.id.valueSwitch)!!)
        user.click(R.id.confirmationButton)
        user.waitFor(VerifyPinForSetFingerprintActivity::class.java)
        user.type(R.id.pinEditText, "80537")
        user.click(R.id.confirmationButton)
        // The PIN screen must be finishing and the bank's settings must record fingerprint log-in
        // as set before the app is launched again.
        user.until { user.activity.isFinishing && user.server.bank().snapshot().path("settings").path("CHANGE_FINGERPRINT").path("fingerprintLoginSet").asBoolean() }
        user.launch()
        user.waitFor(StartActivity::class.java)
        user.click(R.id.login_bt)
        user.waitFor(LoginActivity::class.java)
        // Retried until the call stops throwing, that is, until the log-in screen has an
        // authentication waiting.
        user.until { runCatching { finger.authenticationSucceeds() }.isSuccess }
        user.waitFor(MainScreenActivity::class.java)
    }

    @Test
    fun `the bank's 3-D Secure link opens the card payment that waits for the customer's approval`() {
        user.activate()
        // Seeds a pending card payment with this merchant and amount before the link is followed.
        user.server.bank().requestCardApproval("Sklep Pocztowy", "129.99")
        user.followLink("https://online.example/ext/3ds")
        user.waitFor(PrisaRenActivity::class.java)
        user.until { user.composeTexts().any { "Sklep Pocztowy" in it } }
        // With no session logged in, the answer goes through the pre-login orders (order/pre/prepareOrder, order/pre/pushOrder).
        user.acceptCardPayment()
        // The server must have recorded exactly one answer, and it must be APPROVED.
        assertEquals(listOf("APPROVED"), user.server.bank().cardApprovalAnswers.values.toList())
    }

    @Test
    fun `a device that the bank deactivates is refused at log-in and the app then opens on the inactive-device screen`() {
        user.activate().launch()
        user.waitFor(StartActivity::class.java)
        // Deactivated after the start screen shows, so the refusal comes at log-in rather than at
        // launch.
        user.server.bank().deactivateDevices()
        user.click(R.id.login_bt)
        user.waitFor(LoginActivity::class.java)
        user.type(R.id.pinField, AppUser.PIN)
        user.click(R.id.loginButton)
        val blocked = user.waitFor(LorreLixActivity::class.java)
        assertEquals(blocked.getString(R.string.blocked_device_header), blocked.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        // The helpline's number follows its words.
        val read = user.texts()
        // The text right after the helpline label must be the number.
        assertEquals("+48 22 000 00 00", read[read.indexOf(blocked.getString(R.string.activated_text_2)) + 1])
        // At its next start the app is sent to the device's activation.
        user.launch()
        // A second launch now goes to the inactive-device screen.
        user.waitFor(InactiveDeviceActivity::class.java)
    }

    @Test
    fun `an app link on the web activation page whose app is missing opens the link's fallback page`() {
        user.activate().server.bank().deactivateDevices()
        user.launch().waitFor(InactiveDeviceActivity::class.java)
        user.click(R.id.activateButton)
        val web = user.waitFor(ActivationProcessWebViewActivity::class.java).findViewById<WebView>(R.id.webView)!!
        // The page's link, handed to the screen's client as the web view does (this host's web view loads no pages).
        val link = Uri.parse("intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;S.browser_fallback_url=https%3A%2F%2Fonline.example%2Fapp;end")
        // A hand-built request for a main-frame GET with a user gesture and no headers, as a
        // tapped link would give.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Lets posted work run before checking the web view's last loaded URL, which must be the
        // fallback URL decoded from the intent's extra.
        ShadowLooper.idleMainLooper()
        assertEquals("https://online.example/app", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun `after a successful log-in the home screen asks the customer to rate the app`() {
        user.activate().logIn()
        user.drawer(R.id.drawerItemHome)
        val title = user.app.getString(R.string.review_dialog_title)
        // Polls until a showing alert's title is the review title.
        user.until {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == title
        }
    }

    @Test
    fun `the start screen's BLIK button, with the code before log-in off at the bank, shows its dialog`() {
        user.activate().launch()
        user.waitFor(StartActivity::class.java)
        val message = user.app.getString(R.string.blik_disabled_message)
        // Tapped again until the screen has the bank's BLIK status.
        user.until {
            // Each poll taps the button and then checks the latest dialog's message.
            user.click(R.id.blik_bt)
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
        }
    }

    @Test
    fun `the start screen's footer opens the bank's contacts, as the bank lists them`() {
        user.activate().launch()
        val start = user.waitFor(StartActivity::class.java)
        val footer = start.supportFragmentManager.findFragmentById(R.id.footer_container)!!
        // After the tap, the footer rows are checked on the start screen, which still shows,
        // before the contacts screen is awaited.
        user.tap(DataBindingUtil.getBinding<FooterBinding>(footer.requireView())!!.firstText)
        // Each of the footer's links is a touch high, away from the window's edge.
        DataBindingUtil.getBinding<FooterBinding>(footer.requireView())!!.run { listOf(firstText, secondText, fourthText).forEach { user.checkRow(it) } }
        user.waitFor(LanleNixActivity::class.java)
        // The contacts screen is Compose, and its texts come from the bank's list.
        user.until { user.composeTexts().containsAll(listOf("Infolinia", "Zastrzeganie kart", "+48 22 000 00 01")) }
    }

    @Test
    fun `a new device's activation screen has the footer, whose public offers open`() {
        user.launch()
        val activation = user.waitFor(com.melsavia.bankpocztowy.preLogin.activation.ActivationActivity::class.java)
        val footer = activation.supportFragmentManager.findFragmentById(R.id.footer_container)!!
        // The third footer link is the one for public offers.
        val offers = DataBindingUtil.getBinding<FooterBinding>(footer.requireView())!!.thirdText
        assertTrue(offers.isShown)
        user.tap(offers)
        user.waitFor(com.melsavia.bankpocztowy.offers.PublicOffersListActivity::class.java)
        // The offers screen must show an offer from the bank's public list.
        user.see("Konto dla młodych")
    }
}
