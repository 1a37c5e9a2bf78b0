/*
 * Runs the app under Robolectric against the test bank server and checks what the screens show for
 * the bank's seeded data. It covers invoice status changes, a credit card's available funds, an
 * account's held funds and name refusal, the P2P phone book's number format, a newly opened
 * deposit's number, and the dashboard's savings group. Each test builds a fresh AppUser that
 * activates the device, logs in and waits for the main screen, and it is stopped after the test.
 * The companion's port carries the first server's port into every later test.
 */
package com.melsavia.bankpocztowy

import android.widget.TextView
import com.melsavia.bankpocztowy.accounts.clickText as clickAccountText
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity
import com.melsavia.bankpocztowy.accounts.texts as accountTexts
import com.melsavia.bankpocztowy.accounts.waitForTexts
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.products.clickText as clickProductText
import com.melsavia.bankpocztowy.products.around
import com.melsavia.bankpocztowy.products.openYearDeposit
import com.melsavia.bankpocztowy.products.see
import com.melsavia.bankpocztowy.settings.settle
import com.melsavia.bankpocztowy.settings.shows
import com.melsavia.bankpocztowy.settings.views
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.clickText as clickTransferText
import com.melsavia.bankpocztowy.transfers.phoneBook
import com.melsavia.bankpocztowy.transfers.tab
import com.melsavia.bankpocztowy.transfers.texts as transferTexts
import com.melsavia.bankpocztowy.ui.activity.InvoiceDetailsActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsPaidActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsPaidConfirmation
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsUnPaidActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceMarkAsUnPaidConfirmation
import com.melsavia.bankpocztowy.ui.activity.InvoiceRejectActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceRejectConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.confirmation.NameChangeConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.modifyname.AccountModifyNameActivity
import com.melsavia.bankpocztowy.view.InvoiceItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** What the bank answers, read on the screens of the parts that show it, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class StandInAnswersJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        // The first test passes 0. After that, port holds the port the first server got, and each
        // later AppUser is given that same value.
        user = AppUser(port)
        port = user.server.port()
        user.activate().logIn()
        // Every test body starts from the main screen.
        user.waitFor(MainScreenActivity::class.java)
    }

    @After
    fun stop() = user.stop()

    companion object {
        /** One stand-in address for the process, as on a device: the old card requests read the base URL once. */
        private var port = 0
    }

    /** Opens the bank's invoice, whose row on the list reads [status], as the Status row of its details does. */
    private fun openInvoice(status: String) {
        user.drawer(R.id.drawerItemInvoices)
        // A local function rather than a value, so each poll looks the views up again. The row is
        // matched by its amount and its status text, and the status changes after each action.
        fun row() = user.views(InvoiceItemView::class.java).firstOrNull { it.shows("180,00") && it.shows(status) }
        user.settle { row() != null }
        user.tap(row()!!)
        user.waitFor(InvoiceDetailsActivity::class.java)
        // Waits until the details screen shows the same status as the list row, so the caller's
        // next menu action acts on the loaded invoice.
        user.settle { user.views(TextView::class.java).any { it.isShown && it.id == R.id.statusDetailsView && it.text.toString() == status } }
    }

    @Test
    fun `an invoice marked paid, and one rejected, reads so on the list and in its details`() {
        // Moves the invoice to paid, back to unpaid, then to rejected. Each step reopens it from
        // the drawer and waits for the new status, so a status the bank did not keep stops the
        // test in openInvoice.
        openInvoice("Unpaid")
        user.menu(R.id.markAsPaid)
        user.waitFor(InvoiceMarkAsPaidActivity::class.java)
        user.click(R.id.acceptButton)
        user.waitFor(InvoiceMarkAsPaidConfirmation::class.java)
        user.click(R.id.button)
        openInvoice("Marked as paid")
        user.menu(R.id.markAsUnpaid)
        user.waitFor(InvoiceMarkAsUnPaidActivity::class.java)
        user.click(R.id.acceptButton)
        user.waitFor(InvoiceMarkAsUnPaidConfirmation::class.java)
        user.click(R.id.button)
        openInvoice("Unpaid")
        user.menu(R.id.reject)
        user.waitFor(InvoiceRejectActivity::class.java)
        user.type(R.id.invoiceComment, "Nie moja faktura")
        user.click(R.id.acceptButton)
        user.waitFor(InvoiceRejectConfirmationActivity::class.java)
        user.click(R.id.button)
        openInvoice("Marked as rejected")
    }

    @Test
    fun `a credit card's available funds are its limit less its debt`() {
        user.drawer(R.id.drawerItemCards)
        user.see("Karta kredytowa Mastercard")
        user.clickProductText("Karta kredytowa Mastercard")
        user.waitFor(CardActivity::class.java)
        // 5 000,00 less 800,00, not its account's 12 500,00
        user.see("4 200,00", R.id.cardFundsAvailable)
    }

    @Test
    fun `an account's details read the funds held, and a name that the bank refuses says why`() {
        user.drawer(R.id.drawerItemHome)
        user.clickAccountText("Konto Osobiste")
        user.waitFor(AccountDetailsActivity::class.java)
        // a card payment of 45,99 and a BLIK one of 120,00 wait to be booked
        user.see("165,99", R.id.holdsValueText)
        user.menu(R.id.modifyName)
        user.waitFor(AccountModifyNameActivity::class.java)
        // The name is only spaces, which the bank refuses; the confirmation screen then shows its
        // reason.
        user.type(R.id.loanNameEditText, "   ")
        user.click(R.id.confirmButton)
        user.waitFor(NameChangeConfirmationActivity::class.java)
        user.waitForTexts("The name is required")
    }

    @Test
    fun `the P2P phone book reads a contact's number with its one plus`() {
        // Seeds the device's contacts with a number that already has a plus. The checks below need
        // it to appear once without spaces or dashes, and never with a doubled plus.
        user.phoneBook("Ola Nowak", "+48 600-100-203")
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        // The label's spaces are removed before it is compared, just as the number below is
        // expected without spaces.
        user.until { user.transferTexts().contains(user.app.getString(R.string.p2p_transfer).replace(" ", "")) }
        user.clickTransferText(user.app.getString(R.string.p2p_transfer))
        user.waitFor(P2pTransferActivity::class.java)
        user.until { "+48600100203" in user.transferTexts() }
        assertFalse(user.transferTexts().any { it.contains("++") })
    }

    @Test
    fun `a deposit opened from the offer is listed with its account number`() {
        // Opens a yearly deposit of 2000 through the offer flow.
        user.openYearDeposit("2000")
        // its row reads the number that the bank gave it
        user.see("Lokata roczna")
        // Reads the number the bank assigned from the server's snapshot, by the deposit's name. It
        // is compared after the app's own formatting, so the test does not fix a format.
        val nrb = user.server.bank().snapshot().path("deposits").first { it.path("name").asText() == "Lokata roczna" }.path("nrb").asText()
        val number = user.around("Lokata roczna", com.melsavia.bankpocztowy.view.BasicDepositView::class.java).findViewById<TextView>(R.id.numberTxt)!!.text.toString()
        assertEquals(com.melsavia.bankpocztowy.utils.Formatter.formatAccountNumber(nrb), number)
        // Both values blank would pass the equality, so this check is also needed.
        assertFalse(number.isBlank())
    }

    @Test
    fun `the dashboard sums the savings accounts in one group, and a card's hold names its type`() {
        user.drawer(R.id.drawerItemHome)
        val savings = user.app.getString(R.string.dashboard_products_saving_accounts)
        // the savings account's 30 000,00 and the saver's 1 500,00
        user.waitForTexts(savings, "31 500,00")
        // Exactly one savings header means the two savings products are grouped together, not
        // listed under separate headers.
        assertEquals(1, user.accountTexts().count { it == savings })
        user.drawer(R.id.drawerItemCards)
        user.see("Karta debetowa Visa")
        user.clickProductText("Karta debetowa Visa")
        user.waitFor(CardActivity::class.java)
        // From the card's holds menu, the hold at the named merchant is opened, and it must name
        // its type as a card payment.
        user.menu(R.id.holds)
        user.see("Księgarnia")
        user.clickProductText("Księgarnia")
        user.see("Card payment")
    }
}
