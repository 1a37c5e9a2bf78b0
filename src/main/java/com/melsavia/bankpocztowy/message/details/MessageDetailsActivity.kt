/*
 * Shows one message: its summary as text and its HTML body in a WebView styled with a stylesheet
 * asset. createIntent passes the message as a Parcelable extra, which is read lazily. onCreate
 * marks the message read through the view model and then observes the model's events. Links tapped
 * in the WebView go to the view model, which turns them into events. The activity answers each
 * event by opening an offer screen, opening a market web view, opening an external browser, or
 * showing an error that can be retried.
 */
package com.melsavia.bankpocztowy.message.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.domain.message.list.data.Message
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.LoadFailed
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.MarketRequest
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.OfferRequest
import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel.ViewEvent.WebRequest
import com.melsavia.bankpocztowy.offers.OfferInfo
import com.melsavia.bankpocztowy.ui.activity.market.MarketWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.utils.WebViewUtils
import app.binding.ActivityMessageDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class MessageDetailsActivity : BaseActivityKt() {

    /**
     * Both lazies are first read from onCreate on the main thread, so no locking mode is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMessageDetailsBinding.inflate(layoutInflater)
    }
    /**
     * requireNotNull throws IllegalArgumentException when the extra is absent, so an intent not
     * built by createIntent fails on first access in bindMessage. From API 33 the typed overload
     * is used, and older versions fall back to the untyped one.
     */
    private val message: Message by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(MESSAGE_DETAILS, Message::class.java)
            } else {
                intent.getParcelableExtra(MESSAGE_DETAILS)
            }
        )
    }

    private val viewModel: MessageDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before binding so that the views filled by bindMessage are the ones on
        // screen.
        setContentView(binding.root)
        setupToolbar()
        bindMessage(binding)
        // A failure arrives as LoadFailed through postValue, which is delivered on the main thread
        // after onCreate returns, so the observer registered on the next line is already in place.
        viewModel.markRead(message.id)
        observeViewModel()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        setTitle(R.string.title_message_details)
    }

    private fun bindMessage(viewBinding: ActivityMessageDetailsBinding) {
        viewBinding.messageSummary.text = message.summary

        viewBinding.webView.webViewClient = MessageDetailsWebViewClient()
        WebViewUtils.loadHtmlWithStylesheet(
            viewBinding.webView,
            message.body,
            "webview_style.css"
        )
    }

    private fun observeViewModel() {
        // The activity is the lifecycle owner, so events reach this block only while it is at
        // least started.
        viewModel.viewEvent.observe(this) { event ->
            when (event) {
                LoadFailed -> showReadError()
                is OfferRequest -> openOffer(event.url)
                is MarketRequest -> openWebAddress(event.url)
                is WebRequest -> openUriInBrowser(event.uri)
            }
        }
    }

    private fun showReadError() {
        // The snackbar stays until it is dismissed. Its action marks the same message read again,
        // and another failure shows a new snackbar.
        Snackbar
            .make(
                binding.root,
                getString(R.string.messages_read_error),
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(R.string.dialog_button_try_again, ::retryMarkRead)
            .show()
    }

    /**
     * The parameter matches the click-listener signature that setAction needs; the view itself is
     * not used.
     */
    private fun retryMarkRead(unused: View) {
        viewModel.markRead(message.id)
    }

    private fun openWebAddress(url: String) {
        startActivity(
            MarketWebViewActivity.createIntentWithExtras(
                this@MessageDetailsActivity,
                bundleOf(
                    "web_address" to url
                )
            )
        )
    }

    /**
     * The URL, with its scheme already removed by the view model, travels as the external id
     * together with public offer info.
     */
    private fun openOffer(url: String) {
        startActivity(
            Intent(this@MessageDetailsActivity, ApplicationWebViewActivity::class.java)
                .putExtra("EXTRA_EXTERNAL_ID", url)
                .putExtra("EXTRA_OFFER_INFO", OfferInfo.PUBLIC)
        )
    }

    private fun openUriInBrowser(uri: Uri) {
        // The catch covers the case where no installed app handles ACTION_VIEW for the URI, and
        // shows a short snackbar instead of crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Snackbar.make(binding.root, getString(R.string.no_browser_info), Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    private inner class MessageDetailsWebViewClient : WebViewClient() {
        /**
         * Every decision is delegated to the view model, which returns true, so the WebView never
         * loads a tapped link itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
            viewModel.handleUrlRequest(request)
    }

    companion object {
        private const val MESSAGE_DETAILS = "MESSAGE_DETAILS"

        /**
         * The message goes in under the same key that the lazy message property reads.
         */
        fun createIntent(context: Context, message: Message) =
            Intent(context, MessageDetailsActivity::class.java)
                .putExtra(MESSAGE_DETAILS, message)
    }
}
