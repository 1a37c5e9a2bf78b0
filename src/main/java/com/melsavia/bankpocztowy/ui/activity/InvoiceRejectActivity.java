/*
 * Lets the user reject an invoice, with an optional comment. onCreate sets up the toolbar, binds
 * the views, reads the INVOICE_DATA extra and fills the invoice details. When the invoice has a
 * logo URL, the issuer image is fetched asynchronously, and a received bitmap replaces the text
 * header. The button sends a StatusChangeRequest. Its callback opens
 * InvoiceRejectConfirmationActivity with SUCCESS on success, or with FAILED on an error response
 * or an exception, passing the issuer name, title and gross amount.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.request.IssuerImageRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.StatusChangeRequestData;
import com.melsavia.bankpocztowy.network.request.IssuerImageRequest;
import com.melsavia.bankpocztowy.network.request.StatusChangeRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import com.melsavia.bankpocztowy.network.response.StatusChangeResponse;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import timber.log.Timber;

import pl.envelobank.aplikacja.R;

public class InvoiceRejectActivity extends BaseActivity implements View.OnClickListener {

    private InvoiceData invoice;
    private TextView fromView, fromLabelView, numberView, nameView, dueDateView,
            grossAmountView;
    /**
     * Shown with the seller name by bindInvoiceData, then hidden by IssuerImageCallback.showImage
     * when a logo bitmap arrives.
     */
    TextView headerView;
    private ViewGroup progressContainer;
    private View acceptButton;
    private NewCrossEditText commentInput;
    ImageView issuerLogo;

    /**
     * The issuer label and value are shown only for a non-null, non-empty issuer name. Both
     * branches of the logo check set the same seller-name header; the logo branch also starts the
     * image request.
     */
    private void bindInvoiceData() {
        if (this.invoice.getIssuerName() != null && !this.invoice.getIssuerName().isEmpty()) {
            this.fromLabelView.setVisibility(View.VISIBLE);
            this.fromView.setVisibility(View.VISIBLE);
            this.fromView.setText(Formatter.emptyIfBlank(this.invoice.getIssuerName()));
        }

        this.grossAmountView.setText(Formatter.formatAmountWithCurrency(this.invoice.getPaymentGrossAmount(), Formatter.WithCurrency.YES));

        this.dueDateView.setText(Formatter.formatDateStyleI(this.invoice.getDueDate()));

        this.numberView.setText(Formatter.emptyIfBlank(this.invoice.getInvoiceNumber()));

        this.nameView.setText(Formatter.emptyIfBlank(this.invoice.getInvoiceTitle()));


        if (this.invoice.getIssuerLogoURL() != null && !this.invoice.getIssuerLogoURL().isEmpty()) {
            this.headerView.setText(Formatter.emptyIfBlank(this.invoice.getSellerName()));
            this.headerView.setVisibility(View.VISIBLE);

            final IssuerImageRequestData data = new IssuerImageRequestData(this.invoice.getIssuerLogoURL());
            final IssuerImageRequest request = new IssuerImageRequest(data);

            // IssuerImageCallback handles the reply. If no bitmap arrives, the text header stays
            // as it is.
            getSpiceManager().execute(request, new IssuerImageCallback(), true);
        } else {
            this.headerView.setText(Formatter.emptyIfBlank(this.invoice.getSellerName()));
            this.headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads through getExtras().getSerializable. INVOICE_DATA is required, because bindInvoiceData
     * and sendRejection dereference invoice.
     */
    private void readIntentExtras() {
        this.invoice = (InvoiceData) getIntent().getExtras().getSerializable("INVOICE_DATA");
    }

    private void bindViews() {
        this.issuerLogo = (ImageView) findViewById(R.id.invoiceLogo);
        this.fromView = (TextView) findViewById(R.id.invoiceFrom);
        this.fromLabelView = (TextView) findViewById(R.id.invoiceFromLabel);
        this.numberView = (TextView) findViewById(R.id.invoiceNumber);
        this.grossAmountView = (TextView) findViewById(R.id.grossAmountDetails);
        this.dueDateView = (TextView) findViewById(R.id.invoiceDueDate);
        this.nameView = (TextView) findViewById(R.id.invoiceName);
        this.commentInput = (NewCrossEditText) findViewById(R.id.invoiceComment);
        this.acceptButton = findViewById(R.id.acceptButton);
        this.progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        this.headerView = (TextView) findViewById(R.id.invoiceHeaderView);
    }

    private void setListeners() {
        this.acceptButton.setOnClickListener(this);
    }

    @Override
    public void showProgress(boolean loading) {
        this.progressContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Only acceptButton registers this listener, so every click here means reject.
     */
    @Override
    public void onClick(View view) {
        showProgress(true);
        sendRejection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices_reject);

        setupToolbar();
        setNavigationUpDefault();
        String title = getString(R.string.invoice_reject_title);
        setTitle(title);

        bindViews();
        setListeners();

        readIntentExtras();
        bindInvoiceData();
    }

    /**
     * The ConfirmationHelper carries the issuer name, invoice title and gross amount taken from
     * the invoice at this moment, for the confirmation message.
     */
    void openConfirmationScreen(InvoiceRejectConfirmationActivity.ConfirmationType statusChangeResult) {
        Intent intent = new Intent(this, InvoiceRejectConfirmationActivity.class);
        intent.putExtra("CONFIRMATION_TYPE", statusChangeResult);
        intent.putExtra("CONFIRMATION_HELPER", new InvoiceRejectConfirmationActivity.ConfirmationHelper(
                this.invoice.getIssuerName(),
                this.invoice.getInvoiceTitle(),
                this.invoice.getPaymentGrossAmount()));
        startActivity(intent);
    }

    /**
     * A null or empty comment uses the id-only constructor. Any other text, even spaces alone, is
     * sent with the id. Progress stays visible until StatusChangeCallback.afterResult hides it.
     */
    protected boolean sendRejection() {
        showProgress(true);

        StatusChangeRequest statusChangeRequest;

        if (this.commentInput.getText() == null || this.commentInput.getText().isEmpty()) {
            statusChangeRequest = new StatusChangeRequest(
                    new StatusChangeRequestData(this.invoice.getInvoiceId()));
        } else {
            statusChangeRequest = new StatusChangeRequest(
                    new StatusChangeRequestData(
                            this.commentInput.getText(), this.invoice.getInvoiceId()));
        }

        return getSpiceManager().execute(statusChangeRequest, new StatusChangeCallback(), true);
    }

    /**
     * There are three outcomes. onSuccess maps to SUCCESS, while handleError and onException both
     * map to FAILED. afterResult hides the progress overlay.
     */
    protected class StatusChangeCallback extends BaseResponseHandler {

        public StatusChangeCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            InvoiceRejectActivity.this.showProgress(false);
        }

        @Override
        public void onSuccess(BaseResponse background) {
            onStatusChangeSucceeded((StatusChangeResponse) background);
        }

        @Override
        public void handleError(BaseResponse response) {
            onStatusChangeFailed((StatusChangeResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            openConfirmationScreen(InvoiceRejectConfirmationActivity.ConfirmationType.FAILED);
        }

        public void onStatusChangeFailed(StatusChangeResponse response) {
            openConfirmationScreen(InvoiceRejectConfirmationActivity.ConfirmationType.FAILED);
        }

        public void onStatusChangeSucceeded(StatusChangeResponse result) {
            openConfirmationScreen(InvoiceRejectConfirmationActivity.ConfirmationType.SUCCESS);
        }
    }

    /**
     * Image failures only log through Timber and leave the text header in place.
     */
    private class IssuerImageCallback extends BaseResponseHandler {

        public IssuerImageCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse result) {
            showImage((GetImageResponse) result);
        }

        public void showImageError(GetImageResponse result) {
            Timber.e("onError: image not received: ");
        }

        @Override
        public void handleError(BaseResponse response) {
            showImageError((GetImageResponse) response);
        }

        /**
         * Only a non-null bitmap swaps the header for the logo; a null bitmap changes nothing.
         */
        public void showImage(GetImageResponse result) {
            if (result.getBitmap() != null) {
                InvoiceRejectActivity.this.issuerLogo.setImageBitmap(result.getBitmap());
                InvoiceRejectActivity.this.issuerLogo.setVisibility(View.VISIBLE);
                InvoiceRejectActivity.this.headerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onException(WsException e) {
            Timber.e("onError: image not received: ");
        }
    }
}
