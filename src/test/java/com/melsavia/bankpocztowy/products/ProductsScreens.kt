package com.melsavia.bankpocztowy.products

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavia.bankpocztowy.AppUser
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R

/** The views shown on the current screen (dialogs aside). */
fun AppUser.shown(): List<View> = shown(activity.window.decorView)

fun texts(root: View) = shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

fun shown(root: View): List<View> {
    val out = mutableListOf<View>()
    fun walk(v: View) {
        if (!v.isShown) return
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

fun AppUser.textView(text: String): TextView? =
    shown().filterIsInstance<TextView>().firstOrNull { it !is android.widget.EditText && it.text.plain().contains(text) }

/** Amounts are formatted with no-break spaces. */
fun CharSequence.plain() = toString().replace('\u00A0', ' ')

fun AppUser.shows(text: String) = textView(text) != null

/** Touches the text: the touch goes to it, or to the nearest view around it that takes touches (a list row). */
fun AppUser.clickText(text: String) = tap(textView(text) ?: error("No \"$text\" on ${activity.javaClass.simpleName}"))

/** The first shown view of [type] around the text [text] (e.g. the card of a list row). */
fun <T : View> AppUser.around(text: String, type: Class<T>): T {
    var v: View? = textView(text) ?: error("No \"$text\" on ${activity.javaClass.simpleName}")
    while (v != null && !type.isInstance(v)) v = v.parent as? View
    return type.cast(v)!!
}

/** Waits for [text] on the screen; on failure names the screen's fragments and texts. */
fun AppUser.see(text: String, id: Int = 0) {
    try {
        until { if (id == 0) shows(text) else activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.plain()?.contains(text) == true }
    } catch (e: AssertionError) {
        val fragments = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.flatMap { listOf(it) + it.childFragmentManager.fragments.flatMap { c -> listOf(c) + c.childFragmentManager.fragments } }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.let { d -> texts(d.window!!.decorView) }
        throw AssertionError("\"$text\" not shown; dialog $dialog; fragments $fragments; texts " +
            texts(activity.window.decorView), e)
    }
}

fun AppUser.back() {
    (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    ShadowLooper.idleMainLooper()
}

/** Once the current screen, started for a result by [form], finishes, hands its result to [form], as the system does. */
fun AppUser.resultTo(form: android.app.Activity) {
    val screen = activity
    until { screen.isFinishing }
    val shadow = org.robolectric.Shadows.shadowOf(screen)
    org.robolectric.Shadows.shadowOf(form).receiveResult(screen.intent, shadow.resultCode, shadow.resultIntent)
    activity = form
    until { true }
}

/** Scrolls the screen's lists to their last rows, as the user does to reach a row below the screen's end. */
fun AppUser.scrollLists() {
    shown().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
    shown().filterIsInstance<androidx.core.widget.NestedScrollView>().forEach { it.fullScroll(View.FOCUS_DOWN) }
    ShadowLooper.idleMainLooper()
}

/** Opens the deposits' offers from the drawer, as the user does. */
fun AppUser.openDepositOffers() {
    drawer(R.id.drawerItemDeposits)
    see("Lokata 3 miesiące")
    click(R.id.floatingActionButton)
    waitFor(com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity::class.java)
    see("Lokata roczna")
}

/** On the deposits' offers, starts "Lokata roczna": its form's amount step. */
fun AppUser.startYearDeposit(): com.melsavia.bankpocztowy.ui.activity.DepositProductSecondStepActivity {
    tap(around("Lokata roczna", androidx.cardview.widget.CardView::class.java).findViewById<View>(R.id.actionButton)!!)
    return waitFor(com.melsavia.bankpocztowy.ui.activity.DepositProductSecondStepActivity::class.java)
}

/** On the deposit form's amount step, sends the deposit and confirms its summary: its confirmation shows. */
fun AppUser.confirmNewDeposit() {
    click(R.id.createNewDepositButton)
    waitFor(com.melsavia.bankpocztowy.ui.activity.DepositProductThirdStepActivity::class.java)
    click(R.id.depositProductConfirmButton)
    waitFor(com.melsavia.bankpocztowy.ui.activity.DepositProductConfirmationActivity::class.java)
}

/** Opens "Lokata roczna" of [amount] from the offers, confirms it and goes back to the deposits' list. */
fun AppUser.openYearDeposit(amount: String) {
    openDepositOffers()
    startYearDeposit()
    type(R.id.depositAmountEditText, amount)
    confirmNewDeposit()
    click(R.id.backToDepositButton)
    waitFor(com.melsavia.bankpocztowy.ui.activity.MainScreenActivity::class.java)
}

/** On a repayment's summary, confirms it with the PIN, then its result. */
fun AppUser.repayWithPin() {
    type(R.id.pinEditText, AppUser.PIN)
    click(R.id.confirmWithPinButton)
    until { activity.findViewById<View>(R.id.confirmRepaymentButton)?.isShown == true }
    click(R.id.confirmRepaymentButton)
}
