/*
 * Drives the app end to end under Robolectric against a local bank server, from activation and
 * log-in to the card screens reached from the drawer. Each test gets a new AppUser whose server
 * reuses the port taken by the first test. The tests act through the user's helpers (drawer, menu,
 * click, type, confirmWithPin). They check both what the screens show and the bank's JSON
 * snapshot. Some tests take an item out of the bank's private lists by reflection so that one load
 * fails, then put it back before Retry.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.blik.backTo
import com.melsavia.bankpocztowy.composeClick
import com.melsavia.bankpocztowy.composeFrame
import com.melsavia.bankpocztowy.composeTexts
import com.melsavia.bankpocztowy.followLink
import com.melsavia.bankpocztowy.prisaren.PrisaRenActivity
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.cards.card.repayment.RepaymentAmountChooseActivity
import com.melsavia.bankpocztowy.cards.limits.CardLimitsActivity
import com.melsavia.bankpocztowy.cards.pin.activity.CardChangePinConfirmationActivity
import com.melsavia.bankpocztowy.cards.pin.activity.CardNewPinActivity
import com.melsavia.bankpocztowy.cards.virtual.details.CardSecureDetailsActivity
import com.melsavia.bankpocztowy.dialog
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.ui.activity.ActivateDebitCardActivity
import com.melsavia.bankpocztowy.ui.activity.DebitCardActivationConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.offers.tapWebLink
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationAuthorizationActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The cards part's jobs from the app's start: activation, log-in, the drawer's Cards. */
@RunWith(RobolectricTestRunner::class)
class CardsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        // port is 0 on the first test. The port that first server takes is stored, so every later
        // test asks for that same address.
        user = AppUser(port)
        port = user.server.port()
        // Activation comes before log-in, and the main screen must show before any test goes on.
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    @After
    fun stop() = user.stop()

    companion object {
        /** One stand-in address for the process, as on a device: the old card requests read the base URL once (api.ApiUrls). */
        private var port = 0
    }

    private fun openCard(name: String) {
        user.drawer(R.id.drawerItemCards)
        // see accepts any text containing the name, while clickText then needs a text exactly
        // equal to it.
        user.see(name)
        user.clickText(name)
        user.waitFor(CardActivity::class.java)
    }

    /** The open card's limits edited: the first one (cash from ATMs) typed as [amount], and Next. */
    private fun changeCashLimit(amount: String) {
        // The same actionButton is pressed twice: first to start editing, then as Next after the
        // amount is typed. Edit fields appearing marks the form as editable.
        user.menu(R.id.editLimits)
        user.waitFor(CardLimitsActivity::class.java)
        user.see("Wypłaty z bankomatu")
        user.click(R.id.actionButton)
        user.until { user.edits().isNotEmpty() }
        user.type(user.edits().first(), amount)
        user.click(R.id.actionButton)
    }

    /** Whether every shown text of the screen starts 16 dp or more from the window's left edge. */
    private fun textsClearOfEdge() = user.texts().filter { it.text.isNotBlank() }
        .all { IntArray(2).also(it::getLocationInWindow)[0] + it.totalPaddingLeft >= 16 * it.resources.displayMetrics.density }

    /**
     * Takes the card with this productId from a fresh snapshot of the bank. first throws if no
     * card has that id.
     */
    private fun card(id: String) = user.server.bank().snapshot().path("cards").first { it.path("productId").asText() == id }

    private fun cardStatus(id: String) = card(id).path("cardStatus").asText()

    @Test
    fun `the drawer's Cards lists the customer's cards and a card opens its details`() {
        user.drawer(R.id.drawerItemCards)
        user.see("Karta debetowa Visa")
        user.clickText("Karta debetowa Visa")
        user.waitFor(CardActivity::class.java)
        // The list and the details show the card number masked, with only its last four digits.
        user.see("4*** **** **** 1234")
        // its menu names the actions
        fun menu() = user.shownViews(user.activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().firstOrNull { it.menu.findItem(R.id.newPin) != null }?.menu
        // The toolbar is found among the shown views by its menu holding newPin. The titles are
        // checked in the order of the three ids.
        user.until { menu() != null }
        assertEquals(listOf("Change card PIN", "Show card data", "Restrict the card"), listOf(R.id.newPin, R.id.cardSecureDetails, R.id.rennoTo).map { menu()!!.findItem(it).title.toString() })
    }

    @Test
    fun `the drawer's Cards picked again while the card list shows lists the cards again`() {
        user.drawer(R.id.drawerItemCards)
        user.see("Karta debetowa Visa")
        // Picking Cards again while the list already shows must still leave a list whose card
        // opens.
        user.drawer(R.id.drawerItemCards)
        user.see("Karta debetowa Visa")
        user.clickText("Karta debetowa Visa")
        user.waitFor(CardActivity::class.java)
    }

    @Test
    fun `a card is blocked and unblocked with the PIN and its state changes in the bank and on the screen`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.blockCard)
        // Blocking asks for the mobile PIN. The bank's card then turns BLOCKED, and the button
        // back to the details must show the new state.
        user.confirmWithPin()
        user.see(user.app.getString(R.string.card_block_result_success_title))
        assertEquals("BLOCKED", cardStatus("CARD-1"))
        user.click(R.id.card_details_button)
        user.see("Blocked")
        // titled as the card's details again, no longer as the blocking
        user.see(user.app.getString(R.string.card_details_title))
        user.menu(R.id.unblockCard)
        // Unblocking follows the same path and brings the status back to ACTIVE.
        user.confirmWithPin()
        user.see(user.app.getString(R.string.card_unblock_result_success_title))
        assertEquals("ACTIVE", cardStatus("CARD-1"))
        user.click(R.id.card_details_button)
        user.see("Active")
    }

    @Test
    fun `a card's contactless payments are turned off with the PIN and the bank holds the new setting`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.contactless)
        // The contactless screen is taken as ready once its switch shows.
        user.until { user.activity.findViewById<android.view.View>(R.id.contactless_switch)?.isShown == true }
        // The PIN is asked for once the switch differs from the card's setting.
        assertFalse(user.activity.findViewById<android.view.View>(R.id.pin_view)!!.isShown)
        // Touching the switch flips it away from the card's setting. After the PIN, the bank holds
        // false.
        user.click(R.id.contactless_switch)
        user.confirmWithPin()
        user.see(user.app.getString(R.string.vcard_confirm_changed))
        assertEquals(false, card("CARD-1").path("contactlessEnabled").asBoolean())
    }

    @Test
    fun `a card's limit is changed with the PIN and the new limit shows`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        // 3000 is typed as the cash limit. The PIN field showing marks the confirmation step.
        changeCashLimit("3000")
        user.until { user.activity.findViewById<android.view.View>(R.id.pinEditText)?.isShown == true }
        // On the confirmation step, every non-blank text must start at least 16 dp from the left
        // edge.
        assertTrue(textsClearOfEdge())
        user.confirmWithPin(R.id.confirmWithPinButton)
        user.see(user.app.getString(R.string.card_limits_success_header))
        // The bank stores the limit with two decimals, so it reads back as 3000.00.
        assertEquals("3000.00", limit("CARD-1", "ATM"))
        user.click(R.id.firstActionButton)
        // Back on the limits, the amount shows as the app formats 3000 PLN.
        user.see(Amount(BigDecimal("3000"), "PLN").formatWithCurrency())
    }

    @Test
    fun `a card's limit above its maximum is refused, with a word on that limit`() {
        openCard("Karta debetowa Visa")
        // 12000 is above this limit's maximum, and the field's error must name 10000.
        changeCashLimit("12000")
        // the cash limit's field (the first) tells its maximum; the limit stays as it was
        fun error() = user.shownViews(user.activity.window.decorView).filterIsInstance<com.google.android.material.textfield.TextInputLayout>()
            .firstOrNull { it.id == R.id.limitLayout }?.error?.toString()
        user.until { error()?.contains("10000") == true }
        // 2000.00 is the cash limit as the bank starts, so nothing was sent.
        assertEquals("2000.00", limit("CARD-1", "ATM"))
    }

    @Test
    fun `a lost card is restricted with a new card ordered, and the new card is activated with the PIN`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.rennoTo)
        user.until { user.activity.findViewById<android.view.View>(R.id.restrict_switch)?.isShown == true }
        user.click(R.id.restrict_switch)
        user.click(R.id.restrict_reason_lost)
        // Restricting as lost with a new card ordered cancels CARD-1 and makes the bank add a card
        // waiting for activation. That card's id is read from the snapshot.
        user.click(R.id.order_new_card_switch)
        user.confirmWithPin()
        user.see(user.app.getString(R.string.card_restrict_result_success_title))
        assertEquals("CANCELED", cardStatus("CARD-1"))
        val card = user.server.bank().snapshot().path("cards").first { it.path("cardStatus").asText() == "TO_BE_ACTIVATED" }.path("productId").asText()
        // A new log-in loads the card list again. The card opened by the same name must then be
        // waiting for activation.
        user.logIn()
        openCard("Karta debetowa Visa")
        user.see("To be activated")
        // The card's screen is kept so the test can return to it after the activation screens.
        val details = user.activity
        user.menu(R.id.activate)
        user.waitFor(ActivateDebitCardActivity::class.java)
        // The mobile PIN authorizes the activation.
        user.type(R.id.pinEditText, AppUser.PIN)
        user.click(R.id.acceptButton)
        user.waitFor(DebitCardActivationConfirmationActivity::class.java)
        user.see(user.app.getString(R.string.debit_card_activate_confirmation_positive_upper))
        assertEquals("ACTIVE", cardStatus(card))
        // Back on the card, loaded again as active: its menu no longer offers the activation.
        user.backTo(details)
        // After backTo, resume brings the card screen back, and it must now show Active.
        user.resume(details)
        user.see("Active")
        assertFalse(user.shownViews(details.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().any { it.menu.findItem(R.id.activate)?.isVisible == true })
    }

    @Test
    fun `a card's PIN is changed with the mobile PIN and the bank holds the new PIN`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.newPin)
        user.waitFor(CardNewPinActivity::class.java)
        user.see(user.app.getString(R.string.card_debit_new_pin_title))
        // No Retry shows because the first load of this screen succeeded.
        assertFalse(user.shows("Retry"))
        fun typePins(again: String) = listOf(R.id.pinFields to "5678", R.id.reenterPinFields to again).forEach { (row, pin) ->
            val digits = user.activity.findViewById<android.view.ViewGroup>(row)!!
            // at a finger's pace: each digit moves the focus on to the next field
            pin.forEachIndexed { i, c -> user.type(digits.getChildAt(i) as android.widget.EditText, "$c"); user.frame(); org.robolectric.shadows.ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS) }
        }
        // two PINs that differ: the dialog says so, and both rows are typed again
        assertEquals("Confirm", user.activity.findViewById<android.widget.Button>(R.id.confirmPinButton)!!.text.toString())
        // 5679 differs from 5678 in its last digit, so Confirm opens the mismatch dialog.
        typePins("5679")
        user.click(R.id.confirmPinButton)
        user.answer(user.dialog("The new PIN and the new PIN again are not the same. Enter them again.").getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // Touching the first digit field of the first row starts the typing from there again.
        user.tap(user.activity.findViewById<android.view.ViewGroup>(R.id.pinFields)!!.getChildAt(0))
        typePins("5678")
        // The mobile PIN field stays hidden until both rows match and Confirm is pressed.
        assertFalse(user.activity.findViewById<android.view.View>(R.id.mobilePinField)!!.isShown)
        user.click(R.id.confirmPinButton)
        user.see("Confirm the new PIN with your mobile PIN")
        // a wrong mobile PIN first: the bank's answer, Try again, and the PIN typed again by touch
        val mobilePin = user.activity.findViewById<android.view.View>(R.id.mobilePinField)!!.findViewById<android.widget.EditText>(R.id.editText)!!
        user.tap(mobilePin)
        // 9999 is refused by the bank. Its error dialog is closed with the positive button before
        // the right PIN is typed.
        user.type(mobilePin, "9999")
        user.click(R.id.confirmPinButton)
        user.answer(user.dialog(user.app.getString(R.string.error_msg_invalid_login_password)).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        user.tap(mobilePin)
        user.type(mobilePin, AppUser.PIN)
        user.click(R.id.confirmPinButton)
        user.waitFor(CardChangePinConfirmationActivity::class.java)
        user.see(user.app.getString(R.string.debit_card_change_pin_confirmation_positive_upper))
        // The bank's snapshot must hold 5678 as CARD-1's PIN.
        assertEquals("5678", user.server.bank().snapshot().path("cards").first { it.path("productId").asText() == "CARD-1" }.path("pin").asText())
    }

    @Test
    fun `a card's new PIN whose first load fails is loaded again by Retry`() {
        // Here the PIN rows showing proves that the card loaded after Retry.
        retryCardLoad(R.id.newPin, CardNewPinActivity::class.java, R.id.pinFields)
    }

    @Test
    fun `a card's holds list the payment that the bank has not booked yet, and its details open from the list`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.holds)
        // The held payment's merchant and amount show with a comma as the decimal mark, along with
        // the list's headings.
        user.see("Księgarnia")
        user.see("45,99")
        listOf("Amount", "Date", "Type", "Place").forEach { user.see(it) }
        assertTrue(textsClearOfEdge())
        // Tapping the merchant's row opens the details, with the amount, its currency and the
        // place label.
        user.clickText("Księgarnia")
        user.see("45,99 PLN")
        user.see(user.app.getString(R.string.holds_place))
    }

    @Test
    fun `a card without holds says so, without the headings of a card's holds`() {
        openCard("Karta kredytowa Mastercard")
        user.see("Active")
        user.menu(R.id.holds)
        user.see("No holds on this account")
        // None of the headings that go with a card's holds may show for the card without holds.
        assertFalse(user.shows("Card number"))
        assertFalse(user.shows("Available funds"))
        assertFalse(user.shows("Holds"))
    }

    @Test
    fun `a card's secure details are shown after the PIN, decrypted from the bank's answer`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.cardSecureDetails)
        user.waitFor(CardSecureDetailsActivity::class.java)
        // The PIN container showing means the secure details are waiting for the PIN.
        user.until { user.activity.findViewById<android.view.View>(R.id.pin_container)!!.isShown }
        user.see("Show card data")
        // a wrong PIN first: the screen's own message, and the PIN typed again
        user.type(R.id.mobile_pin_field, "9999")
        user.click(R.id.confirm_pin_button)
        user.answer(user.dialog(user.app.getString(R.string.error_msg_invalid_login_password)).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        user.type(R.id.mobile_pin_field, AppUser.PIN)
        user.click(R.id.confirm_pin_button)
        // After the right PIN, the full number shows and the CVC field holds exactly 123.
        user.see("4000 0000 0000 1234")
        user.see(user.app.getString(R.string.card_secure_cvc))
        assertEquals("123", user.activity.findViewById<android.widget.TextView>(R.id.card_cvc)!!.text.toString())
    }

    @Test
    fun `a card's secure details whose first load fails are loaded again by Retry, up to the PIN`() {
        // Here the PIN container showing proves that the card loaded after Retry.
        retryCardLoad(R.id.cardSecureDetails, CardSecureDetailsActivity::class.java, R.id.pin_container)
    }

    @Test
    fun `a card's history lists the payment made with it, and a credit card's empty history says so`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.history)
        // The card's history opens in the main screen, not in a screen of its own.
        user.waitFor(MainScreenActivity::class.java)
        user.see("Zakupy spożywcze")
        // its account's other operations are not the card's
        assertFalse(user.shows("Wynagrodzenie"))
        openCard("Karta kredytowa Mastercard")
        user.see("Active")
        user.menu(R.id.history)
        user.waitFor(MainScreenActivity::class.java)
        user.see(user.app.getString(R.string.history_no_history_header))
        // Besides the empty header, the progress indicator must also disappear.
        user.until { !user.activity.findViewById<android.view.View>(R.id.historyProgress)!!.isShown }
    }

    @Test
    fun `a credit card is repaid from its last statement with its minimum and the account and the debt fall`() {
        // funds reads ACC-1's available amount from a fresh snapshot on each call, so it can be
        // read before and after the repayment.
        val funds = { user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }.path("funds").path("amount").decimalValue() }
        val before = funds()
        openCard("Karta kredytowa Mastercard")
        user.see("Active")
        // the last statement, which the repayment then starts from
        user.see(user.activity.getString(R.string.card_last_statement))
        user.see(user.activity.getString(R.string.card_details_credit_limit))
        user.click(R.id.last_statement_title)
        // The last statement's minimum repayment must show as 40,00.
        user.until { user.activity.findViewById<android.widget.TextView>(R.id.min_repayment_amount_value)?.takeIf { it.isShown }?.text?.toString() == "40,00" }
        listOf(R.string.card_last_statement_date, R.string.card_last_statement_total_indebtedness, R.string.card_last_statement_min_repayment,
            R.string.card_last_statement_payment_deadline).forEach { user.see(user.activity.getString(it)) }
        user.menu(R.id.repayment)
        // The activity that is current after the repayment menu item is kept as card. The
        // chooser's result and the rest of the form are handled there.
        val card = user.activity
        user.until { card.findViewById<android.view.View>(R.id.content)?.isShown == true }
        // The date's field opens the calendar, which the user closes keeping the date.
        user.click(R.id.repayment_date_view)
        user.until { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.DatePickerDialog)?.isShowing == true }
        user.answer((org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE))
        user.click(R.id.repayment_amount_view)
        // The amount chooser opens as an activity of its own.
        val chooser = user.waitFor(RepaymentAmountChooseActivity::class.java)
        // The JVM's window is not in touch mode, so the custom amount field takes the first focus and its option
        // is selected (confirm disabled): the user taps the preselected minimum again.
        user.tap(chooser.findViewById<android.view.View>(R.id.min_repayment_of_last_statement)!!.findViewById<android.view.View>(R.id.card_view)!!)
        user.until { chooser.findViewById<android.view.View>(R.id.confirm_button)!!.isEnabled }
        user.click(R.id.confirm_button)
        // The chooser's result is handed to the repayment screen by hand, as the system would on
        // return, and that screen becomes current again.
        org.robolectric.Shadows.shadowOf(card).receiveResult(chooser.intent, org.robolectric.Shadows.shadowOf(chooser).resultCode, org.robolectric.Shadows.shadowOf(chooser).resultIntent)
        user.activity = card
        user.see("40,00 PLN")
        // The test waits for Next to be enabled after the chosen amount shows.
        user.until { card.findViewById<android.view.View>(R.id.next_button)!!.isEnabled }
        user.click(R.id.next_button)
        user.until { card.findViewById<android.view.View>(R.id.confirm_button)?.isShown == true }
        user.click(R.id.confirm_button)
        user.see(user.app.getString(R.string.card_repayment_success_title))
        // CARD-2's debt after the repayment is 760.00, and the account's funds fall by the same
        // 40.00.
        assertEquals("760.00", user.server.bank().snapshot().path("cards").first { it.path("productId").asText() == "CARD-2" }.path("debtBalance").path("amount").asText())
        assertEquals(before - BigDecimal("40.00"), funds())
    }

    @Test
    fun `the card list's promotion shows the bank's card offer, and the card applied for with the PIN is listed among the applications`() {
        user.drawer(R.id.drawerItemCards)
        user.until { user.activity.findViewById<android.view.View>(R.id.button_description)?.isShown == true }
        // The promotion's button opens the offer in the card screen class.
        user.tap(user.activity.findViewById<android.view.View>(R.id.button_description)!!)
        user.waitFor(CardActivity::class.java)
        user.see("Karta kredytowa Platinum")
        user.see("Karta kredytowa Platinum - szczegóły oferty.")
        user.click(R.id.place_order)
        user.waitFor(ApplicationWebViewActivity::class.java)
        // Sending the application from the web form leads to its PIN authorization.
        user.tapWebLink("Wyślij wniosek")
        user.waitFor(ApplicationAuthorizationActivity::class.java)
        user.type(R.id.pinField, AppUser.PIN)
        user.click(R.id.confirmButton)
        user.waitFor(ApplicationConfirmationActivity::class.java)
        user.click(R.id.actionButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.ApplicationsActivity::class.java)
        // The applications list must then name the card applied for.
        user.see("Karta kredytowa Platinum")
    }

    @Test
    fun `the card promotion whose first load fails lists the bank's card offer after Retry`() {
        user.drawer(R.id.drawerItemCards)
        user.until { user.activity.findViewById<android.view.View>(R.id.button_description)?.isShown == true }
        // The bank fails the promotion's first load (an offer it cannot read), then answers again.
        val offers = bankstub.Bank::class.java.getDeclaredField("offers").apply { isAccessible = true }.get(user.server.bank()) as MutableList<Any?>
        // The extra null offer makes the promotion's first load fail, so Retry shows.
        offers.add(null)
        user.tap(user.activity.findViewById<android.view.View>(R.id.button_description)!!)
        user.waitFor(CardActivity::class.java)
        user.until { user.activity.findViewById<android.view.View>(R.id.retryButton)?.isShown == true }
        // The null is removed before Retry, so the second load succeeds.
        offers.remove(null)
        user.click(R.id.retryButton)
        user.see("Karta kredytowa Platinum")
    }

    /**
     * Opens the debit card's [menuItem] screen while the bank fails the card's details once (it knows the card again
     * when the user retries), taps Retry, and waits for the [loaded] view.
     */
    private fun retryCardLoad(menuItem: Int, screen: Class<out android.app.Activity>, loaded: Int) {
        openCard("Karta debetowa Visa")
        user.see("Active")
        // The bank's first card is taken out of its private list by reflection, so the details
        // requested through the menu fail to load.
        val cards = bankstub.Bank::class.java.getDeclaredField("cards").apply { isAccessible = true }.get(user.server.bank()) as MutableList<Any?>
        val card = cards.removeAt(0)
        user.menu(menuItem)
        user.waitFor(screen)
        user.until { user.activity.findViewById<android.view.View>(R.id.retryButton)!!.isShown }
        // The card is put back at the same index before Retry, so the reload finds it.
        cards.add(0, card)
        user.click(R.id.retryButton)
        user.until { user.activity.findViewById<android.view.View>(loaded)!!.isShown }
    }

    /**
     * Reads a limit's amount as the bank's JSON text. CARD-1's ATM limit reads 2000.00 before any
     * change.
     */
    private fun limit(cardId: String, code: String) = card(cardId)
        .path("limits").first { it.path("code").asText() == code }.path("amount").path("amount").asText()

    /** Opens the drawer's pending card payments, with one that a shop has just asked the customer to approve. */
    private fun openPendingPayment() {
        // The approval request is raised in the bank before the drawer item is picked, so the
        // pending list loads it.
        user.server.bank().requestCardApproval("Sklep Pocztowy", "129.99")
        user.drawer(R.id.drawerItemPendingTransactions)
        user.waitFor(PrisaRenActivity::class.java)
        // The pending payments screen is built with Compose, so its texts are read through
        // composeTexts.
        user.until { user.composeTexts().any { "Sklep Pocztowy" in it } }
    }

    @Test
    fun `a card payment waiting for 3-D Secure is accepted with the PIN from the drawer's pending payments`() {
        openPendingPayment()
        user.acceptCardPayment()
        // Exactly one answer, APPROVED, must have reached the bank.
        assertEquals(listOf("APPROVED"), user.server.bank().cardApprovalAnswers.values.toList())
    }

    @Test
    fun `a card payment waiting for 3-D Secure is refused from the drawer's pending payments`() {
        openPendingPayment()
        user.tap("Reject")
        // Reject asks for confirmation, and the Yes answer sends the refusal.
        user.tap(user.app.getString(R.string.common_yes))
        user.until { user.app.getString(R.string.pending_transaction_confirmation_reject_success_header) in user.composeTexts() }
        assertEquals(listOf("REJECTED"), user.server.bank().cardApprovalAnswers.values.toList())
    }

    @Test
    fun `a card payment waiting for 3-D Secure is refused from its details, opened by the bank's link`() {
        user.server.bank().requestCardApproval("Sklep Pocztowy", "129.99")
        // The link opens the one payment that waits in its details, with its Accept and Reject.
        user.followLink("https://online.example/ext/3ds")
        user.waitFor(PrisaRenActivity::class.java)
        // The details title shows instead of a list.
        user.until { user.app.getString(R.string.pending_transaction_details_title) in user.composeTexts() }
        user.tap("Reject")
        user.tap(user.app.getString(R.string.common_yes))
        user.until { user.app.getString(R.string.pending_transaction_confirmation_reject_success_header) in user.composeTexts() }
        // Exactly one answer, REJECTED, must have reached the bank.
        assertEquals(listOf("REJECTED"), user.server.bank().cardApprovalAnswers.values.toList())
    }

    @Test
    fun `a card joins the ValdaFen programme with its consents and the PIN and its details show the programme's reward`() {
        openCard("Karta kredytowa Mastercard")
        user.see("Active")
        // The trade mark string is trimmed before the tap looks it up.
        user.tap(user.app.getString(R.string.priceless_specials_trade_mark).trim())
        // The required consents can be ticked once the programme's documents are opened.
        user.tap(user.app.getString(R.string.priceless_specials_program_statute))
        user.tap("Privacy policy")
        user.tap("Select all required")
        // An optional consent, the e-mail offers, ticked too: the bank keeps it with the required ones.
        user.tap(user.app.getString(R.string.priceless_specials_statement_email))
        user.until { user.activity.findViewById<android.view.View>(R.id.confirm_button)?.isEnabled == true }
        // The button is scrolled into view before it is clicked, and again once the PIN field
        // shows.
        user.swipeTo(R.id.confirm_button)
        user.click(R.id.confirm_button)
        user.until { user.edits().isNotEmpty() }
        user.swipeTo(R.id.confirm_button)
        user.confirmWithPin()
        user.until { user.composeTexts().any { user.app.getString(R.string.go_to_priceless_specials_description) in it } }
        // The bank must mark CARD-2 as joined.
        assertEquals(true, card("CARD-2").path("valdaFen").asBoolean())
        // The bank's private list of the programme's statements. Among them, only VF-PSPP04 is
        // accepted without being required.
        val statements = bankstub.Bank::class.java.getDeclaredField("programmeStatements").apply { isAccessible = true }.get(user.server.bank()) as List<*>
        assertEquals(listOf("VF-PSPP04"), statements.map { it as com.fasterxml.jackson.databind.JsonNode }
            .filter { it.path("accepted").asBoolean() && !it.path("required").asBoolean() }.map { it.path("statementId").asText() })
        // Opened again, the card shows the reward that the bank now reports for it.
        user.logIn()
        openCard("Karta kredytowa Mastercard")
        user.see("Active")
        user.until { user.composeTexts().any { "Kino" in it } }
    }

    @Test
    fun `a card is added to the phone's wallet from its details with the PIN`() {
        // The phone has the wallet app (its tap-and-pay service is the stand-in).
        val wallet = "com.google.android.apps.walletnfcrel"
        // Installing the wallet's package makes it present on the phone for the app.
        org.robolectric.Shadows.shadowOf(user.app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = wallet
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = wallet }
        })
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.click(R.id.add_to_gpay_button)
        // The click goes to a Compose node that has a toggleable state, the statement's tick box.
        user.composeClick { androidx.compose.ui.semantics.SemanticsProperties.ToggleableState in it.config }
        // The PIN view shows once the screen has recomposed with the ticked statement.
        user.until { user.composeFrame(); user.edits().isNotEmpty() }
        user.see("Confirm with your mobile PIN")
        user.confirmWithPin()
        user.see(user.app.getString(R.string.add_card_to_wallet_confirmation_success_title))
        // The bank's settings must then hold the wallet status as true.
        assertEquals(true, user.server.bank().snapshot().path("settings").path("wallet").path("status").asBoolean())
    }
}
