package com.melsavia.bankpocztowy.common

import android.webkit.WebView
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.blik.views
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

/** Touches the shown text [text] once the screen shows it (the touch goes to its nearest clickable parent: a row, a tab). */
fun AppUser.tapText(text: String) {
    var view: android.widget.TextView? = null
    until {
        view = views().filterIsInstance<android.widget.TextView>().firstOrNull { it.isShown && it.text.toString() == text }
        view != null
    }
    tap(view!!)
}

/**
 * Opens a chooser from [form] by touching its view [id], touches the chooser's row that shows [row] (and leaves
 * it with the system's back when [back]), and hands the chooser's result to [form], as the system does.
 */
fun AppUser.chooseByTap(form: android.app.Activity, id: Int, row: String, back: Boolean = false) {
    click(id)
    until { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity().component!!.className) as Class<android.app.Activity>
    val chooser = waitFor(type)
    tapText(row)
    if (back) chooser.onBackPressed()
    until { chooser.isFinishing }
    val shadow = org.robolectric.Shadows.shadowOf(chooser)
    org.robolectric.Shadows.shadowOf(form).receiveResult(chooser.intent, shadow.resultCode, shadow.resultIntent)
    activity = form
    until { true }
}

/** Touches the tab titled [title] and lets the screen draw the frames in which its pager slides to the tab's page. */
fun AppUser.tapTab(title: String) {
    tapText(title)
    repeat(60) { frame() }
}
