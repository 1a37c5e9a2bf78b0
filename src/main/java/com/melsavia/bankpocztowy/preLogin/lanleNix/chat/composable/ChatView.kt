/*
 * Draws the chat screen: a Scaffold with a close-style top bar and, padded below it, a WebView.
 * The WebView is built once, loads url with JavaScript and DOM storage enabled, and passes every
 * download link to onFileDownload. Cookies are wiped when the view is released.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix.chat.composable

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.melsavia.bankpocztowy.ui.compose.NavigationType
import com.melsavia.bankpocztowy.ui.compose.TopAppBar
import pl.envelobank.aplikacja.R

@Composable
fun ChatView(
    url: String,
    onBackClick: () -> Unit,
    onFileDownload: (String) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                stringResource(id = R.string.chat_with_consultant),
                NavigationType.CLOSE,
                onBackClick
            )
        },
        containerColor = colorResource(id = R.color.colorWindowBackground)
    ) {
        // With no update block, url is read only when the WebView is first created; recomposing
        // with a different url does not reload the page.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it),
            factory = { context ->
                WebView(context).apply {
                    webViewClient = com.melsavia.bankpocztowy.utils.PlainWebViewClient()
                    settings.domStorageEnabled = true
                    settings.javaScriptEnabled = true
                    setDownloadListener { url, _, _, _, _ ->
                        onFileDownload(url!!)
                    }
                    loadUrl(url)
                }
            },
            onRelease = ::clearCookies
        )
    }
}

private fun clearCookies(webView: WebView) {
    // CookieManager is process-wide, so this clears cookies for every WebView in the app, not just
    // the released one, without waiting for the asynchronous removal.
    CookieManager.getInstance().removeAllCookies { }
}
