/*
 * Hosts the device activation web flow. Cookies carrying the device name, the app language and a
 * popup flag are set first, and then the API base URL is loaded in a WebView. Page starts, link
 * overrides and downloads go to ActivationProcessWebViewViewModel. The view model answers with
 * view state (the up arrow, the success panel and the error panel) and with one-off ViewEvents,
 * which this activity turns into intents, dialogs, snackbars, notifications or a permission
 * request. The permission result goes back to the view model to resume the pending download.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView.ActivationProcessWebViewViewModel.ViewEvent
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import com.melsavia.bankpocztowy.utils.DialogUtils
import app.binding.ActivationWebViewBinding
import app.base.DownloadNotifier
import kotlin.LazyThreadSafetyMode
import locale.AppLocale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion
import com.melsavia.bankpocztowy.utils.PlainWebViewClient as BaseWebViewClient

class ActivationProcessWebViewActivity : BaseActivityKt() {

    companion object {

        /**
         * The "DEVICE_NAME" key must match the one read by deviceName below.
         */
        fun createIntent(context: Context, deviceName: String): Intent {
            return Intent(context, ActivationProcessWebViewActivity::class.java)
                .putExtra("DEVICE_NAME", deviceName)
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivationWebViewBinding.inflate(layoutInflater) }

    private val viewModel: ActivationProcessWebViewViewModel by viewModel()

    private val api by inject<BaseUrlProvider>()

    /**
     * The first read happens in setCookies during onCreate, when the intent is already available.
     * A missing extra gives an empty cookie value.
     */
    private val deviceName: String by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("DEVICE_NAME") ?: "" }

    /**
     * The launcher is registered during construction, before the activity starts, as the result
     * API requires. The granted flag goes straight to the view model.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.resumePendingDownload(it)
    }

    /**
     * The last shown snackbar is kept so that a new message or a finished download can dismiss it
     * instead of stacking another one.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        // Dropping the reference keeps the snackbar and its views from being held past onDestroy.
        snackbar = null
        super.onDestroy()
    }

    private fun handleViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.ActivationConfirmed -> logoutAndNavigateToSplash()
            is ViewEvent.PhoneNumberRequest -> callPhoneNumber(event.uri)
            is ViewEvent.SendEmailRequest -> sendEmail(event.uri)
            is ViewEvent.IntentUriRequest -> openIntentUri(event.uri)
            is ViewEvent.ShowDownloadDialog -> showExtractFileDialog(event.onOkClick)
            ViewEvent.DownloadFailed -> showSnackbar(R.string.download_file_error)
            is ViewEvent.DownloadSuccessful -> {
                // Removes any "download in progress" message before the notification is posted.
                snackbar?.dismiss()
                DownloadNotifier.showDownloadNotification(this, event.file)
            }
            ViewEvent.DownloadCancelled -> showSnackbar(R.string.save_file_permission_required)
            // Below M there are no runtime permissions, so this event is ignored there.
            ViewEvent.RequestStoragePermission -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            ViewEvent.DownloadInProgress -> showSnackbar(R.string.download_in_progress)
        }
    }

    private fun setupViews() {
        setupBackNavigation()
        // Cookies must be set before loadUrl so that the first request to the base URL carries
        // them.
        setCookies()
        configureWebView()
        binding.webView.loadUrl(api.baseUrl)
        binding.errorView.dataErrorText.setText(R.string.activation_generic_error)
        // Retry does not reload the page. It calls logoutAndNavigateToSplash, the same path that a
        // confirmed activation takes.
        binding.errorView.retryButton.setOnClickListener { logoutAndNavigateToSplash() }
    }

    private fun observeViewModel() {
        // Each state update sets the up arrow and the visibility of both panels together, so a
        // stale panel cannot stay visible.
        viewModel.viewState.observe(this) {
            setNavigationUp(it.backButtonVisible)

            binding.successView.visibility = if (it.successVisible) View.VISIBLE else View.GONE
            binding.errorView.root.visibility = if (it.errorVisible) View.VISIBLE else View.GONE
        }
        viewModel.viewEvent.observe(this) { handleViewEvent(it) }
    }

    private fun configureWebView() {
        binding.webView.apply {
            webChromeClient = object : WebChromeClient() {

                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Any progress below 100 shows the loading title.
                    setTitle(if (progress == 100) R.string.title_activation else R.string.web_view_loading)
                }
            }
            webViewClient = object : BaseWebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Every page start is reported to the view model before the base client runs.
                    // This is where the view model can react to URLs, for example with
                    // ActivationConfirmed.
                    viewModel.handleUrl(url)
                    super.onPageStarted(view, url, favicon)
                }

                // When the view model returns true, the WebView does not load the request itself.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = viewModel.shouldOverrideUrl(request)

            }
            setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                // The storage permission is only asked for between Android M and Android R
                if (AndroidVersion.isAndroidM() && !AndroidVersion.isAndroidR()) {
                    // The download details are passed together with whether WRITE_EXTERNAL_STORAGE
                    // is already granted.
                    viewModel.requestDownload(
                        this@ActivationProcessWebViewActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED,
                        url,
                        contentDisposition,
                        mimeType
                    )
                } else {
                    // On other versions there is no permission check.
                    viewModel.onDownloadRequested(url, contentDisposition, mimeType)
                }
            }
            settings.apply {
                // These settings apply to every page this WebView loads, including any
                // browser_fallback_url.
                javaScriptEnabled = true
                domStorageEnabled = true
            }
        }
    }


    private fun setupBackNavigation() {
        setupToolbar()
        setNavigationUp(true)
    }

    private fun openIntentUri(uri: String) {
        var link: Intent? = null
        try {
            // CATEGORY_BROWSABLE and the cleared component and selector limit the launch to
            // activities that accept browsable intents, instead of whatever component the URI
            // names.
            link = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
            startActivity(link.addCategory(Intent.CATEGORY_BROWSABLE).setComponent(null).apply { selector = null })
        } catch (ex: Exception) {
            // If parseUri threw, link is still null and nothing is loaded. If only startActivity
            // failed, the URI's own fallback URL opens in this WebView.
            val browserFallbackUrl = link?.getStringExtra("browser_fallback_url")
            if (browserFallbackUrl != null) {
                binding.webView.loadUrl(browserFallbackUrl)
            } else {
                timber.log.Timber.e("Unable to load URL: $uri")
                showSnackbar(R.string.appropriate_app_not_found)
            }
        }
    }

    private fun callPhoneNumber(uri: String) {
        try {
            // ACTION_DIAL only fills in the dialer and places no call. The catch covers the case
            // where no app handles it.
            startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse(uri)))
        } catch (ex: Exception) {
            showSnackbar(R.string.phone_app_not_found)
        }
    }

    private fun sendEmail(uri: String) {
        try {
            // SENDTO with the page's URI opens a mail app. The catch covers the case where no app
            // handles it.
            startActivity(Intent(Intent.ACTION_SENDTO).setData(Uri.parse(uri)))
        } catch (ex: Exception) {
            showSnackbar(R.string.mail_app_not_found)
        }
    }

    private fun showExtractFileDialog(onOkClick: DialogInterface.OnClickListener?) {
        // Only the OK button gets an action, the one supplied by the view model; cancel has none.
        DialogUtils.showMessageDialog(
            this,
            R.string.extract_file_dialog_info,
            R.string.dialog_button_ok,
            R.string.cancel,
            onOkClick,
            null
        )
    }

    private fun setCookies() {
        CookieManager.getInstance().apply {
            val baseUrl = api.baseUrl
            setCookie(baseUrl, "app-popup-hidden=true")
            setCookie(baseUrl, String.format("deviceToActivate=%s", deviceName))
            // The language cookie is the short name of the SupportedLanguage that matches the
            // current AppLocale API tag.
            setCookie(baseUrl, String.format("mobileAppLanguage=%s", SupportedLanguage.findByApiTag(AppLocale.apiTag).shortName))
        }
    }

    private fun showSnackbar(@StringRes messageId: Int) {
        // The previous message is dismissed so that only the newest one is shown.
        snackbar?.dismiss()

        snackbar = Snackbar.make(binding.container, messageId, Snackbar.LENGTH_SHORT).apply {
            show()
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first. Only when there is no history does the
        // activity handle back itself.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
