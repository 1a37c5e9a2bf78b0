package com.melsavia.bankpocztowy.settings

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.network.pojo.EventItem
import com.melsavia.bankpocztowy.products.resultTo
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity
import com.melsavia.bankpocztowy.ui.activity.CalendarEventDetailsActivity
import com.melsavia.bankpocztowy.ui.activity.CalendarEventModifyActivity
import com.melsavia.bankpocztowy.ui.activity.ModifyAutoEventActivity
import com.melsavia.bankpocztowy.ui.activity.SendEventToCalendarActivity
import com.melsavia.bankpocztowy.ui.activity.SendEventToCalendarConfirmationActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferConfirmationFromCalendarActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewFromCalendarActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferFromCalendarSummaryActivity
import com.melsavia.bankpocztowy.transfers.openTransferForm
import com.melsavia.bankpocztowy.view.CalendarFooterElementView
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** A calendar event's own screens: its details, its change, its sending to the device's calendar. */
@RunWith(RobolectricTestRunner::class)
class CalendarJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    private fun bankEvent(name: String) = user.server.bank().snapshot().path("events").firstOrNull { it.path("eventName").asText() == name }

    private fun shows(text: String) = user.views(TextView::class.java).any { it.isShown && it.text.toString() == text }

    /** Adds an event from the calendar's button and opens it from the weekly view's list. */
    private fun addAndOpen(name: String, amount: String): Activity {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        val main = user.activity
        user.until { user.shown(R.id.calendarViewPager) != null }
        user.click(R.id.floatingActionButton)
        user.waitFor(AddEventActivity::class.java)
        user.until { user.activity.findViewById<View>(R.id.nameEditText) != null }
        // The form's repeat pickers, shown while the repeat switch is on, show their lists under their headers.
        user.click(R.id.repeatSwitch)
        user.until { user.views(CalendarEventSpinner::class.java).filter { it.isShown }.let { s -> s.isNotEmpty() && s.all { it.spinner.top >= it.findViewById<View>(R.id.header)!!.bottom && it.spinner.height > 0 } } }
        user.click(R.id.repeatSwitch)
        user.type(R.id.nameEditText, name)
        user.type(R.id.amountSpinnerView, amount)
        user.click(R.id.remindButton)
        user.until { user.activity.isFinishing }
        user.activity = main
        openFromWeek(name)
        // Its amount is kept in the currency picked on the form (the first, PLN).
        user.settle { shows(Amount(BigDecimal(amount), "PLN").formatWithCurrency()) }
        return main
    }

    /** Opens the event [name] from the calendar's weekly view. */
    private fun openFromWeek(name: String) {
        user.menu(R.id.weeklyItem)
        openListed(name)
    }

    /** Opens the event [name] from the events that the calendar's view lists. */
    private fun openListed(name: String) {
        fun list() = user.views(ListView::class.java).firstOrNull { l -> l.isShown && (0 until l.count).any { (l.getItemAtPosition(it) as? EventItem)?.eventName == name } }
        user.settle { list() != null }
        val list = list()!!
        val row = (0 until list.count).first { (list.getItemAtPosition(it) as EventItem).eventName == name }
        user.tap(list.getChildAt(row - list.firstVisiblePosition))
        // The list answers the tap once its row has shown pressed, a moment later.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration().toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
        user.waitFor(CalendarEventDetailsActivity::class.java)
        user.settle { shows(name) }
    }

    private fun footer(text: Int) = user.views(CalendarFooterElementView::class.java)
        .first { it.findViewById<TextView>(R.id.text)!!.text == user.activity.getString(text) }.findViewById<View>(R.id.mainContainer)!!

    @Test
    fun `an event opened from the weekly view and changed is kept by the bank and shown changed`() {
        val main = addAndOpen("Opłata za garaż", "90")
        val details = user.activity
        user.tap(footer(R.string.calendar_add_event_footer_modify))
        user.waitFor(CalendarEventModifyActivity::class.java)
        user.settle { user.shown(R.id.nameEditText) != null }
        // Reminders on: the push reminder removed with its cross comes back from the add row.
        user.click(R.id.remindSwitch)
        user.tap(user.shown(R.id.pushRemind)!!.findViewById<View>(R.id.cross)!!)
        user.click(R.id.addRemindContainer)
        user.settle { user.shown(R.id.pushRemind) != null }
        // On the transfer tab the account it would be paid from is picked; the user goes back to the reminder's tab.
        fun tab(index: Int) = user.activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.slidingTabs)!!.getTabAt(index)!!.view
        user.tap(tab(1))
        user.slideInto(R.id.accountContainer)
        user.tap(user.views(View::class.java).first { it.id == R.id.accountContainer && it.isShown })
        user.pick(com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity::class.java, "Konto Osobiste")
        user.tap(tab(0))
        user.slideInto(R.id.remindSwitch)
        user.type(R.id.nameEditText, "Opłata za garaż i piwnicę")
        user.type(R.id.amountSpinnerView, "110")
        user.click(R.id.remindButton)
        user.until { bankEvent("Opłata za garaż i piwnicę") != null }
        user.until { user.activity.isFinishing }
        assertEquals(0, bankEvent("Opłata za garaż i piwnicę")!!.path("amount").path("amount").asText().toBigDecimal().compareTo(110.toBigDecimal()))
        // Back on its details, reloaded, the push reminder reads the form's hour, 20:00.
        user.resultTo(details)
        user.resume(details)
        user.settle { (user.shown(R.id.pushNotificationView) as? TextView)?.text?.endsWith("at 20:00") == true }
        // Loaded twice, it lists each of its actions once.
        val actions = user.views(CalendarFooterElementView::class.java).filter { it.isShown }.map { it.findViewById<TextView>(R.id.text)!!.text.toString() }
        assertEquals(actions.distinct(), actions)
        // Changed again, the form shows the event's own reminders only (none by SMS, a channel that is off) and sends them so.
        user.tap(footer(R.string.calendar_add_event_footer_modify))
        user.waitFor(CalendarEventModifyActivity::class.java)
        user.settle { user.shown(R.id.pushRemind) != null }
        assertEquals(false, user.views(com.melsavia.bankpocztowy.widget.RemindEventView::class.java).any { it.isShown && it.id == R.id.smsRemind })
        user.click(R.id.remindButton)
        user.until { user.activity.isFinishing }
        assertEquals(listOf("PUSH", "EMAIL"), bankEvent("Opłata za garaż i piwnicę")!!.path("notifications").map { it.path("notificationChannel").asText() })
        // The calendar's list, opened anew, shows the event under its new name.
        user.activity = main
        user.menu(R.id.listItem)
        user.settle { shows("Opłata za garaż i piwnicę") }
        // The left arrow turns the list to the month before.
        user.click(R.id.leftArrow)
        user.settle { shows(com.melsavia.bankpocztowy.utils.Formatter.formatDateStyleL(org.joda.time.LocalDate().minusMonths(1).toDate())) }
    }

    @Test
    fun `an event paid from its details is authorised with the PIN and leaves the account`() {
        fun balance() = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }.path("balance").path("amount").asDouble()
        val before = balance()
        addAndOpen("Oplata za wode", "95")
        user.openTransferForm(TransferDomesticCounterpartyNewFromCalendarActivity::class.java) { user.click(R.id.payButton) }
        // The form holds the event's amount and name; the user adds the recipient, its account and address.
        user.type(R.id.toName, "Wodociagi Miejskie")
        user.type(R.id.toNrb, "61 1090 1014 0000 0712 1981 2874")
        user.click(R.id.addAddressContainer)
        user.type(R.id.toAddressEditText, "ul. Wodna 1, Krakow")
        user.click(R.id.nextButton)
        user.waitFor(TransferFromCalendarSummaryActivity::class.java)
        user.until { user.shown(R.id.pinEditText) != null }
        user.type(R.id.pinEditText, AppUser.PIN)
        user.click(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationFromCalendarActivity::class.java)
        assertEquals(before - 95, balance(), 0.001)
    }

    @Test
    fun `an event sent to the calendar by e-mail is mailed by the bank and confirmed`() {
        addAndOpen("Wizyta u dentysty", "200")
        user.tap(footer(R.string.calendar_add_event_footer_send_mail))
        user.waitFor(SendEventToCalendarActivity::class.java)
        user.type(R.id.emailField, "jan.kowalski@example.com")
        user.click(R.id.sendButton)
        user.waitFor(SendEventToCalendarConfirmationActivity::class.java)
        user.settle { shows(user.activity.getString(R.string.send_event_to_calendar_upper_success)) }
        assertEquals("jan.kowalski@example.com", bankEvent("Wizyta u dentysty")!!.path("icsSentTo").asText())
    }

    @Test
    fun `the customer's monthly bill opens with its cycle and, paid from its details with the PIN, becomes a standing order from the account`() {
        fun balance() = user.server.bank().snapshot().path("accounts").first { it.path("productId").asText() == "ACC-1" }.path("balance").path("amount").asDouble()
        val before = balance()
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        // the month's list, turned on to the next month when the bill falls due in it
        user.menu(R.id.listItem)
        if (java.time.YearMonth.now() != java.time.YearMonth.from(java.time.LocalDate.now().plusDays(3))) {
            user.settle { user.shown(R.id.rightArrow) != null }
            user.click(R.id.rightArrow)
        }
        openListed("Rachunek za prąd")
        user.settle { shows(user.activity.getString(R.string.calendar_details_manual_repeat_frequently_yes)) }
        // the user's own reminder, each month on its day (no week of the month)
        user.settle { shows(user.activity.getString(R.string.calendar_details_event_manual_notification)) }
        assertEquals(true, shows(user.activity.getString(R.string.calendar_repeat_every, 1L, user.activity.getString(R.string.repeat_period_month))))
        user.openTransferForm(TransferDomesticCounterpartyNewFromCalendarActivity::class.java) { user.click(R.id.payButton) }
        user.type(R.id.toName, "Energia Sp. z o.o.")
        user.type(R.id.toNrb, "61 1090 1014 0000 0712 1981 2874")
        user.click(R.id.addAddressContainer)
        user.type(R.id.toAddressEditText, "ul. Prądowa 1, Gdańsk")
        user.click(R.id.nextButton)
        user.waitFor(TransferFromCalendarSummaryActivity::class.java)
        user.until { user.shown(R.id.pinEditText) != null }
        user.type(R.id.pinEditText, AppUser.PIN)
        user.click(R.id.confirmWithPinButton)
        user.waitFor(TransferConfirmationFromCalendarActivity::class.java)
        // the bank takes the bill from the account by a standing order, each month
        val order = user.server.bank().snapshot().path("standingOrders").single { it.path("title").asText() == "Rachunek za prąd" }
        assertEquals("ACC-1 Energia Sp. z o.o. 180 1 MONTH", order.path("productId").asText() + " " + order.path("beneficiary").asText() + " " +
            order.path("amount").path("amount").asText().toBigDecimal().stripTrailingZeros().toPlainString() + " " +
            order.path("frequency").asText() + " " + order.path("frequencyType").asText())
        // sent with no start date, it starts today: its first instalment leaves the account now, the next falls a month on
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        assertEquals(today.toString() + " " + today.plusMonths(1), order.path("startDate").asText().take(10) + " " + order.path("nextRealizationDate").asText().take(10))
        assertEquals(before - 180, balance(), 0.001)
    }

    @Test
    fun `an event on a Sunday, repeated a number of times, is kept by the bank on Sundays`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        user.click(R.id.floatingActionButton)
        val form = user.waitFor(AddEventActivity::class.java)
        user.until { user.activity.findViewById<View>(R.id.nameEditText) != null }
        user.type(R.id.nameEditText, "Targ niedzielny")
        user.type(R.id.amountSpinnerView, "40")
        // A Sunday mid-month, some days ahead, picked in the date field's dialog.
        val sunday = generateSequence(java.time.LocalDate.now().plusDays(7)) { it.plusDays(1) }.first { it.dayOfWeek == java.time.DayOfWeek.SUNDAY && it.dayOfMonth in 8..28 }
        user.tap(form.findViewById<View>(R.id.eventDateCalendar)!!.findViewById<View>(R.id.editText)!!)
        user.until { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.DatePickerDialog)?.isShowing == true }
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.datePicker.updateDate(sunday.year, sunday.monthValue - 1, sunday.dayOfMonth)
        user.answer(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // Repeated each month, ending after 3 times.
        user.click(R.id.repeatSwitch)
        user.until { user.shown(R.id.endCycleSpinner) != null }
        form.findViewById<CalendarEventSpinner>(R.id.endCycleSpinner)!!.spinner.setSelection(com.melsavia.bankpocztowy.network.pojo.EventCycle.CycleEndType.MAX_OCCURRENCES.ordinal)
        user.until { user.shown(R.id.maxOccurrencesEditText) != null }
        user.type(R.id.maxOccurrencesEditText, "3")
        user.click(R.id.remindButton)
        user.until { bankEvent("Targ niedzielny") != null }
        assertEquals(listOf("SUN"), bankEvent("Targ niedzielny")!!.path("eventCycle").path("weekDays").map { it.asText() })
    }

    @Test
    fun `an event whose reminder count is emptied, the field still in use, is kept by the bank`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        user.click(R.id.floatingActionButton)
        user.waitFor(AddEventActivity::class.java)
        user.until { user.activity.findViewById<View>(R.id.nameEditText) != null }
        user.type(R.id.nameEditText, "Przeglad auta")
        user.type(R.id.amountSpinnerView, "150")
        user.click(R.id.remindSwitch)
        user.settle { user.shown(R.id.pushRemind) != null }
        // The push reminder's count is tapped and emptied; the save button takes no focus from it.
        val count = user.shown(R.id.pushRemind)!!.findViewById<android.widget.EditText>(R.id.numberEditText)!!
        user.tap(count)
        user.type(count, "")
        user.click(R.id.remindButton)
        user.until { bankEvent("Przeglad auta") != null }
    }

    /** The amount that the shown calendar list's row of the event [name] shows. */
    private fun rowAmount(name: String) = user.views(ListView::class.java).filter { it.isShown }.flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        .firstOrNull { it.findViewById<TextView>(R.id.paymentNameValue)?.text?.toString() == name }?.findViewById<TextView>(R.id.paymentAmountValue)?.text?.toString()

    @Test
    fun `the bank's car insurance reminder shows its own amount owed in the week and in the month's list`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        val owed = com.melsavia.bankpocztowy.utils.Formatter.formatAmountFull(com.melsavia.bankpocztowy.network.pojo.Amount("450.00", "PLN"),
            com.melsavia.bankpocztowy.utils.Formatter.WithCurrency.YES, com.melsavia.bankpocztowy.utils.Formatter.WithSign.ALWAYS, com.melsavia.bankpocztowy.utils.Formatter.Sign.MINUS)
        // The month's summary: its events' amounts summed.
        val month = java.time.YearMonth.now().toString()
        val sum = user.server.bank().snapshot().path("events").filter { it.path("eventDate").asText().startsWith(month) }.sumOf { it.path("amount").path("amount").decimalValue() }
        val total = com.melsavia.bankpocztowy.utils.Formatter.formatAmount(com.melsavia.bankpocztowy.network.pojo.Amount(sum.toPlainString(), "PLN"))
        user.settle { user.views(TextView::class.java).any { it.isShown && it.id == R.id.paymentsValue && it.text.toString() == total } }
        user.menu(R.id.weeklyItem)
        user.settle { rowAmount("Składka OC") == owed }
        user.menu(R.id.listItem)
        user.settle { rowAmount("Składka OC") == owed }
    }

    @Test
    fun `a day tapped in the month, then another, leaves only the other marked`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        val today = org.joda.time.LocalDate()
        // The month on screen: the pager's grid at the window's left edge; three of its days, none of them today.
        val grid = user.views(android.widget.GridView::class.java).first { IntArray(2).also(it::getLocationInWindow)[0] == 0 }
        val days = (0 until grid.count).filter { (grid.getItemAtPosition(it) as app.event.calendar.DayInfo).date.let { d -> d != today && d.monthOfYear == today.monthOfYear } }.take(3)
        fun cell(i: Int) = grid.getChildAt(days[i] - grid.firstVisiblePosition).findViewById<View>(R.id.mainContainer)!!
        for (i in 0..1) {
            user.tap(cell(i))
            org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration().toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        val drawn = user.frame()!!
        fun pixel(i: Int) = IntArray(2).also(cell(i)::getLocationInWindow).let { drawn.getPixel(it[0] + 2, it[1] + 2) }
        // The second day shows marked; the first looks again like the day never tapped.
        assertEquals(false, pixel(1) == pixel(2))
        assertEquals(pixel(2), pixel(0))
    }

    @Test
    fun `an event that the bank sends without a cycle opens its details`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        val events = bankstub.Bank::class.java.getDeclaredField("events").apply { isAccessible = true }.get(user.server.bank()) as List<*>
        events.filterIsInstance<com.fasterxml.jackson.databind.node.ObjectNode>().first { it.path("eventName").asText() == "Składka OC" }.remove("eventCycle")
        openFromWeek("Składka OC")
        user.settle { shows("POL/2026/0451") }
    }

    @Test
    fun `an automatic event's reminders switched on are kept by the bank`() {
        user.activate().logIn().drawer(R.id.drawerItemCalendar)
        user.until { user.shown(R.id.calendarViewPager) != null }
        openFromWeek("Składka OC")
        // Its details show the policy's number, and no row of another kind of event (a transfer's recipient).
        user.settle { shows("POL/2026/0451") }
        assertEquals(null, user.shown(R.id.recipientContainer))
        user.tap(footer(R.string.calendar_add_event_footer_modify))
        user.waitFor(ModifyAutoEventActivity::class.java)
        // The switch takes effect once the event, its configuration and the accounts have loaded and are shown.
        user.settle { shows("Składka OC") && user.shown(R.id.remindSwitch) != null }
        user.click(R.id.remindSwitch)
        // The push reminder removed with its cross comes back from the add row.
        user.tap(user.shown(R.id.pushRemind)!!.findViewById<View>(R.id.cross)!!)
        user.click(R.id.addRemindContainer)
        user.settle { user.shown(R.id.pushRemind) != null }
        user.click(R.id.remindButton)
        user.until { bankEvent("Składka OC")!!.path("notifications").any { it.path("notificationChannel").asText() == "PUSH" } }
    }
}
