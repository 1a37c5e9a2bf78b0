/*
 * Registers a market application over the network when the screen opens, then shows the returned
 * address in an embedded WebView. Control runs from onCreate through requestApplication to
 * RegisterApplicationCallback, which picks the final address in buildAppUrl and hands it to
 * initWebView through the shared appUrl field. Request failures, page-load failures and
 * certificate errors open MarketInformationActivity with FAILED_LOAD and close this screen. The
 * one exception is OFFER_APPLICATION_START_ERROR, which shows an inline message with a retry
 * button. The page reports progress through two custom-scheme addresses, and file uploads pass
 * through fileChooserCallback, which is shared by the chrome client and onActivityResult.
 */
package com.melsavia.bankpocztowy.ui.activity.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationBarView;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterMarketApplicationRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.RegisterMarketApplicationResponseData;
import com.melsavia.bankpocztowy.network.request.EmptyResultRequest2;
import com.melsavia.bankpocztowy.network.request.RegisterMarketApplicationRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.network.response.RegisterMarketApplicationResponse;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.BuildFlags;
import com.melsavia.bankpocztowy.utils.ErrorView;

import app.base.BaseActivity;
import app.url.checksum.UrlChecksumParser;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import pl.envelobank.aplikacja.R;
import session.SessionManager;
import timber.log.Timber;

public class MarketWebViewActivity extends BaseActivity {

    /**
     * Intent extra key for a serializable LoanUrls value; buildAppUrl uses that value as the
     * lookup key into the response's loan URL map.
     */
    private static final String LOAN_URL_KEY = "LOAN_URL_KEY";
    /**
     * These are compared as whole strings in shouldOverrideUrlLoading, so an address with an extra
     * query, fragment or trailing slash falls to the default branch and is loaded normally.
     */
    private static final String PROTOCOL_APPLICATION_CONFIRMED = "bankapp://application/confirm";
    private static final String PROTOCOL_APPLICATION_FINISHED = "bankapp://application/finish";

    String appSessionKey;
    /**
     * The WebView upload callback still waiting for a result. It is set in onShowFileChooser and
     * cleared once answered, so at most one is outstanding at a time.
     */
    private ValueCallback fileChooserCallback;
    private WebView webView;
    private View progressContainer;
    private Button retryButton;
    View emptyContainer;
    ErrorView dataErrorView;
    /**
     * Null until registration succeeds; initWebView reads it, so initWebView must only run after
     * handleApplicationResponse has assigned it.
     */
    private String appUrl;
    private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Used only to refresh the session when the page navigates to the confirm address.
     */
    private final Lazy<SessionManager> offerServiceLazy = KoinJavaComponent.inject(SessionManager.class);

    /**
     * Set when the start error message is shown and reset on retry.
     */
    boolean applicationStartFailed = false;

    /**
     * Passes a null LoanUrls value, so buildAppUrl falls back to the response address unless a
     * "web_address" extra is present.
     */
    public static Intent createIntent(Context context) {
        return createIntentWithLoanUrls(context, null);
    }

    /**
     * The bundle may carry the "web_address" string that buildAppUrl reads; a null bundle yields
     * the plain intent.
     */
    public static Intent createIntentWithExtras(Context context, Bundle bundle) {
        Intent intent = createIntent(context);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public static Intent createIntentWithLoanUrls(Context context, RegisterMarketApplicationResponseData.LoanUrls loanUrls) {
        return new Intent(context, MarketWebViewActivity.class)
                .putExtra(LOAN_URL_KEY, loanUrls);
    }

    /**
     * The listener is attached before the market item is selected, so the selection call goes
     * through onNavigationItemSelected, which returns true for that item and starts nothing.
     */
    private void setupNavigationBar() {
        NavigationBarView navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setOnItemSelectedListener(this::onNavigationItemSelected);
        navigationBar.setSelectedItemId(R.id.drawerItemMarket);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(false);
        setTitle(R.string.market_webview_activity_title);
    }

    private void bindViews() {
        webView = findViewById(R.id.webView);
        progressContainer = findViewById(R.id.progressContainer);
        retryButton = findViewById(R.id.retryButton);
        emptyContainer = findViewById(R.id.emptyContainer);
        dataErrorView = new ErrorView(findViewById(R.id.dataErrorContainer), findViewById(R.id.dataErrorText));
    }

    /**
     * Only the market item returns true, so the bar stays on market while the other items open
     * MainScreenActivity on the matching fragment. Unknown items do nothing and return false.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.drawerItemTransfers) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.TRANSFER);
        } else if (item.getItemId() == R.id.drawerItemHome) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD);
        } else if (item.getItemId() == R.id.drawerItemHistory) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.HISTORY);
        }
        return item.getItemId() == R.id.drawerItemMarket;
    }

    /**
     * Clears the inline error and issues a fresh registration. The progress view stays up until
     * the callback hides it or the screen closes.
     */
    private void onRetryClicked(View view) {
        dataErrorView.hide();
        applicationStartFailed = false;
        setProgressVisible(true);
        requestApplication();
    }

    private void requestApplication() {
        RegisterMarketApplicationRequestData data = new RegisterMarketApplicationRequestData();
        RegisterMarketApplicationRequest request = new RegisterMarketApplicationRequest(data);
        getSpiceManager().execute(request, new RegisterApplicationCallback(), true);
    }

    private void setupRetryButton() {
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    /**
     * Both clients are installed before loadUrl, so the first page load already reports progress
     * and has its errors and custom-scheme navigation handled.
     */
    void initWebView() {
        if (BuildFlags.isDevBuild()) {
            Timber.i("initWebView: enable debugging webview");
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new SslWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                updateProgress(progress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileChooserCallback = null;
                    Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
        webView.loadUrl(appUrl);
    }

    /**
     * Shows the overlay while loading and hides it at completion. For example, 40 shows it if it
     * was hidden and 100 hides it. Values from 0 to 99 never hide an overlay that is already
     * visible.
     */
    public void updateProgress(int progress) {
        if (progress < 100 && progressContainer.getVisibility() == View.GONE) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        if (progress == 100) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sent after the confirm address is intercepted; the only thing HeartbeatCallback does on
     * success is log.
     */
    void requestConfirmation() {
        getSpiceManager().execute(new EmptyResultRequest2(), new HeartbeatCallback(), true);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1773 && resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
        // parseResult turns the result code and intent into the selected Uris, or null on cancel.
        // The field is cleared afterwards so the next chooser request does not cancel an already
        // answered callback.
        if (requestCode == 100) {
            if (fileChooserCallback == null)
                return;
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            fileChooserCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the navigation bar, retry button and progress overlay are
        // configured, since each of those steps calls findViewById results or bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_web_view);
        setupToolbar();
        bindViews();
        setupNavigationBar();
        setupRetryButton();
        setProgressVisible(true);
        requestApplication();
    }

    private class SslWebViewClient extends WebViewClient {

        /**
         * Older-API overload; any error reported here closes the screen in favour of the failure
         * screen.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MarketInformationActivity.start(MarketWebViewActivity.this, MarketInformationActivity.ErrorType.FAILED_LOAD, null);
            finish();
        }

        // Informs the user about the certificate error and stops loading the page
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MarketWebViewActivity.this);
            // Both buttons go through cancelSslError, so the result is the same whichever one the
            // user presses.
            builder
                    .setMessage(R.string.notification_error_ssl_cert_invalid)
                    .setPositiveButton(getString(R.string.ok_text), (dialog, which) -> cancelSslError(handler, dialog, which))
                    .setNegativeButton(getString(R.string.dialog_button_no), (dialog, which) -> cancelSslError(handler, dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Cancels the pending load on the handler before switching to the failure screen and
         * finishing.
         */
        private void cancelSslError(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.cancel();
            MarketInformationActivity.start(MarketWebViewActivity.this, MarketInformationActivity.ErrorType.FAILED_LOAD, null);
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            switch(url) {
                case PROTOCOL_APPLICATION_FINISHED:
                    Timber.i("webview url overloaded: %s", PROTOCOL_APPLICATION_FINISHED);
                    return true;
                case PROTOCOL_APPLICATION_CONFIRMED:
                    Timber.i("webview url overloaded: %s", PROTOCOL_APPLICATION_CONFIRMED);
                    offerServiceLazy.getValue().refreshSession();
                    requestConfirmation();
                    return true;
                default:
                    Timber.i("webview url not overloaded: %s", request.getUrl().toString());
                    return false;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of images, scripts and other subresources are ignored; only a failing main
            // document closes the screen.
            if (!request.isForMainFrame()) {
                return;
            }
            MarketInformationActivity.start(MarketWebViewActivity.this, MarketInformationActivity.ErrorType.FAILED_LOAD, null);
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            switch(url) {
                case PROTOCOL_APPLICATION_FINISHED:
                    Timber.i("webview url overloaded: %s", PROTOCOL_APPLICATION_FINISHED);
                    return true;
                case PROTOCOL_APPLICATION_CONFIRMED:
                    Timber.i("webview url overloaded: %s", PROTOCOL_APPLICATION_CONFIRMED);
                    offerServiceLazy.getValue().refreshSession();
                    requestConfirmation();
                    return true;
                default:
                    Timber.i("webview url not overloaded: %s", url);
                    return false;
            }
        }

    }

    /**
     * Handles the registration response. Every outcome either starts the WebView, shows the retry
     * message or replaces this screen with the failure screen.
     */
    private class RegisterApplicationCallback extends BaseResponseHandler {

        RegisterApplicationCallback() {
            super(MarketWebViewActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            handleApplicationError((RegisterMarketApplicationResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            MarketInformationActivity.start(MarketWebViewActivity.this, MarketInformationActivity.ErrorType.FAILED_LOAD, null);
            finish();
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleApplicationResponse((RegisterMarketApplicationResponse) response);
        }

        public void handleApplicationError(RegisterMarketApplicationResponse response) {
            // Only this error code keeps the screen open, showing the dictionary message from
            // MESSAGES with the retry button. Any other code goes to the failure screen.
            if (response.getErrorCode() == ErrorCode.OFFER_APPLICATION_START_ERROR) {
                applicationStartFailed = true;
                setProgressVisible(false);
                dataErrorView.showMessage(dictionaryLazy.getValue().getText(DictionaryName.MESSAGES, "OTH_PAR_APPLICATION_START_ERROR_MSG"));
            } else {
                MarketInformationActivity.start(MarketWebViewActivity.this, MarketInformationActivity.ErrorType.FAILED_LOAD, null);
                finish();
            }
        }

        public void handleApplicationResponse(RegisterMarketApplicationResponse response) {
            // Missing data, a null address or an empty address all count as failure. The WebView
            // is only created when a non-empty address exists.
            if (response.getData() == null || response.getData().getAppUrl() == null || response.getData().getAppUrl().isEmpty()) {
                MarketInformationActivity.start(MarketWebViewActivity.this, MarketInformationActivity.ErrorType.FAILED_LOAD, null);
                finish();
            } else {
                setProgressVisible(false);
                appUrl = buildAppUrl(response.getData());
                appSessionKey = response.getData().getAppSessionKey();
                initWebView();
            }
        }

        private String buildAppUrl(RegisterMarketApplicationResponseData data) {
            RegisterMarketApplicationResponseData.LoanUrls urlKey = (RegisterMarketApplicationResponseData.LoanUrls) getIntent().getSerializableExtra(LOAN_URL_KEY);
            String url = getIntent().getStringExtra("web_address");
            if ((urlKey != null || url != null) && data.getLoanUrls() != null) {
                if (!(url == null) && !url.isEmpty()) {
                    if (!hasSameOrigin(url, data.getAppUrl())) {
                        return data.getAppUrl();
                    }
                    String checksum = UrlChecksumParser.INSTANCE.extractChecksum(data.getAppUrl());
                    return checksum.isEmpty() ? data.getAppUrl() : url + "?UfChecksum=" + checksum;
                } else {
                    String appUrl = data.getLoanUrls().get(urlKey);
                    if (appUrl != null && !appUrl.isEmpty()) {
                        return appUrl;
                    }
                }
            }
            return data.getAppUrl();
        }

        private boolean hasSameOrigin(String url, String reference) {
            Uri candidate = Uri.parse(url);
            Uri base = Uri.parse(reference);
            return base.getScheme() != null && base.getHost() != null
                    && base.getScheme().equalsIgnoreCase(candidate.getScheme())
                    && base.getHost().equalsIgnoreCase(candidate.getHost())
                    && base.getPort() == candidate.getPort();
        }
    }

    /**
     * Only success is overridden here; a failed confirmation request gets the base handler's
     * behaviour and does not affect the page.
     */
    private class HeartbeatCallback extends BaseResponseHandler {

        HeartbeatCallback() {
            super(MarketWebViewActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onHeartbeat((EmptyResponse) response);
        }

        public void onHeartbeat(EmptyResponse response) {
            Timber.d("Heartbeat request success");
        }
    }

}
