/*
 * Shows a web page in a WebView, using the URL that launch stores as an intent extra. If the extra
 * is absent, the activity finishes at once. A back press calls logoutAndNavigateToSplash instead
 * of the default back handling.
 */
package com.melsavia.bankpocztowy.preLogin.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import app.binding.MaintenanceBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.utils.PlainWebViewClient

class MaintenanceActivity : BaseActivityKt() {

    companion object Launcher {
        private const val URL_EXTRA = "URL_EXTRA"

        fun launch(context: Context, url: String) {
            context.startActivity(Intent(context, MaintenanceActivity::class.java).putExtra(URL_EXTRA, url))
        }
    }

    /**
     * Lazy so that inflation waits until onCreate, when layoutInflater is available.
     */
    private val binding: MaintenanceBinding by lazy { MaintenanceBinding.inflate(layoutInflater) }

    override fun onBackPressed() {
        logoutAndNavigateToSplash()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        intent.getStringExtra(URL_EXTRA)
            ?.let { url ->
                setupToolbar()
                setNavigationUpDefault()
                // These settings are applied before loadUrl so the first load already uses them.
                binding.webView.webViewClient = PlainWebViewClient()
                binding.webView.settings.domStorageEnabled = true
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
                binding.webView.settings.databaseEnabled = true
                binding.webView.loadUrl(url)
            } ?: finish()
    }

}
