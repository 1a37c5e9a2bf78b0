/*
 * Follows the accounts, the history and the dashboard as a user does, each test from a fresh
 * AppUser that activates the app, logs in and reaches the main screen, and is stopped after. Texts
 * are read from the shown views and Compose semantics, and each check first waits until the texts
 * it needs appear. Most steps act on the current screen. When a test moves away, it hands results
 * back down the stack with resultTo, or sets user.activity back to the main screen, so that later
 * helpers read the intended screen.
 */
package com.melsavia.bankpocztowy.accounts

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity
import com.melsavia.bankpocztowy.holds.QualaLiaActivity
import com.melsavia.bankpocztowy.products.resultTo
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.phoneBook
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.SendNrbActivity
import com.melsavia.bankpocztowy.ui.activity.confirmation.NameChangeConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.modifyname.AccountModifyNameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import pl.envelobank.aplikacja.R

/** Accounts, their history and the dashboard, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AccountsJourneyTest {
    /**
     * A new user is made in start before each test, so no screen or state carries over between
     * tests.
     */
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `the dashboard shows the main account's balance and its recent operations, its loan offer closes and its BLIK transfer to a phone opens`() {
        // The contact goes into the phone book before the app starts, so the BLIK phone transfer's
        // form has a contact row to show.
        user.phoneBook("Ola Nowak", "+48 600-100-203")
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        user.waitForTexts("Konto Osobiste", "12 500,00", "Zakupy spożywcze")
        // The loan offer's ✕ closes it; the BLIK transfer to a phone opens its form.
        val loan = user.activity.findViewById<View>(R.id.getLoanView)!!
        user.tap(loan.findViewById(R.id.close)!!)
        // isShown turns false once the offer or any parent is hidden, so the wait ends however the
        // close hides it.
        user.until { !loan.isShown }
        user.click(R.id.p2pTransferButton)
        user.waitFor(P2pTransferActivity::class.java)
        // Titled by its name, its contacts are rows of 48 dp, their texts 16 dp from the edge.
        user.waitForTexts("Ola Nowak")
        assertEquals(user.app.getString(R.string.p2p_transfer), (user.activity as androidx.appcompat.app.AppCompatActivity).supportActionBar!!.title)
        // Only shown views count, so the name picked is the row the user sees.
        val name = user.shownViews(user.activity.window.decorView).filterIsInstance<android.widget.TextView>().first { it.text == "Ola Nowak" }
        val dp = user.app.resources.displayMetrics.density
        // getLocationInWindow fills the array with x, then y. At a density of 2.0, the row must be
        // at least 96 px tall and the name's x at least 32 px.
        assertTrue((name.parent as View).height >= 48 * dp && IntArray(2).also { name.getLocationInWindow(it) }[0] >= 16 * dp)
    }

    @Test
    fun `an account renamed from its details keeps the new name on the dashboard`() {
        // The main screen is kept so that the test can return to it after the details and the
        // rename screens.
        val main = user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        user.clickText("Konto Osobiste")
        val details = user.waitFor(AccountDetailsActivity::class.java)
        user.waitForTexts("Konto Osobiste", "12 500,00", "Anna Kowalska")
        user.menu(R.id.modifyName)
        val form = user.waitFor(AccountModifyNameActivity::class.java)
        user.type(R.id.loanNameEditText, "Konto Codzienne")
        user.click(R.id.confirmButton)
        user.waitFor(NameChangeConfirmationActivity::class.java)
        // back to the details, loaded again with the new name: the co-owner is listed once
        user.click(R.id.button)
        // Results go back in stacking order, first to the name form and then to the details
        // screen, which then loads the account again.
        user.resultTo(form)
        user.resultTo(details)
        user.waitForTexts("Konto Codzienne", "Anna Kowalska")
        // This counts exact matches, so a co-owner listed twice after the reload fails the test.
        assertEquals(1, user.texts().count { it == "Anna Kowalska" })
        // The details screen would otherwise stay the current one for the helpers below.
        user.activity = main
        user.drawer(R.id.drawerItemHome)
        user.waitForTexts("Konto Codzienne")
    }

    @Test
    fun `the history lists the account's operations, a search narrows it and a row opens its details`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHistory)
        user.waitForTexts("Wynagrodzenie", "Zakupy spożywcze")
        user.search("Zakupy")
        // The wait ends only once the searched row is shown and the salary row is gone, so a list
        // that has not yet been narrowed does not pass.
        user.until { user.texts().let { t -> t.any { "Zakupy spożywcze" in it } && t.none { "Wynagrodzenie" in it } } }
        user.clickText("Zakupy spożywcze")
        user.waitForTexts("Zakupy spożywcze", "-86,40 PLN", "**** 1234")
        // Its menu says what each item does.
        val bars = { user.shownViews(user.activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().filter { it.menu.findItem(R.id.confirmationItem) != null } }
        user.until { bars().isNotEmpty() }
        // The titles are compared in this item order, on the first matching toolbar.
        assertEquals(listOf("Make again", "Show confirmation", "Save recipient"), listOf(R.id.againItem, R.id.confirmationItem, R.id.saveReceiverItem).map { bars()[0].menu.findItem(it).title.toString() })
    }

    @Test
    fun `the account's holds list its pending card operations and one opens its details`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        user.clickText("Konto Osobiste")
        user.waitFor(AccountDetailsActivity::class.java)
        user.waitForTexts("Konto Osobiste")
        user.menu(R.id.holds)
        user.waitFor(QualaLiaActivity::class.java)
        user.waitForTexts("Warszawa", "-45,99", "Sklep internetowy", "-120,00")
        // A Retry text would mean the holds failed to load and the list showed its error row
        // instead.
        assertTrue(user.texts().none { it == "Retry" })
        user.clickText("Warszawa")
        user.waitForTexts("Księgarnia", "45,99")
    }

    @Test
    fun `the account list from the drawer shows the current accounts with their balances and opens one, whose number is sent by e-mail`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemAccounts)
        user.waitForTexts("Konto Osobiste", "12 500,00")
        // The row's ⋮ opens the account's menu.
        user.click(R.id.moreButton)
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.hasVisibleItems())
        // Its items say what they do.
        val items = ShadowPopupMenu.getLatestPopupMenu().menu.let { m -> (0 until m.size()).map { m.getItem(it) }.filter { it.isVisible }.map { it.title.toString() } }
        assertTrue(items.containsAll(listOf("Send account number", "Copy account number", "Rejected operations")))
        // The popup is dismissed so that the texts read next come from the screen beneath it.
        ShadowPopupMenu.getLatestPopupMenu().dismiss()
        // Savings accounts have a list of their own.
        assertTrue(user.texts().none { "Skarbonka Wakacje" in it })
        user.clickText("Konto Osobiste")
        user.waitFor(AccountDetailsActivity::class.java)
        user.waitForTexts("Konto Osobiste", "12 500,00")
        // Its number copied with the button beside it.
        user.click(R.id.copyNrb)
        // Only the digits are compared, so spaces in the copied number don't matter: 26 digits.
        assertEquals("43132010970000123456789012", user.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.filter { it.isDigit() }.toString())
        // Its number sent to an e-mail address: the field keeps the address as typed.
        user.menu(R.id.sendNrb)
        user.waitFor(SendNrbActivity::class.java)
        user.type(R.id.mailPhoneEditText, "anna.nowak@example.com")
        assertEquals("anna.nowak@example.com", user.activity.findViewById<View>(R.id.mailPhoneEditText)!!.findViewById<EditText>(R.id.editText)!!.text.toString())
    }

    @Test
    fun `the history loads more rows on scrolling and its filter keeps only the matching rows`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHistory)
        user.waitForTexts("Wynagrodzenie")
        // The savings account has more operations than one page: the oldest comes with the next page.
        user.activity.findViewById<ViewPager2>(R.id.products_widget_pager)!!.currentItem = 1
        user.waitForTexts("Kapitalizacja odsetek")
        // Each poll scrolls to the last row again, because the next page adds its rows after the
        // old end.
        user.until { user.scrollToEnd(R.id.history); user.texts().any { "Wpłata na otwarcie rachunku" in it } }
        user.menu(R.id.filter)
        // The date range row, below the accounts, opens its six ranges; the user keeps the recent transactions.
        val recent = user.activity.getString(R.string.recent_transactions)
        user.scrollToEnd(R.id.filtersList)
        user.clickText(recent)
        user.waitForTexts(user.activity.getString(R.string.history_filter_7_days), user.activity.getString(R.string.history_filter_custom_date))
        // The second click on the same row keeps the recent transactions as the range, rather than
        // one of the ranges just shown.
        user.clickText(recent)
        user.click(R.id.confirmButton)
        // The amount field shows only after the range is confirmed and sits at the list's end, so
        // each poll scrolls again until it appears.
        user.until { user.scrollToEnd(R.id.filtersList); user.activity.findViewById<android.view.View>(R.id.valueFrom)?.isShown == true }
        // An amount of 5000 should keep the opening deposit and drop the interest capitalisation,
        // as the wait below checks.
        user.type(R.id.valueFrom, "5000")
        user.click(R.id.confirmButton)
        user.until { user.texts().let { t -> t.any { "Wpłata na otwarcie rachunku" in it } && t.none { "Kapitalizacja" in it } } }
        assertTrue(user.texts().none { user.activity.getString(R.string.error_unknown_error) in it })
    }

    @Test
    fun `the dashboard's products section shows each product group with its sum, and its calendar and shortcuts open their screens`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        // The three group titles come from resources and are spread into one vararg together with
        // the two sums.
        user.waitForTexts(*listOf(R.string.dashboard_products_accounts, R.string.dashboard_products_deposits, R.string.dashboard_products_loans).map { user.app.getString(it) }.toTypedArray(), "5 000,00", "17 250,00")
        val main = user.activity
        // The calendar's Plan a payment opens a new event; the shortcuts open the top-up, the QR scanner and the
        // deposits. The user comes back from each screen with the system's back.
        user.click(R.id.planFutureContainer)
        user.waitFor(AddEventActivity::class.java).onBackPressed()
        // The main screen is resumed after each back, so that the next click reaches it as the
        // front screen.
        user.resume(main)
        user.click(R.id.topUpContainer)
        user.waitFor(TopUpTransferActivity::class.java).onBackPressed()
        user.resume(main)
        user.click(R.id.scanAndPayContainer)
        user.waitFor(InvoiceScanQRActivity::class.java).onBackPressed()
        // Back in front, the main screen takes the touch and opens its deposits anew.
        user.tap(main.findViewById<View>(R.id.savingsContainer)!!)
        user.waitFor(MainScreenActivity::class.java)
        user.waitForTexts("Lokata 3 miesiące")
    }
}
