package com.melsavia.bankpocztowy.accounts

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity
import com.melsavia.bankpocztowy.holds.QualaLiaActivity
import com.melsavia.bankpocztowy.ui.activity.confirmation.NameChangeConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.modifyname.AccountModifyNameActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.envelobank.aplikacja.R

/** Accounts, their history and the dashboard, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the placeholder screens don't scroll: all of a screen fits
class AccountsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `the dashboard shows the main account's balance and its recent operations`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        user.waitForTexts("Konto Osobiste", "12 500,00", "Zakupy spożywcze")
    }

    @Test
    fun `an account renamed from its details keeps the new name on the dashboard`() {
        val main = user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        user.clickText("Konto Osobiste")
        user.waitFor(AccountDetailsActivity::class.java)
        user.waitForTexts("Konto Osobiste", "12 500,00")
        shadowOf(user.activity).clickMenuItem(R.id.modifyName)
        user.waitFor(AccountModifyNameActivity::class.java)
        user.type(R.id.loanNameEditText, "Konto Codzienne")
        user.click(R.id.confirmButton)
        user.waitFor(NameChangeConfirmationActivity::class.java)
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
        user.until { user.texts().let { t -> t.any { "Zakupy spożywcze" in it } && t.none { "Wynagrodzenie" in it } } }
        user.clickText("Zakupy spożywcze")
        user.waitForTexts("Zakupy spożywcze", "-86,40 PLN", "**** 1234")
    }

    @Test
    fun `the account's holds list its pending card operations and one opens its details`() {
        user.activate().logIn().mainScreen()
        user.drawer(R.id.drawerItemHome)
        user.clickText("Konto Osobiste")
        user.waitFor(AccountDetailsActivity::class.java)
        user.waitForTexts("Konto Osobiste")
        shadowOf(user.activity).clickMenuItem(R.id.holds)
        user.waitFor(QualaLiaActivity::class.java)
        user.waitForTexts("Warszawa", "-45,99", "Sklep internetowy", "-120,00")
        user.clickText("Warszawa")
        user.waitForTexts("Księgarnia", "45,99")
    }
}
