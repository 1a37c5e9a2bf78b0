package com.melsavia.bankpocztowy.ui.activity.offers;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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

import androidx.activity.result.ActivityResultLauncher;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.SessionManager;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.model.profile.CompanyProfile;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterOfferApplicationRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterOfferServiceRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterPublicOfferApplicationRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SubmitOfferApplicationOrder;
import com.melsavia.bankpocztowy.network.request.EmptyResultRequest2;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.request.RegisterOfferApplicationRequest;
import com.melsavia.bankpocztowy.network.request.RegisterOfferServiceRequest;
import com.melsavia.bankpocztowy.network.request.RegisterPublicOfferApplicationRequest;
import com.melsavia.bankpocztowy.network.request.RegisterPublicOfferRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import com.melsavia.bankpocztowy.network.response.PrepareSubmitOfferApplicationResponse;
import com.melsavia.bankpocztowy.network.response.RegisterOfferApplicationResponse;
import com.melsavia.bankpocztowy.network.response.RegisterOfferServiceResponse;
import com.melsavia.bankpocztowy.network.response.RegisterPublicOfferResponse;
import com.melsavia.bankpocztowy.offers.LinkType;
import com.melsavia.bankpocztowy.offers.Offer;
import com.melsavia.bankpocztowy.offers.OfferInfo;
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity;
import com.melsavia.bankpocztowy.ui.activity.DepositsActivity;
import com.melsavia.bankpocztowy.utils.BuildFlags;
import com.melsavia.bankpocztowy.utils.ErrorView;

import java.util.Locale;

import kotlin.Lazy;

import timber.log.Timber;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;


public class ApplicationWebViewActivity extends BaseActivity {
    /**
     * The loan-details flag makes registerApplication send an application request that carries
     * only this external id, with no company id.
     */
    public static Intent createLoanDetailsIntent(Context context, String externalId) {
        Intent intent = new Intent(context, ApplicationWebViewActivity.class);
        intent.putExtra("EXTRA_EXTERNAL_ID", externalId);
        intent.putExtra("IS_FROM_LOAN_DETAILS", true);
        return intent;
    }

    /**
     * The promo flag makes registerApplication go through requestOfferApplication, which can take
     * the company id from the session when no EXTRA_COMPANY_ID was given.
     */
    public static Intent createPromoIntent(Context context, String externalId) {
        Intent intent = new Intent(context, ApplicationWebViewActivity.class);
        intent.putExtra("EXTRA_EXTERNAL_ID", externalId);
        intent.putExtra("IS_FROM_PROMO_CARDS", true);
        return intent;
    }

    /**
     * Resolved lazily through Koin and read only when a start-error message has to be looked up.
     */
    private final Lazy<DictionaryService> dictionary = KoinJavaComponent.inject(DictionaryService.class);
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * delivers a result; it is cleared after each delivery so a callback is never answered twice.
     */
    private ValueCallback fileChooserCallback;
    /**
     * Set by a registration callback just before initWebView, which loads this URL.
     */
    private String appUrl;
    /**
     * Only the non-public registration callbacks set this; the public paths leave it unchanged,
     * and submitApplicationOrder sends whatever value it holds.
     */
    private String appSessionKey;
    private View progressContainer;
    private Button retryButton;
    private ErrorView errorView;
    private WebView webView;
    private String companyId;
    /**
     * Kept as a field so that SubmitOrderCallback can pass the same order object on to the
     * authorization screen.
     */
    private SubmitOfferApplicationOrder submitOrder;
    private boolean isFromLoanDetails;
    /**
     * Filled from the IS_FROM_PROMO_CARDS extra.
     */
    private boolean isFromTalneDex;
    private Offer offer;
    private String externalId;
    private OfferInfo offerInfo;
    /**
     * Registered from the constructor with onResultReceived as its handler. PublicOfferCallback
     * uses it to launch the login screen, while the WebView's file chooser uses
     * startActivityForResult instead.
     */
    private final ActivityResultLauncher fileChooserLauncher;

    public ApplicationWebViewActivity() {
        super();
        // The handler is bound in the constructor, so it exists before onCreate runs.
        fileChooserLauncher = ActivityResultHelper.registerActivityResult(this, this::onResultReceived);
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.application_webview_activity_title);
    }

    private void bindViews() {
        webView = findViewById(R.id.webView);
        progressContainer = findViewById(R.id.progressContainer);
        retryButton = findViewById(R.id.retryButton);
        errorView = new ErrorView(findViewById(R.id.dataErrorContainer), findViewById(R.id.dataErrorText));
    }

    /**
     * The content of the result is ignored; whatever the login screen returns, this screen is left
     * through onBackPressed.
     */
    private void onResultReceived(Intent result) {
        onBackPressed();
    }

    /**
     * Sends a request chosen by offerInfo. NORMAL with a STANDARD link type goes to
     * requestOfferApplication, while NORMAL with no offer or any other link type goes to
     * registerOfferService. offerInfo must be non-null here, because a switch on a null enum
     * throws NullPointerException.
     */
    private void startApplicationFlow() {
        switch (offerInfo) {
            case NORMAL:
                if (offer == null) {
                    registerOfferService();
                } else {
                    Offer offer = this.offer;
                    if (offer != null && offer.getLinkType() == LinkType.STANDARD) {
                        requestOfferApplication();
                    } else {
                        registerOfferService();
                    }
                }
                break;
            case PUBLIC:
                registerPublicOffer();
                break;
            case PUBLIC_FOR_INACTIVE_APP:
                registerPublicOfferApplication();
                break;
            default:
                // No request is sent, so the screen stays as it was left before this call.
                Timber.d("Unknown offer application type");
        }
    }

    /**
     * Handles the register-offer-service response: onSuccess goes to handleResponse, and a server
     * error goes to processData.
     */
    private class OfferServiceCallback extends BaseResponseHandler<RegisterOfferServiceResponse> {

        public OfferServiceCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(final RegisterOfferServiceResponse registerOfferServiceResponse) {
            handleResponse(registerOfferServiceResponse);
        }

        @Override
        public void handleError(RegisterOfferServiceResponse data) {
            processData(data);
        }

        @Override
        public void onException(WsException e) {
            OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }

        public void processData(RegisterOfferServiceResponse data) {
            // Only the start error keeps this screen open, hiding progress so the message and the
            // retry button are usable. Every other error code shows the failed-load confirmation
            // and finishes.
            if (data.getErrorCode() == ErrorCode.OFFER_APPLICATION_START_ERROR) {
                showProgress(false);
                errorView.showMessage(dictionary.getValue().getString(DictionaryName.MESSAGES, "OTH_PAR_APPLICATION_START_ERROR_MSG"));
            } else {
                OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                finish();
            }
        }

        public void handleResponse(RegisterOfferServiceResponse data) {
            // internalUrl is checked before appUrl, so a response that carries both navigates
            // internally and never loads the page.
            if (data.getData() != null && (data.getData().getInternalUrl() != null) && (!data.getData().getInternalUrl().isEmpty())) {
                final String internalUrl = data.getData().getInternalUrl();
                if ("mobile.offers.deposits.products".equals(internalUrl)) {
                    final Intent offerIntent = new Intent(ApplicationWebViewActivity.this, DepositsActivity.class);
                    startActivity(offerIntent);
                    finish();
                } else {
                    // An internal link other than the deposits one is only logged; no screen is
                    // opened and nothing is loaded.
                    Timber.wtf("Unknown internal link: %s", internalUrl);
                }
            } else if (data.getData() != null && (data.getData().getAppUrl() != null) && (!data.getData().getAppUrl().isEmpty())) {
                showProgress(false);
                appUrl = data.getData().getAppUrl();
                appSessionKey = data.getData().getAppSessionKey();
                initWebView();
            } else {
                OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                finish();
            }
        }
    }

    /**
     * Shared by both public registration requests, registerPublicOffer and
     * registerPublicOfferApplication.
     */
    private class PublicOfferCallback extends BaseResponseHandler<RegisterPublicOfferResponse> {

        public PublicOfferCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(final RegisterPublicOfferResponse registerPublicOfferResponse) {
            handleResponse(registerPublicOfferResponse);
        }

        @Override
        public void handleError(RegisterPublicOfferResponse data) {
            processData(data);
        }

        @Override
        public void onException(WsException e) {
            OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }

        public void processData(RegisterPublicOfferResponse data) {
            switch (data.getErrorCode()) {
                // The offer goes along to the login screen through the launcher. When login
                // returns, onResultReceived leaves this screen rather than retrying here.
                case OFFER_APPLICATION_REQUIRES_LOGIN: {
                    showProgress(false);
                    final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("APPLICATION_OFFER", offer);
                    fileChooserLauncher.launch(intent);
                    break;
                }
                case OFFER_APPLICATION_START_ERROR:
                    showProgress(false);
                    errorView.showMessage(dictionary.getValue().getString(DictionaryName.MESSAGES, "OTH_PAR_APPLICATION_START_ERROR_MSG"));
                    break;
                default: {
                    OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                    finish();
                }
            }
        }

        public void handleResponse(RegisterPublicOfferResponse data) {
            // The public response gives no session key, so appSessionKey keeps its earlier value.
            if (data.getData() != null && (data.getData().getAppUrl() != null) && (!data.getData().getAppUrl().isEmpty())) {
                appUrl = data.getData().getAppUrl();
                showProgress(false);
                initWebView();
            } else {
                OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                finish();
            }
        }
    }

    /**
     * The method names are swapped compared with OfferServiceCallback: here onSuccess calls
     * processData (navigation) and handleError calls handleResponse (error handling).
     */
    private class OfferApplicationCallback extends BaseResponseHandler<RegisterOfferApplicationResponse> {

        OfferApplicationCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(final RegisterOfferApplicationResponse response) {
            processData(response);
        }

        @Override
        public void handleError(RegisterOfferApplicationResponse data) {
            handleResponse(data);
        }

        @Override
        public void onException(WsException e) {
            OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }

        public void handleResponse(RegisterOfferApplicationResponse data) {
            // As in the other callbacks, only the start error stays on screen to allow a retry;
            // any other error leads to the failed-load confirmation.
            if (data.getErrorCode() == ErrorCode.OFFER_APPLICATION_START_ERROR) {
                showProgress(false);
                errorView.showMessage(dictionary.getValue().getString(DictionaryName.MESSAGES, "OTH_PAR_APPLICATION_START_ERROR_MSG"));
            } else {
                OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                finish();
            }
        }

        public void processData(RegisterOfferApplicationResponse data) {
            // Uses the same order as OfferServiceCallback: the deposits internal link first, then
            // appUrl, otherwise failure.
            if (data.getData() != null && (data.getData().getInternalUrl() != null) && (!data.getData().getInternalUrl().isEmpty())) {
                final String internalUrl = data.getData().getInternalUrl();
                if ("mobile.offers.deposits.products".equals(internalUrl)) {
                    final Intent offerIntent = new Intent(ApplicationWebViewActivity.this, DepositsActivity.class);
                    startActivity(offerIntent);
                    finish();
                } else {
                    Timber.wtf("Unknown internal link: %s", internalUrl);
                }
            } else if (data.getData() != null && (data.getData().getAppUrl() != null) && (!data.getData().getAppUrl().isEmpty())) {
                showProgress(false);
                appUrl = data.getData().getAppUrl();
                appSessionKey = data.getData().getAppSessionKey();
                initWebView();
            } else {
                OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                finish();
            }
        }
    }

    private void setupRetryButton() {
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    /**
     * Retry repeats the registration path chosen in onCreate, so only the regular path relies on
     * offerInfo.
     */
    private void onRetryClicked(final View view) {
        // The error message is hidden before progress is shown, so the two never appear together
        // during a retry.
        errorView.hide();
        showProgress(true);
        registerApplication();
    }

    private void readIntentExtras() {
        // Without extras, every field keeps its default: offerInfo stays null and both flags stay
        // false, so registerApplication goes to startApplicationFlow.
        if (getIntent().getExtras() != null) {
            offer = getIntent().getExtras().getParcelable("EXTRA_OFFER");
            offerInfo = (OfferInfo) getIntent().getExtras().getSerializable("EXTRA_OFFER_INFO");
            externalId = getIntent().getExtras().getString("EXTRA_EXTERNAL_ID");
            companyId = getIntent().getExtras().getString("EXTRA_COMPANY_ID");
            isFromLoanDetails = getIntent().getExtras().getBoolean("IS_FROM_LOAN_DETAILS", false);
            // Read from the intent directly rather than from the extras bundle, but it is the same
            // extra that createPromoIntent puts in.
            isFromTalneDex = getIntent().getBooleanExtra("IS_FROM_PROMO_CARDS", false);
        }
    }

    private void requestOfferApplication() {
        // Falls back to the first session company profile. For example, with no EXTRA_COMPANY_ID
        // and profiles [A, B], A's company id is sent. With no profiles the id stays null.
        if (companyId == null && SessionManager.getInstance().getCompanyProfiles() != null && !SessionManager.getInstance().getCompanyProfiles().isEmpty()) {
            companyId = SessionManager.getInstance().getCompanyProfiles().get(0).getCompanyId();
        }
        RegisterOfferApplicationRequestData data = new RegisterOfferApplicationRequestData();
        // The offer's external id takes precedence over EXTRA_EXTERNAL_ID; the same rule is used
        // in the other registration methods.
        if (offer != null) {
            data.setExternalId(offer.getExternalId());
        } else {
            data.setExternalId(externalId);
        }
        data.setCompanyId(companyId);

        RegisterOfferApplicationRequest request = new RegisterOfferApplicationRequest(data);
        getSpiceManager().execute(request, new OfferApplicationCallback(), true);
    }

    private void registerOfferService() {
        // Shows progress itself, unlike the other registration methods, which rely on the progress
        // already shown by onCreate or the retry handler.
        showProgress(true);
        String mExternalId;
        if (offer != null) {
            mExternalId = offer.getExternalId();
        } else {
            mExternalId = externalId;
        }
        RegisterOfferServiceRequest request = new RegisterOfferServiceRequest(new RegisterOfferServiceRequestData(companyId, mExternalId, null));
        getSpiceManager().execute(request, new OfferServiceCallback(), true);
    }

    /**
     * Builds the same request data as registerPublicOffer but sends a different request class;
     * both results go to PublicOfferCallback.
     */
    private void registerPublicOfferApplication() {
        RegisterPublicOfferApplicationRequestData data;
        if (offer != null) {
            data = new RegisterPublicOfferApplicationRequestData(offer.getExternalId());
        } else {
            data = new RegisterPublicOfferApplicationRequestData(externalId);
        }
        RegisterPublicOfferApplicationRequest request = new RegisterPublicOfferApplicationRequest(data);
        getSpiceManager().execute(request, new PublicOfferCallback(), true);
    }

    /**
     * Used for the PUBLIC offer type. Its response is handled the same way, including the redirect
     * to login.
     */
    private void registerPublicOffer() {
        RegisterPublicOfferApplicationRequestData data;
        if (offer != null) {
            data = new RegisterPublicOfferApplicationRequestData(offer.getExternalId());
        } else {
            data = new RegisterPublicOfferApplicationRequestData(externalId);
        }
        RegisterPublicOfferRequest request = new RegisterPublicOfferRequest(data);
        getSpiceManager().execute(request, new PublicOfferCallback(), true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    void initWebView() {
        // Remote WebView debugging is a static, process-wide setting, so in dev builds it applies
        // to every WebView in the app from this point on.
        if (BuildFlags.isDevBuild()) {
            Timber.i("initWebView: enable debugging webview");
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new ApplicationWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // File and content access are turned on together with JavaScript for the loaded
        // application page.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                onProgressUpdated(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one chooser can be pending at a time. An older callback is answered with
                // null first, so the page that opened it stops waiting.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 links the result back in onActivityResult, which is where
                    // fileChooserCallback is answered.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView that this method will not answer the
                    // callback, which is why the field is cleared here as well.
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
     * Shows the overlay for a partial load and hides it at completion. For example, 40 shows it if
     * it was hidden, 70 leaves it as it is, and 100 hides it.
     */
    public void onProgressUpdated(final int progress) {
        if (progress < 100 && progressContainer.getVisibility() == View.GONE) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        if (progress == 100) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    void sendHeartbeat() {
        getSpiceManager().execute(new EmptyResultRequest2(), new HeartbeatCallback(), true);
    }

    private class HeartbeatCallback extends BaseResponseHandler<EmptyResponse> {
        HeartbeatCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(EmptyResponse response) {
            handleResponse(response);
        }

        public void handleResponse(EmptyResponse response) {
            Timber.d("Heartbeat request success");
        }
    }

    void submitApplicationOrder() {
        // Progress stays visible until SubmitOrderCallback.afterResult hides it.
        showProgress(true);
        submitOrder = new SubmitOfferApplicationOrder();
        // The session key comes from the last non-public registration response; with only a public
        // path it may still be null.
        submitOrder.setAppSessionKey(appSessionKey);
        // The double cast turns the specific response class into the generic type that
        // OrderRequest's constructor expects.
        OrderRequest request = new OrderRequest(submitOrder, (Class<BaseResponse<?>>) (Class) PrepareSubmitOfferApplicationResponse.class);
        getSpiceManager().execute(request, new SubmitOrderCallback(), true);
    }

    /**
     * Reached on both a server error and an exception during order submission, and always sends a
     * false success flag before finishing.
     */
    void openApplicationConfirmation() {
        Intent intent = new Intent(getApplicationContext(), ApplicationConfirmationActivity.class);
        intent.putExtra("EXTRA_APPLICATION_SUCCESS", false);
        startActivity(intent);
        finish();
    }

    /**
     * afterResult hides the progress overlay on every outcome. Only a successful prepare step
     * moves on to authorization; any failure goes to the confirmation screen.
     */
    private class SubmitOrderCallback extends BaseResponseHandler<PrepareSubmitOfferApplicationResponse> {

        public SubmitOrderCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            showProgress(false);
        }

        @Override
        public void onSuccess(final PrepareSubmitOfferApplicationResponse prepareSubmitOfferApplicationResponse) {
            processData(prepareSubmitOfferApplicationResponse);
        }

        @Override
        public void handleError(PrepareSubmitOfferApplicationResponse data) {
            handleResponse(data);
        }

        @Override
        public void onException(WsException e) {
            openApplicationConfirmation();
        }

        public void handleResponse(PrepareSubmitOfferApplicationResponse data) {
            openApplicationConfirmation();
        }

        public void processData(PrepareSubmitOfferApplicationResponse data) {
            // The order id from the prepare response and the same submitted order object are
            // handed to the authorization screen. This activity is not finished, so going back
            // returns to the WebView.
            String orderId = data.getData().getOrderId();
            Intent intent = new Intent(getApplicationContext(), ApplicationAuthorizationActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("SUBMIT_OFFER_APPLICATION_ORDER", submitOrder);
            startActivity(intent);
        }
    }

    private class ApplicationWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            // This method is called for subresources too, not only the main page, so the last path
            // segment of the failing request is what decides the outcome.
            String lastPathSegment = request.getUrl().getLastPathSegment();
            // A generic net::ERR_FAILED on a URL ending in "connect" leaves the screen through
            // onBackPressed instead of showing the failure screen; any exception thrown from that
            // call is ignored.
            if ("connect".equals(lastPathSegment) && (error.getDescription().equals("net::ERR_FAILED") && error.getErrorCode() == WebViewClient.ERROR_UNKNOWN)) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                }
            } else if (lastPathSegment == null || !lastPathSegment.toLowerCase(Locale.ROOT).contains("favicon.ico")) {
                OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
                finish();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler rejects the certificate and stops the load before the toast
            // and the failure screen are shown.
            handler.cancel();
            Toast.makeText(getApplicationContext(), R.string.notification_error_ssl_cert_invalid, Toast.LENGTH_LONG).show();
            OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // The String overload is used by WebView versions that do not call the
            // WebResourceRequest overload. Both overloads match the URL exactly, so a query or a
            // trailing slash falls to the default branch.
            switch (url) {
                case "bankapp://application/finish":
                    Timber.i("webview url overloaded: %s", url);
                    submitApplicationOrder();
                    return true;
                case "bankapp://application/confirm":
                    Timber.i("webview url overloaded: %s", url);
                    // The app session is refreshed first, then the heartbeat request is sent.
                    getSessionManager().refreshSession();
                    sendHeartbeat();
                    return true;
                default:
                    Timber.i("webview url not overloaded: %s", url);
                    // Returning false lets the WebView load the URL itself, inside this screen.
                    return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Same dispatch as the String overload, keyed on the request URL's string form.
            switch (request.getUrl().toString()) {
                case "bankapp://application/finish":
                    Timber.i("webview url overloaded: %s", "bankapp://application/finish");
                    submitApplicationOrder();
                    return true;
                case "bankapp://application/confirm":
                    Timber.i("webview url overloaded: %s", "bankapp://application/confirm");
                    getSessionManager().refreshSession();
                    sendHeartbeat();
                    return true;
                default:
                    Timber.i("webview url not overloaded: %s", request.getUrl().toString());
                    return false;
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            OfferConfirmationActivity.start(ApplicationWebViewActivity.this, OfferConfirmationActivity.ConfirmationType.FAILED_LOAD, null);
            finish();
        }
    }

    @Override
    public void showProgress(final boolean show) {
        // Called by every callback and by onCreate, so progressContainer must be bound by
        // bindViews before any of them runs.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file-chooser request code is handled. parseResult turns the result code and
        // data into the chosen URIs, or null for a cancelled pick.
        if (requestCode == 100) {
            // Returns early if the callback was already answered or cleared, for example after a
            // failed chooser launch.
            if (fileChooserCallback == null) return;
            fileChooserCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bindViews, and bindViews runs before setupRetryButton and
        // before any request, because the callbacks use progressContainer and errorView.
        setContentView(R.layout.activity_application_web_view);
        initToolbar();
        bindViews();
        setupRetryButton();
        // Extras must be read before registerApplication, because the flags and offerInfo choose
        // the request.
        readIntentExtras();
        showProgress(true);
        registerApplication();
    }

    private void registerApplication() {
        // Loan details take precedence over promo, which takes precedence over the offerInfo
        // switch. The loan-details request carries only the external id and no company id.
        if (isFromLoanDetails) {
            RegisterOfferApplicationRequestData data = new RegisterOfferApplicationRequestData();
            data.setExternalId(externalId);
            RegisterOfferApplicationRequest request = new RegisterOfferApplicationRequest(data);
            getSpiceManager().execute(request, new OfferApplicationCallback(), true);
        } else if (isFromTalneDex) {
            requestOfferApplication();
        } else {
            startApplicationFlow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView reference is dropped after the base class has run its own teardown.
        webView = null;
    }
}
