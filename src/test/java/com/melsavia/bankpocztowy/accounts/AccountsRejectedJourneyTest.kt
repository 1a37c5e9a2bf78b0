/*
 * Covers two history journeys: the summary's sums and the rejected operations with a refusal's
 * reason, and the custom date range rows of the history filter. Each test starts from a fresh user
 * who logs in and opens the history, and waits for the salary row before acting.
 */
package com.melsavia.bankpocztowy.accounts

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.common.checkRow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The history's summary and its rejected operations, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AccountsRejectedJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `the history's summary sums the account's operations and its rejected list shows a refused transfer with the reason`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHistory)
        user.waitForTexts("Wynagrodzenie")
        user.click(R.id.showSummary)
        // A worked check: 6 400,00 coming in, less 86,40 going out, gives the net 6 313,60.
        user.waitForTexts("6 400,00", "-86,40", "6 313,60")
        (user.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        user.waitForTexts("Wynagrodzenie")
        // The refused transfer must not appear in the ordinary history, only in the rejected list.
        assertTrue(user.texts().none { "Zaliczka na samochód" in it })
        user.menu(R.id.rejected)
        user.waitForTexts("Zaliczka na samochód", "-15 000,00")
        user.clickText("Zaliczka na samochód")
        // The reason stands below the operation's parties and amounts.
        user.scrollTo("Brak wystarczających środków")
    }

    @Test
    fun `the history filter's custom date range rows are a touch high and 16 dp from the edge`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHistory)
        user.waitForTexts("Wynagrodzenie")
        user.menu(R.id.filter)
        user.scrollToEnd(R.id.filtersList)
        user.clickText(user.activity.getString(R.string.recent_transactions))
        // Choosing the custom range shows the from and to date rows.
        user.clickText(user.activity.getString(R.string.history_filter_custom_date))
        user.until { user.activity.findViewById<android.view.View>(R.id.dateFromLayer)?.isShown == true }
        // Both rows get the same check, and findViewById fails the test at once if either row is
        // missing.
        listOf(R.id.dateFromLayer, R.id.dateToLayer).forEach { user.checkRow(user.activity.findViewById(it)!!) }
    }
}
