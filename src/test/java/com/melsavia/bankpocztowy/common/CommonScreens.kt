package com.melsavia.bankpocztowy.common

import android.webkit.WebView
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.blik.clickText
import com.melsavia.bankpocztowy.offers.webPage
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R

/** Sends the form of the page that the screen's web view shows, as its submit button does on a device. */
fun AppUser.sendWebForm() {
    val action = Regex("<form method=\"post\" action=\"([^\"]+)\">").find(webPage())?.groupValues?.get(1) ?: error("No form on the page")
    val post = URL(action).openConnection() as HttpURLConnection
    post.requestMethod = "POST"
    check(post.responseCode == 200) { "The form was not accepted: ${post.responseCode}" }
    ShadowLooper.idleMainLooper()
}

/** Whether the web view of the current screen shows the page whose address ends with [path]. */
fun AppUser.webViewShows(path: String): Boolean =
    activity.findViewById<WebView>(R.id.webView)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl?.endsWith(path) == true } == true

/** The error text that the shown cross edit text [id] of the current screen gives under its field. */
fun AppUser.fieldError(id: Int): String =
    activity.findViewById<android.view.View>(id)!!.findViewById<android.widget.TextView>(R.id.error)!!.text.toString()

/** The error that the text input layout around the [index]-th shown text field of the screen gives. */
fun AppUser.inputError(index: Int): String? {
    fun fields(v: android.view.View): List<android.widget.EditText> = when (v) {
        is android.widget.EditText -> listOf(v).filter { it.isShown }
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { fields(v.getChildAt(it)) }
        else -> emptyList()
    }
    var view: android.view.View? = fields(activity.window.decorView).getOrNull(index)
    while (view != null && view !is com.google.android.material.textfield.TextInputLayout) view = view.parent as? android.view.View
    return (view as? com.google.android.material.textfield.TextInputLayout)?.error?.toString()
}

/** Touches the tab titled [title] and lets the screen draw the frames in which its pager slides to the tab's page. */
fun AppUser.tapTab(title: String) {
    clickText(title)
    repeat(60) { frame() }
}

/** Fails where the list row [row] is less than a touch high (48 dp), or its first text starts nearer than 16 dp to the window's edge. */
fun AppUser.checkRow(row: android.view.View) {
    val dp = row.resources.displayMetrics.density
    val text = shownViews(row).filterIsInstance<android.widget.TextView>().first { it.text.isNotBlank() }
    val left = IntArray(2).also(text::getLocationInWindow)[0] + text.totalPaddingLeft
    org.junit.Assert.assertTrue("${row.height / dp} dp high, its text ${left / dp} dp from the edge", row.height >= 48 * dp && left >= 16 * dp)
}
