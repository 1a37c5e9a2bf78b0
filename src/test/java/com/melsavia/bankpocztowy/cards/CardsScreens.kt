package com.melsavia.bankpocztowy.cards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.composeClick
import com.melsavia.bankpocztowy.composeFrame
import com.melsavia.bankpocztowy.composeNodes
import com.melsavia.bankpocztowy.composeTexts
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R

/** The shown text views of the current screen. */
fun AppUser.texts(root: View = activity.window.decorView): List<TextView> = when {
    !root.isShown -> emptyList()
    root is TextView -> listOf(root)
    root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Whether the screen shows [text], after a frame's time (lists lay out their rows on a frame). */
fun AppUser.shows(text: String): Boolean {
    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    return texts().any { it.text.toString().contains(text) }
}

/** Waits for [text] on the screen; on failure names the texts that are shown. */
fun AppUser.see(text: String) = try {
    until { shows(text) }
} catch (e: AssertionError) {
    throw AssertionError("'$text' not shown on ${activity.javaClass.simpleName}: ${texts().map { it.text }}")
}

/**
 * Touches the shown text [text] once the screen holds it still from one frame to the next (a list that loads
 * again puts new rows in place of the old); the touch goes to the nearest clickable view holding it (a list row).
 */
fun AppUser.clickText(text: String) {
    var view: TextView? = null
    until {
        val last = view
        frame()
        view = texts().firstOrNull { it.text.toString().contains(text) }
        view != null && view === last
    }
    tap(view!!)
}

/** The shown text fields of the current screen. */
fun AppUser.edits(v: View = activity.window.decorView): List<android.widget.EditText> = when {
    !v.isShown -> emptyList()
    v is android.widget.EditText -> listOf(v)
    v is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
    else -> emptyList()
}

/** Enters the PIN into the shown confirmation view and confirms with [button]. */
fun AppUser.confirmWithPin(button: Int = R.id.confirm_button, pin: String = AppUser.PIN) {
    until { edits().isNotEmpty() }
    type(edits().first(), pin)
    click(button)
}

/** Taps the Compose control that shows [text] (a button's label), once the current screen shows it. */
fun AppUser.tap(text: String) {
    var node: androidx.compose.ui.semantics.SemanticsNode? = null
    try { until {
        // The node that shows the text, or its nearest clickable parent (a button's label is its child).
        node = composeNodes(merged = false)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text, ignoreCase = true) } }
            .firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        node != null
    } } catch (e: AssertionError) {
        throw AssertionError("'$text' not tappable on ${activity.javaClass.simpleName}: " +
            composeNodes(merged = false).map { it.config.getOrNull(SemanticsProperties.Text) })
    }
    composeClick(node!!)
}

/** Accepts the card payment shown on the current 3-D Secure screen with the PIN, up to its success header. */
fun AppUser.acceptCardPayment() {
    // Accepted from the list, the payment's details ask for the PIN at once.
    tap("Accept")
    until { edits().isNotEmpty() }
    confirmWithPin()
    until { app.getString(R.string.pending_transaction_confirmation_success_header) in composeTexts() }
}

/**
 * Swipes the Compose screen that holds the view [id] upwards, as a finger drags its content, until the whole
 * view shows in the window (Compose's scroll does not follow requestRectangleOnScreen).
 */
fun AppUser.swipeTo(id: Int) {
    val view = activity.findViewById<View>(id)!!
    val compose = generateSequence(view.parent as? View) { it.parent as? View }
        .last { it is androidx.compose.ui.platform.ComposeView }
    val root = compose.rootView
    // Compose lays out the views it shows through AndroidView (their new size and place) when the window draws.
    repeat(20) {
        composeFrame()
        frame(root)
        composeFrame()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val shown = android.graphics.Rect().also { compose.getGlobalVisibleRect(it) }
        if (at[1] + view.height <= shown.bottom) return
        // A drag from low in the shown content to high, in small steps (past the touch slop), then the release.
        val x = shown.exactCenterX()
        val from = shown.top + shown.height() * 0.8f
        val to = shown.top + shown.height() * 0.2f
        val start = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, time: Long) {
            val event = android.view.MotionEvent.obtain(start, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        send(android.view.MotionEvent.ACTION_DOWN, from, start)
        for (step in 1..10) send(android.view.MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, start + step * 50L)
        send(android.view.MotionEvent.ACTION_UP, to, start + 11 * 50L)
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    throw AssertionError("swiping never brought ${view.javaClass.simpleName} into the window: it stays at y=${at[1]}")
}
