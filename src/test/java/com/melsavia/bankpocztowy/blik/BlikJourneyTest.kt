package com.melsavia.bankpocztowy.blik

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsActivity
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketActivity
import com.melsavia.bankpocztowy.common.checkRow
import com.melsavia.bankpocztowy.preLogin.start.StartActivity
import com.melsavia.bankpocztowy.settings.openSettings
import com.melsavia.bankpocztowy.settings.settingsRow
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.answerPermission
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.envelobank.aplikacja.R

/** BLIK from the dashboard: a code for a payment, the payment confirmed or refused; the settings and services. */
@RunWith(RobolectricTestRunner::class)
class BlikJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `the bank's BLIK code is shown and its payment is confirmed`() {
        val code = openBlik()
        user.see(code.substring(0, 3) + " " + code.substring(3))
        // The code's copy control puts the code on the clipboard, for the shop's page.
        user.clickText(user.activity.getString(R.string.blik_ticket_copy_code))
        val clipboard = user.app.getSystemService(android.content.ClipboardManager::class.java)!!
        user.until { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == code }
        // The shop's payment for the code waits for the customer, who accepts it.
        user.see("Zamówienie 1234")
        user.click(R.id.confirm_button)
        user.see(user.activity.getString(R.string.blik_transaction_confirmation_success_title, "49.99"))
        val history = user.server.bank().snapshot().path("history").path("ACC-1")
        assertTrue(history.any { it.toString().contains("BLIK Sklep internetowy") })
    }

    @Test
    fun `a BLIK payment waiting for the customer shows the seconds that the bank gives, counting down`() {
        openBlik()
        user.see("Zamówienie 1234")
        val (before, after) = user.activity.getString(R.string.blik_confirmation_title, "|").split("|")
        fun seconds() = user.texts().first { it.startsWith(before) && it.endsWith(after) }.removePrefix(before).removeSuffix(after).toInt()
        val first = seconds()
        assertTrue("$first", first in 100..110)
        // Read from the top: the seconds, then each value under its word, the account number grouped.
        val a = user.activity
        // The screen carries its name.
        assertEquals(a.getString(R.string.blik_transaction_title), user.texts().first())
        val read = user.texts().drop(1)
        assertTrue(read[0], read[0].startsWith(before))
        assertEquals(listOf(a.getString(R.string.holds_details), a.getString(R.string.amount), "49,99 PLN", a.getString(R.string.holds_type)), read.subList(1, 5))
        assertEquals(listOf(a.getString(R.string.to_receiver), "Zamówienie 1234", a.getString(R.string.from_account),
            "Konto Osobiste", "43 1320 1097 0000 1234 5678 9012"), read.subList(8, 13).map { it.trim() })
        user.until { seconds() < first }
    }

    @Test
    fun `a BLIK payment refused by the customer is cancelled at the bank`() {
        openBlik()
        user.see("Zamówienie 1234")
        val ticket = user.activity
        user.click(R.id.extra_action_button)
        // The refused payment leaves the BLIK screen.
        user.until { ticket.isFinishing }
        val tx = user.server.bank().snapshot().path("blikTransactions").first { it.path("txRef").asText() == "BLIK-TX-1" }
        assertEquals("CANCELED", tx.path("status").asText())
        assertTrue(user.server.bank().snapshot().path("history").path("ACC-1").none { it.toString().contains("BLIK Sklep internetowy") })
    }

    @Test
    fun `a changed BLIK limit, refused with a wrong PIN, is saved at the bank with the PIN and confirmed`() {
        openBlik()
        user.menu(R.id.settings)
        user.waitFor(BlikSettingsActivity::class.java)
        // The limits' fields in the screen's order: cash, shops, internet, phone.
        user.until { user.views().filterIsInstance<TextInputLayout>().getOrNull(2)?.editText?.text?.isNotEmpty() == true }
        user.type(user.views().filterIsInstance<TextInputLayout>()[2].editText!!, "3000")
        // A wrong PIN is refused with its message, in the PIN field that shows once a limit has changed.
        user.until { user.activity.findViewById<View>(R.id.pin_layout)?.isShown == true }
        user.type(user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!, "9999")
        user.click(R.id.confirm_button)
        val message = user.activity.getString(R.string.error_msg_invalid_login_password)
        // Among the dialogs shown (the home screen's app-review prompt may come later).
        fun refusal() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        user.until { refusal() != null }
        user.answer(refusal()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        // The dialog's answer, and the frames that lay out its error, reach the form before the user types again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        user.type(user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        user.see(user.activity.getString(R.string.blik_settings_confirmation_success_title))
        assertTrue(user.server.bank().snapshot().path("settings").path("blik").path("limits")
            .any { it.path("code").asText() == "SBI_LMT_BLIK_PURCHASE_WEB" && it.path("value").asInt() == 3000 })
    }

    @Test
    fun `BLIK switched off with the PIN is confirmed and switched off at the bank`() {
        openBlik()
        user.menu(R.id.settings)
        user.waitFor(BlikSettingsActivity::class.java)
        user.until { user.views().filterIsInstance<CompoundButton>().firstOrNull()?.isChecked == true }
        user.tap(user.views().filterIsInstance<CompoundButton>().first())
        user.until { user.activity.findViewById<View>(R.id.pin_layout)?.isShown == true }
        // Switched off, the screen warns and no longer offers the limits.
        user.see(user.activity.getString(R.string.blik_disabled_message))
        assertFalse(user.texts().contains(user.activity.getString(R.string.blik_settings_limit_cash)))
        user.type(user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        user.see(user.activity.getString(R.string.blik_settings_confirmation_success_title))
        assertEquals("DELETED", user.server.bank().snapshot().path("settings").path("blik").path("status").asText())
    }

    @Test
    fun `the BLIK code screen's shortcut opens the BLIK transfer to a phone number, which tells why without the contacts`() {
        openBlik()
        user.until { user.activity.findViewById<View>(R.id.p2p_transfer)?.isShown == true }
        user.tap(user.activity.findViewById<View>(R.id.p2p_transfer)!!)
        user.waitFor(P2pTransferActivity::class.java)
        // The contacts refused: the screen says so above its two buttons.
        user.answerPermission(granted = false)
        user.see(user.activity.getString(R.string.blik_p2p_contacts_permission_title))
        user.see(user.activity.getString(R.string.blik_p2p_contacts_permission_description))
    }

    @Test
    fun `a BLIK push opened from the tray shows the payment that waits for the customer`() {
        user.activate().launch("businessarea" to "BLIK", "google.message_id" to "1")
        user.waitFor(BlikTicketActivity::class.java)
        user.see("Zamówienie 1234")
    }

    @Test
    fun `the BLIK services' switches, changed with the PIN, stay changed when reopened`() {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        user.openSettings()
        // The code shown before logging in: off at the bank.
        switchService(R.id.blikTicket, R.id.show_code_before_login_switch)
        assertTrue(user.server.bank().snapshot().path("settings").path("blikTickets").path("fastPayment").asBoolean())
        // BLIK transfers to this phone number: on at the bank.
        switchService(R.id.blikP2p, R.id.switch_p2p) {
            // Switched on again before the PIN, it names the phone number that the transfers will reach.
            user.click(R.id.switch_p2p)
            user.until { user.activity.findViewById<TextView>(R.id.p2p_disabled_switch_enabled_description)?.takeIf { it.isShown }?.text?.contains("+48 600100200") == true }
        }
        assertFalse(user.server.bank().snapshot().path("settings").path("blikP2p").path("p2pActive").asBoolean())
        // With the code before log-in on, the start screen's BLIK button opens the code.
        user.launch()
        user.waitFor(StartActivity::class.java)
        // Tapped again until the screen has the bank's BLIK status.
        user.until {
            user.click(R.id.blik_bt)
            shadowOf(user.app).peekNextStartedActivity() != null
        }
        user.waitFor(BlikTicketActivity::class.java)
        user.until { user.server.bank().snapshot().path("settings").has("blikCode") }
        val code = user.server.bank().snapshot().path("settings").path("blikCode").path("code").asText()
        user.see(code.substring(0, 3) + " " + code.substring(3))
    }

    @Test
    fun `BLIK transfers switched off and on again before the PIN show the service's details alone`() {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        user.openSettings()
        val services = user.settingsRow(user.activity.getString(R.string.settings_row_blik_services))
        user.until { services.isShown }
        user.tap(services)
        user.waitFor(BlikSettingsActivity::class.java)
        user.until { user.activity.findViewById<View>(R.id.blikP2p) != null }
        user.click(R.id.blikP2p)
        user.until { user.activity.findViewById<View>(R.id.content)?.visibility == View.VISIBLE }
        user.click(R.id.switch_p2p)
        user.until { user.activity.findViewById<View>(R.id.p2p_enabled_description)?.isShown == true }
        user.click(R.id.switch_p2p)
        user.until { user.activity.findViewById<View>(R.id.p2p_enabled_switch_enabled_phone_description)?.isShown == true }
        assertFalse(user.activity.findViewById<View>(R.id.p2p_enabled_description)!!.isShown)
    }

    /**
     * Opens the BLIK services from the settings, then the [service]; flips its [switch] and confirms it
     * with the PIN; back in the service from the result screen, the switch shows the bank's new value,
     * and the user does [then] there.
     */
    private fun switchService(service: Int, switch: Int, then: () -> Unit = {}) {
        val settings = user.activity
        val services = user.settingsRow(user.activity.getString(R.string.settings_row_blik_services))
        // The row shows once the bank has told that BLIK is active.
        user.until { services.isShown }
        user.tap(services)
        user.waitFor(BlikSettingsActivity::class.java)
        user.until { user.activity.findViewById<View>(service) != null }
        // The screen is named, and each row names the settings that it opens.
        assertEquals(listOf(R.string.settings_row_blik_services, R.string.blik_services_ticket, R.string.blik_p2p_settings_title)
            .map(user.activity::getString), user.texts().take(3))
        user.checkRow(user.activity.findViewById(service)!!)
        user.click(service)
        fun loaded() = user.activity.findViewById<View>(R.id.content)?.visibility == View.VISIBLE
        user.until { loaded() }
        val before = user.activity.findViewById<CompoundButton>(switch)!!.isChecked
        user.click(switch)
        user.until { user.activity.findViewById<View>(R.id.pin_layout)?.isShown == true }
        user.type(user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        user.see(user.activity.getString(R.string.blik_settings_confirmation_success_title))
        user.click(R.id.mainButton)
        user.until { loaded() && user.activity.findViewById<CompoundButton>(switch)!!.isChecked != before }
        then()
        user.backTo(settings)
    }

    /** Logs in and opens BLIK from the dashboard's tile; gives the code that the bank made. */
    private fun openBlik(): String {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        user.drawer(R.id.drawerItemHome)
        user.until { user.activity.findViewById<View>(R.id.blikContainer)?.isShown == true }
        user.click(R.id.blikContainer)
        user.waitFor(BlikTicketActivity::class.java)
        user.until { user.server.bank().snapshot().path("settings").has("blikCode") }
        return user.server.bank().snapshot().path("settings").path("blikCode").path("code").asText()
    }
}
