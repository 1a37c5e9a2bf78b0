/*
 * Robolectric journeys that drive a logged-in user through the transfer, recipient and
 * planned-operation screens and check that each shown value comes right after its label. Each test
 * gets a fresh activated, logged-in user on the main screen and stops it afterwards. The tests
 * open screens from the side drawer and its tabs, fill and submit forms, then call reads, which
 * waits until the label's text is followed directly by one starting with the value. noSpinner
 * checks once, without waiting, that no progress bar is shown.
 */
package com.melsavia.bankpocztowy.transfers

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.accounts.choose.AccountChooseActivity
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferActivity
import com.melsavia.bankpocztowy.view.FromAccountCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** What the transfer screens tell their user: each value under its word, and no spinner at rest. */
@RunWith(RobolectricTestRunner::class)
class TransferWordsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        // A new user per test keeps each journey free of another test's session and bank state.
        user = AppUser().activate().logIn()
        // The drawer and its tabs are only used after the main screen is up.
        user.waitFor(MainScreenActivity::class.java)
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a domestic transfer's summary reads each value under its word, with no spinner at rest`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        // The form opens from the first row of the transfers list; the form's class is what the
        // helper waits for.
        user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        user.fill(R.id.toName, "Piotr Zielinski")
        user.fill(R.id.toNrb, "61 1090 1014 0000 0712 1981 2874")
        user.fill(R.id.amount, "122,34")
        user.fill(R.id.title, "Czynsz grudzien")
        user.press(R.id.nextButton)
        // The summary is a separate screen, so the reads below only run once it is current.
        user.waitFor(TransferSummaryActivity::class.java)
        reads(R.string.from_account, "Konto Osobiste")
        reads(R.string.to_receiver, "Piotr Zielinski")
        reads(R.string.transfer_summary_transfer_title, "Czynsz grudzien")
        reads(R.string.amount, "122,34 PLN")
        reads(R.string.words_transfers_fee, "0,00 PLN")
        // This check does not wait, so it counts on the reads above having already waited for the
        // summary to settle.
        noSpinner()
    }

    @Test
    fun `an own transfer's summary reads its accounts under their words, with no spinner over them`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Own accounts")
        // The account list fills only after the bank answers, so the test waits for the name
        // before clicking it.
        user.until { user.shows("Konto Oszczędnościowe") }
        user.clickText("Konto Oszczędnościowe")
        user.waitFor(TransferInternalActivity::class.java)
        reads(R.string.to_receiver, "Konto Oszczędnościowe")
        user.fill(R.id.amount, "250")
        user.fill(R.id.title, "Oszczednosci")
        user.press(R.id.nextButton)
        user.waitFor(TransferInternalSummaryActivity::class.java)
        reads(R.string.from_account, "Konto Osobiste")
        reads(R.string.to_receiver, "Konto Oszczędnościowe")
        reads(R.string.amount, "250,00 PLN")
        noSpinner()
    }

    @Test
    fun `the tax form's chosen symbol and office keep their words, and its summary reads the payer under hers`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_pit)) }
        val form = user.openTransferForm(UsTransferActivity::class.java) { user.clickText(user.activity.getString(R.string.transfer_other_pit)) }
        // The tax symbol is chosen on the chooser that its container row opens, and the form gets
        // the choice back.
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        user.fillTaxPayer(form)
        reads(R.string.transfer_us_tax_symbol_label, "PIT37")
        reads(R.string.words_transfers_tax_office, "Kraków")
        user.fill(R.id.amount, "300")
        user.press(R.id.nextButton)
        user.waitFor(UsTransferSummaryActivity::class.java)
        // The receiver is the office's full name on the summary, while the form's label shows only
        // "Kraków".
        reads(R.string.to_receiver, "Urząd Skarbowy Kraków-Krowodrza")
        reads(R.string.transfer_us_payer_name, "Jan Kowalski")
    }

    @Test
    fun `the ZUS form reads its source account and payment type under their words`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.clickText("Prąd")
        user.until { user.shows("Energia Sp. z o.o.") }
        // The ZUS form is opened from the recipient's menu item, not from the transfers tabs.
        user.openTransferForm(ZusTransferActivity::class.java) { user.menu(R.id.zusTransfer) }
        reads(R.string.from_account, "Konto Osobiste")
        reads(R.string.words_transfers_zus_payment_type, "Contribution for one month")
    }

    @Test
    fun `a planned transfer's details read each value under its word`() {
        user.drawer(R.id.drawerItemPlannedOperations)
        user.tab(user.activity.getString(R.string.planned_operation_future_transfer_title))
        user.until { user.shows("Operator GSM") }
        user.clickText("Operator GSM")
        reads(R.string.to_receiver, "Operator GSM")
        reads(R.string.amount, "79,99 PLN")
        reads(R.string.transfer_summary_transfer_title, "Rata za telefon")
    }

    @Test
    fun `the phone top-up reads the bank's invoice link, its account chooser has room, and its summary reads each value under its word`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_mobile)) }
        user.clickText(user.activity.getString(R.string.transfer_other_mobile))
        val form = user.waitFor(TopUpTransferActivity::class.java)
        user.clickRow(R.id.recycler, 0)
        // The permission prompt is answered with a denial, so the custom recipient button is used
        // instead of a picked contact.
        user.answerPermission(granted = false)
        user.press(R.id.custom_recipient)
        user.until { user.shows("How to get an invoice: regulamin") }
        assertEquals(form.getString(R.string.transfer_topup_title), form.supportActionBar!!.title)
        // The account chooser's rows hold their texts 16 dp from the edge.
        user.tap(user.shownViews(form.window.decorView).filterIsInstance<FromAccountCardView>().first().clickableContent)
        user.waitFor(AccountChooseActivity::class.java)
        val account = user.shownViews(user.activity.window.decorView).filterIsInstance<android.widget.TextView>().first { it.text == "Konto Osobiste" }
        // Sixteen dp becomes pixels through the density, for example 16 × 1.5 = 24 px; the account
        // name's left edge in the window must be at least that far in.
        assertTrue(IntArray(2).also { account.getLocationInWindow(it) }[0] >= 16 * form.resources.displayMetrics.density)
        // The chooser is left without a choice so the form keeps its source account.
        user.backTo(form)
        user.fillField(0, "Ola")
        user.fillField(1, "600 100 203")
        // Field 2 is not filled by the test.
        user.fillField(3, "20")
        user.switchBeside("regulaminem doładowań")
        user.clickText("OK")
        reads(R.string.words_transfers_recipient_name, "Ola")
        reads(R.string.words_transfers_phone_number, "+48600100203")
        // The operator is never typed by the test; the summary has to show it by itself.
        reads(R.string.words_transfers_operator, "Orange")
        reads(R.string.amount, "20,00 PLN")
        reads(R.string.from_account, "Konto Osobiste")
        reads(R.string.words_transfers_fee, "0,00 PLN")
        reads(R.string.email_confirmation, "No")
        // The title changes to the summary's only after the switch is on and OK is pressed.
        assertEquals(form.getString(R.string.common_summary), form.supportActionBar!!.title)
    }

    /** The screen shows [value] next after its [word], as one reads down it. */
    private fun reads(word: Int, value: String) {
        // Both the label and the value lose every space, no-break space and narrow no-break space,
        // so "122,34 PLN" becomes "122,34PLN" before the comparison.
        val (w, v) = listOf(user.activity.getString(word), value).map { it.replace(Regex("[\\s\\u00A0\\u202F]"), "") }
        // The label must match a text exactly and the next text in order must start with the
        // value, so a value with a suffix after it still counts while a value under some other
        // label does not.
        user.until { user.texts().zipWithNext().any { (a, b) -> a == w && b.startsWith(v) } }
    }

    private fun noSpinner() = assertFalse(user.shownViews(user.activity.window.decorView).any { it is android.widget.ProgressBar })
}
