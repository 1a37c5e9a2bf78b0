/*
 * Shows a single page in a WebView on a screen with a toolbar and up navigation. The URL and title
 * resource come from intent extras written by createIntent. While the page loads, the title shows
 * a loading string and switches to the passed title once progress reaches 100.
 */
package com.melsavia.bankpocztowy.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.StringRes
import app.binding.WebViewBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import pl.envelobank.aplikacja.R

class WebViewActivity : BaseActivityKt() {
    /**
     * A missing extra becomes an empty string, which is then passed to loadUrl.
     */
    private val stringUrl: String by lazy { intent.getStringExtra(URL_TAG).orEmpty() }
    private val titleId: Int by lazy { intent.getIntExtra(TITLE_TAG, R.string.app_name) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavigation()
        // Clients and JavaScript are set before loadUrl, so the first load already uses them.
        configureWebView(binding)

        binding.webView.loadUrl(stringUrl)
    }

    private fun setupNavigation() {
        setupToolbar()
        setNavigationUp(true)
    }

    private fun configureWebView(binding: WebViewBinding) {
        binding.webView.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Called repeatedly during a load; any value below 100 keeps the loading
                    // title.
                    setTitle(if (newProgress == 100) titleId else R.string.web_view_loading)
                }
            }
            webViewClient = PlainWebViewClient()
            settings.javaScriptEnabled = true
        }
    }

    companion object {
        private const val URL_TAG = "URL_TAG"
        private const val TITLE_TAG = "TITLE_TAG"

        fun createIntent(context: Context, stringUrl: String, @StringRes titleId: Int? = null): Intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra(URL_TAG, stringUrl)
            putExtra(TITLE_TAG, titleId)
        }
    }
}
