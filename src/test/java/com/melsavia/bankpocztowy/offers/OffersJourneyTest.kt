package com.melsavia.bankpocztowy.offers

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.products.resultTo
import com.melsavia.bankpocztowy.products.see
import com.melsavia.bankpocztowy.products.shown
import com.melsavia.bankpocztowy.products.shows
import com.melsavia.bankpocztowy.transfers.clickText as clickRowText
import com.melsavia.bankpocztowy.transfers.fill
import com.melsavia.bankpocztowy.transfers.fillTaxPayer
import com.melsavia.bankpocztowy.transfers.openTransferForm
import com.melsavia.bankpocztowy.transfers.pick
import com.melsavia.bankpocztowy.transfers.press
import com.melsavia.bankpocztowy.transfers.tab
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationAuthorizationActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.offers.OfferDetailsActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The offers' jobs from the app's start: applications, group offers, the market and bundles. */
@RunWith(RobolectricTestRunner::class)
class OffersJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `an offer applied for on its web page and confirmed with the PIN is listed among the applications`() {
        user.drawer(R.id.drawerItemOffer)
        val forYou = user.app.getString(R.string.offer_for_you)
        user.see(forYou)
        user.tapText(forYou)
        user.waitFor(OffersListActivity::class.java)
        user.see("Konto dla młodych")
        user.tapText("Konto dla młodych")
        user.waitFor(OfferDetailsActivity::class.java)
        user.click(R.id.applyButton)
        user.waitFor(ApplicationWebViewActivity::class.java)
        user.tapWebLink("Wyślij wniosek")
        user.waitFor(ApplicationAuthorizationActivity::class.java)
        user.type(R.id.pinField, AppUser.PIN)
        user.click(R.id.confirmButton)
        user.waitFor(ApplicationConfirmationActivity::class.java)
        user.see(user.app.getString(R.string.application_confirmation_positive_text), R.id.infoTextView)
        // its icon stands above its words
        org.junit.Assert.assertTrue(user.activity.findViewById<android.view.View>(R.id.iconView)!!.bottom <= user.activity.findViewById<android.view.View>(R.id.infoTextView)!!.top)
        user.click(R.id.actionButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.ApplicationsActivity::class.java)
        user.see("Konto dla młodych", R.id.name)
        assertFalse(user.shows("Retry"))
    }

    @Test
    fun `the market shows the bank's page of the offers open to the customer`() {
        user.drawer(R.id.drawerItemMarket)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.market.MarketWebViewActivity::class.java)
        val page = user.webPage()
        org.junit.Assert.assertTrue(page, page.contains("<li>Konto dla młodych</li>"))
        // the bottom bar names each of its items, as the main screen's does
        listOf("Home", "Transfers", "History", "Market").forEach { user.see(it) }
    }

    @Test
    fun `with payments switched off the bundle list offers the account offers, and one opens`() {
        user.server.bank().modulesOff.add("PAYMENTS")
        user.logIn()
        user.drawer(R.id.drawerItemBundleList)
        user.until { user.activity.findViewById<android.view.View>(R.id.showOfferButton)?.isShown == true }
        user.click(R.id.showOfferButton)
        user.waitFor(OffersForGroupListActivity::class.java)
        user.see("Konto dla młodych")
        org.junit.Assert.assertFalse(user.shows("Lokata na start"))
        user.tapText("Konto dla młodych")
        user.waitFor(OfferDetailsActivity::class.java)
        user.see("Konto dla młodych - szczegóły oferty.")
    }

    /** A tax transfer filled in on its form and saved to the bundle, whose "see the bundle" shortcut opens the bundle's list (given back). */
    private fun taxTransferInBundle(): android.app.Activity {
        user.drawer(R.id.drawerItemTransfers)
        user.tab("Other")
        user.until { user.shows(user.activity.getString(R.string.transfer_other_pit)) }
        val form = user.openTransferForm(com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity::class.java) {
            user.clickRowText(user.activity.getString(R.string.transfer_other_pit))
        }
        // The tax form and its summary are the transfers' screens: their steps (TransfersScreens) go as the transfers' journeys go.
        user.pick(form, R.id.taxFormSymbolContainer, "PIT37")
        user.fillTaxPayer(form)
        user.fill(R.id.amount, "345,67")
        user.press(R.id.addToBundleButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferSummaryActivity::class.java)
        user.press(R.id.confirmNoPinButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.transfer.TransferUsConfirmationActivity::class.java)
        // its "see the bundle" shortcut opens the bundle's list
        user.press(R.id.seeBundlePositive)
        user.waitFor(MainScreenActivity::class.java)
        user.see("345,67")
        return user.activity
    }

    @Test
    fun `a tax transfer added to the bundle is listed in the bundle, its details open, and it is sent with the PIN and confirmed`() {
        val list = taxTransferInBundle()
        // the list's filter from its menu: the filter screen, accepted back to the list
        user.menu(R.id.mb_filter)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.bundle.BundleFilterActivity::class.java)
        user.see("Any type")
        user.click(R.id.acceptButton)
        user.resultTo(list)
        user.see("345,67")
        user.tapText("345,67")
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.bundle.details.BundleTransferDetailsActivity::class.java)
        user.see("345,67")
        // its receiver: the tax office that owns the account, in its place
        user.see("Urząd Skarbowy Kraków-Krowodrza Kraków")
        // the transfer selected and sent: the summary of what the bundle sends
        user.activity.finish()
        user.activity = list
        // the rows' selection and the list's send button are the ones that take clicks; the button takes the selection on the list's next frame
        fun clickable(id: Int): android.view.View? {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            return user.shown().firstOrNull { it.id == id && it.hasOnClickListeners() }
        }
        user.until { clickable(R.id.ibo_selection_indicator) != null }
        user.tap(clickable(R.id.ibo_selection_indicator)!!)
        user.until { clickable(R.id.ibb_send_button) != null }
        user.tap(clickable(R.id.ibb_send_button)!!)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.bundle.BundleTransferSummaryActivity::class.java)
        user.see("345,67", R.id.abts_standard_value)
        user.see("1", R.id.abts_transfer_count)
        user.until { user.activity.findViewById<android.view.View>(R.id.pinEditText)?.isShown == true }
        user.type(R.id.pinEditText, AppUser.PIN)
        user.click(R.id.confirmWithPinButton)
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.bundle.BundleTransferConfirmationActivity::class.java)
        // the bank's answer: the transfers sent in each currency, none failed
        user.see("345,67", R.id.textTop)
        assertFalse(user.shows(user.activity.getString(R.string.transfer_confirmation_bundle_fail, "")))
        // its bundle shortcut opens the bundle, now empty
        user.click(R.id.bundleShortcut)
        user.waitFor(MainScreenActivity::class.java)
        user.see(user.app.getString(R.string.bundle_empty))
    }

    @Test
    fun `a bundle's transfer is copied and changed from its details, each form holding its data, and the bundle's tax button opens the tax form`() {
        val list = taxTransferInBundle()
        // what the form's fields hold
        fun fields() = user.shown().filterIsInstance<android.widget.EditText>().map { it.text.toString() }
        for (action in listOf(R.string.action_label_copy, R.string.action_label_modify)) {
            user.tapText("345,67")
            user.waitFor(com.melsavia.bankpocztowy.ui.activity.bundle.details.BundleTransferDetailsActivity::class.java)
            user.openTransferForm(com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity::class.java) {
                user.tapText(user.app.getString(action))
                user.resultTo(list)
            }
            user.until { fields().containsAll(listOf("Jan Kowalski", "5260001246")) && fields().any { it.startsWith("345,67") } }
            user.activity.finish()
            user.activity = list
        }
        // the bundle's own tax button, once the bank's transfer availability has come: an empty tax form
        user.openTransferForm(com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity::class.java) { user.click(R.id.fb_add_tax) }
        user.see("Tax office")
        assertFalse(fields().contains("Jan Kowalski"))
    }
}
