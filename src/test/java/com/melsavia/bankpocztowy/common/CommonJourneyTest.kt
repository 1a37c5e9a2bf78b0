package com.melsavia.bankpocztowy.common

import android.view.View
import android.widget.CompoundButton
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.autopay.register.AutopayFirstActivity
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDetailsActivity
import com.melsavia.bankpocztowy.blik.backTo
import com.melsavia.bankpocztowy.blik.choose
import com.melsavia.bankpocztowy.blik.see
import com.melsavia.bankpocztowy.blik.views
import com.melsavia.bankpocztowy.resultScreens.FailScreenActivity
import com.melsavia.bankpocztowy.requestor.RequestorActivity
import com.melsavia.bankpocztowy.transfers.answerPermission
import com.melsavia.bankpocztowy.transfers.clickRow
import com.melsavia.bankpocztowy.transfers.clickText
import com.melsavia.bankpocztowy.transfers.fillField
import com.melsavia.bankpocztowy.transfers.openTransferForm
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.transfers.fill
import com.melsavia.bankpocztowy.transfers.press
import com.melsavia.bankpocztowy.transfers.shows
import com.melsavia.bankpocztowy.transfers.switchBeside
import com.melsavia.bankpocztowy.transfers.tab
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** Common screens met on the way: the bank's customer requests after log-in, and the forms' input checks. */
@RunWith(RobolectricTestRunner::class)
class CommonJourneyTest {
    /**
     * Set in start before every test; the tests and openTopUpForm all act through it.
     */
    private lateinit var user: AppUser

    @Before
    fun start() {
        // A new user for each test, activated before any screen is driven.
        user = AppUser().activate()
    }

    /**
     * JUnit runs this after each test, also after one that throws, so the user is always stopped.
     */
    @After
    fun stop() = user.stop()

    @Test
    fun `the pending request shown after log-in is answered on its form and leaves the list`() {
        // The returned value names the request in the web form's address that is awaited below.
        val request = user.server.bank().askCustomer("Aktualizacja danych osobowych", "INFO")
        user.logIn()
        // A pending request makes the app open the requests screen instead of the main one.
        user.waitFor(RequestorActivity::class.java)
        user.until { user.shows("Aktualizacja danych osobowych") }
        // Opens the request's web form, whose address ends with the request's path.
        user.click(R.id.execute)
        user.until { user.webViewShows("/forms/$request") }
        // Posts the page's form to its action address, in place of the submit button a device
        // would press.
        user.sendWebForm()
        user.activity.onBackPressed()
        // The list's differ drops the answered row off the main thread.
        user.until {
            // Both must hold: the empty-list view is shown and the recycler's adapter has zero
            // rows.
            user.activity.findViewById<android.view.View>(R.id.no_search_results)?.isShown == true &&
                user.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!.adapter!!.itemCount == 0
        }
    }

    @Test
    fun `a request that blocks access opens the blocked screen after log-in, which leads to the requests`() {
        user.server.bank().askCustomer("Aktualizacja danych osobowych", "INFO")
        // The RESTRICT request is the one that blocks access; the INFO one is listed beside it.
        user.server.bank().askCustomer("Potwierdzenie dokumentu tożsamości", "RESTRICT")
        user.logIn()
        user.waitFor(RequestorActivity::class.java)
        user.until { user.activity.findViewById<android.widget.TextView>(R.id.phone_number)?.text?.toString() == "+48 22 000 00 00" }
        // The tasks button leads to the request list, which then holds both requests.
        user.click(R.id.show_tasks)
        user.until { user.shows("Potwierdzenie dokumentu tożsamości") && user.shows("Aktualizacja danych osobowych") }
    }

    @Test
    fun `a domestic transfer form shows its checks' messages on a short account number, an empty amount, an empty title and a wrong account number`() {
        user.logIn()
        user.waitFor(MainScreenActivity::class.java)
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        // Opens the new-recipient form from the first row of the transfers list and returns that
        // form's activity.
        val form = user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        // The source account's chooser: each account on a row of its own.
        user.press(R.id.from_account)
        // Checks the chooser's content container as a row: at least 48 dp high, with its first
        // text at least 16 dp from the edge.
        user.checkRow(user.waitFor(com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity::class.java).findViewById(R.id.contentContainer)!!)
        user.backTo(form)
        user.fill(R.id.toName, "Piotr Zielinski")
        // 14 digits, short of the 26 that an NRB account number has, so the too-short message is
        // expected.
        user.fill(R.id.toNrb, "61 1090 1014 0000")
        // Opens the address field that is filled on the next line.
        user.press(R.id.addAddressContainer)
        user.fill(R.id.toAddressEditText, "ul. Polna 5, Krakow")
        // Next runs the form's checks; the three messages are read straight after.
        user.press(R.id.nextButton)
        assertEquals(form.getString(R.string.nrb_error_too_short), user.fieldError(R.id.toNrb))
        // An empty amount reads as 0.00, which the amount check refuses.
        assertEquals(form.getString(R.string.incorrect_amount), user.fieldError(R.id.amount))
        assertEquals(form.getString(R.string.field_cant_be_empty), user.fieldError(R.id.title))
        // The form stays the current screen, so the failed checks kept it from moving on.
        assertTrue(user.activity === form)
        // a whole number whose check digits are wrong: the bank's lookup refuses it
        user.fill(R.id.toNrb, "61 1090 1014 0000 0712 1981 2875")
        // the form asks the bank a quarter of a second after the typing stops
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        // The lookup answers later, so the message is awaited rather than asserted at once.
        user.until { user.fieldError(R.id.toNrb) == form.getString(R.string.nrb_error) }
    }

    @Test
    fun `the phone top-up form marks a number that is not nine digits long`() {
        // The main activity is kept only to read string resources.
        val main = openTopUpForm()
        // Field 1 is the phone number; eight digits here, one short of nine.
        user.fillField(1, "600 100 20")
        // Reads the error of the TextInputLayout around the second shown field; until waits for
        // the check to run.
        user.until { user.inputError(1) == main.getString(R.string.topup_operator_data_error) }
    }

    @Test
    fun `a phone top-up with its confirmation by e-mail goes on to the summary that names the address`() {
        openTopUpForm()
        user.fillField(0, "Ola")
        // Nine digits, a complete number.
        user.fillField(1, "600 100 203")
        // The operator's name shows once the number is complete, before the amount is entered.
        user.until { user.shows("Orange") }
        user.fillField(3, "50")
        // Turns on the switch beside the top-up terms text.
        user.switchBeside("regulaminem doładowań")
        // Turns on the e-mail confirmation, which shows the e-mail field that then counts as the
        // fifth shown field (index 4).
        user.tap(user.activity.findViewById<View>(R.id.mail_switch)!!.findViewById<View>(R.id.valueSwitch)!!)
        user.fillField(4, "ola@example.com")
        // clickText waits until the OK text holds still from one frame to the next before touching
        // it.
        user.clickText("OK")
        // The summary shows the address and the amount with a comma decimal separator, 50 as
        // "50,00".
        user.until { user.shows("ola@example.com") && user.shows("50,00") }
    }

    /** Logs in and opens the phone top-up form for a number typed by hand. */
    private fun openTopUpForm(): MainScreenActivity {
        user.logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        user.drawer(R.id.drawerItemTransfers)
        // The phone top-up entry is on the "Other" tab.
        user.tab("Other")
        user.until { user.shows(main.getString(R.string.transfer_other_mobile)) }
        user.clickText(main.getString(R.string.transfer_other_mobile))
        user.waitFor(TopUpTransferActivity::class.java)
        // The first row of the top-up screen's list leads on to the permission request.
        user.clickRow(R.id.recycler, 0)
        // Refuses the permission the screen asks for, so the number is typed by hand below.
        user.answerPermission(granted = false)
        user.press(R.id.custom_recipient)
        // The terms text marks that the hand-typed number form has loaded.
        user.until { user.shows("regulaminem doładowań") }
        return main
    }

    @Test
    fun `the recipients, the payment orders and the history read their own names in the toolbar, not the app's`() {
        user.logIn()
        user.waitFor(MainScreenActivity::class.java)
        // Reads the first shown toolbar anew on each call, so until sees the toolbar of whichever
        // screen is current.
        fun title() = user.shownViews(user.activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first().title.toString()
        user.drawer(R.id.drawerItemRecipients)
        // Waits for both the list's entry and the toolbar title, since the title can change after
        // the list shows.
        user.until { user.shows("Prąd") && title() == user.app.getString(R.string.title_counterparties_book) }
        user.clickText("Prąd")
        user.until { title() == user.app.getString(R.string.titles_recipient_details) }
        user.drawer(R.id.drawerItemPaymentOrders)
        user.until { user.shows("Energia Sp. z o.o.") && title() == user.app.getString(R.string.titles_payment_orders) }
        user.drawer(R.id.drawerItemHistory)
        user.until { user.shows("Wynagrodzenie") && title() == user.app.getString(R.string.menu_accounts_history) }
        user.clickText("Wynagrodzenie")
        user.until { title() == user.app.getString(R.string.titles_operation_details) }
    }

    @Test
    fun `a car that the bank refuses opens the failure screen with the bank's reason`() {
        user.logIn()
        user.waitFor(MainScreenActivity::class.java)
        user.drawer(R.id.drawerItemAutopay)
        user.waitFor(AutopayFirstActivity::class.java)
        // Waits for the first compound buttons to appear, then taps each shown one before adding a
        // vehicle.
        user.until { user.views().any { it is CompoundButton } }
        user.views().filterIsInstance<CompoundButton>().filter { it.isShown }.forEach { user.tap(it) }
        user.click(R.id.addVehicleButton)
        val form = user.waitFor(VehicleDetailsActivity::class.java)
        // The form's scroll view must show before its fields are typed into.
        user.until { form.findViewById<View>(R.id.mainScroll)?.isShown == true }
        // The customer's car already on the bank's list.
        user.type(R.id.plateNumber, "WA12345")
        // back = true returns from the operator chooser to the form.
        user.choose(form, R.id.chooseOperatorsContainer, "Autostrada Wielkopolska", back = true)
        user.choose(form, R.id.chooseCarTypeContainer, "Kat. 1")
        user.choose(form, R.id.chooseCarCountryContainer, "Polska")
        user.choose(form, R.id.account_view, "Konto Osobiste")
        // Next sends the car to the bank, which refuses it.
        user.click(R.id.nextButton)
        val fail = user.waitFor(FailScreenActivity::class.java)
        user.see(fail.getString(R.string.autopay_add_car_failure_title))
        // The failure screen shows the bank's own reason text along with its title.
        user.see("Vehicle already registered")
    }
}
