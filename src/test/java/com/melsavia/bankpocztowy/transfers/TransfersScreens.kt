package com.melsavia.bankpocztowy.transfers

import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavia.bankpocztowy.AppUser
import org.robolectric.shadows.ShadowLooper

private fun View.shown(): Boolean = isShown

// Amounts are grouped with non-breaking spaces, which \\s does not match.
private val SPACES = Regex("[\\s\\u00A0\\u202F]")

private fun textViews(root: View): List<TextView> = when (root) {
    is TextView -> listOf(root)
    is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it)) }
    else -> emptyList()
}

/** The texts on the screen, without spaces (amounts are grouped with non-breaking spaces). */
fun AppUser.texts(): List<String> =
    textViews(activity.window.decorView).filter { it.shown() }.map { it.text.toString().replace(SPACES, "") }

fun AppUser.shows(text: String) = texts().any { it.contains(text.replace(SPACES, "")) }

/** Touches the first shown text that holds [text] (the touch goes to its row, the nearest clickable parent). */
fun AppUser.clickText(text: String) {
    val wanted = text.replace(SPACES, "")
    tap(textViews(activity.window.decorView).first { it.shown() && it.text.toString().replace(SPACES, "").contains(wanted) })
}

/** Touches the row at [position] of the shown list [id] once the list holds it. */
fun AppUser.clickRow(id: Int, position: Int) {
    var row: View? = null
    until {
        val list = viewsOf<androidx.recyclerview.widget.RecyclerView>(activity.window.decorView).firstOrNull { it.id == id && it.isShown }
        row = list?.findViewHolderForAdapterPosition(position)?.itemView
        row != null
    }
    tap(row!!)
}

/** Touches the tab titled [title] of the shown tab layout. */
fun AppUser.tab(title: String) {
    until { viewsOf<com.google.android.material.tabs.TabLayout>(activity.window.decorView).any { it.isShown && it.tabCount > 0 } }
    val tabs = viewsOf<com.google.android.material.tabs.TabLayout>(activity.window.decorView).first { it.isShown }
    tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == title }.view)
}

private inline fun <reified T : View> viewsOf(root: View): List<T> = allViews(root).filterIsInstance<T>()

private fun allViews(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

/**
 * Types into the text field of the shown view [id] (a plain, cross or text-input field); when [tap], the user
 * taps the field first, which takes the focus from the field before it.
 */
fun AppUser.fill(id: Int, text: String, tap: Boolean = false) {
    var field: android.widget.EditText? = null
    until {
        val view = viewsOf<View>(activity.window.decorView).firstOrNull { it.id == id && it.isShown }
        field = view?.let { viewsOf<android.widget.EditText>(it).firstOrNull() }
        field != null
    }
    if (tap) tap(field!!)
    type(field!!, text)
    ShadowLooper.idleMainLooper()
}

/** Touches the shown view [id] once it is shown. */
fun AppUser.press(id: Int) {
    var view: View? = null
    until {
        view = viewsOf<View>(activity.window.decorView).firstOrNull { it.id == id && it.isShown }
        view != null
    }
    tap(view!!)
}

/**
 * The dictionaries that the app announces as loaded (events.DictionaryLoadedEvent) from its making on. Not
 * private: EventBus calls its subscriber method from outside this file.
 */
internal class DictionaryArrivals {
    val names: MutableSet<com.melsavia.bankpocztowy.dictionary.DictionaryName> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    init {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun on(event: events.DictionaryLoadedEvent) {
        names += event.dictionaryName
    }

    /** Whether the five that every transfer form asks for (BaseTransferActivity.loadDictionaries) have come. */
    fun formsCame() = names.map { it.name }.containsAll(listOf("DAY_OFF_REACTION", "PREPAID_STATUS", "CYCLE_UNIT", "TAX_CUSTOMER_ID_TYPE", "MESSAGES"))
}

/**
 * Opens a transfer form of [type] by [open] and waits until the user can type on it: its data shown (its
 * scroll) and the five dictionaries that every transfer form asks for come. Each dictionary that comes runs
 * the form's onDataReady again, which fills the form in again from its data (an invoice's, an event's, a
 * recipient's) over what the user typed.
 */
fun <T : android.app.Activity> AppUser.openTransferForm(type: Class<T>, open: () -> Unit): T {
    val arrivals = DictionaryArrivals()
    open()
    val form = waitFor(type)
    until { form.findViewById<View>(pl.envelobank.aplikacja.R.id.mainScroll)?.isShown == true && arrivals.formsCame() }
    return form
}

/**
 * Opens a chooser from [form] with its shown view [id], picks the list row that shows [row], and hands the
 * chooser's result back to [form], as the system does.
 */
fun AppUser.pick(form: android.app.Activity, id: Int, row: String) = pick(form, row) { press(id) }

/** Opens a chooser from [form] by [open], picks the row that shows [row] and hands the result back to [form]. */
fun AppUser.pick(form: android.app.Activity, row: String, open: () -> Unit) {
    open()
    until { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
    @Suppress("UNCHECKED_CAST")
    val chooser = waitFor(Class.forName(org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity().component!!.className) as Class<android.app.Activity>)
    var view: View? = null
    // The user swipes a long list up until the row shows.
    until {
        view = textViews(chooser.window.decorView).firstOrNull { it.shown() && it.text.toString().contains(row) }
        view != null || false.also { viewsOf<android.widget.AbsListView>(chooser.window.decorView).firstOrNull { it.isShown }?.let { it.scrollListBy(it.height / 2) } }
    }
    // The touch goes to the row (the list's item, or the nearest clickable parent).
    tap(view!!)
    // A list takes the tap once its pressed state has shown.
    until { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); chooser.isFinishing }
    val shadow = org.robolectric.Shadows.shadowOf(chooser)
    org.robolectric.Shadows.shadowOf(form).receiveResult(chooser.intent, shadow.resultCode, shadow.resultIntent)
    activity = form
    until { true }
}

/** Fills the tax form's office in Kraków and its payer, Jan Kowalski with his NIP and address, as the tax journeys do. */
fun AppUser.fillTaxPayer(form: android.app.Activity) {
    pick(form, pl.envelobank.aplikacja.R.id.usAuthorityDetailsCityContainer, "Kraków")
    fill(pl.envelobank.aplikacja.R.id.taxpayerIdentityNumberEditText, "5260001246")
    fill(pl.envelobank.aplikacja.R.id.counterpartyEditText, "Jan Kowalski")
    press(pl.envelobank.aplikacja.R.id.addAddressContainer)
    fill(pl.envelobank.aplikacja.R.id.toAddressEditText, "ul. Polna 5, Krakow")
}

/** Picks [date] in the date dialog that the form's date field opens, and confirms it with OK. */
fun AppUser.pickDate(form: android.app.Activity, date: java.util.Calendar) {
    tap(form.findViewById<View>(pl.envelobank.aplikacja.R.id.calendar)!!.findViewById<View>(pl.envelobank.aplikacja.R.id.editText)!!)
    until { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.DatePickerDialog)?.isShowing == true }
    val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
    picker.datePicker.updateDate(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH), date.get(java.util.Calendar.DAY_OF_MONTH))
    answer(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
}

/** Types into the [index]-th shown text field of the screen (fields that have no id, top to bottom). */
fun AppUser.fillField(index: Int, text: String) {
    var fields: List<android.widget.EditText> = emptyList()
    until { fields = viewsOf<android.widget.EditText>(activity.window.decorView).filter { it.isShown }; fields.size > index }
    type(fields[index], text)
    ShadowLooper.idleMainLooper()
}

/** Opens the BLIK transfer to a phone number from the transfers' Other tab and fills it in for Anna Nowak: 40,00 for "Za obiad". */
fun AppUser.fillBlikTransferToAnna() {
    drawer(pl.envelobank.aplikacja.R.id.drawerItemTransfers)
    tab("Other")
    until { shows(activity.getString(pl.envelobank.aplikacja.R.string.p2p_transfer)) }
    clickText(activity.getString(pl.envelobank.aplikacja.R.string.p2p_transfer))
    waitFor(com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity::class.java)
    answerPermission(granted = false)
    press(pl.envelobank.aplikacja.R.id.custom_recipient)
    until { shows("Konto Osobiste") }
    fillField(0, "Anna Nowak")
    fillField(2, "501 234 567")
    fillField(3, "40")
    fillField(4, "Za obiad")
}

/** Leaves the current screen (the system's back) for [previous], that stays open below it. */
fun AppUser.backTo(previous: android.app.Activity) {
    activity.finish()
    activity = previous
    until { true }
}

/** Answers the screen's permission request on the system's dialog, which pauses the screen while it shows. */
fun AppUser.answerPermission(granted: Boolean) {
    until { org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission != null }
    val request = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
    val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(activity)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
    instrumentation.callActivityOnResume(activity)
    // The fragments resume after the screen does.
    android.app.Activity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(activity)
    ShadowLooper.idleMainLooper()
}

/** Touches the switch that stands beside the text that holds [text] (a consent whose switch has no label). */
fun AppUser.switchBeside(text: String) {
    var label: TextView? = null
    until { label = textViews(activity.window.decorView).firstOrNull { it.shown() && it.text.contains(text) }; label != null }
    tap(viewsOf<android.widget.CompoundButton>(label!!.parent as View).first())
}

/** Opens the toolbar's search, types [query] and submits it with the keyboard's search key, as the user does. */
fun AppUser.search(query: String) {
    menu(pl.envelobank.aplikacja.R.id.search)
    val field = activity.findViewById<android.widget.EditText>(androidx.appcompat.R.id.search_src_text)!!
    type(field, query)
    field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
    ShadowLooper.idleMainLooper()
}

/**
 * The device's phone book holds [name] with [number], as the contacts provider serves its phone rows, and the user
 * has let the app read it.
 */
fun AppUser.phoneBook(name: String, number: String) {
    org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
    org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, object : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, columns: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            android.database.MatrixCursor(columns).apply {
                if (uri == Phone.CONTENT_URI) addRow(columns!!.map { if (it == Phone.NUMBER) number else name })
            }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    })
}

/** The bank answers the calls whose path holds [part] [ms] later than the others, as over a slow line. */
fun AppUser.slowAnswers(part: String, ms: Long = 3000) {
    val http = bankstub.BankServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(server) as com.sun.net.httpserver.HttpServer
    val serve = bankstub.BankServer::class.java.getDeclaredMethod("serve", com.sun.net.httpserver.HttpExchange::class.java).apply { isAccessible = true }
    http.removeContext("/")
    http.createContext("/") { ex ->
        if (part in ex.requestURI.path) Thread { Thread.sleep(ms); serve.invoke(server, ex) }.start() else serve.invoke(server, ex)
    }
}

/** Turns on [form]'s split payment and fills it: the gross [amount], its [vat], the [invoice] number, the payer's NIP and the additional [title]. */
fun AppUser.fillSplitPayment(form: android.app.Activity, amount: String, vat: String, invoice: String, title: String) {
    tap(form.findViewById<View>(pl.envelobank.aplikacja.R.id.splitPaymentSwitch)!!.findViewById<View>(pl.envelobank.aplikacja.R.id.valueSwitch)!!)
    fill(pl.envelobank.aplikacja.R.id.amount, amount)
    fill(pl.envelobank.aplikacja.R.id.vatAmount, vat)
    fill(pl.envelobank.aplikacja.R.id.invoiceNumber, invoice)
    fill(pl.envelobank.aplikacja.R.id.taxpayerIdentityNumberEditText, "5260001246")
    fill(pl.envelobank.aplikacja.R.id.splitPaymentAdditionalTitle, title)
}
