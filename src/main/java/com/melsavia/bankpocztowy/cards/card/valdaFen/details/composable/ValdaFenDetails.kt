/*
 * Renders the card details screen from a ValdaFenState. Failed shows an error view with a retry
 * action, Loading shows a full-size loader, and Loaded shows a WebView with the URL. The WebView's
 * client forwards page start and page finish events to the caller's callbacks.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.details.composable

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.result.ValdaFenState
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.Loader
import com.melsavia.bankpocztowy.utils.PlainWebViewClient

@Composable
fun ValdaFenDetails(
    state: ValdaFenState,
    onRetryClick: () -> Unit,
    onPageStarted: () -> Unit,
    onPageFinished: () -> Unit,
) {
    // Failed and Loading are matched by equality and Loaded by type. Any other state renders
    // nothing.
    when {
        state == ValdaFenState.Failed -> {
            ErrorView(
                modifier = Modifier.fillMaxSize(),
                onButtonClick = onRetryClick
            )
        }

        state is ValdaFenState.Loaded -> {
            Loaded(
                state = state,
                onPageStarted = onPageStarted,
                onPageFinished = onPageFinished
            )
        }

        state == ValdaFenState.Loading -> {
            Loader(
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
private fun Loaded(
    state: ValdaFenState.Loaded,
    onPageStarted: () -> Unit,
    onPageFinished: () -> Unit
) {
    // The factory runs only when the view is first created, and no update block is given. A later
    // Loaded state with a different url therefore does not reload the page.
    AndroidView(
        factory = {
            WebView(it).apply {
                // The loaded page is allowed to run JavaScript and use DOM storage.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Reports page load progress to the caller
                webViewClient = object : PlainWebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // super runs first so PlainWebViewClient's own handling precedes the
                        // caller's callback.
                        super.onPageFinished(view, url)
                        onPageFinished.invoke()
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        onPageStarted.invoke()
                    }
                }
                // Loading starts only after the client has been set, so onPageStarted and
                // onPageFinished are reported for this first load as well.
                loadUrl(state.url)
            }
        },
    )
}
