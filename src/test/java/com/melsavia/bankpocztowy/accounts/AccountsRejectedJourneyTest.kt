package com.melsavia.bankpocztowy.accounts

import com.melsavia.bankpocztowy.AppUser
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
        user.waitForTexts("6 400,00", "-86,40", "6 313,60")
        (user.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        user.waitForTexts("Wynagrodzenie")
        assertTrue(user.texts().none { "Zaliczka na samochód" in it })
        user.menu(R.id.rejected)
        user.waitForTexts("Zaliczka na samochód", "-15 000,00")
        user.clickText("Zaliczka na samochód")
        // The reason stands below the operation's parties and amounts.
        user.scrollTo("Brak wystarczających środków")
    }
}
