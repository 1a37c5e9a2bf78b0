/*
 * Drives the app as a user through AppUser under Robolectric. Each test activates the app, logs in
 * and waits for the main screen, then works through the loans, deposits, savings and offers
 * screens with the drawer, menus, taps and typed text. Where money moves, it checks balances
 * worked out from the amounts shown before, and some tests read the bank server's snapshot to see
 * what was stored. Private helpers bundle steps used more than once: picking an item from a card's
 * menu, turning goal notifications on, starting and creating a saving, and choosing a fixed load
 * on each transfer. Shadows replace the PDF renderer so the deposit confirmation can be shown.
 */
package com.melsavia.bankpocztowy.products

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.transfers.pick
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.view.BasicCardView
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R

/** The products' jobs from the app's start: loans, savings, deposits and offers. */
@RunWith(RobolectricTestRunner::class)
// Robolectric renders no PDF (a deposit's confirmation): a stand-in gives blank pages.
@org.robolectric.annotation.Config(shadows = [com.melsavia.bankpocztowy.accounts.ShadowPdfRenderer::class, com.melsavia.bankpocztowy.accounts.ShadowPdfRenderer.ShadowPage::class])
class ProductsJourneyTest {
    /**
     * lateinit: set in start before each test.
     */
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
        // waitFor holds until MainScreenActivity is in front, so every test begins on the main
        // screen.
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun stop() = user.stop()

    /** Picks [item] of the card's menu, which its ⋮ opens (a list in a window of its own), once the card shows it. */
    private fun menu(card: String, item: Int) {
        val view = user.around(card, BasicCardView::class.java)
        val menu = view.moreMenu.menu
        // The item may become visible only after the card's data has loaded, so the helper waits
        // before opening the menu.
        user.until { menu.findItem(item)?.isVisible == true }
        // The ⋮ is tapped as on a device. The popup is then dismissed and the item is performed on
        // its menu directly, because the popup's list lies in a window of its own.
        user.tap(view.findViewById<android.view.View>(R.id.moreButton)!!)
        view.moreMenu.dismiss()
        menu.performIdentifierAction(item, 0)
        // Idling the main looper lets the work the action posted run before the caller looks at
        // the screen.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun `the loan is listed, renamed, and its details, schedule and history open`() {
        user.drawer(R.id.drawerItemLoans)
        user.see("Kredyt gotówkowy")
        // the no-loans box, with its Apply, stays hidden while a loan is listed
        org.junit.Assert.assertFalse(user.shows("Apply"))
        // The rename is started from the loan card's menu, and the new name must then show on the
        // list.
        menu("Kredyt gotówkowy", R.id.modifyName)
        user.until { user.activity.findViewById<android.view.View>(R.id.loanNameEditText)?.isShown == true }
        user.type(R.id.loanNameEditText, "Kredyt na dom")
        user.click(R.id.confirmButton)
        user.see("Kredyt na dom")
        user.clickText("Kredyt na dom")
        // The details show the new name in their type field.
        user.see("Kredyt na dom", R.id.loanDetailsType)
        user.see("512,30", R.id.loanDetailsNearestInstallmentAmount)
        user.menu(R.id.schedule)
        // 14 250,00 left at 9,90% in instalments of 512,30
        user.see("32", R.id.installmentsLeft)
        user.see("512,30", R.id.amountText)
        // an instalment's details, each value under its word
        user.clickText("512,30")
        user.see(user.app.getString(R.string.products_installment_capital))
        // Two backs: one from the instalment's details, one from the schedule, which brings back
        // the loan's details and their menu holding history.
        user.back()
        user.back()
        user.menu(R.id.history)
        user.see("Spłata raty")
    }

    @Test
    fun `a loan's history filtered from 500 to 600 lists its 512,30 repayment, and the filter opened again keeps each bound in its field`() {
        user.drawer(R.id.drawerItemLoans)
        user.see("Kredyt gotówkowy")
        user.clickText("Kredyt gotówkowy")
        user.menu(R.id.history)
        user.see("Spłata raty")
        user.menu(R.id.filter)
        // Each bound view holds its EditText under R.id.editText, which this finds.
        fun field(id: Int) = user.activity.findViewById<android.view.View>(id)?.findViewById<android.widget.EditText>(R.id.editText)
        // Waits for the filter form before typing into it.
        user.until { field(R.id.valueTo)?.isShown == true }
        user.type(R.id.valueFrom, "500")
        user.type(R.id.valueTo, "600")
        user.click(R.id.confirmButton)
        // 512,30 lies between 500 and 600, so the repayment still shows.
        user.see("Spłata raty")
        user.menu(R.id.filter)
        user.until { field(R.id.valueTo)?.isShown == true }
        // The fields may hold the bounds with decimals. Only the part before a comma or point is
        // compared, so 500,00 and 500.00 both count as 500.
        org.junit.Assert.assertEquals(listOf("500", "600"), listOf(R.id.valueFrom, R.id.valueTo).map { field(it)!!.text.toString().substringBefore(',').substringBefore('.') })
    }

    @Test
    fun `the offers for the customer are listed and an offer's details open`() {
        user.drawer(R.id.drawerItemOffer)
        // The label comes from the app's resources, so the check follows whatever text the build
        // gives it.
        val forYou = user.app.getString(R.string.offer_for_you)
        user.see(forYou)
        user.clickText(forYou)
        // Waits for the offers list to be in front before looking for an offer in it.
        user.waitFor(com.melsavia.bankpocztowy.offers.OffersListActivity::class.java)
        user.see("Lokata na start")
        user.clickText("Lokata na start")
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.offers.OfferDetailsActivity::class.java)
        user.see("Lokata na start - szczegóły oferty.")
    }

    @Test
    fun `the deposits are listed and a deposit's details open, with its interest rate, its confirmation and its renaming`() {
        user.drawer(R.id.drawerItemDeposits)
        user.see("Lokata 3 miesiące")
        // the empty list's box, with its Fill application, stays hidden while a deposit is listed
        org.junit.Assert.assertFalse(user.shows("Fill application"))
        // The list shows the collected-funds label for its deposit.
        user.see(user.app.getString(R.string.deposit_break_collected_funds))
        user.clickText("Lokata 3 miesiące")
        // The details screen is kept so that later steps can put it back in front after finishing
        // the screens opened from it.
        val details = user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositDetailsActivity::class.java)
        user.see("Lokata 3 miesiące", R.id.depositNameBig)
        user.see(user.app.getString(R.string.deposit_details_end_date))
        user.see("5 000,00", R.id.collectedFunds)
        // its interest rate
        user.menu(R.id.interest_rate)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.interest.view.DepositInterestRateActivity::class.java)
        user.see("5,10")
        user.see(user.app.getString(R.string.title_deposit_interest_rate))
        user.see(user.app.getString(R.string.account_details_interest_rate))
        // After finish, user.activity is set back by hand so the next steps act on the details.
        user.activity.finish()
        user.activity = details
        // the bank's confirmation of it, a PDF shown, which the user may share
        user.menu(R.id.confirmation)
        user.waitFor(com.melsavia.bankpocztowy.savings.deposits.confirmation.DepositConfirmationActivity::class.java)
        // Waits until the toolbar's menu offers the share item.
        user.until { user.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.share) != null }
        user.activity.finish()
        user.activity = details
        // renamed: the details, back in front, show the new name
        user.menu(R.id.modify_deposit_name)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.modifyname.DepositeModifyNameActivity::class.java)
        // The deposit's rename screen uses the same name field id as the loan's.
        user.type(R.id.loanNameEditText, "Lokata na wakacje")
        user.click(R.id.confirmButton)
        // resultTo hands the rename screen's result to the details, and resume brings the details
        // to the front before their name is checked.
        user.resultTo(details)
        user.resume(details)
        user.see("Lokata na wakacje", R.id.depositNameBig)
    }

    @Test
    fun `a deposit opened from the offer with a renewal chosen is paid from the account, listed and shows its renewal`() {
        user.openDepositOffers()
        // the offer's ⋮ opens its interest rates
        val offers = user.activity
        // The offer card's ⋮ opens a popup. ShadowPopupMenu gives back the latest popup, whose
        // interest-rate item is performed directly before the popup is dismissed.
        user.tap(user.around("Lokata roczna", androidx.cardview.widget.CardView::class.java).findViewById<android.view.View>(R.id.moreButton)!!)
        val rates = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        rates.menu.performIdentifierAction(R.id.interestRate, 0)
        rates.dismiss()
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositProductInterestRateActivity::class.java)
        user.see("4,60")
        // Back to the offers list kept above, from which the year deposit is started.
        user.activity.finish()
        user.activity = offers
        user.startYearDeposit()
        // The source account holds 12 500,00 before the deposit.
        user.see("12 500,00", R.id.fromAccountAmountText)
        user.type(R.id.depositAmountEditText, "2000")
        val form = user.activity
        // The renewal starts as Do not renew. The choice is made on its own screen, whose result
        // returns to the form.
        user.see("Do not renew", R.id.renewalType)
        user.click(R.id.renewalTypeListContainer)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.ChooseDepositRenewalActivity::class.java)
        user.clickText("Renew with interest")
        user.resultTo(form)
        user.see("Renew with interest", R.id.renewalType)
        user.click(R.id.createNewDepositButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositProductThirdStepActivity::class.java)
        // each value under its word: the renewal chosen under "Renewal"
        user.see(user.app.getString(R.string.deposit_renewal_label))
        user.click(R.id.depositProductConfirmButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositProductConfirmationActivity::class.java)
        user.click(R.id.backToDepositButton)
        user.waitFor(MainScreenActivity::class.java)
        user.see("Lokata roczna")
        user.drawer(R.id.drawerItemHome)
        // 12 500,00 − 2 000,00 leaves 10 500,00 on the account.
        user.see("10 500,00")
        user.drawer(R.id.drawerItemDeposits)
        user.see("Lokata roczna")
        user.clickText("Lokata roczna")
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositDetailsActivity::class.java)
        // The new deposit's details keep the renewal that was chosen.
        user.see("Renew with interest")
    }

    @Test
    fun `two deposits opened from the offer are listed under the first, and each one's details, opened from the scrolled list, show its number`() {
        // Each pass opens a year deposit of 2000 from the offer.
        repeat(2) {
            user.openYearDeposit("2000")
        }
        val list = user.activity
        fun rows() = user.shown().filterIsInstance<com.melsavia.bankpocztowy.view.BasicDepositView>()
        // Three rows: the deposit the test's data starts with and the two new ones.
        user.until { rows().size == 3 }
        // each row's Details, the third's below the window too, opens the deposit with its number
        val deposits = user.server.bank().snapshot().path("deposits")
        for (i in 0 until 3) {
            user.tap(rows()[i].findViewById<android.view.View>(R.id.actionButton)!!)
            user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositDetailsActivity::class.java)
            // The number is formatted the way the app shows account numbers.
            user.see(com.melsavia.bankpocztowy.utils.Formatter.formatAccountNumber(deposits[i].path("nrb").asText()))
            // back closes the details, and resume puts the list in front again before the next row
            // is tapped.
            user.back()
            user.resume(list)
        }
        // at the list's end the last row's ⋮ lies above the floating button
        user.scrollLists()
        // The last row's ⋮ must take the tap once the list has been scrolled to its end. The popup
        // it opens is then dismissed.
        user.tap(rows()[2].findViewById<android.view.View>(R.id.moreButton)!!)
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().dismiss()
    }

    @Test
    fun `a deposit over the day's limit is refused, and the deposits' offers, opened again, show at once`() {
        user.openDepositOffers()
        // The form is kept for pick, which chooses the source account on it.
        val form = user.startYearDeposit()
        // 25 000,00 from the savings account: within its funds, over the day's limit of 20 000,00
        user.pick(form, R.id.chooseTypeContainer, "Konto Oszczędnościowe")
        // The savings account shows 30 000,00, enough to cover the 25 000,00 typed next.
        user.see("30 000,00", R.id.fromAccountAmountText)
        user.type(R.id.depositAmountEditText, "25000")
        user.confirmNewDeposit()
        user.click(R.id.backToDepositButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositsActivity::class.java)
        // the offer stands in the window as it opens, with no swipe
        user.see("Lokata roczna")
        user.frame()
        val offer = user.textView("Lokata roczna")!!
        // getLocationInWindow fills x and y. at[1] is the offer's top, so its top plus its height
        // must not pass the root view's height.
        val at = IntArray(2).also { offer.getLocationInWindow(it) }
        org.junit.Assert.assertTrue("the offer lies below the window at ${at[1]}", at[1] + offer.height <= offer.rootView.height)
    }

    @Test
    fun `a deposit broken with the PIN pays its funds back to the account and leaves the list`() {
        user.drawer(R.id.drawerItemDeposits)
        user.see("Lokata 3 miesiące")
        user.clickText("Lokata 3 miesiące")
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.DepositDetailsActivity::class.java)
        user.menu(R.id.breakDeposit)
        user.waitFor(com.melsavia.bankpocztowy.savings.deposits.close.DepositCloseActivity::class.java)
        // The break screen shows the deposit's 5 000,00.
        user.see("5 000,00", R.id.thirdLineValue)
        user.click(R.id.depositBreakButton)
        // Waits for the PIN confirmation part to show before typing into it.
        user.until { user.activity.findViewById<android.view.View>(R.id.confirmation)!!.isShown }
        // The PIN goes into the EditText inside the PIN layout.
        user.type(user.activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        user.waitFor(com.melsavia.bankpocztowy.savings.deposits.close.DepositCloseConfirmationActivity::class.java)
        user.click(R.id.backToDepositButton)
        user.waitFor(MainScreenActivity::class.java)
        // Waits until the deposits section is on the main screen. After that, no deposit row may
        // be shown.
        user.until { user.shown().any { it.id == R.id.deposits } }
        org.junit.Assert.assertTrue(user.shown().none { it is com.melsavia.bankpocztowy.view.BasicDepositView })
        user.drawer(R.id.drawerItemHome)
        // The 5 000,00 paid back on top of 12 500,00 gives 17 500,00.
        user.see("17 500,00")
    }

    @Test
    fun `the savings accounts are listed and the saver's details open`() {
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Konto Oszczędnościowe")
        user.see("Skarbonka Wakacje")
        // the savings account's details: its balance and number
        val list = user.activity
        user.clickText("Konto Oszczędnościowe")
        user.waitFor(com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity::class.java)
        user.see("30 000,00", R.id.balanceValueText)
        // The account number is shown in groups of four digits.
        user.see("1320 1097 0000 1234 5678 9029", R.id.accountNumberValueText)
        user.activity.finish()
        user.activity = list
        user.clickText("Skarbonka Wakacje")
        user.waitFor(com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity::class.java)
        // The saver's balance of 1 500,00.
        user.see("1 500,00")
    }

    @Test
    fun `the saver's goal amount is changed from the savings list`() {
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Skarbonka Wakacje")
        // The saver card's menu opens the goal's form.
        menu("Skarbonka Wakacje", R.id.modifySaver)
        val form = user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingWithAimActivity::class.java)
        // Waits for the form's progress to hide, so the saving has loaded before its notifications
        // are changed.
        user.until { form.findViewById<android.view.View>(R.id.progress)?.isShown == false }
        // the notifications' triggers that the bank offers, once the notifications are on
        notificationsOn(form)
        user.click(R.id.ll_goal_state)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingNotifyTriggerActivity::class.java)
        // Every month is the trigger set now. Every week is picked, confirmed and returned to the
        // form.
        user.see("Every month")
        user.clickText("Every week")
        user.click(R.id.btn_confirm)
        user.resultTo(form)
        // Turned on again, since the form can set the switch off once it is back in front.
        notificationsOn(form)
        user.see("Every week", R.id.tv_notifications_period)
        user.type(R.id.cet_goal_amount, "6000")
        user.click(R.id.btn_save_modification)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingModifyAimConfirmationActivity::class.java)
        user.until {
            user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-3" }
                .path("aim").path("aimAmount").path("amount").asText().toDoubleOrNull() == 6000.0
        }
    }

    @Test
    fun `a loan's instalment repaid before its date with the PIN lowers the capital left and the account`() {
        user.drawer(R.id.drawerItemLoans)
        user.see("Kredyt gotówkowy")
        user.clickText("Kredyt gotówkowy")
        user.see("512,30", R.id.loanDetailsNearestInstallmentAmount)
        // The pay item opens the repayment, with the nearest instalment as its amount.
        user.menu(R.id.pay)
        user.see("512,30", R.id.loanDetailsRepaymentAmount)
        user.click(R.id.repayButton)
        // Waits for the PIN step before checking the summary's values.
        user.until { user.activity.findViewById<android.view.View>(R.id.confirmWithPinButton)?.isShown == true }
        user.see("512,30", R.id.loanInstallmentDetailsAmount)
        // the summary's values under their words, then Confirm
        user.see(user.app.getString(R.string.products_loan_left_label))
        user.see(user.app.getString(R.string.start_confirm), R.id.confirmWithPinButton)
        user.repayWithPin()
        // 14 250,00 - 512,30 left of the loan; 12 500,00 - 512,30 on the account
        user.drawer(R.id.drawerItemLoans)
        user.see("13 737,70")
        user.drawer(R.id.drawerItemHome)
        user.see("11 987,70")
    }

    @Test
    fun `a loan in arrears is repaid with its next instalment, chosen by its words, and its arrears are gone`() {
        user.drawer(R.id.drawerItemLoans)
        user.see("Kredyt ratalny")
        user.clickText("Kredyt ratalny")
        // its details give the amount in arrears
        user.see("200,00")
        user.menu(R.id.pay)
        // The option for the instalment together with the arrears is offered.
        user.see(user.app.getString(R.string.products_loan_installment_and_arrears))
        user.checkWords()
        // The option is chosen by tapping its whole layer. The test then waits until its radio
        // button is checked.
        user.tap(user.activity.findViewById<android.view.View>(R.id.repaymentAndArrearsLayer)!!)
        user.until { user.activity.findViewById<android.widget.RadioButton>(R.id.radioButtonRepaymentAndArrears)!!.isChecked }
        user.click(R.id.repayButton)
        user.until { user.activity.findViewById<android.view.View>(R.id.confirmWithPinButton)?.isShown == true }
        // 512,30 instalment plus 200,00 arrears gives 712,30.
        user.see("712,30", R.id.loanInstallmentDetailsAmount)
        user.repayWithPin()
        // 3 000,00 - 712,30 left, with no arrears: the next repayment is the plain instalment
        user.drawer(R.id.drawerItemLoans)
        user.see("Kredyt ratalny")
        user.clickText("Kredyt ratalny")
        user.menu(R.id.pay)
        // With the arrears gone, the repayment offered is the plain instalment again.
        user.see("512,30", R.id.loanDetailsRepaymentAmount)
    }

    /**
     * Turns the goal's notifications on with their switch, again where the form turns them off as the saver's
     * notifications (none) load, until their triggers' row shows.
     */
    private fun notificationsOn(form: android.app.Activity) {
        // The SwitchCompat inside the goal notifications row.
        val switch = form.findViewById<android.view.View>(R.id.switch_goal_notifications)!!.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.valueSwitch)!!
        // The form's two dictionaries each set the switch from the saving when they arrive: the user turns it on
        // again until it stays on from one look to the next.
        var held = 0
        user.until {
            // The switch is tapped only when it is off, so one that is already on is not turned
            // off.
            if (!switch.isChecked) user.tap(switch)
            // A frame lets what the tap changed show before the next look.
            user.frame()
            held = if (switch.isChecked && form.findViewById<android.view.View>(R.id.ll_goal_state)!!.isShown) held + 1 else 0
            held >= 2
        }
    }

    /** From the savings list, the new saving's offer and its first step: with or without an aim. */
    private fun newSaving(kind: Int) {
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Skarbonka Wakacje")
        // The floating button opens the savings offers.
        user.click(R.id.floatingActionButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity::class.java)
        user.see("Skarbonka")
        // The Skarbonka product's action button opens the saving's first step.
        user.tap(user.around("Skarbonka", com.melsavia.bankpocztowy.view.BasicProductView::class.java).findViewById<android.view.View>(R.id.actionButton)!!)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingFirstStepActivity::class.java)
        // kind is the id of the first step's card: with a goal or without one.
        user.click(kind)
    }

    /** The summary of a new saving, its creation, and the savings list that then shows it. */
    private fun createSaving(name: String) {
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.summary.SavingsSummaryActivity::class.java)
        user.see(name, R.id.tv_saving_name)
        // no progress at rest: it shows only while the saving is sent
        org.junit.Assert.assertFalse(user.activity.findViewById<android.view.View>(R.id.progress_container)!!.isShown)
        // The saving is created, then its confirmation's shortcut is used.
        user.click(R.id.btnCreateSaving)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingCreateConfirmationActivity::class.java)
        user.click(R.id.savingsShortcut)
        // The savings list is opened again from the drawer.
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Skarbonka Wakacje")
        // The new saving may lie below the rows already there, so the lists are scrolled before
        // looking for its name.
        user.scrollLists()
        user.see(name)
    }

    @Test
    fun `a saving goal with an aim and a load on each transfer is created and listed`() {
        newSaving(R.id.cv_saving_with_goal)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingWithAimActivity::class.java)
        user.until { user.activity.findViewById<android.view.View>(R.id.progress)?.isShown == false }
        user.type(R.id.cet_goal_name, "Rower")
        user.type(R.id.cet_goal_amount, "2400")
        // The date is set straight on the widget, 365 days ahead, so no date picker is driven.
        // 365L keeps the sum in Long: 365 × 86 400 000 ms = 31 536 000 000, which is more than Int
        // holds.
        user.activity.findViewById<com.melsavia.bankpocztowy.widget.NewCrossEditText>(R.id.cet_goal_realization_date)!!
            .setDate(java.util.Date(System.currentTimeMillis() + 365L * 86_400_000))
        user.click(R.id.btn_continue)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingSecondStepActivity::class.java)
        user.click(R.id.cv_auto_load)
        val form = user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadCreateActivity::class.java)
        // A fixed load of 50 on each transfer.
        loadOnEachTransfer(form, "50")
        // A load with each card payment opens its options from its row; the user leaves them and turns it off again.
        val card = form.findViewById<android.view.View>(R.id.switch_saving_with_card)!!.findViewById<android.view.View>(R.id.valueSwitch)!!
        user.tap(card)
        user.click(R.id.ll_saving_with_card_click)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingLoadOptionsActivity::class.java)
        user.back()
        user.resultTo(form)
        user.tap(card)
        // A limit of 5000 for the loads.
        user.type(R.id.cet_limit_amount, "5000")
        user.click(R.id.ll_savings_share_click)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingLoadSharesActivity::class.java)
        // Two share rows must be shown before the shares are confirmed.
        user.until { user.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_saving_shares)!!.childCount == 2 }
        user.click(R.id.btn_confirm)
        user.resultTo(form)
        user.click(R.id.btn_continue)
        createSaving("Rower")
        // the loads take from the main account's transfers
        val main = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }
        org.junit.Assert.assertEquals("TRANSFER 50", main.path("loads").path("loads").path(0).let { it.path("group").asText() + " " + it.path("value").path("amount").asText().toBigDecimal().stripTrailingZeros().toPlainString() })
    }

    @Test
    fun `a saving goal's load split into the user's own shares is shown as an own split on its form`() {
        newSaving(R.id.cv_saving_with_goal)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingWithAimActivity::class.java)
        user.until { user.activity.findViewById<android.view.View>(R.id.progress)?.isShown == false }
        user.type(R.id.cet_goal_name, "Rower")
        user.type(R.id.cet_goal_amount, "2400")
        user.activity.findViewById<com.melsavia.bankpocztowy.widget.NewCrossEditText>(R.id.cet_goal_realization_date)!!
            .setDate(java.util.Date(System.currentTimeMillis() + 365L * 86_400_000))
        user.click(R.id.btn_continue)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingSecondStepActivity::class.java)
        user.click(R.id.cv_auto_load)
        val form = user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadCreateActivity::class.java)
        loadOnEachTransfer(form, "50")
        user.click(R.id.ll_savings_share_click)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingLoadSharesActivity::class.java)
        val rows = user.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_saving_shares)!!
        // Both rows must exist before their fields are typed into.
        user.until { rows.childCount == 2 }
        // the user types 30 and 70 over the equal 50 and 50
        user.type(rows.getChildAt(0).findViewById<android.view.View>(R.id.cet_percent_share)!!.findViewById<android.widget.EditText>(R.id.editText)!!, "30")
        user.type(rows.getChildAt(1).findViewById<android.view.View>(R.id.cet_percent_share)!!.findViewById<android.widget.EditText>(R.id.editText)!!, "70")
        user.click(R.id.btn_confirm)
        user.resultTo(form)
        // The form's split type shows the custom-split label.
        user.see(user.activity.getString(R.string.savings_load_share_custom), R.id.tv_split_type)
    }

    /** On a loads form, a fixed [amount] saved from each transfer, picked on the load options screen. */
    private fun loadOnEachTransfer(form: android.app.Activity, amount: String) {
        // Waits for the form's content before touching its switches.
        user.until { form.findViewById<android.view.View>(R.id.scrollView)!!.isShown }
        // The switch for each transfer is turned on first. Its row then opens the load options.
        user.tap(form.findViewById<android.view.View>(R.id.switch_saving_with_every_transfer)!!.findViewById<android.view.View>(R.id.valueSwitch)!!)
        user.click(R.id.ll_savings_with_transfer)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingLoadOptionsActivity::class.java)
        // Taps the card of the constant-value option.
        user.tap(user.activity.findViewById<android.view.View>(R.id.option_constant_value)!!.findViewById<android.view.View>(R.id.cv_option)!!)
        // the picked option shows its own field, the others' stay hidden
        org.junit.Assert.assertFalse(user.activity.findViewById<android.view.View>(R.id.et_max_value)!!.isShown)
        org.junit.Assert.assertFalse(user.activity.findViewById<android.view.View>(R.id.crg_options)!!.isShown)
        // The fixed amount goes into the constant-value field, and the choice is confirmed back to
        // the form.
        user.type(R.id.et_const_value, amount)
        user.click(R.id.btn_confirm)
        user.resultTo(form)
    }

    @Test
    fun `the saver's loads are changed from the savings list and its details show them`() {
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Skarbonka Wakacje")
        menu("Skarbonka Wakacje", R.id.automaticTransfer)
        val form = user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadModifyActivity::class.java)
        // A load of 20 on each transfer, with a limit of 3000.
        loadOnEachTransfer(form, "20")
        user.type(R.id.cet_limit_amount, "3000")
        user.click(R.id.btn_save_modification)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingModifyLoadConfirmationActivity::class.java)
        user.click(R.id.button)
        user.waitFor(com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity::class.java)
        // The details show the 3000 limit as 3 000,00.
        user.see("3 000,00", R.id.balanceOnConnectedAccountText)
    }

    @Test
    fun `a saving without an aim or loads is created and listed`() {
        newSaving(R.id.cv_saving_without_goal)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingWithoutAimActivity::class.java)
        user.type(R.id.cet_account_name, "Na czarną godzinę")
        user.click(R.id.btn_continue)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingSecondStepActivity::class.java)
        // This picks the path with no automatic loads.
        user.click(R.id.cv_not_auto_load)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithoutLoadActivity::class.java)
        // Waits for the form's content before continuing.
        user.until { user.activity.findViewById<android.view.View>(R.id.scrollView)!!.isShown }
        user.click(R.id.btn_continue)
        createSaving("Na czarną godzinę")
    }

    @Test
    fun `a saving goal's interest shows and the goal closed with the PIN pays its funds back to the account`() {
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Skarbonka Wakacje")
        user.clickText("Skarbonka Wakacje")
        val details = user.waitFor(com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity::class.java)
        user.menu(R.id.interest)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.interest.view.SavingsInterestRateActivity::class.java)
        // The saver's interest rate, 3,5.
        user.see("3,5")
        user.activity.finish()
        user.activity = details
        user.menu(R.id.closeAccount)
        user.waitFor(com.melsavia.bankpocztowy.savings.close.SavingsCloseActivity::class.java)
        // The close screen shows the saver's 1 500,00.
        user.see("1 500,00", R.id.thirdLineValue)
        user.click(R.id.depositBreakButton)
        user.until { user.activity.findViewById<android.view.View>(R.id.confirmation)!!.isShown }
        user.type(user.activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.pin_layout)!!.editText!!, AppUser.PIN)
        user.click(R.id.confirm_button)
        user.waitFor(com.melsavia.bankpocztowy.savings.close.SavingsCloseConfirmationActivity::class.java)
        // The confirmation's shortcut leads back to the main screen.
        user.click(R.id.dashboardShortcut)
        user.waitFor(MainScreenActivity::class.java)
        // 12 500,00 and the saver's 1 500,00
        user.see("14 000,00")
        user.drawer(R.id.drawerItemDepositsAccounts)
        user.see("Konto Oszczędnościowe")
        // The closed saver no longer shows on the savings list.
        org.junit.Assert.assertFalse(user.shows("Skarbonka Wakacje"))
    }
}
