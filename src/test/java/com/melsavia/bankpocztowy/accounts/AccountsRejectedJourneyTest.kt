package com.melsavia.bankpocztowy.accounts

import com.melsavia.bankpocztowy.AppUser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.envelobank.aplikacja.R

/** The history's summary and its rejected operations, from the app's start. */
@RunWith(RobolectricTestRunner::class)
// The placeholder screens don't scroll: all of a screen fits.
@Config(qualifiers = "h2000dp")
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
        user.toolbarItem(R.id.rejected)
        user.waitForTexts("Zaliczka na samochód", "-15 000,00")
        user.clickText("Zaliczka na samochód")
        user.waitForTexts("Brak wystarczających środków")
    }
}
