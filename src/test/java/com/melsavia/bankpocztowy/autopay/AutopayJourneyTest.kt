package com.melsavia.bankpocztowy.autopay

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.autopay.history.TripActivity
import com.melsavia.bankpocztowy.autopay.invoices.AutopayInvoiceActivity
import com.melsavia.bankpocztowy.autopay.register.AutopayFirstActivity
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDetailsActivity
import com.melsavia.bankpocztowy.blik.backTo
import com.melsavia.bankpocztowy.blik.choose
import com.melsavia.bankpocztowy.blik.clickText
import com.melsavia.bankpocztowy.blik.confirm
import com.melsavia.bankpocztowy.blik.deviceDownloads
import com.melsavia.bankpocztowy.blik.see
import com.melsavia.bankpocztowy.blik.texts
import com.melsavia.bankpocztowy.blik.views
import com.melsavia.bankpocztowy.common.checkRow
import com.melsavia.bankpocztowy.common.tapTab
import com.melsavia.bankpocztowy.resultScreens.SuccessScreenActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.envelobank.aplikacja.R
import java.io.File

/** Autopay from the drawer: registering, vehicles, trips and invoices. */
@RunWith(RobolectricTestRunner::class)
class AutopayJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a new customer registers for autopay, is asked for a car and unregisters`() {
        user.activate().logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        register(main)
        user.drawer(R.id.drawerItemAutopay)
        user.see("WA12345")
        user.tapTab(main.getString(R.string.autopay_tab_other))
        user.clickText(main.getString(R.string.autopay_other_resignation))
        user.confirm()
        user.waitFor(SuccessScreenActivity::class.java)
        user.backTo(main)
        user.drawer(R.id.drawerItemAutopay)
        user.waitFor(AutopayFirstActivity::class.java)
    }

    @Test
    fun `a registered customer sees the toll trips and the autopay invoices, and opens an invoice and a cumulative one's trips`() {
        val main = openTrips()
        user.see("Stryków")
        user.backTo(main)
        user.clickText(main.getString(R.string.autopay_other_invoices))
        user.waitFor(AutopayInvoiceActivity::class.java)
        user.see("AP/2026/11/1")
        // Each invoice's row is as tall as its texts, not the whole list, and a touch high at least, away from the edge.
        val row = user.views().first { it.id == R.id.nameInvoiceAutopayTextView && (it as android.widget.TextView).text == "AP/2026/11/1" }.parent as View
        assertTrue(row.height < (row.parent as View).height)
        user.checkRow(row)
        val downloads = user.deviceDownloads()
        user.clickText(main.getString(R.string.autopay_open_invoice))
        // The app saves the bank's file in Downloads and offers the apps that open it.
        user.until { shadowOf(user.app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val view = shadowOf(user.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", view.type)
        assertTrue(File(downloads, view.data!!.lastPathSegment!!).readText().contains("(Faktura AP/2026/11/1) Tj 0 -24 Td (36.4 PLN)"))
        // The cumulative invoice's trips, as the bank's CSV, on its row below: its icon shows the word, on that row only.
        assertEquals(listOf(main.getString(R.string.autopay_invoice_csv)), user.views()
            .filter { it.id == R.id.csvAutopayText && it.width > 0 && it.height > 0 }.map { (it as android.widget.TextView).text.toString() })
        user.tap(user.views().first { it.id == R.id.csvAutopayImage && it.isShown && it.hasOnClickListeners() })
        user.until { shadowOf(user.app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val csv = shadowOf(user.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", csv.type)
        assertTrue(File(downloads, csv.data!!.lastPathSegment!!).readText().contains(";A2 Stryków - Konin;A2;WA12345;36.4"))
    }

    @Test
    fun `a parking session whose payment failed is listed and paid again`() {
        val main = openTrips()
        user.see("Parking Stare Miasto")
        val failed = main.getString(R.string.autopay_history_payment_failed)
        user.clickText(failed)
        user.see(main.getString(R.string.autopay_history_payment_success))
        // Other sessions show as paid already: the bank's history tells when this one is. The list redraws whenever the pending
        // trip's status comes back (every five seconds); a touch that a redraw took is made again, as a user would.
        user.until {
            if (user.views().any { it is android.widget.TextView && it.isShown && it.text.toString() == failed }) user.clickText(failed)
            user.server.bank().snapshot().path("history").path("ACC-1").any { it.toString().contains("AutoPay Parking Stare Miasto") }
        }
    }

    @Test
    fun `a toll trip whose payment is pending shows paid once the operator has settled it`() {
        val main = openTrips()
        // the trip from Stryków waits for its payment; the list asks the bank again every five seconds while it does
        fun status(entry: String) = user.views().firstOrNull { it.id == R.id.highwayTv && it.isShown && (it as android.widget.TextView).text == entry }
            ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is androidx.recyclerview.widget.RecyclerView } }
            ?.findViewById<android.widget.TextView>(R.id.paymentStatusTv)?.text?.toString()
        user.until { status("Stryków") == main.getString(R.string.autopay_history_payment_pending) }
        user.server.bank().settleTrip("TRIP-2", "SUCCESS")
        user.until { status("Stryków") == main.getString(R.string.autopay_history_payment_success) }
    }

    @Test
    fun `a new customer's first car is added, shown and given another account`() {
        user.activate().logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        register(main, keepForm = true)
        val form = user.waitFor(VehicleDetailsActivity::class.java)
        user.until { form.findViewById<View>(R.id.mainScroll)?.isShown == true }
        user.type(R.id.plateNumber, "KR4567A")
        user.choose(form, R.id.chooseOperatorsContainer, "Autostrada Wielkopolska", back = true)
        user.choose(form, R.id.chooseCarTypeContainer, "Kat. 1")
        user.choose(form, R.id.chooseCarCountryContainer, "Polska")
        // Each chosen value follows its word.
        val read = user.texts()
        listOf(R.string.autopay_add_car_operators_label to "A2", R.string.autopay_add_car_category_label to "Kat. 1",
            R.string.autopay_add_car_country_label to "Polska").forEach { (word, value) -> assertEquals(value, read[read.indexOf(form.getString(word)) + 1]) }
        user.choose(form, R.id.account_view, "Konto Osobiste")
        user.click(R.id.nextButton)
        user.waitFor(SuccessScreenActivity::class.java)
        user.backTo(main)
        user.drawer(R.id.drawerItemAutopay)
        user.clickText("KR4567A")
        val details = user.waitFor(VehicleDetailsActivity::class.java)
        // The form names the car's operators by their short names.
        user.see("A2")
        user.choose(details, R.id.account_view, "Konto Oszczędnościowe")
        user.click(R.id.nextButton)
        user.waitFor(SuccessScreenActivity::class.java)
        val car = user.server.bank().snapshot().path("vehicles").first { it.path("nrRej").asText() == "KR4567A" }
        val savings = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-2" }
        assertEquals(savings.path("nrb").asText(), car.path("NRB").asText())
    }

    /**
     * Registers from the drawer's Autopay item, accepting the declarations; the bank then asks for a car,
     * which the user leaves for the main screen unless [keepForm].
     */
    /** A registered customer's trips, from the app's start: Autopay's Other tab, its history. */
    private fun openTrips(): MainScreenActivity {
        user.activate().logIn()
        val main = user.waitFor(MainScreenActivity::class.java)
        register(main)
        user.drawer(R.id.drawerItemAutopay)
        user.tapTab(main.getString(R.string.autopay_tab_other))
        user.clickText(main.getString(R.string.autopay_other_history))
        user.waitFor(TripActivity::class.java)
        return main
    }

    private fun register(main: MainScreenActivity, keepForm: Boolean = false) {
        user.drawer(R.id.drawerItemAutopay)
        user.waitFor(AutopayFirstActivity::class.java)
        user.until { user.views().any { it is CompoundButton } }
        user.views().filterIsInstance<CompoundButton>().filter { it.isShown }.forEach { user.tap(it) }
        user.click(R.id.addVehicleButton)
        user.waitFor(VehicleDetailsActivity::class.java)
        if (!keepForm) user.backTo(main)
    }
}
