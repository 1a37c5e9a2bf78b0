/*
 * Drives the whole app under Robolectric through an AppUser, which activates the device, logs in
 * and taps, types and picks on real screens against its own bank server. Each test checks its
 * outcome on screen, by waiting with settle or until for a view condition, and in the bank's JSON
 * snapshot, by polling for a changed field. start() makes a fresh AppUser and clears
 * FileProvider's static path cache, and stop() stops the user and resets AppLocale.apiTag, so
 * nothing carries over to the next test. Private helpers bundle the paths several cases share:
 * adding and opening invoices, handing over an invoice image, opening the QR scanner and saving
 * what it filled. Two cases reach into the bank's invoice list by reflection to seed records that
 * the app then edits.
 */
package com.melsavia.bankpocztowy.settings

import androidx.compose.ui.semantics.getOrNull
import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.CompoundButton
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsPaidConfirmation
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsUnPaidActivity
import com.melsavia.bankpocztowy.ui.activity.InvoicePayActivity
import com.melsavia.bankpocztowy.ui.activity.InvoicePayConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.InvoicePaySummaryActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceRejectActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceRejectConfirmationActivity
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsActivity
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.composeClick
import com.melsavia.bankpocztowy.common.fieldError
import com.melsavia.bankpocztowy.offers.tapText
import com.melsavia.bankpocztowy.transfers.fill
import com.melsavia.bankpocztowy.transfers.openTransferForm
import com.melsavia.bankpocztowy.transfers.press
import com.melsavia.bankpocztowy.products.confirmNewDeposit
import com.melsavia.bankpocztowy.products.resultTo
import com.melsavia.bankpocztowy.products.see
import com.melsavia.bankpocztowy.products.startYearDeposit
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
import com.melsavia.bankpocztowy.network.pojo.InvoiceMetricsItem
import com.melsavia.bankpocztowy.network.pojo.response.InvoiceDetailsResponseData
import com.melsavia.bankpocztowy.network.pojo.InvoiceData
import com.melsavia.bankpocztowy.network.pojo.InvoiceMetricsData
import org.robolectric.Robolectric
import com.melsavia.bankpocztowy.widget.NewCrossEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The settings, messages, invoices and calendar screens, and the lists that forms pick from, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJourneyTest {
    /**
     * Holds the app, its bank server and the current activity for one test; helpers read
     * user.activity, which a test can also set back by hand.
     */
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
        // The file provider keeps the paths of the first test's app in this process: each test's app has its own files.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        user.stop()
        AppLocale.apiTag = "pl_PL" // the language that a new process starts with
    }

    /**
     * Reads a fresh snapshot on every call; first throws NoSuchElementException when no message
     * has that summary, which fails the test.
     */
    private fun message(summary: String) =
        user.server.bank().snapshot().path("messages").first { it.path("summary").asText() == summary }

    @Test
    fun `a PIN changed in the settings is the one that logs in next`() {
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_password)))
        // Waits until both PIN fields exist and the last button has its listener, so the typing
        // and the tap below do not land on a half-built form.
        user.settle { user.views(TextInputEditText::class.java).size == 2 && user.views(Button::class.java).lastOrNull()?.hasOnClickListeners() == true }
        // The same new PIN goes into every field, so the entries match.
        user.views(TextInputEditText::class.java).forEach { user.type(it, "80537") }
        // the new PIN shows as dots, as every PIN field does
        assertTrue(user.views(TextInputEditText::class.java).all { it.transformationMethod is android.text.method.PasswordTransformationMethod })
        // The phone turns while the bank prepares the order (it answers once the screen is made again), which then goes on to the next step.
        synchronized(user.server.bank()) {
            user.tap(user.views(Button::class.java).last())
            user.turn()
        }
        // The order is confirmed with the code that the bank sends (the stand-in takes the PIN).
        user.settle { user.views(TextInputEditText::class.java).size == 1 && user.views(Button::class.java).getOrNull(1)?.hasOnClickListeners() == true }
        user.type(user.views(TextInputEditText::class.java).single(), AppUser.PIN)
        user.tap(user.views(Button::class.java)[1])
        // Polls the bank until it stores the new PIN, so the log-in below does not race the
        // change.
        user.settle { user.server.bank().snapshot().path("pin").asText() == "80537" }
        // Reaching the main screen with the new PIN shows that the bank accepts it.
        user.logIn("80537").waitFor(MainScreenActivity::class.java)
    }

    @Test
    fun `the settings show the last log-in that the bank recorded`() {
        user.activate().logIn().openSettings()
        // The row is looked up by its label before the fingerprint check, while the settings
        // screen is current.
        val lastLogin = user.settingsRow(user.activity.getString(R.string.settings_row_last_login))
        // this device has no fingerprint: the fingerprint row's word is the one drawn inactive
        val fingerprint = user.views(TextView::class.java).single { it.text == user.activity.getString(R.string.settings_row_fingerprint) }
        assertEquals(user.activity.getColor(R.color.inactive), fingerprint.currentTextColor)
        user.tap(lastLogin)
        // Today's date in the device's default zone as dd.MM.yyyy; the last-login text must start
        // with it and a comma and space.
        val today = SimpleDateFormat("dd.MM.yyyy").format(Date())
        user.settle { user.views(TextView::class.java).any { it.text.startsWith("$today, ") } }
    }

    @Test
    fun `an unread message opened from the list is shown and marked read`() {
        // Precondition: the bank's seeded message starts unread, so the later read flag is the
        // app's doing.
        assertTrue(!message("Nowy regulamin").path("read").asBoolean())
        user.activate().logIn().drawer(R.id.drawerItemMessages)
        user.clickRow(R.id.messages)
        val details = user.waitFor(MessageDetailsActivity::class.java)
        assertEquals("Nowy regulamin", details.findViewById<TextView>(R.id.messageSummary)!!.text.toString())
        // Marking read reaches the bank asynchronously after the details open, so the snapshot is
        // polled rather than read once.
        user.until { message("Nowy regulamin").path("read").asBoolean() }
    }

    /** Opens the invoices from the drawer and their tab of the ways to add one. */
    private fun openAddInvoice() {
        user.drawer(R.id.drawerItemInvoices)
        user.tapText(user.activity.getString(R.string.invoices_tab_add_invoice_title))
        // The later clicks on the add options assume addManually has been brought into view first.
        user.slideInto(R.id.addManually)
    }

    /** Adds an invoice by hand from the invoices list and returns to the list; [optionalData] false leaves the optional data folded (not sent). */
    private fun addInvoice(number: String, optionalData: Boolean = true) {
        openAddInvoice()
        user.click(R.id.addManually)
        user.waitFor(InvoiceAddEditManuallyActivity::class.java)
        user.type(R.id.invoiceName, "Internet")
        user.type(R.id.invoiceNumber, number)
        // Amounts are typed with a comma as decimal separator; the list row later shows the same
        // "59,99".
        user.type(R.id.invoiceAmountGross, "59,99")
        user.type(R.id.invoiceSeller, "Sieć Sp. z o.o.")
        user.type(R.id.invoiceSellerNrb, "61109010140000071219812874")
        user.click(R.id.chooseInvoiceTypeContainer)
        // The type is the chooser's last row, reached by touch once the list has scrolled to it.
        user.pick(com.melsavia.bankpocztowy.ui.activity.ChooseInvoiceTypeActivity::class.java, user.activity.getString(R.string.invoice_rachunek_korekta))
        // The optional data fold away under their header, and unfold again (the issuer among them is sent only while shown).
        user.click(R.id.optionalInfoContainer)
        // The first click folds the optional data; waiting until the container is gone makes the
        // second click an unfold, not a double toggle.
        user.settle { user.shown(R.id.optionalDataContainer) == null }
        // With optionalData false the section stays folded, so the issuer is not sent; a later
        // case asserts issuerName is absent.
        if (optionalData) user.click(R.id.optionalInfoContainer)
        user.click(R.id.confirmButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        // Leaves the confirmation screen for the invoices list, which openInvoice expects.
        user.click(R.id.button)
    }

    /** Opens the invoice whose row shows [amount] and [status] from the invoices list; its details show [number]. */
    private fun openInvoice(amount: String, status: String, number: String) {
        user.drawer(R.id.drawerItemInvoices)
        // Recomputed on each call because the list can be rebuilt; a row must show both the amount
        // and the status text, and callers pass "" where the bank's status has no text.
        fun row() = user.views(InvoiceItemView::class.java).firstOrNull { it.shows(amount) && it.shows(status) }
        // The row can show before the drawer has slid shut over it.
        val drawer = user.activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)!!
        // Tapping while the drawer still slides could hit the drawer instead of the row.
        user.settle { row() != null && !drawer.isDrawerVisible(androidx.core.view.GravityCompat.START) }
        user.tap(row()!!)
        user.waitFor(InvoiceDetailsActivity::class.java)
        // The details are filled asynchronously; the invoice number showing confirms the right
        // invoice loaded.
        user.settle { user.views(TextView::class.java).any { it.text.contains(number) } }
    }

    /** The invoices that the stand-in bank holds (its list is package-private), for a case that adds one. */
    private fun bankInvoices() = bankstub.Bank::class.java.getDeclaredField("invoices").apply { isAccessible = true }.get(user.server.bank()) as MutableList<com.fasterxml.jackson.databind.node.ObjectNode>

    /** From the ways to add an invoice, the user picks an image in the system's document picker, which hands it back; the bank recognises it. */
    private fun pickInvoiceImage() {
        openAddInvoice()
        user.click(R.id.chooseFile)
        // Robolectric records the picker intent instead of launching it; the test answers that
        // request itself.
        val picker = shadowOf(user.activity).nextStartedActivityForResult
        // Any 2048-byte file serves here: the bytes are a counting pattern, not a real picture.
        val image = File(user.app.cacheDir, "faktura.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        val uri = FileProvider.getUriForFile(user.app, user.app.packageName + ".provider", image)
        // Delivers RESULT_OK with the content URI to the screen that started the picker, as the
        // system picker would.
        shadowOf(user.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        user.waitFor(InvoiceOCRInformationActivity::class.java)
    }

    /** Types the OCR form's name, [number], [gross] amount (none left empty) and seller with their account. */
    private fun fillRecognisedInvoice(number: String, gross: String? = null) {
        user.type(R.id.invoiceName, "Prąd")
        user.type(R.id.invoiceNumber, number)
        // A null gross leaves the field empty, which one case uses to trigger the form's
        // required-field error.
        if (gross != null) user.type(R.id.invoiceAmountGross, gross)
        user.type(R.id.invoiceSeller, "Energa S.A.")
        user.type(R.id.invoiceSellerNrb, "61109010140000071219812874")
    }

    /**
     * single throws unless exactly one invoice has that number, so each case uses a number that is
     * unique in its bank; the double-payment case uses filter instead.
     */
    private fun invoice(number: String) = user.server.bank().snapshot().path("invoices").single { it.path("invoiceNumber").asText() == number }

    @Test
    fun `an invoice added by hand is saved by the bank, marked paid and unpaid again`() {
        user.activate().logIn()
        addInvoice("FV/5/2026")
        // A new invoice is stored UNPAID with the type code of the chosen row.
        assertEquals("UNPAID", invoice("FV/5/2026").path("status").asText())
        assertEquals("RACHUNEK_KOREKTA", invoice("FV/5/2026").path("invoiceType").asText())
        openInvoice("59,99", "Unpaid", "FV/5/2026")
        user.menu(R.id.markAsPaid)
        user.waitFor(InvoiceMarkAsPaidActivity::class.java)
        user.click(R.id.acceptButton)
        // The status is polled before the confirmation is awaited, since the bank's change and the
        // next screen arrive independently.
        user.until { invoice("FV/5/2026").path("status").asText() == "MARK_PAID" }
        user.waitFor(InvoiceMarkAsPaidConfirmation::class.java)
        user.click(R.id.button)
        openInvoice("59,99", "", "FV/5/2026") // a status that the bank's dictionary has no text for
        user.menu(R.id.markAsUnpaid)
        user.waitFor(InvoiceMarkAsUnPaidActivity::class.java)
        user.click(R.id.acceptButton)
        user.until { invoice("FV/5/2026").path("status").asText() == "UNPAID" }
    }

    @Test
    fun `an invoice added by hand without its optional data is marked paid and unpaid, each with its confirmation`() {
        user.activate().logIn()
        addInvoice("FV/6/2026", optionalData = false)
        // hasNonNull is false whether the field is missing or JSON null; the folded optional data
        // sent neither value.
        assertEquals(false, invoice("FV/6/2026").hasNonNull("issuerName"))
        openInvoice("59,99", "Unpaid", "FV/6/2026")
        user.menu(R.id.markAsPaid)
        user.waitFor(InvoiceMarkAsPaidActivity::class.java)
        user.click(R.id.acceptButton)
        user.waitFor(InvoiceMarkAsPaidConfirmation::class.java)
        // the confirmation names the invoice by its title and amount; it has no issuer to name
        user.settle { user.activity.findViewById<TextView>(R.id.text)!!.text.let { it.contains("Internet") && it.contains("59,99") } }
        // Checked after the confirmation shows, by which time the bank has stored the change.
        assertEquals("MARK_PAID", invoice("FV/6/2026").path("status").asText())
        user.click(R.id.button)
        openInvoice("59,99", "", "FV/6/2026")
        user.menu(R.id.markAsUnpaid)
        user.waitFor(InvoiceMarkAsUnPaidActivity::class.java)
        user.click(R.id.acceptButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsUnPaidConfirmation::class.java)
        user.settle { user.activity.findViewById<TextView>(R.id.text)!!.text.let { it.contains("Internet") && it.contains("59,99") } }
        assertEquals("UNPAID", invoice("FV/6/2026").path("status").asText())
    }

    @Test
    fun `an invoice from the bank is paid from its details and leaves the account`() {
        user.activate().logIn()
        openInvoice("180,00", "Unpaid", "FV/12/2026/77")
        user.menu(R.id.pay)
        user.waitFor(InvoicePayActivity::class.java)
        // The account to pay from, once the bank has checked the payment.
        user.settle { user.activity.findViewById<TextView>(R.id.fromNrbText)!!.text.isNotEmpty() && user.shown(R.id.progressContainer) == null }
        // The regulations switch must be on before the confirm button goes on to the summary.
        user.click(R.id.regulationsSwitch)
        user.click(R.id.confirmButton)
        user.waitFor(InvoicePaySummaryActivity::class.java)
        user.type(R.id.pinEditText, AppUser.PIN)
        user.click(R.id.confirmWithPinButton)
        user.waitFor(InvoicePayConfirmationActivity::class.java)
        assertEquals("PAID", invoice("FV/12/2026/77").path("status").asText())
        // 12320.0 is the 180,00 invoice taken from 12500.0, the balance the deposit case shows for
        // ACC-1.
        assertEquals(12320.0, user.server.bank().snapshot().path("accounts")[0].path("balance").path("amount").asDouble(), 0.001)
    }

    @Test
    fun `an invoice from the bank rejected with a comment is rejected by the bank`() {
        user.activate().logIn()
        openInvoice("180,00", "Unpaid", "FV/12/2026/77")
        user.menu(R.id.reject)
        user.waitFor(InvoiceRejectActivity::class.java)
        user.type(R.id.invoiceComment, "Nie moja faktura")
        user.click(R.id.acceptButton)
        user.waitFor(InvoiceRejectConfirmationActivity::class.java)
        assertEquals("MARK_REJECTED", invoice("FV/12/2026/77").path("status").asText())
        // The comment typed on the rejection form is stored on the invoice as given.
        assertEquals("Nie moja faktura", invoice("FV/12/2026/77").path("comment").asText())
    }

    @Test
    fun `an invoice image picked from the files is recognised by the bank and completed by hand`() {
        user.activate().logIn()
        pickInvoiceImage()
        assertEquals(user.activity.getString(R.string.invoice_ocr_info_success), user.activity.findViewById<TextView>(R.id.textTop)!!.text.toString())
        // Exactly one MANUAL_IMAGE invoice must exist; single throws if the image were saved twice
        // or not at all.
        fun recognised() = user.server.bank().snapshot().path("invoices").single { it.path("invoiceKind").asText() == "MANUAL_IMAGE" }
        // The recognised invoice waits in VERIFICATION until the user confirms the form; after
        // that it is READY.
        assertEquals("VERIFICATION", recognised().path("status").asText())
        // The user completes what the recognition left out and confirms it.
        user.click(R.id.button)
        user.waitFor(InvoiceEditOCRActivity::class.java)
        fillRecognisedInvoice("FV/7/2026", "120,50")
        user.click(R.id.optionalInfoContainer)
        // Folds the optional data before confirming, as in addInvoice.
        user.settle { user.shown(R.id.optionalDataContainer) == null }
        user.click(R.id.confirmOcrButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        assertEquals("FV/7/2026", recognised().path("invoiceNumber").asText())
        assertEquals("READY", recognised().path("status").asText())
    }

    @Test
    fun `an issuer name and buyer address that the recognition reports fill the OCR form`() {
        // The stand-in's recognition reports no fields, so the screen gets one as the bank's OCR reports them.
        fun item(attribute: String, value: String) = InvoiceMetricsItem().apply {
            fieldAttribute = attribute; fieldValue = value; status = InvoiceMetricsItem.InvoiceMetricsStatus.VERIFIED }
        val recognised = InvoiceDetailsResponseData().apply {
            invoiceData = InvoiceData().apply { issuerName = "Energa S.A."; buyerAddress = "Gdańsk" }
            metricsData = InvoiceMetricsData().apply { items = listOf(item("issuerName", "Energa S.A."), item("buyerAddress", "Gdańsk")) }
        }
        // The screen is built directly with the recognised data under "INVOICE_DATA"; setup() runs
        // it through create, start and resume.
        val screen = Robolectric.buildActivity(InvoiceEditOCRActivity::class.java,
            Intent(user.app, InvoiceEditOCRActivity::class.java).putExtra("INVOICE_DATA", recognised)).setup().get()
        assertEquals("Energa S.A.", screen.findViewById<NewCrossEditText>(R.id.issuerName)!!.text)
        assertEquals("Gdańsk", screen.findViewById<NewCrossEditText>(R.id.buyerAddress)!!.text)
    }

    @Test
    fun `an invoice that the bank recognised without a type is verified with the type that its form shows`() {
        // The bank keeps an invoice to verify whose recognition found no type.
        val invoices = bankInvoices()
        // Copies the first seeded invoice and overrides its id, number, kind and status, making a
        // second invoice awaiting verification.
        invoices.add(invoices[0].deepCopy().put("invoiceId", "INV-OCR-9").put("invoiceNumber", "FV/9/2026").put("invoiceKind", "MANUAL_IMAGE").put("status", "VERIFICATION").apply {
            // The gross amount node is copied before its amount is set to 95.00, so the first
            // invoice keeps its own amount.
            set<com.fasterxml.jackson.databind.JsonNode>("invoiceGrossAmount", invoices[0].path("invoiceGrossAmount").deepCopy<com.fasterxml.jackson.databind.node.ObjectNode>().put("amount", java.math.BigDecimal("95.00")))
            // Without invoiceType the form must fall back to a type of its own, which the
            // assertion below expects to be VAT.
            remove("invoiceType")
        })
        user.activate().logIn()
        // The status text is empty because the bank's dictionary has no text for VERIFICATION, as
        // for MARK_PAID.
        openInvoice("95,00", "", "FV/9/2026")
        user.menu(R.id.verify)
        user.waitFor(InvoiceEditOCRActivity::class.java)
        assertEquals(user.activity.getString(R.string.invoice_faktura_vat), user.activity.findViewById<TextView>(R.id.invoiceType)!!.text.toString())
        fillRecognisedInvoice("FV/9/2026", "95,00")
        user.click(R.id.confirmOcrButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        // The type the form showed but the bank lacked is what the confirm sends: FAKTURA_VAT.
        assertEquals("FAKTURA_VAT", invoice("FV/9/2026").path("invoiceType").asText())
    }

    @Test
    fun `the amounts left empty on the form of a recognised invoice are asked for or left out`() {
        user.activate().logIn()
        pickInvoiceImage()
        fun recognised() = user.server.bank().snapshot().path("invoices").single { it.path("invoiceKind").asText() == "MANUAL_IMAGE" }
        user.click(R.id.button)
        val form = user.waitFor(InvoiceEditOCRActivity::class.java)
        fillRecognisedInvoice("FV/8/2026")
        // Confirmed without its gross amount, the form asks for it and the bank gets nothing.
        user.click(R.id.confirmOcrButton)
        // The gross field's error must be the empty-field message; confirming stops there.
        user.settle { user.fieldError(R.id.invoiceAmountGross) == form.getString(R.string.empty_field) }
        // Still VERIFICATION: the failed confirm sent nothing to the bank.
        assertEquals("VERIFICATION", recognised().path("status").asText())
        // With it, the invoice is saved; its net amount, in the optional data shown, was left empty and is not sent.
        user.type(R.id.invoiceAmountGross, "120,50")
        user.click(R.id.confirmOcrButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        assertEquals("READY", recognised().path("status").asText())
        // The empty net amount is left out of the request rather than sent as zero.
        assertEquals(false, recognised().hasNonNull("paymentNetAmount"))
    }

    @Test
    fun `an invoice added by hand that the bank holds without a type is edited with the type that its form shows and no net amount`() {
        // The bank keeps an invoice added by hand with no type and no net amount; its issue date unfolds the optional data on the form.
        val invoices = bankInvoices()
        invoices.add(invoices[0].deepCopy().put("invoiceId", "INV-MAN-10").put("invoiceNumber", "FV/10/2026").put("invoiceKind", "MANUAL")
            .put("sellerAccountNrb", "61109010140000071219812874").apply {
                val gross = invoices[0].path("invoiceGrossAmount").deepCopy<com.fasterxml.jackson.databind.node.ObjectNode>().put("amount", java.math.BigDecimal("75.00"))
                // The gross amount, 75.00, goes into both the invoice and the payment amount; the
                // payment gets its own copy so the two nodes are separate.
                set<com.fasterxml.jackson.databind.JsonNode>("invoiceGrossAmount", gross)
                set<com.fasterxml.jackson.databind.JsonNode>("paymentGrossAmount", gross.deepCopy())
                // Removes the type, the net amount and the issuer id in one call.
                remove(listOf("invoiceType", "invoiceNetAmount", "issuerId"))
            })
        user.activate().logIn()
        openInvoice("75,00", "Unpaid", "FV/10/2026")
        user.menu(R.id.modify)
        user.waitFor(InvoiceAddEditManuallyActivity::class.java)
        assertEquals(user.activity.getString(R.string.invoice_faktura_vat), user.activity.findViewById<TextView>(R.id.invoiceType)!!.text.toString())
        // The optional data must be unfolded by the form itself, with no click.
        user.settle { user.shown(R.id.optionalDataContainer) != null }
        user.click(R.id.confirmButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        assertEquals("FAKTURA_VAT", invoice("FV/10/2026").path("invoiceType").asText())
        // With no net amount held or typed, none is sent.
        assertEquals(false, invoice("FV/10/2026").hasNonNull("paymentNetAmount"))
    }

    @Test
    fun `an invoice image recognised by the bank leads from its recognition back to the invoices list`() {
        user.activate().logIn()
        pickInvoiceImage()
        // From the recognition result screen, this button returns to the invoices list on the main
        // screen.
        user.click(R.id.invoicesListButton)
        user.waitFor(MainScreenActivity::class.java)
        user.settle { user.views(InvoiceItemView::class.java).any { it.isShown } }
    }

    /** From the invoices, the user opens the QR scanner (zxing's capture, started for its result) with the camera allowed. */
    private fun openQrScanner(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        user.activate().logIn()
        openAddInvoice()
        // The camera is granted before the tap, so the scanner runs with permission already held.
        shadowOf(user.app).grantPermissions(android.Manifest.permission.CAMERA)
        user.click(R.id.scanQR)
        val capture = shadowOf(user.activity).nextStartedActivityForResult
        // The app starts InvoiceScanQRActivity for a result; the returned record lets the test
        // answer that request.
        assertEquals(com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity::class.java.name, capture.intent.component!!.className)
        return capture
    }

    /** On the invoice form that the scanned code filled, the user gives its [number] and saves it: the bank's copy. */
    private fun saveScanned(number: String) = run {
        user.waitFor(InvoiceAddEditManuallyActivity::class.java)
        user.type(R.id.invoiceNumber, number)
        user.click(R.id.confirmButton)
        user.waitFor(InvoiceAddManuallyConfirmationActivity::class.java)
        invoice(number)
    }

    @Test
    fun `an invoice scanned from its QR code fills the form and is saved by the bank`() {
        val capture = openQrScanner()
        // The camera's capture screen returns the code's text as zxing's capture does.
        val code = "5260250995|PL|61109010140000071219812874|12345|Wodociagi Miejskie|Woda listopad|||"
        // Answers the capture request with zxing's RESULT and RESULT_FORMAT extras, as its capture
        // screen returns them.
        shadowOf(user.activity).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, code).putExtra(com.google.zxing.client.android.Intents.Scan.RESULT_FORMAT, "QR_CODE"))
        val saved = saveScanned("FV/11/2026")
        assertEquals("Woda listopad", saved.path("invoiceTitle").asText())
        assertEquals("Wodociagi Miejskie", saved.path("sellerName").asText())
        assertEquals("5260250995", saved.path("sellerNIP").asText())
        // Only the digits are compared, so any spacing in the stored account number does not
        // matter.
        assertEquals("61109010140000071219812874", saved.path("sellerAccountNrb").asText().filter(Char::isDigit))
        assertEquals(123.45, saved.path("invoiceGrossAmount").path("amount").asDouble(), 0.001)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun `an invoice's QR code picked from the files on the scanner fills the form`() {
        val capture = openQrScanner()
        val main = user.activity
        // Robolectric does not start the scanner from the recorded intent, so the test builds it
        // with that intent.
        val scanner = Robolectric.buildActivity(com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity::class.java, capture.intent).setup()
        user.tap(scanner.get().findViewById<View>(R.id.btn_choose_file_from_gallery)!!)
        // A photo of the code, as the files app hands it over.
        val code = "5260250995|PL|61109010140000071219812874|4999|Gazownia Polska|Gaz grudzien|||"
        // A 300 by 300 BitMatrix of the code; each cell is drawn as one black or white pixel
        // below.
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300)
        val photo = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) photo.setPixel(x, y, if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        val image = File(user.app.cacheDir, "kod.png").apply { outputStream().use { photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val files = shadowOf(scanner.get())
        val picker = files.nextStartedActivityForResult
        // The gallery button opens the system document picker, which the test answers with the
        // PNG.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        files.receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(user.app, user.app.packageName + ".provider", image)))
        // Once the file is decoded, the scanner finishes with its result set.
        assertTrue(scanner.get().isFinishing)
        // Hands the scanner's result code and intent to the main screen as the answer to its
        // capture request, which Robolectric does not route by itself.
        shadowOf(main).receiveResult(capture.intent, files.resultCode, files.resultIntent)
        // Ends the hand-built scanner's lifecycle, since nothing else finishes it.
        scanner.pause().stop().destroy()
        val saved = saveScanned("FV/12/2026")
        assertEquals("Gazownia Polska", saved.path("sellerName").asText())
        assertEquals(49.99, saved.path("invoiceGrossAmount").path("amount").asDouble(), 0.001)
    }

    @Test
    fun `the QR scanner, with the camera allowed at its prompt, does not send the user to the app's settings`() {
        user.activate().logIn()
        openAddInvoice()
        user.click(R.id.scanQR)
        val capture = shadowOf(user.activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity::class.java, capture.intent).setup()
        // The system asks for the camera and the user allows it.
        val asked = shadowOf(scanner.get()).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(user.app).grantPermissions(android.Manifest.permission.CAMERA)
        // Robolectric shows no prompt, so the callback is called directly with the grant, after
        // the shadow app already holds the permission.
        scanner.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // No dialog may be showing once the main looper is idle; the permission-refused path would
        // show one.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        scanner.pause().stop().destroy()
    }

    @Test
    fun `an invoice paid a second time shows the earlier payment and is paid again when the user goes on`() {
        // Reads the first account's balance fresh from the bank on each call.
        fun balance() = user.server.bank().snapshot().path("accounts")[0].path("balance").path("amount").asDouble()
        val before = balance()
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        fun pay() {
            // Each pay() adds a new invoice with the same number, so the bank ends with two
            // FV/9/2026 invoices.
            addInvoice("FV/9/2026")
            // On the second round the first invoice is PAID, so the Unpaid match picks the new
            // one.
            openInvoice("59,99", "Unpaid", "FV/9/2026")
            user.openTransferForm(com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity::class.java) {
                user.menu(R.id.pay)
            }
            user.press(R.id.addAddressContainer)
            user.fill(R.id.toAddressEditText, "ul. Wodna 1, Gdansk") // the seller's address, which the invoice lacks
            user.press(R.id.nextButton)
        }
        fun confirm() {
            user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.TransferSummaryActivity::class.java)
            user.fill(R.id.pinEditText, AppUser.PIN)
            user.press(R.id.confirmWithPinButton)
            user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationActivity::class.java)
        }
        pay()
        confirm()
        // Leaves the confirmation screen, returning to the app before the second round.
        user.activity.onBackPressed()
        // The same invoice, added and paid again: the bank finds the earlier payment to that account.
        pay()
        // The second payment to the same account stops on the duplicate screen instead of the
        // summary.
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.InvoiceDuplicateActivity::class.java)
        // One row: the earlier payment that the bank found.
        user.settle { user.activity.findViewById<android.view.ViewGroup>(R.id.listContainer)!!.childCount == 1 }
        user.click(R.id.payButton)
        confirm()
        // filter rather than invoice(), because two invoices share the number.
        val paid = user.server.bank().snapshot().path("invoices").filter { it.path("invoiceNumber").asText() == "FV/9/2026" }
        assertEquals(listOf("PAID", "PAID"), paid.map { it.path("status").asText() })
        // Both payments left the account: before minus 119.98.
        assertEquals(before - 2 * 59.99, balance(), 0.001)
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
        // The amount view is typed into by id like a plain field.
        user.type(R.id.amountSpinnerView, "120")
        // Reminders on: the push reminder removed with its cross comes back from the add row.
        user.click(R.id.remindSwitch)
        // The reminder row's cross removes the push reminder; the add row must bring it back.
        user.tap(user.shown(R.id.pushRemind)!!.findViewById<View>(R.id.cross)!!)
        user.click(R.id.addRemindContainer)
        user.settle { user.shown(R.id.pushRemind) != null }
        user.click(R.id.remindButton)
        // The event is saved when the bank's snapshot lists it by name.
        user.until { user.server.bank().snapshot().path("events").any { it.path("eventName").asText() == "Przegląd auta" } }
        // The event's screen closes on the calendar, whose weekly view lists the day's events.
        user.until { user.activity.isFinishing }
        // The add screen is finishing, so the user is pointed back at the calendar's activity for
        // the next steps.
        user.activity = main
        user.menu(R.id.weeklyItem)
        user.settle { user.views(TextView::class.java).any { it.isShown && it.text.toString() == "Przegląd auta" } }
        // The left arrow turns the week to the one before.
        user.click(R.id.leftArrow)
        // The week label must equal the first day, Monday in Joda's ISO weeks, of the week before
        // today, formatted as the app formats it.
        user.settle { user.activity.findViewById<TextView>(R.id.weekName)!!.text.toString() == com.melsavia.bankpocztowy.utils.Formatter.formatDateStyleL(org.joda.time.LocalDate().minusWeeks(1).dayOfWeek().withMinimumValue().toDate()) }
    }

    @Test
    fun `a daily limit changed with the PIN is kept by the bank and shown again`() {
        fun openLimits() {
            user.openSettings()
            user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_transaction_limits)))
            user.waitFor(TransactionLimitsActivity::class.java)
        }
        user.activate().logIn()
        openLimits()
        user.settle { user.views(Button::class.java).any { it.isShown && it.hasOnClickListeners() } }
        // At this point the first shown, wired button is the change button.
        user.tap(user.views(Button::class.java).first { it.isShown && it.hasOnClickListeners() }) // change
        // The daily mobile limit's field, which its word names.
        val mobileDaily = user.activity.getString(R.string.settings_words_limit_mobile_daily)
        // The field is found by its hint, matched against the daily mobile limit's label.
        fun field() = user.views(TextInputLayout::class.java).firstOrNull { it.isShown && it.hint == mobileDaily }
        user.settle { field() != null }
        user.type(field()!!.editText!!, "4321")
        // In edit mode the first shown, wired button is save.
        user.tap(user.views(Button::class.java).first { it.isShown && it.hasOnClickListeners() }) // save
        // Saving asks for the PIN in a layout that appears only then.
        user.settle { user.shown(R.id.pin_layout) != null }
        user.type(user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        // Polls until the bank holds a MOBILE limit of exactly 4321.0.
        user.until {
            user.server.bank().snapshot().path("settings").path("limits")
                .any { it.path("channel").asText() == "MOBILE" && it.path("amount").path("amount").asDouble() == 4321.0 }
        }
        // A fresh log-in reloads the limits from the bank, so the value shown comes from there.
        user.logIn()
        openLimits()
        // Digits only, so grouping and separators do not matter: "4 321,00" becomes "432100".
        user.settle { user.views(TextView::class.java).any { it.isShown && it.text.toString().filter(Char::isDigit) == "432100" } }
    }

    @Test
    fun `the saver widget switched off in the settings is kept off by the bank`() {
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_saver_widget)))
        user.settle { user.shown(R.id.nextStepButton) != null }
        user.click(R.id.nextStepButton)
        fun switch() = user.activity.findViewById<CompoundButton>(R.id.saver_widget_visibility_switch)
        // The switch starts on, as the bank holds it, before the test turns it off.
        user.settle { switch()?.isShown == true && switch()!!.isChecked }
        // The savings list must have loaded before the switch is tapped.
        user.settle { user.shown(R.id.savings_list)?.shows("Skarbonka Wakacje") == true }
        user.tap(switch()!!)
        user.settle { user.shown(R.id.save_changes_button) != null }
        user.click(R.id.save_changes_button)
        // Polls until the bank's showSettings flag reads false.
        user.until { !user.server.bank().snapshot().path("settings").path("widget").path("showSettings").asBoolean() }
    }

    @Test
    fun `a statement agreed to in the settings with the PIN is kept by the bank`() {
        fun statement() = user.server.bank().snapshot().path("statements").first { it.path("statementId").asText() == "ST-MKT" }
        // Precondition: the statement starts unaccepted.
        assertTrue(!statement().path("accepted").asBoolean())
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_voluntary_terms)))
        // The first statement's switch, then the save button.
        user.composeClick { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.ToggleableState) }
        val save = user.activity.getString(R.string.save_changes)
        // The save button's text is matched ignoring case, since the button may show it in another
        // case.
        user.composeClick { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text.equals(save, ignoreCase = true) } == true }
        user.settle { user.shown(R.id.pin_layout) != null }
        user.type(user.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        user.until { statement().path("accepted").asBoolean() }
    }

    @Test
    @Config(qualifiers = "pl")
    fun `English picked before activation shows the screens in English`() {
        fun header() = user.activity.findViewById<TextView>(R.id.headerTextView)?.text?.toString()
        user.launch().waitFor(ActivationActivity::class.java)
        // The header first shows the Polish text.
        user.until { header() == "Nagłówek pierwszego tła aktywacji" }
        val spinner = user.activity.findViewById<Spinner>(R.id.language_container)!!
        // The language list has three entries once loaded.
        user.until { spinner.count == 3 }
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as LanguageViewData).language == SupportedLanguage.EN })
        // The system keeps the app's language and starts its screens with it.
        val locales = user.app.getSystemService(LocaleManager::class.java)!!
        // The chosen language reaches LocaleManager's application locales asynchronously.
        user.until { !locales.applicationLocales.isEmpty }
        // The "+" form adds the language to the current qualifiers, so a new launch resolves
        // resources in it.
        RuntimeEnvironment.setQualifiers("+" + locales.applicationLocales[0].language)
        user.launch().waitFor(ActivationActivity::class.java)
        // After the new launch the header matches the string as resolved in the new language.
        user.until { header() == user.app.getString(R.string.activation_background_header_first) }
    }

    @Test
    fun `a device removed in the settings returns the app to activation`() {
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_remove_device)))
        // The confirmation dialog's single button must be wired before it is tapped.
        user.settle { user.views(Button::class.java).singleOrNull()?.hasOnClickListeners() == true }
        user.tap(user.views(Button::class.java).single()) // then confirms the dialog
        user.waitFor(ActivationActivity::class.java)
        // Removing the device also clears the stored device id.
        assertTrue(!SessionManager.getInstance().hasDeviceId())
    }

    @Test
    fun `a balance shown as a percentage, chosen in the settings, is kept by the bank`() {
        fun prelogin() = user.server.bank().snapshot().path("settings").path("prelogin")
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.title_balance_preferences)))
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.BalancePreferencesFirstStepActivity::class.java)
        user.click(R.id.nextStepButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.BalancePreferencesActivity::class.java)
        // The bank's setting shows first: the amount.
        user.settle { user.activity.findViewById<android.widget.RadioGroup>(R.id.radioGroup)!!.checkedRadioButtonId == R.id.amountRadioButton }
        user.click(R.id.percentRadioButton)
        user.click(R.id.chooseTypeContainer) // the account whose balance shows
        user.pick(com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity::class.java, "Konto Oszczędnościowe")
        user.type(R.id.referenceAmountEditText, "20000")
        user.click(R.id.saveChangesButton)
        // Polls until the bank's prelogin balance type is PERCENTAGE; the amount and account are
        // then read from the same settings.
        user.until { prelogin().path("balanceType").asText() == "PERCENTAGE" }
        assertEquals(20000.0, prelogin().path("referenceAmount").path("amount").asDouble(), 0.001)
        // ACC-2 is the id of the savings account picked above.
        assertEquals("ACC-2", prelogin().path("accountId").asText())
    }

    @Test
    fun `the automatic loads open the choice of the account that feeds them, and the picked account's loads, which are saved on it`() {
        user.activate().logIn().openSettings()
        user.tap(user.settingsRow(user.activity.getString(R.string.settings_row_automatic_loads)))
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.settings.ChooseAutoLoadAccountActivity::class.java)
        user.see("Konto Osobiste")
        user.tapText("Konto Osobiste")
        val form = user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadModifyActivity::class.java)
        assertEquals(user.activity.getString(R.string.savings_auto_transfer_title), user.activity.title.toString())
        // a load of 15 on each transfer, up to 2000
        user.settle { user.shown(R.id.scrollView) != null }
        user.tap(form.findViewById<View>(R.id.switch_saving_with_every_transfer)!!.findViewById<View>(R.id.valueSwitch)!!)
        user.click(R.id.ll_savings_with_transfer)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingLoadOptionsActivity::class.java)
        user.tap(user.activity.findViewById<View>(R.id.option_constant_value)!!.findViewById<View>(R.id.cv_option)!!)
        user.type(R.id.et_const_value, "15")
        user.click(R.id.btn_confirm)
        user.resultTo(form)
        user.type(R.id.cet_limit_amount, "2000")
        user.click(R.id.btn_save_modification)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingModifyLoadConfirmationActivity::class.java)
        val loads = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }.path("loads")
        // stripTrailingZeros makes a stored 15.00 read as 15, giving "TRANSFER 15".
        assertEquals("TRANSFER 15", loads.path("loads")[0].let { it.path("group").asText() + " " + it.path("value").path("amount").asText().toBigDecimal().stripTrailingZeros().toPlainString() })
        // compareTo ignores scale, so 2000 and 2000.00 are equal.
        assertEquals(0, loads.path("limitAmount").path("amount").asText().toBigDecimal().compareTo(2000.toBigDecimal()))
    }

    @Test
    fun `a deposit opened from another account chosen on its form is paid from that account`() {
        fun balance(id: String) = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == id }.path("balance").path("amount").asDouble()
        user.activate().logIn().drawer(R.id.drawerItemDeposits)
        user.until { user.shown(R.id.floatingActionButton) != null }
        user.click(R.id.floatingActionButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity::class.java)
        user.see("Lokata roczna")
        user.startYearDeposit()
        // The form starts on the first account, showing 12 500,00.
        user.see("12 500,00", R.id.fromAccountAmountText)
        user.click(R.id.chooseTypeContainer)
        user.pick(com.melsavia.bankpocztowy.ui.activity.ChooseBankNrbActivity::class.java, "Konto Oszczędnościowe")
        // After the pick, the savings account's 30 000,00 shows.
        user.see("30 000,00", R.id.fromAccountAmountText)
        user.type(R.id.depositAmountEditText, "2000")
        user.confirmNewDeposit()
        // The deposit of 2000 leaves 28000 on the savings account, and the first account stays at
        // 12500.
        assertEquals(28000.0, balance("ACC-2"), 0.001)
        assertEquals(12500.0, balance("ACC-1"), 0.001)
    }

    @Test
    fun `a ZUS payment type chosen on the ZUS form shows on the form`() {
        user.activate().logIn().drawer(R.id.drawerItemRecipients)
        user.see("Prąd")
        user.tapText("Prąd")
        user.see("Energia Sp. z o.o.")
        user.menu(R.id.zusTransfer)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferActivity::class.java)
        user.see("Contribution for one month", R.id.paymentType)
        // The chooser is opened only after the form's loading has ended.
        user.until { user.shown(R.id.progressContainer) == null }
        user.click(R.id.choosePaymentTypeContainer)
        user.pick(com.melsavia.bankpocztowy.ui.activity.ChoosePaymentTypeActivity::class.java, "Arrangement")
        user.see("Arrangement", R.id.paymentType)
    }

    @Test
    fun `a transfer sent from a new calendar event is authorised with the PIN and leaves the account`() {
        fun balance() = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }.path("balance").path("amount").asDouble()
        val before = balance()
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
        user.drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        // The left arrow turns the month to the one before.
        user.click(R.id.leftArrow)
        // The label must equal last month, formatted by the same app formatter.
        user.settle { user.activity.findViewById<TextView>(R.id.monthYearValue)!!.text.toString() == com.melsavia.bankpocztowy.utils.Formatter.formatDateStyleL(org.joda.time.LocalDate().minusMonths(1).toDate()) }
        user.click(R.id.floatingActionButton)
        val add = user.waitFor(AddEventActivity::class.java)
        fun tabs() = user.activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.slidingTabs)
        // The second tab exists only after the tabs are laid out.
        user.settle { (tabs()?.tabCount ?: 0) > 1 }
        user.tap(tabs()!!.getTabAt(1)!!.view)
        // Both tabs share one layout: the transfer tab's fragment is the one with its source account preselected.
        fun form() = add.supportFragmentManager.fragments.mapNotNull { it.view }.firstOrNull { it.findViewById<TextView>(R.id.accountNrb)!!.text.isNotEmpty() }
        user.settle { form() != null }
        // Its page slides in as the window draws its frames.
        user.settle { user.frame(); IntArray(2).also { form()!!.getLocationInWindow(it) }[0] == 0 }
        // The account it is paid from is picked from the customer's accounts.
        user.tap(form()!!.findViewById<View>(R.id.accountContainer)!!)
        user.pick(com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity::class.java, "Konto Osobiste")
        // Types into the view itself when it is an EditText, otherwise into its inner editText.
        fun enter(id: Int, text: String) = form()!!.findViewById<View>(id)!!.let { v -> user.type(v as? android.widget.EditText ?: v.findViewById<android.widget.EditText>(R.id.editText)!!, text) }
        enter(R.id.nameEditText, "Czynsz")
        enter(R.id.amountSpinnerView, "120")
        enter(R.id.counterpartyEditText, "Piotr Zielinski")
        enter(R.id.nrbRecipient, "61109010140000071219812874")
        user.openTransferForm(com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewFromCalendarActivity::class.java) {
            user.tap(form()!!.findViewById<View>(R.id.sendTransferButton)!!)
        }
        // The form holds the event's recipient, account number and amount; the user adds the address and title.
        user.press(R.id.addAddressContainer)
        user.fill(R.id.toAddressEditText, "ul. Polna 5, Krakow")
        user.fill(R.id.title, "Czynsz grudzien")
        user.press(R.id.nextButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.TransferFromCalendarSummaryActivity::class.java)
        // The PIN field appears only once the summary has loaded.
        user.until { user.shown(R.id.pinEditText) != null }
        user.type(R.id.pinEditText, AppUser.PIN)
        user.click(R.id.confirmWithPinButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity::class.java)
        // The transfer took the event's 120 from ACC-1.
        assertEquals(before - 120, balance(), 0.001)
    }
}
