/*
 * Loads the invoice e-mail configuration from the server. It then shows either the allowed sender
 * addresses with the address to send invoices to, or an empty-state view. onCreate binds views and
 * starts the request. The inner listener fills the screen on success, shows the error view on an
 * error response or exception, and hides the progress overlay in afterResult. The retry button
 * hides the error and runs the same request again.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.request.InvoiceEmailsConfigRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.InvoiceEmailsConfigResponse;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.view.InvoiceMailItemView;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import pl.envelobank.aplikacja.R;

public class InvoicesSendByMailActivity extends BaseActivity {

    /**
     * Resolved through Koin only when getValue is first called, which in this class happens when a
     * successful response is shown.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);

    private ViewGroup progressContainer;
    LinearLayout mainContainer;
    View noInvoicesContainer;
    LinearLayout mailListContainer;
    ErrorView errorView;
    TextView sendToMail;
    private Button retryButton;

    private void bindRetryClick() {
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    private void setupNavigation() {
        setupToolbar();
        setNavigationUp(true);
    }

    private void bindViews() {
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
        noInvoicesContainer = findViewById(R.id.noInvoicesContainer);
        sendToMail = (TextView) findViewById(R.id.sendToMail);
        retryButton = (Button) findViewById(R.id.retryButton);
        mailListContainer = (LinearLayout) findViewById(R.id.mailListContainer);
        errorView = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), ((TextView) findViewById(R.id.dataErrorText)));
    }

    /**
     * The error view is hidden so only the progress overlay shows while the request is repeated.
     */
    private void onRetryClicked(View view) {
        setProgressVisible(true);
        errorView.hide();
        loadEmailConfig();
    }

    /**
     * Shows progress, then sends the request through the spice manager with a new listener.
     * onCreate and onRetryClicked ignore the boolean that execute returns.
     */
    protected boolean loadEmailConfig() {
        setProgressVisible(true);
        InvoiceEmailsConfigRequest accountDetailsRequest = new InvoiceEmailsConfigRequest();
        return getSpiceManager().execute(accountDetailsRequest, new InvoiceEmailsConfigListener(), true);
    }

    /**
     * Only the progress overlay is toggled here; handleDataResponse makes the content containers
     * visible.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices_send_by_mail);
        setTitle(R.string.title_invoices_send_by_mail);
        setupNavigation();
        bindViews();
        loadEmailConfig();
        bindRetryClick();
    }

    private class InvoiceEmailsConfigListener extends BaseResponseHandler {

        public InvoiceEmailsConfigListener() {
            super(InvoicesSendByMailActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(final BaseResponse response) {
            handleErrorResponse((InvoiceEmailsConfigResponse) response);
        }

        @Override
        public void onException(final WsException e) {
            errorView.showException(e);
        }

        @Override
        public void onSuccess(final BaseResponse response) {
            handleDataResponse((InvoiceEmailsConfigResponse) response);
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        public void handleErrorResponse(InvoiceEmailsConfigResponse data) {
            // Passes a fixed tag string and the response's error code to the error view.
            errorView.showUnexpectedError("InvoicesSendByMailActiv", data.getErrorCode());
        }

        public void handleDataResponse(final InvoiceEmailsConfigResponse response) {
            // The main container is shown only when both the main address and the sender list are
            // present and non-empty; otherwise the empty state is shown.
            if (response.getData().getMainAddress() == null ||
                    response.getData().getMainAddress().isEmpty() ||
                    response.getData().getAllowedSenderAddresses() == null ||
                    response.getData().getAllowedSenderAddresses().isEmpty()) {
                noInvoicesContainer.setVisibility(View.VISIBLE);
            } else {
                mainContainer.setVisibility(View.VISIBLE);
                for (String email : response.getData().getAllowedSenderAddresses()) {
                    // One item view is appended per allowed sender address, in list order, and
                    // earlier children of the container are not removed.
                    mailListContainer.addView(new InvoiceMailItemView(InvoicesSendByMailActivity.this, email));
                }
                // The target address shown is the main address followed by the
                // INV_MAIN_EMAIL_DOMAIN text from the parameters dictionary. For example, main
                // address M and parameter D produce "MD".
                sendToMail.setText(String.format("%s%s", Formatter.emptyIfBlank(response.getData().getMainAddress()),
                        getDictionary().getValue().getText(DictionaryName.PARAMETERS, "INV_MAIN_EMAIL_DOMAIN")));
            }
        }
    }

    private Lazy<Dictionary> getDictionary() {
        return dictionary;
    }
}
