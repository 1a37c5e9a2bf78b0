/*
 * Drives the app's transfer screens end to end under Robolectric through an AppUser, which taps,
 * types and waits, while a local bank server answers the app's calls and exposes its state as
 * snapshots that several tests read back. Every test starts from a freshly activated, logged-in
 * user on the main screen and stops it afterwards, so no test sees another's changes to the bank.
 * A typical test opens a form from the drawer and a tab, fills it, goes to a summary and confirms
 * with the PIN. It then checks a confirmation screen, the bank's snapshot, or the main account's
 * funds through sourceAccountShows. The private helpers reopen a saved recipient's form, find a
 * list row by its text and read the main account's funds, and NRB is the account number typed for
 * new domestic recipients.
 */
package com.melsavia.bankpocztowy.transfers

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.common.checkRow
import com.melsavia.bankpocztowy.products.resultTo
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyActivity
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.counterparties.ChooseCounterpartyActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyDefinedActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferUsConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferSummaryActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferZusConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferSummaryActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** Transfers, counterparties, planned operations and direct debits, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class TransfersJourneyTest {
    /**
     * Set anew in start before every test; being lateinit, any use before start throws.
     */
    private lateinit var user: AppUser

    /**
     * Activation, log-in and the wait for the main screen come in this order because every test's
     * first step acts on the main screen.
     */
    @Before
    fun start() {
        user = AppUser().activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun stop() = user.stop()

    /**
     * Worked number: the main account ends at 12 377,66, which is 12 500,00 less the 122,34 sent.
     * Every balance check in this class adds back to 12 500,00 with its own amount (12 460,00 plus
     * 40, 12 200,00 plus 300), so each test starts from that balance.
     */
    @Test
    fun `a domestic transfer to a new recipient is authorised with the PIN and leaves the account`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        // openTransferForm runs the block to open the form and returns the form activity of the
        // given class; row 0 of the transfers list opens the new-recipient form here and in the
        // split payment tests.
        user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        user.fill(R.id.toName, "Piotr Zielinski")
        user.fill(R.id.toNrb, NRB)
        // The address field, hidden at first, shows once its row's text is tapped.
        assertFalse(user.activity.findViewById<android.view.View>(R.id.toAddressEditText)!!.isShown)
        user.clickText(user.activity.getString(R.string.transfer_add_address))
        user.fill(R.id.toAddressEditText, "ul. Polna 5, Krakow")
        user.fill(R.id.amount, "122,34")
        user.fill(R.id.title, "Czynsz grudzien")
        // Next leads to the PIN summary; the bundle test goes through addToBundleButton instead.
        user.press(R.id.nextButton)
        user.waitFor(TransferSummaryActivity::class.java)
        assertTrue(user.shows("Piotr Zielinski"))
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        assertTrue(user.shows("Piotr Zielinski"))
        // its history shortcut opens the account's history with the transfer
        user.press(R.id.historyShortcutPositive)
        user.waitFor(MainScreenActivity::class.java)
        // The minus sign marks the outgoing entry; until retries the check, as the history may
        // fill in after the screen opens.
        user.until { user.shows("-122,34") }
        // sourceAccountShows leaves the current screen for the own-transfer form, so it comes last
        // in the test.
        sourceAccountShows("12 377,66")
    }

    /**
     * Saving to the bundle needs no PIN: the summary is confirmed with confirmNoPinButton, and
     * only the bundle's listing of 122,34 is checked, not the balance.
     */
    @Test
    fun `a domestic transfer added to the bundle is confirmed, and its shortcut opens the bundle that lists it`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        user.fill(R.id.toName, "Piotr Zielinski")
        user.fill(R.id.toNrb, NRB)
        user.fill(R.id.amount, "122,34")
        user.fill(R.id.title, "Czynsz grudzien")
        user.press(R.id.addToBundleButton)
        user.waitFor(TransferSummaryActivity::class.java)
        user.press(R.id.confirmNoPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        user.press(R.id.seeBundlePositive)
        user.waitFor(MainScreenActivity::class.java)
        user.until { user.shows("122,34") }
    }

    /**
     * Nothing is sent here: the test only watches which fields the form shows as its switches,
     * transfer types and date change.
     */
    @Test
    fun `the domestic form's standing order switch shows its fields and hides them again, and an express transfer offers no standing order`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        val form = user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        // The views are looked up once and kept, so each until below polls the same instances as
        // the taps toggle them.
        val cycle = form.findViewById<android.view.View>(R.id.cycleEditSpinner)!!
        val endDate = form.findViewById<android.view.View>(R.id.endDate)!!
        // The tappable control is the valueSwitch found inside the standingOrderSwitch row.
        val switch = form.findViewById<android.view.View>(R.id.standingOrderSwitch)!!.findViewById<android.view.View>(R.id.valueSwitch)!!
        // Both fields start hidden; the two taps then show them and hide them again, each change
        // waited for with until.
        assertFalse(cycle.isShown || endDate.isShown)
        user.tap(switch)
        user.until { cycle.isShown && endDate.isShown }
        user.tap(switch)
        user.until { !cycle.isShown && !endDate.isShown }
        // an express transfer goes today, with no standing order; the standard one offers it again
        user.clickText(user.activity.getString(R.string.transfer_instant_header))
        user.until { !switch.isShown }
        user.clickText(user.activity.getString(R.string.transfer_standard_header))
        user.until { switch.isShown }
        // "Block the funds" is offered only once a future date is picked from the date's calendar
        val blockFunds = form.findViewById<android.view.View>(R.id.blockFundsSwitch)!!
        assertFalse(blockFunds.isShown)
        // Calendar.DATE plus one gives tomorrow, the nearest future date, which is what makes
        // blockFunds appear.
        user.pickDate(form, java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) })
        user.until { blockFunds.isShown }
    }

    /**
     * The same saved-recipient form is used twice, once sent as express and once as a monthly
     * standing order, each checked in the bank's snapshot.
     */
    @Test
    fun `an express transfer and a standing order to a saved recipient are each sent as such`() {
        // Express, picked by touch: the standing order is no longer offered, and the bank charges the express fee
        var form = savedRecipientForm()
        // the recipient stands under its word
        assertTrue(user.texts().let { it.indexOf("To") == it.indexOf("AnnaNowak") - 1 })
        user.clickText(form.getString(R.string.transfer_instant_header))
        user.until { !form.findViewById<android.view.View>(R.id.standingOrderSwitch)!!.isShown }
        user.fill(R.id.amount, "40")
        user.press(R.id.nextButton)
        user.waitFor(TransferSummaryActivity::class.java)
        // 5,00 is the fee expected on the summary of the 40 express transfer.
        user.until { user.shows("5,00") }
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        // The history of ACC-1 must hold an entry typed TRANSFER_EXPRESS for this recipient, not
        // just any transfer.
        assertTrue(user.server.bank().snapshot().path("history").path("ACC-1").any { it.path("type").asText() == "TRANSFER_EXPRESS" && it.path("counterpartyName").asText() == "Anna Nowak" })
        // a standing order, its switch on: sent monthly
        user.activity.onBackPressed()
        form = savedRecipientForm()
        user.tap(form.findViewById<android.view.View>(R.id.standingOrderSwitch)!!.findViewById<android.view.View>(R.id.valueSwitch)!!)
        // Waiting for the cycle spinner confirms that the switch took before the amount is typed.
        user.until { form.findViewById<android.view.View>(R.id.cycleEditSpinner)!!.isShown }
        user.fill(R.id.amount, "60")
        user.press(R.id.nextButton)
        user.waitFor(TransferSummaryActivity::class.java)
        // with neither working-day option picked, the day off line says it goes on the date itself
        assertTrue(user.texts().let { it.indexOf("Onthedateitself") == it.indexOf("Whenthedatefallsonadayoff") + 1 })
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        // The order must be for this recipient, monthly, and end after today; LocalDate.parse
        // throws on a date it cannot read, which fails the test.
        assertTrue(user.server.bank().snapshot().path("standingOrders").any { it.path("beneficiary").asText() == "Anna Nowak" && it.path("frequencyType").asText() == "MONTH" &&
            java.time.LocalDate.parse(it.path("endDate").asText()).isAfter(java.time.LocalDate.now()) })
    }

    /**
     * Dated a month ahead, the transfer is planned rather than sent, and it is found afterwards
     * among the planned operations.
     */
    @Test
    fun `a tax transfer dated next month is summed up with that date and planned under its form's symbol`() {
        // The main screen is kept so the test can return to it after finishing the confirmation.
        val main = user.activity
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        // The PIT entry is waited for before it is clicked, since the Other tab's list may show
        // after the tab is picked.
        user.until { user.shows(user.activity.getString(R.string.transfer_other_pit)) }
        val form = user.openTransferForm(UsTransferActivity::class.java) { user.clickText(user.activity.getString(R.string.transfer_other_pit)) }
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        user.fillTaxPayer(form)
        user.fill(R.id.amount, "300")
        // One calendar month from now; the same Calendar feeds both the picker and the expected
        // summary text in formatDateStyleI's format.
        val date = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, 1) }
        user.pickDate(form, date)
        user.press(R.id.nextButton)
        user.waitFor(UsTransferSummaryActivity::class.java)
        user.until { user.shows(com.melsavia.bankpocztowy.utils.Formatter.formatDateStyleI(date.time)) }
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferUsConfirmationActivity::class.java)
        // The planned transfer's title is Podatek followed by the form symbol picked above.
        assertTrue(user.server.bank().snapshot().path("futureTransfers").any { it.path("title").asText() == "Podatek PIT37" })
        // its details among the planned operations name the tax office that it pays
        user.activity.finish()
        user.resume(main)
        user.drawer(R.id.drawerItemPlannedOperations)
        user.tab(user.activity.getString(R.string.planned_operation_future_transfer_title))
        // The planned list shows the amount without a sign, and clicking it opens the details.
        user.until { user.shows("300,00") }
        user.clickText("300,00")
        user.until { user.shows("Podatek PIT37") && user.shows("Urząd Skarbowy Kraków-Krowodrza") }
    }

    /**
     * The company account ACC-4 has its own VAT account: a split payment takes the net amount from
     * the account and the VAT from the VAT account, both read back from the snapshot.
     */
    @Test
    fun `a split payment from the company account, to a new recipient and to a saved one, takes its VAT from the account's VAT account`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        val form = user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        user.pick(form, R.id.from_account, "Konto Firmowe")
        // the company account's VAT account: its number and funds
        user.until { user.shows("84 1320 1097 0000 1234 5678 9050") && user.shows("1 200,00") }
        user.fill(R.id.toName, "Hurtownia Budowlana")
        user.fill(R.id.toNrb, NRB)
        // Worked numbers: gross 123 with VAT 23 takes the VAT account from 1 200 to 1 177, and the
        // net 100 leaves the account at 7 900.
        user.fillSplitPayment(form, "123", "23", "FV/12/2026", "Materialy")
        user.press(R.id.nextButton)
        user.waitFor(TransferSummaryActivity::class.java)
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        val company = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-4" }
        // compareTo is used because BigDecimal.equals also compares scale, so 7900.00 would not
        // equal 7900.
        assertTrue(company.path("funds").path("amount").asText().toBigDecimal().compareTo(java.math.BigDecimal("7900")) == 0)
        assertTrue(company.path("vatAccount").path("funds").path("amount").asText().toBigDecimal().compareTo(java.math.BigDecimal("1177")) == 0)
        // to a saved recipient: its switch shows the VAT fields too, and the VAT comes from the VAT account
        user.activity.onBackPressed()
        val saved = savedRecipientForm()
        user.pick(saved, R.id.from_account, "Konto Firmowe")
        // 1 177,00 is the VAT account after the first payment, so the second form shows the
        // updated funds.
        user.until { user.shows("1 177,00") }
        user.fillSplitPayment(saved, "50", "10", "FV/13/2026", "Farba")
        user.press(R.id.nextButton)
        user.waitFor(TransferSummaryActivity::class.java)
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        val after = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-4" }
        // The second payment's VAT of 10, of a gross 50, takes the VAT account from 1 177 to 1
        // 167.
        assertTrue(after.path("vatAccount").path("funds").path("amount").asText().toBigDecimal().compareTo(java.math.BigDecimal("1167")) == 0)
    }

    /**
     * The amounts carry decimals here, and the copy must bring back the invoice number and the
     * additional title each in its own field.
     */
    @Test
    fun `a split payment saved to the bundle and copied from its details opens the form with its invoice number and its additional title`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        val form = user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) { user.clickRow(R.id.transfers_list, 0) }
        user.pick(form, R.id.from_account, "Konto Firmowe")
        user.until { user.shows("84 1320 1097 0000 1234 5678 9050") }
        user.fill(R.id.toName, "Hurtownia Budowlana")
        user.fill(R.id.toNrb, NRB)
        user.fillSplitPayment(form, "246,80", "46,15", "FV/12/2026", "Materialy")
        user.press(R.id.addToBundleButton)
        user.waitFor(TransferSummaryActivity::class.java)
        user.press(R.id.confirmNoPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        user.press(R.id.seeBundlePositive)
        // The main screen is kept as list, the screen that the copy's result is handed to below.
        val list = user.waitFor(MainScreenActivity::class.java)
        user.until { user.shows("246,80") }
        user.clickText("246,80")
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.bundle.details.BundleTransferDetailsActivity::class.java)
        // The block taps copy on the details screen and then calls resultTo with the kept list
        // screen; openTransferForm then waits for the new-recipient form.
        val copy = user.openTransferForm(TransferDomesticCounterpartyNewActivity::class.java) {
            user.clickText(user.activity.getString(R.string.action_label_copy))
            user.resultTo(list)
        }
        // the copy's split payment fields hold what was typed: the invoice's number and the additional title, each in its own
        fun field(id: Int) = copy.findViewById<android.view.View>(id)!!.let { it as? android.widget.EditText ?: user.shownViews(it).filterIsInstance<android.widget.EditText>().first() }.text.toString()
        // until gives the copied values time to show; the invoice number is then checked once,
        // directly.
        user.until { field(R.id.splitPaymentAdditionalTitle) == "Materialy" }
        org.junit.Assert.assertEquals("FV/12/2026", field(R.id.invoiceNumber))
    }

    @Test
    fun `a transfer between own accounts moves the money to the savings account`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Own accounts")
        user.until { user.shows("Konto Oszczędnościowe") }
        user.clickText("Konto Oszczędnościowe")
        val form = user.waitFor(TransferInternalActivity::class.java)
        // the target account, changed in its row and picked back
        user.pick(form, R.id.chooseTypeToContainer, "Skarbonka Wakacje")
        user.until { user.shows("Skarbonka Wakacje") }
        user.pick(form, R.id.chooseTypeToContainer, "Konto Oszczędnościowe")
        user.fill(R.id.amount, "250")
        user.fill(R.id.title, "Oszczednosci")
        user.press(R.id.nextButton)
        user.waitFor(TransferInternalSummaryActivity::class.java)
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        // its dashboard shortcut opens the dashboard with the main account's new balance
        user.press(R.id.dashboardShortcutPositive)
        user.waitFor(MainScreenActivity::class.java)
        // Worked numbers: 12 500,00 less 250 is 12 250,00 on the main account, and the savings
        // account shows 30 250,00 after receiving the 250.
        user.until { user.shows("12 250,00") }
        sourceAccountShows("12 250,00")
        user.until { user.shows("30 250,00") }
    }

    @Test
    fun `a new counterparty is added with the PIN, shows in the list and its details, and is deleted`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.press(R.id.domesticFab)
        // The fields are laid out across the form, where the user sees them and types.
        user.until { user.activity.findViewById<android.view.View>(R.id.toName)?.let { it.isShown && it.width > 0 } == true }
        user.fill(R.id.toName, "Marek Wisniewski")
        user.fill(R.id.toShortName, "Marek")
        user.fill(R.id.toNrb, NRB)
        user.press(R.id.nextButton)
        // Counterparty screens take the PIN in pin_layout and confirm_button, unlike transfer
        // summaries with pinEditText and confirmWithPinButton.
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.press(R.id.firstActionButton)
        user.until { user.shows("Marek Wisniewski") }
        user.activity.onBackPressed()
        // The known entry is awaited too, so the list has loaded before its content is judged.
        user.until { user.shows("Prąd") && user.shows("Marek") }
        user.clickText("Marek")
        user.until { user.shows("Marek Wisniewski") }
        user.menu(R.id.delete)
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.press(R.id.firstActionButton)
        // The known entry must still show while the added short name is gone, so an empty or
        // still-loading list cannot pass.
        user.until { user.shows("Prąd") && !user.shows("Marek") }
    }

    @Test
    fun `a payer is added with the PIN and chosen in a tax transfer`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.press(R.id.taxFab)
        user.fill(R.id.name, "Jan Kowalski")
        user.fill(R.id.shortName, "Jan")
        user.fill(R.id.taxpayerIdentityNumberEditText, "5260001246")
        user.press(R.id.nextButton)
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.press(R.id.firstActionButton)
        user.until { user.shows("Jan Kowalski") }
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_pit)) }
        val form = user.openTransferForm(UsTransferActivity::class.java) { user.clickText(user.activity.getString(R.string.transfer_other_pit)) }
        // The payer field's icon opens the payers.
        user.pick(form, "Jan") {
            user.tap(form.findViewById<android.view.View>(R.id.counterpartyEditText)!!.findViewById<android.view.View>(R.id.actionIcon)!!)
        }
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        user.pick(form, R.id.usAuthorityDetailsCityContainer, "Kraków")
        user.fill(R.id.amount, "300")
        user.press(R.id.nextButton)
        user.waitFor(UsTransferSummaryActivity::class.java)
        // The summary must show both the payer's name and the identifier number typed when the
        // payer was added.
        assertTrue(user.shows("Jan Kowalski") && user.shows("5260001246"))
        // once sent, "create again" opens the tax form once more
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferUsConfirmationActivity::class.java)
        // Create again reopens the tax form, and the payer's name must still be filled in.
        user.press(R.id.createAgainPositive)
        user.waitFor(UsTransferActivity::class.java)
        user.until { user.shows("Jan Kowalski") }
    }

    @Test
    fun `a prepaid phone is added with the PIN and topped up from its details`() {
        val main = user.activity
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.press(R.id.prepaidFab)
        // The fields are laid out across the form, where the user sees them and types.
        user.until { user.activity.findViewById<android.view.View>(R.id.phoneNumber)?.let { it.isShown && it.width > 0 } == true }
        user.fill(R.id.name, "Telefon Oli")
        // The operator is picked from the typed number.
        user.fill(R.id.phoneNumber, "600 100 203")
        // Typing the number alone must bring up the operator, with no choice by the user.
        user.until { user.shows("Orange") }
        // Its details offer the top-up once transfers in internet and mobile banking (BIM) are on.
        user.clickText(user.activity.getString(R.string.counterparty_options_bim))
        user.press(R.id.nextButton)
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.press(R.id.firstActionButton)
        user.until { user.shows("Telefon Oli") }
        user.menu(R.id.topUpTransfer)
        user.waitFor(TopUpTransferActivity::class.java)
        user.until { user.shows("regulaminem doładowań") && user.shows("Orange") && user.shows("600 100 203") }
        // fillField takes the index of the form's editable field; 3 is the amount here and on the
        // other top-up screens.
        user.fillField(3, "40")
        user.switchBeside("regulaminem doładowań")
        user.clickText("OK")
        // The confirmation shows the number and the amount with two decimals, 40 becoming 40,00.
        user.until { user.shows("600 100 203") && user.shows("40,00") }
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.until { user.shows(main.getString(R.string.transfer_confirmation_history)) }
        user.backTo(main)
        // 12 500,00 less the 40 top-up is 12 460,00.
        sourceAccountShows("12 460,00")
    }

    @Test
    fun `a foreign recipient is added with the PIN and shows in the list`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.press(R.id.foreignFab)
        // The name field is laid out across the form, where the user sees it and types.
        user.until { user.activity.findViewById<android.view.View>(R.id.toName)?.let { it.isShown && it.width > 0 } == true }
        // Every field on this form is filled with tap = true, as on the SEPA form.
        user.fill(R.id.toName, "Hans Becker", tap = true)
        user.fill(R.id.toShortName, "Hans", tap = true)
        user.fill(R.id.toNrb, "DE89 3704 0044 0532 0130 00", tap = true)
        user.fill(R.id.transferAddressView, "Berlin", tap = true)
        // The title field, hidden at first, shows once its row's text is tapped.
        assertFalse(user.activity.findViewById<android.view.View>(R.id.toTitle)!!.isShown)
        user.clickText(user.activity.getString(R.string.counterparty_add_title))
        user.fill(R.id.toTitle, "Miete", tap = true)
        // The bank's name shows from the account number typed above and is waited for before Next.
        user.until { user.shows("Bank DE") }
        user.press(R.id.nextButton)
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.press(R.id.firstActionButton)
        user.until { user.shows("Hans Becker") }
        user.activity.onBackPressed()
        user.until { user.shows("Prąd") && user.shows("Hans") }
    }

    @Test
    fun `counterparties are searched by name`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") && user.shows("Czynsz") }
        // rowOf finds the row showing that text, and checkRow is applied to it before the search
        // narrows the list.
        user.checkRow(rowOf(R.id.counterpartyList, "Prąd"))
        user.search("czynsz")
        // The query is lower case yet must match Czynsz, and the other entry must drop out.
        user.until { user.shows("Czynsz") && !user.shows("Prąd") }
    }

    @Test
    fun `a counterparty's short name is changed with the PIN and stays in the list`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.clickText("Prąd")
        user.until { user.shows("Energia Sp. z o.o.") }
        user.menu(R.id.edit)
        // Only the short name is changed; the full name stays as it was.
        user.fill(R.id.toShortName, "Elektrownia")
        user.press(R.id.nextButton)
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.press(R.id.firstActionButton)
        user.drawer(R.id.drawerItemRecipients)
        // Opening the list from the drawer again loads it anew; the new short name must show and
        // the old one be gone.
        user.until { user.shows("Elektrownia") && !user.shows("Prąd") }
    }

    @Test
    fun `planned operations list the standing order and the future transfer, which is cancelled`() {
        user.drawer(R.id.drawerItemPlannedOperations)
        // Both tabs are visited: the standing order is on one, the future transfer on the other.
        user.tab(user.activity.getString(R.string.planned_operation_standing_order_title))
        user.until { user.shows("Wspólnota Mieszkaniowa") }
        user.tab(user.activity.getString(R.string.planned_operation_future_transfer_title))
        user.until { user.shows("Operator GSM") }
        user.clickText("Operator GSM")
        user.until { user.shows("Rata za telefon") && user.shows("Konto Osobiste") }
        user.menu(R.id.delete)
        // Cancelling a planned transfer takes the PIN in pinEditText and sends it with nextButton,
        // not confirmWithPinButton.
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.nextButton)
        user.until { user.shows(user.activity.getString(R.string.planned_operation_future_transfer_title)) }
        user.drawer(R.id.drawerItemPlannedOperations)
        // Reopened from the drawer, the list must show its tab title, proving it loaded, and no
        // longer show the cancelled recipient.
        user.until { user.shows(user.activity.getString(R.string.planned_operation_future_transfer_title)) && !user.shows("Operator GSM") }
    }

    @Test
    fun `a future transfer's amount and recipient are changed with the PIN and the list shows the new amount`() {
        user.drawer(R.id.drawerItemPlannedOperations)
        user.tab(user.activity.getString(R.string.planned_operation_future_transfer_title))
        user.until { user.shows("Operator GSM") && user.shows("79,99") }
        user.clickText("Operator GSM")
        user.until { user.shows("Rata za telefon") }
        user.menu(R.id.modify)
        // Modify opens the saved-recipient form, kept as form so the edited recipient can be
        // handed back to it.
        val form = user.waitFor(TransferDomesticCounterpartyDefinedActivity::class.java)
        // mainScroll showing and the title filled in mean the form has loaded the planned
        // transfer's data.
        user.until { user.activity.findViewById<android.view.View>(R.id.mainScroll)?.isShown == true && user.shows("Rata za telefon") }
        // the recipient's name, edited on its own screen, comes back to the form
        user.press(R.id.to_receiver)
        user.waitFor(TransferEditCounterpartyActivity::class.java)
        user.fill(R.id.toName, "Operator GSM SA")
        user.press(R.id.confirmButton)
        // The editor finishes itself after confirm; resultTo then delivers its result to the kept
        // form, whose recipient row must show the new name.
        user.until { user.activity.isFinishing }
        user.resultTo(form)
        user.until { user.shows("Operator GSM SA") }
        user.fill(R.id.amount, "95,50")
        user.press(R.id.nextButton)
        user.waitFor(TransferSummaryActivity::class.java)
        assertTrue(user.shows("95,50") && user.shows("Operator GSM SA"))
        // made today, it is still planned for its own day, the day its fee is charged
        val (created, expected, fee) = listOf(R.id.createDate, R.id.indicativeDate, R.id.commissionDate).map { user.activity.findViewById<android.widget.TextView>(it)!!.text.toString() }
        // Worked case: made today, the created date is today's formatDateStyleI text, the expected
        // date is another day, and the fee is charged on that expected day.
        assertTrue(created == com.melsavia.bankpocztowy.utils.Formatter.formatDateStyleI(java.util.Date()) && expected != created && fee == expected)
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        user.activity.onBackPressed()
        user.drawer(R.id.drawerItemPlannedOperations)
        user.tab(user.activity.getString(R.string.planned_operation_future_transfer_title))
        // The same recipient and the new amount must show, and the old 79,99 must be gone.
        user.until { user.shows("Operator GSM") && user.shows("95,50") && !user.shows("79,99") }
    }

    @Test
    fun `a direct debit is shown and suspended with the PIN`() {
        user.drawer(R.id.drawerItemPaymentOrders)
        user.until { user.shows("Energia Sp. z o.o.") && user.shows("Telewizja Kablowa") }
        // checkRow is run on the rows of both direct debits before one is opened.
        listOf("Energia", "Telewizja").forEach { user.checkRow(rowOf(R.id.payment_orders_list, it)) }
        user.clickText("Energia Sp. z o.o.")
        user.until { user.shows("5840000001") && user.shows(user.activity.getString(R.string.payment_order_status_active)) }
        // each value stands under its word
        val t = user.texts()
        // Each label must be present and followed by a non-empty value starting with the given
        // text; for Startson the prefix is empty, so any non-empty value passes, while the
        // identifier must start with PAY.
        assertTrue(listOf("Fromaccount" to "KontoOsobiste", "Recipient" to "EnergiaSp.zo.o.", "Startson" to "", "Status" to "Active", "Paymentidentifier" to "PAY").all { (word, value) ->
            t.indexOf(word) >= 0 && t[t.indexOf(word) + 1].startsWith(value) && t[t.indexOf(word) + 1].isNotEmpty() })
        user.menu(R.id.suspend)
        // Direct debits take the PIN in pin_edit_text, a third field id beside pinEditText and
        // pin_layout.
        user.fill(R.id.pin_edit_text, AppUser.PIN)
        user.press(R.id.confirm_button)
        // The same debit, found by its number 5840000001, must now show the suspended status
        // string.
        user.until { user.shows("5840000001") && user.shows(user.activity.getString(R.string.payment_order_status_suspended)) }
    }

    @Test
    fun `a tax transfer to the tax office is authorised with the PIN and shows in the history`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_pit)) }
        val form = user.openTransferForm(UsTransferActivity::class.java) { user.clickText(user.activity.getString(R.string.transfer_other_pit)) }
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        // the symbol's clear icon takes it off, and it is picked again
        user.press(R.id.clearFormSymbolIcon)
        user.until { user.shows(form.getString(R.string.transfer_us_tax_symbol)) && !user.shows("PIT37") }
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        user.fillTaxPayer(form)
        user.fill(R.id.amount, "300")
        user.press(R.id.nextButton)
        user.waitFor(UsTransferSummaryActivity::class.java)
        // The tax office must be named on the summary before the PIN is given.
        assertTrue(user.shows("Urząd Skarbowy Kraków-Krowodrza"))
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferUsConfirmationActivity::class.java)
        // its history shortcut opens the account's history with the transfer
        user.press(R.id.historyShortcutPositive)
        user.waitFor(MainScreenActivity::class.java)
        user.until { user.shows("PIT37") && user.shows("-300,00") }
        // 12 500,00 less 300 is 12 200,00.
        sourceAccountShows("12 200,00")
    }

    @Test
    fun `a tax transfer for the 31st of April is refused at its day, and for the 30th goes on to its summary`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_pit)) }
        val form = user.openTransferForm(UsTransferActivity::class.java) { user.clickText(user.activity.getString(R.string.transfer_other_pit)) }
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        user.fillTaxPayer(form)
        user.fill(R.id.amount, "300")
        // The period is a day: April, a month of 30 days, and the 31st.
        form.findViewById<com.melsavia.bankpocztowy.widget.CalendarEventSpinner>(R.id.periodTypeSpinner)!!.spinner.setSelection(1)
        user.until { form.findViewById<android.view.View>(R.id.dayMonthSpinner)!!.isShown }
        // Month index 3 is April, counting from January at 0; the same index picks April's name
        // from getCalendarMonthNames below.
        form.findViewById<android.view.View>(R.id.dayMonthSpinner)!!.findViewById<android.widget.Spinner>(R.id.spinner)!!.setSelection(3)
        user.fill(R.id.dayMonthSpinner, "31")
        user.press(R.id.nextButton)
        user.until { user.shows(form.getString(R.string.incorrect_field)) }
        // The refusal keeps the user on the form: the current activity is still the form, and
        // Robolectric has recorded no newly started activity.
        assertTrue(user.activity === form && org.robolectric.Shadows.shadowOf(form.application).peekNextStartedActivity() == null)
        user.fill(R.id.dayMonthSpinner, "30")
        user.press(R.id.nextButton)
        user.waitFor(UsTransferSummaryActivity::class.java)
        // The summary names the period as the day followed by the month's name, 30 and then
        // April's.
        assertTrue(user.shows("30 " + com.melsavia.bankpocztowy.utils.DateUtils2.getCalendarMonthNames(user.activity.resources)[3]))
    }

    @Test
    fun `a phone top-up is authorised with the PIN and leaves the account`() {
        val main = user.activity
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(main.getString(R.string.transfer_other_mobile)) }
        user.clickText(main.getString(R.string.transfer_other_mobile))
        user.waitFor(TopUpTransferActivity::class.java)
        // Row 0 of the recycler starts the recipient choice; the permission prompt that follows is
        // answered with a denial, and the recipient is then typed by hand through
        // custom_recipient.
        user.clickRow(R.id.recycler, 0)
        user.answerPermission(granted = false)
        user.press(R.id.custom_recipient)
        user.until { user.shows("regulaminem doładowań") }
        // fillField indexes used here: 0 the name, 1 the number, 3 the amount; the operator must
        // show from the number before the amount goes in.
        user.fillField(0, "Ola")
        user.fillField(1, "600 100 203")
        user.until { user.shows("Orange") }
        user.fillField(3, "50")
        user.switchBeside("regulaminem doładowań")
        user.clickText("OK")
        user.until { user.shows("600 100 203") && user.shows("Orange") && user.shows("50,00") }
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.until { user.shows(main.getString(R.string.transfer_confirmation_history)) }
        user.backTo(main)
        // 12 500,00 less the 50 top-up is 12 450,00.
        sourceAccountShows("12 450,00")
    }

    @Test
    fun `a phone top-up to a contact picked from the phone book is authorised with the PIN and leaves the account`() {
        val main = user.activity
        // The contact is put in the phone book before the screen opens; its number is written with
        // a prefix and hyphens, yet the form must show it as 600 100 203.
        user.phoneBook("Ola Nowak", "+48 600-100-203")
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(main.getString(R.string.transfer_other_mobile)) }
        user.clickText(main.getString(R.string.transfer_other_mobile))
        user.waitFor(TopUpTransferActivity::class.java)
        user.clickRow(R.id.recycler, 0)
        user.until { user.shows("Ola Nowak") }
        user.clickText("Ola Nowak")
        user.until { user.shows("regulaminem doładowań") && user.shows("Orange") && user.shows("600 100 203") }
        user.fillField(3, "30")
        user.switchBeside("regulaminem doładowań")
        user.clickText("OK")
        user.until { user.shows("600 100 203") && user.shows("Orange") && user.shows("30,00") }
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.until { user.shows(main.getString(R.string.transfer_confirmation_history)) }
        user.backTo(main)
        // 12 500,00 less the 30 top-up is 12 470,00.
        sourceAccountShows("12 470,00")
    }

    /**
     * The transfer is in euro but the account is in zloty: 100 typed shows as 430,00, and 430,00
     * is what leaves the main account.
     */
    @Test
    fun `a SEPA transfer in euro is authorised with the PIN and takes its worth in zloty from the account`() {
        val main = user.activity
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_sepa)) }
        user.clickText(user.activity.getString(R.string.transfer_other_sepa))
        val form = user.waitFor(SepaTransferActivity::class.java)
        user.until { form.findViewById<android.view.View>(R.id.mainScroll)?.isShown == true }
        // once the form is there, its progress bar is gone
        assertFalse(form.findViewById<android.view.View>(R.id.sepaViewProgressBar)!!.isShown)
        assertTrue(user.texts().let { it.indexOf("Fromaccount") == it.indexOf("KontoOsobiste") - 1 })
        user.fill(R.id.toName, "Hans Becker", tap = true)
        user.fill(R.id.toNrb, "DE89 3704 0044 0532 0130 00", tap = true)
        // the bank is looked up once the number's field is left; its address is shown whole, on the form and the summary
        user.fill(R.id.amount, "100", tap = true)
        val address = "Kaiserstraße 16, 60311 Frankfurt am Main, Niemcy (DE)"
        user.until { user.shows("Bank DE") && user.shows(address) }
        // No shown text may read null, the word an absent address part would print.
        assertFalse(user.shows("null"))
        user.fill(R.id.title, "Miete Dezember", tap = true)
        user.until { user.shows("430,00") }
        user.press(R.id.sepaStatementSwitch)
        user.press(R.id.nextButton)
        user.waitFor(SepaTransferSummaryActivity::class.java)
        assertTrue(user.shows("Hans Becker"))
        user.until { user.shows(address) }
        assertFalse(user.shows("null"))
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationActivity::class.java)
        // "create again" opens the form for the same recipient, whose row opens the recipient's edit
        user.press(R.id.createAgainPositive)
        user.waitFor(SepaTransferActivity::class.java)
        // The reopened form must show the same recipient right after the To label.
        user.until { user.texts().let { it.indexOf("To") == it.indexOf("HansBecker") - 1 } }
        user.press(R.id.toReceiverContainer)
        user.waitFor(TransferEditCounterpartyActivity::class.java)
        user.until { user.shows("Hans Becker") }
        // backTo leaves the recipient's edit screen and returns to the kept main screen.
        user.backTo(main)
        // 12 500,00 less 430,00 is 12 070,00.
        sourceAccountShows("12 070,00")
    }

    /**
     * Typing the amount before the account number must still lead to the bank lookup and a summary
     * showing 430,00.
     */
    @Test
    fun `a SEPA transfer whose amount is typed before the account number goes on to its summary`() {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_sepa)) }
        user.clickText(user.activity.getString(R.string.transfer_other_sepa))
        val form = user.waitFor(SepaTransferActivity::class.java)
        user.until { form.findViewById<android.view.View>(R.id.mainScroll)?.isShown == true }
        user.fill(R.id.toName, "Hans Becker", tap = true)
        user.fill(R.id.amount, "100", tap = true)
        user.fill(R.id.toNrb, "DE89 3704 0044 0532 0130 00", tap = true)
        user.fill(R.id.title, "Miete Dezember", tap = true)
        user.until { user.shows("Bank DE") }
        user.press(R.id.sepaStatementSwitch)
        user.press(R.id.nextButton)
        user.waitFor(SepaTransferSummaryActivity::class.java)
        user.until { user.shows("Hans Becker") && user.shows("430,00") }
    }

    @Test
    fun `a ZUS contribution from a recipient's details is authorised with the PIN and leaves the account`() {
        user.drawer(R.id.drawerItemRecipients)
        user.until { user.shows("Prąd") }
        user.clickText("Prąd")
        user.until { user.shows("Energia Sp. z o.o.") }
        // its menu names the transfers it makes
        var bar: androidx.appcompat.widget.Toolbar? = null
        // bar is set inside the until lambda to the first shown Toolbar whose menu has the ZUS
        // item, and until repeats the search until it is found.
        user.until { bar = user.shownViews(user.activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().firstOrNull { it.menu.findItem(R.id.zusTransfer) != null }; bar != null }
        // The five items' titles must be exactly these, in this order.
        assertTrue(listOf(R.id.zusTransfer, R.id.normalTransfer, R.id.usTransfer, R.id.topUpTransfer, R.id.sepaTransfer).map { bar!!.menu.findItem(it).title.toString() } ==
            listOf("ZUS transfer", "Domestic transfer", "Tax transfer", "Phone top-up", "SEPA transfer"))
        // the bank's transfer parameters come last: the form is still filled with its account and payer
        user.slowAnswers("transfer/transferParams")
        val form = user.openTransferForm(ZusTransferActivity::class.java) { user.menu(R.id.zusTransfer) }
        // The form counts as ready once its progress container hides and the contribution labels
        // show.
        user.until { user.shows("Contribution for one month") && user.shows("PESEL") && !form.findViewById<android.view.View>(R.id.progressContainer)!!.isShown }
        assertTrue(user.shows("Konto Osobiste") && user.shows("Energia Sp. z o.o."))
        // The payer field's icon opens the payers; left without a pick, the payer stays.
        user.tap(form.findViewById<android.view.View>(R.id.counterpartyEditText)!!.findViewById<android.view.View>(R.id.actionIcon)!!)
        user.waitFor(ChooseCounterpartyActivity::class.java)
        user.backTo(form)
        // the account it is paid from, picked at the form's top
        user.pick(form, R.id.chooseTypeContainer, "Konto Osobiste")
        user.fill(R.id.nip, "5840000001")
        user.fill(R.id.taxpayerIdentityNumberEditText, "85010112345")
        // The declaration number is typed into the EditText inside its spinner widget, reached by
        // id.
        user.type(form.findViewById<android.view.View>(R.id.declarationNumberSpinner)!!.findViewById<android.widget.EditText>(R.id.editText)!!, "202611")
        user.fill(R.id.usEditText, "400")
        user.press(R.id.nextButton)
        user.waitFor(ZusTransferSummaryActivity::class.java)
        assertTrue(user.shows("Energia Sp. z o.o."))
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.confirmWithPinButton)
        user.waitFor(TransferZusConfirmationActivity::class.java)
        // its history shortcut opens the account's history with the contribution
        user.press(R.id.historyShortcutPositive)
        user.waitFor(MainScreenActivity::class.java)
        user.until { user.shows("-400,00") }
        // 12 500,00 less 400 is 12 100,00.
        sourceAccountShows("12 100,00")
    }

    @Test
    fun `a BLIK transfer to a phone number is authorised with the PIN and leaves the account`() {
        val main = user.activity
        // fillBlikTransferToAnna leaves the BLIK form ready for OK; the confirmation then expects
        // 40,00.
        user.fillBlikTransferToAnna()
        user.clickText("OK")
        user.until { user.shows("Anna Nowak") && user.shows("40,00") }
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.until { user.shows(main.getString(R.string.p2p_transfer_confirmation_success_title)) }
        user.backTo(main)
        // 12 500,00 less 40 is 12 460,00.
        sourceAccountShows("12 460,00")
    }

    @Test
    fun `a BLIK transfer to a contact picked from the phone book is authorised with the PIN and leaves the account`() {
        val main = user.activity
        user.phoneBook("Ola Nowak", "+48 600-100-203")
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(main.getString(R.string.p2p_transfer)) }
        user.clickText(main.getString(R.string.p2p_transfer))
        user.waitFor(P2pTransferActivity::class.java)
        user.until { user.shows("Ola Nowak") }
        user.clickText("Ola Nowak")
        // The bank's contacts matching splits the number: the field holds its nine digits, the prefix stands apart.
        user.until { user.shows("Konto Osobiste") && "600100203" in user.texts() }
        user.fillField(3, "25")
        user.clickText("OK")
        user.until { user.shows("Ola Nowak") && user.shows("600 100 203") && user.shows("25,00") }
        user.fill(R.id.pin_layout, AppUser.PIN)
        user.press(R.id.confirm_button)
        user.until { user.shows(main.getString(R.string.p2p_transfer_confirmation_success_title)) }
        user.backTo(main)
        // 12 500,00 less 25 is 12 475,00.
        sourceAccountShows("12 475,00")
    }

    @Test
    fun `a BLIK transfer's phone book that the bank cannot match says so, and its Retry lists the contact`() {
        val main = user.activity
        user.phoneBook("Ola Nowak", "+48 600-100-203")
        // The bank answers the contacts' matching with its order-preparation error, until the user retries.
        var refused = true
        // The server's private HttpServer and serve method are reached by reflection, so the test
        // can put its own handler in front of them.
        val http = bankstub.BankServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(user.server) as com.sun.net.httpserver.HttpServer
        val serve = bankstub.BankServer::class.java.getDeclaredMethod("serve", com.sun.net.httpserver.HttpExchange::class.java).apply { isAccessible = true }
        // The root context is removed and created again: while refused holds, paths containing
        // p2p/contacts2 get a 400 with the error JSON, and every other request goes to the
        // server's own serve.
        http.removeContext("/")
        http.createContext("/") { ex ->
            if (refused && "p2p/contacts2" in ex.requestURI.path) {
                val body = """{"errorCode":"BLIK_PREPARE_ORDER_ERROR","errorMessage":"Order not prepared"}""".toByteArray()
                ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                // The length given to sendResponseHeaders is the body's byte count, matching the
                // body written next.
                ex.sendResponseHeaders(400, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            } else serve.invoke(user.server, ex)
        }
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(main.getString(R.string.p2p_transfer)) }
        user.clickText(main.getString(R.string.p2p_transfer))
        user.waitFor(P2pTransferActivity::class.java)
        // Yields the latest alert dialog only while it is showing, and null otherwise, so until
        // can poll it.
        val dialog = { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        // The dialog's message must be the standard BLIK error text.
        user.until { dialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == main.getString(R.string.blik_standard_error_message) }
        user.answer(dialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // Set after the dialog is answered and before Retry, so Retry's request is served normally
        // and the contact shows.
        refused = false
        user.press(R.id.retryButton)
        user.until { user.shows("Ola Nowak") }
    }

    @Test
    fun `a BLIK transfer whose preparation fails for want of the bank is shown as not sent`() {
        val main = user.activity
        user.fillBlikTransferToAnna()
        // The line to the bank drops before the user sends the form.
        user.server.stop()
        user.clickText("OK")
        // The failure must end on the screen with the fail title.
        user.until { user.shows(main.getString(R.string.p2p_transfer_confirmation_fail_title)) }
    }

    @Test
    fun `a standing order is suspended with the PIN and shows as suspended`() {
        user.drawer(R.id.drawerItemPlannedOperations)
        user.tab(user.activity.getString(R.string.planned_operation_standing_order_title))
        user.until { user.shows("Wspólnota Mieszkaniowa") }
        user.clickText("Wspólnota Mieszkaniowa")
        user.until { user.shows(user.activity.getString(R.string.standing_order_details_status_active)) }
        user.menu(R.id.suspend)
        // The first nextButton moves past the suspend step, and the second sends the PIN.
        user.press(R.id.nextButton)
        user.fill(R.id.pinEditText, AppUser.PIN)
        user.press(R.id.nextButton)
        user.until { user.shows("Wspólnota Mieszkaniowa") && user.shows(user.activity.getString(R.string.standing_order_details_status_suspended)) }
    }

    /** Opens the domestic form of the saved recipient Anna Nowak from the transfers' list. */
    private fun savedRecipientForm(): TransferDomesticCounterpartyDefinedActivity {
        // The saved recipient is waited for, so the list has loaded before it is clicked.
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Domestic")
        user.until { user.shows("Anna") }
        val form = user.openTransferForm(TransferDomesticCounterpartyDefinedActivity::class.java) { user.clickText("Anna") }
        // the bank's answer on the recipient's bank, looked up as the form opens, lays out the transfer types again
        val row = form.findViewById<android.view.ViewGroup>(R.id.transferType)!!.findViewById<android.view.View>(R.id.header)!!
        // frame() is called on each poll, and the helper returns only once the first header row
        // has left the window, so callers look up views of the rebuilt layout.
        user.until { user.frame(); !row.isAttachedToWindow }
        return form
    }

    /** The row of the shown list [id] that shows [text]. */
    private fun rowOf(id: Int, text: String): android.view.View = user.activity.findViewById<android.view.ViewGroup>(id)!!.let { list ->
        (0 until list.childCount).map(list::getChildAt).first { row -> user.shownViews(row).any { it is android.widget.TextView && text in it.text } } }

    /** The own-transfer form shows the main account's funds as the stand-in holds them. */
    private fun sourceAccountShows(funds: String) {
        // Leaves the current screen for the own-transfer form and stays there, so callers use it
        // as their last step; after the 122,34 domestic transfer it must read 12 377,66.
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Own accounts")
        user.until { user.shows("Konto Oszczędnościowe") }
        user.clickText("Konto Oszczędnościowe")
        user.waitFor(TransferInternalActivity::class.java)
        user.until { user.shows(funds) }
    }

    /**
     * NRB is typed as the recipient's number by the domestic and counterparty tests, spaces
     * included.
     */
    private companion object {
        const val NRB = "61 1090 1014 0000 0712 1981 2874"
    }
}
