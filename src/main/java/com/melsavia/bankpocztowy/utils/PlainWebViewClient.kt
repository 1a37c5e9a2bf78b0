/*
 * Keeps every link inside the WebView by returning false, so the view loads it itself.
 */
package com.melsavia.bankpocztowy.utils

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class PlainWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
}
