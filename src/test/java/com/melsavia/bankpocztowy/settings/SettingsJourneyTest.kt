package com.melsavia.bankpocztowy.settings

import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsActivity
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.SessionManager
import com.melsavia.bankpocztowy.message.details.MessageDetailsActivity
import com.melsavia.bankpocztowy.preLogin.activation.ActivationActivity
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceAddEditManuallyActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceAddManuallyConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceDetailsActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsPaidActivity
import com.melsavia.bankpocztowy.view.InvoiceItemView
import org.robolectric.Shadows.shadowOf
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import com.melsavia.bankpocztowy.settings.language.ui.LanguageViewData
import androidx.core.content.FileProvider
import com.melsavia.bankpocztowy.ui.activity.InvoiceEditOCRActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceOCRInformationActivity
import java.io.File
import java.text.SimpleDateFormat
import locale.AppLocale
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The settings, messages, invoices and calendar screens, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() {
        user.stop()
        AppLocale.apiTag = "pl_PL" // the language that a new process starts with
    }

    private fun message(summary: String) =
        user.server.bank().snapshot().path("messages").first { it.path("summary").asText() == summary }

    @Test
    fun `a PIN changed in the settings is the one that logs in next`() {
        user.activate().logIn().openSettings()
        user.settingsRow(1).performClick() // change PIN
        user.settle { user.views(TextInputEditText::class.java).size == 2 && user.views(Button::class.java).lastOrNull()?.hasOnClickListeners() == true }
        user.views(TextInputEditText::class.java).forEach { it.setText("80537") }
        user.views(Button::class.java).last().performClick()
        // The order is confirmed with the code that the bank sends (the stand-in takes the PIN).
        user.settle { user.views(TextInputEditText::class.java).size == 1 && user.views(Button::class.java).getOrNull(1)?.hasOnClickListeners() == true }
        user.views(TextInputEditText::class.java).single().setText(AppUser.PIN)
        user.views(Button::class.java)[1].performClick()
        user.settle { user.server.bank().snapshot().path("pin").asText() == "80537" }
        user.logIn("80537").waitFor(MainScreenActivity::class.java)
    }

    @Test
    fun `the settings show the last log-in that the bank recorded`() {
        user.activate().logIn().openSettings()
        user.settingsRow(3).performClick() // last log-in info
        val today = SimpleDateFormat("dd.MM.yyyy").format(Date())
        user.settle { user.views(TextView::class.java).any { it.text.startsWith("$today, ") } }
    }

    @Test
    fun `an unread message opened from the list is shown and marked read`() {
        assertTrue(!message("Nowy regulamin").path("read").asBoolean())
        user.activate().logIn().drawer(R.id.drawerItemMessages)
        user.clickRow(R.id.messages)
        val details = user.waitFor(MessageDetailsActivity::class.java)
        assertEquals("Nowy regulamin", details.findViewById<TextView>(R.id.messageSummary)!!.text.toString())
        user.until { message("Nowy regulamin").path("read").asBoolean() }
    }

    @Test
    fun `an invoice added by hand is saved by the bank`() {
        user.activate().logIn().drawer(R.id.drawerItemInvoices)
        user.until { user.activity.findViewById<View>(R.id.addManually) != null }
        user.click(R.id.addManually)
        user.waitFor(InvoiceAddEditManuallyActivity::class.java)
        user.type(R.id.invoiceName, "Internet")
        user.type(R.id.invoiceNumber, "FV/5/2026")
        user.type(R.id.invoiceAmountGross, "59,99")
        user.type(R.id.invoiceSeller, "Sieć Sp. z o.o.")
        user.type(R.id.invoiceSellerNrb, "61109010140000071219812874")
        user.click(R.id.confirmButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        fun saved() = user.server.bank().snapshot().path("invoices").single { it.path("invoiceNumber").asText() == "FV/5/2026" }
        assertEquals("UNPAID", saved().path("status").asText())
        // Back to the list, the new invoice's details, marked paid
        user.click(R.id.button)
        user.drawer(R.id.drawerItemInvoices)
        user.settle { user.views(InvoiceItemView::class.java).any { it.shows("59,99") } }
        user.views(InvoiceItemView::class.java).first { it.shows("59,99") }.performClick()
        user.waitFor(InvoiceDetailsActivity::class.java)
        user.settle { user.views(TextView::class.java).any { it.text.contains("FV/5/2026") } }
        shadowOf(user.activity).clickMenuItem(R.id.markAsPaid)
        user.waitFor(InvoiceMarkAsPaidActivity::class.java)
        user.click(R.id.acceptButton)
        user.until { saved().path("status").asText() == "MARK_PAID" }
    }

    @Test
    fun `an invoice image picked from the files is recognised by the bank and completed by hand`() {
        user.activate().logIn().drawer(R.id.drawerItemInvoices)
        user.until { user.activity.findViewById<View>(R.id.chooseFile) != null }
        user.click(R.id.chooseFile)
        // The system's document picker hands back the image that the user picks.
        val picker = shadowOf(user.activity).nextStartedActivityForResult
        val image = File(user.app.cacheDir, "faktura.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val uri = FileProvider.getUriForFile(user.app, user.app.packageName + ".provider", image)
        shadowOf(user.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        user.waitFor(InvoiceOCRInformationActivity::class.java)
        assertEquals(user.activity.getString(R.string.invoice_ocr_info_success), user.activity.findViewById<TextView>(R.id.textTop)!!.text.toString())
        fun recognised() = user.server.bank().snapshot().path("invoices").single { it.path("invoiceKind").asText() == "MANUAL_IMAGE" }
        assertEquals("VERIFICATION", recognised().path("status").asText())
        // The user completes what the recognition left out and confirms it.
        user.click(R.id.button)
        user.waitFor(InvoiceEditOCRActivity::class.java)
        user.type(R.id.invoiceName, "Prąd")
        user.type(R.id.invoiceNumber, "FV/7/2026")
        user.type(R.id.invoiceAmountGross, "120,50")
        user.type(R.id.invoiceSeller, "Energa S.A.")
        user.type(R.id.invoiceSellerNrb, "61109010140000071219812874")
        user.click(R.id.confirmOcrButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        assertEquals("FV/7/2026", recognised().path("invoiceNumber").asText())
        assertEquals("READY", recognised().path("status").asText())
    }

    @Test
    fun `an event added from the monthly calendar is saved by the bank and shown in the weekly view`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        val main = user.activity
        user.until { user.shown(R.id.calendarViewPager) != null }
        user.click(R.id.floatingActionButton)
        user.waitFor(AddEventActivity::class.java)
        user.until { user.activity.findViewById<View>(R.id.nameEditText) != null }
        user.type(R.id.nameEditText, "Przegląd auta")
        user.type(R.id.amountSpinnerView, "120")
        user.click(R.id.remindButton)
        user.until { user.server.bank().snapshot().path("events").any { it.path("eventName").asText() == "Przegląd auta" } }
        // The event's screen closes on the calendar, whose weekly view lists the day's events.
        user.until { user.activity.isFinishing }
        user.activity = main
        shadowOf(main).clickMenuItem(R.id.weeklyItem)
        user.settle { user.views(TextView::class.java).any { it.isShown && it.text.toString() == "Przegląd auta" } }
    }

    @Test
    fun `a daily limit changed with the PIN is kept by the bank and shown again`() {
        fun openLimits() {
            user.openSettings()
            user.settingsRow(4).performClick() // transaction limits
            user.waitFor(TransactionLimitsActivity::class.java)
        }
        user.activate().logIn()
        openLimits()
        user.settle { user.views(Button::class.java).any { it.isShown && it.hasOnClickListeners() } }
        user.views(Button::class.java).first { it.isShown && it.hasOnClickListeners() }.performClick() // change
        // The shown inputs in the screen's order: the daily mobile limit, then the daily internet one.
        user.settle { user.views(TextInputEditText::class.java).any { it.isShown } }
        user.views(TextInputEditText::class.java).first { it.isShown }.setText("4321")
        user.views(Button::class.java).first { it.isShown && it.hasOnClickListeners() }.performClick() // save
        user.settle { user.shown(R.id.pin_layout) != null }
        user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!.setText(AppUser.PIN)
        user.click(R.id.confirm_button)
        user.until {
            user.server.bank().snapshot().path("settings").path("limits")
                .any { it.path("channel").asText() == "MOBILE" && it.path("amount").path("amount").asDouble() == 4321.0 }
        }
        user.logIn()
        openLimits()
        user.settle { user.views(TextView::class.java).any { it.isShown && it.text.toString().filter(Char::isDigit) == "432100" } }
    }

    @Test
    @Config(qualifiers = "pl")
    fun `English picked before activation shows the screens in English`() {
        fun header() = user.activity.findViewById<TextView>(R.id.headerTextView)?.text?.toString()
        user.launch().waitFor(ActivationActivity::class.java)
        user.until { header() == "Nagłówek pierwszego tła aktywacji" }
        val spinner = user.activity.findViewById<Spinner>(R.id.language_container)!!
        user.until { spinner.count == 3 }
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as LanguageViewData).language == SupportedLanguage.EN })
        // The system keeps the app's language and starts its screens with it.
        val locales = user.app.getSystemService(LocaleManager::class.java)!!
        user.until { !locales.applicationLocales.isEmpty }
        RuntimeEnvironment.setQualifiers("+" + locales.applicationLocales[0].language)
        user.launch().waitFor(ActivationActivity::class.java)
        user.until { header() == "Activation background header first" }
    }

    @Test
    fun `a device removed in the settings returns the app to activation`() {
        user.activate().logIn().openSettings()
        user.settingsRow(2).performClick() // remove device
        user.settle { user.views(Button::class.java).singleOrNull()?.hasOnClickListeners() == true }
        user.views(Button::class.java).single().performClick() // then confirms the dialog
        user.waitFor(ActivationActivity::class.java)
        assertTrue(!SessionManager.getInstance().hasDeviceId())
    }
}
