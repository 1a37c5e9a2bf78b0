package com.melsavia.bankpocztowy.offers

import android.webkit.WebView
import com.melsavia.bankpocztowy.AppUser
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R

/**
 * The page that the screen's web view loaded, as the web view fetches it from the bank (this host's web view
 * loads no pages).
 */
fun AppUser.webPage(): String {
    val web = activity.findViewById<WebView>(R.id.webView)!!
    until { shadowOf(web).lastLoadedUrl != null }
    return URL(shadowOf(web).lastLoadedUrl).readText()
}

/** Taps the page's link [text]: the web view hands its address to the screen's client, as a device's does. */
fun AppUser.tapWebLink(text: String) {
    val link = Regex("<a href=\"([^\"]+)\">$text</a>").find(webPage())?.groupValues?.get(1) ?: error("No link \"$text\" on the page")
    val web = activity.findViewById<WebView>(R.id.webView)!!
    if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)) web.loadUrl(link)
    ShadowLooper.idleMainLooper()
}

/** Touches the shown text (not a field) that holds [text] once it shows; the touch goes to its row. */
fun AppUser.tapText(text: String) {
    var view: android.widget.TextView? = null
    until {
        view = shownViews(activity.window.decorView).filterIsInstance<android.widget.TextView>()
            .firstOrNull { it !is android.widget.EditText && it.text.toString().replace('\u00A0', ' ').contains(text) }
        view != null
    }
    tap(view!!)
}
