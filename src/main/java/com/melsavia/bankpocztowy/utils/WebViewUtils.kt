package com.melsavia.bankpocztowy.utils

import android.webkit.WebView

/**
 * Shows an HTML fragment in a WebView styled by a stylesheet from the app's assets.
 */
object WebViewUtils {
    private const val ASSETS_URL = "file:///android_asset/"

    /**
     * The fragment is wrapped in a page that links [stylesheet]; the assets folder is the base URL,
     * so the link resolves to the asset of that name.
     */
    fun loadHtmlWithStylesheet(webView: WebView, html: String?, stylesheet: String) {
        val page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"$stylesheet\"></head>" +
            "<body>${html.orEmpty()}</body></html>"
        webView.loadDataWithBaseURL(ASSETS_URL, page, "text/html", "UTF-8", null)
    }
}
