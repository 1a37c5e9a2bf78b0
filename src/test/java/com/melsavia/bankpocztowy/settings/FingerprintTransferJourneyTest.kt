package com.melsavia.bankpocztowy.settings

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputEditText
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.fingerprintReader
import com.melsavia.bankpocztowy.products.see
import com.melsavia.bankpocztowy.transfers.fillBlikTransferToAnna
import com.melsavia.bankpocztowy.transfers.clickText
import com.melsavia.bankpocztowy.transfers.fill
import com.melsavia.bankpocztowy.transfers.press
import com.melsavia.bankpocztowy.transfers.shows
import com.melsavia.bankpocztowy.transfers.tab
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/**
 * Fingerprint for transfers, turned on in the settings. In a JVM of its own: the push handlers keep
 * the PIN keystore helper of the first test that loads them (a static field), with that test's
 * settings store, where a device starts the app once per process.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintTransferJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a SEPA and a BLIK transfer are confirmed with a finger once the settings turn fingerprint on for transfers alone`() {
        val finger = user.fingerprintReader()
        // Fingerprint stands behind a PIN of this bank's rules (5 to 8 digits): the customer first changes it.
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_password)))
        user.settle { user.views(TextInputEditText::class.java).size == 2 && user.views(Button::class.java).lastOrNull()?.hasOnClickListeners() == true }
        user.views(TextInputEditText::class.java).forEach { user.type(it, "80537") }
        user.tap(user.views(Button::class.java).last())
        user.settle { user.views(TextInputEditText::class.java).size == 1 && user.views(Button::class.java).getOrNull(1)?.hasOnClickListeners() == true }
        user.type(user.views(TextInputEditText::class.java).single(), AppUser.PIN)
        user.tap(user.views(Button::class.java)[1])
        user.settle { user.server.bank().snapshot().path("pin").asText() == "80537" }
        val main = user.logIn("80537").waitFor(MainScreenActivity::class.java)
        user.openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_fingerprint)))
        val variants = user.waitFor(com.melsavia.bankpocztowy.ui.activity.SetFingerprintVariantActivity::class.java)
        fun switch(id: Int) = variants.findViewById<View>(id)!!.findViewById<CompoundButton>(R.id.valueSwitch)!!
        user.tap(switch(R.id.switch_fingerprint)) // on, with log-in and transfers
        user.tap(switch(R.id.switch_fingerprint_login)) // log-in off again
        user.click(R.id.confirmationButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.VerifyPinForSetFingerprintActivity::class.java)
        user.type(R.id.pinEditText, "80537")
        user.click(R.id.confirmationButton)
        fun set() = user.server.bank().snapshot().path("settings").path("CHANGE_FINGERPRINT")
        user.until { user.activity.isFinishing && set().path("fingerprintTransferAuthSet").asBoolean() }
        assertTrue(!set().path("fingerprintLoginSet").asBoolean())
        user.activity = main
        // Back on the main screen, the drawer that led to the settings still stands open: a touch beside it closes it.
        val root = main.window.decorView
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            android.view.MotionEvent.obtain(time, time, action, root.width - 8f, root.height / 2f, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
        user.settle { user.frame(); !main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)!!.isDrawerVisible(androidx.core.view.GravityCompat.START) }
        // The main screen reloads what it shows on its return: the user waits a moment for it.
        repeat(10) { user.frame(); Thread.sleep(100) }
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.see(user.activity.getString(R.string.transfer_other_sepa))
        user.clickText(user.activity.getString(R.string.transfer_other_sepa))
        val form = user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity::class.java)
        user.until { form.findViewById<View>(R.id.mainScroll)?.isShown == true }
        user.fill(R.id.toName, "Hans Becker", tap = true)
        user.fill(R.id.toNrb, "DE89 3704 0044 0532 0130 00", tap = true)
        user.fill(R.id.amount, "100", tap = true)
        user.see("Bank DE")
        user.fill(R.id.title, "Miete Dezember", tap = true)
        user.see("430,00")
        user.press(R.id.sepaStatementSwitch)
        user.press(R.id.nextButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferSummaryActivity::class.java)
        // The summary offers the finger in place of the PIN.
        user.until { user.shown(R.id.confirmNoPinButton) != null && user.shown(R.id.pinEditText) == null }
        user.click(R.id.confirmNoPinButton)
        user.until { runCatching { finger.authenticationSucceeds() }.isSuccess }
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationActivity::class.java)
        assertEquals(12070.0, user.server.bank().snapshot().path("accounts")[0].path("balance").path("amount").asDouble(), 0.001)
        // A BLIK transfer to a phone number is confirmed with the finger too.
        user.press(R.id.historyShortcutPositive)
        user.waitFor(MainScreenActivity::class.java)
        user.fillBlikTransferToAnna()
        user.clickText("OK")
        user.until { user.shows("40,00") }
        user.press(R.id.confirm_button)
        user.until { runCatching { finger.authenticationSucceeds() }.isSuccess }
        user.until { user.shows(user.activity.getString(R.string.p2p_transfer_confirmation_success_title)) }
    }
}
