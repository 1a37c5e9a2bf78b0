/*
 * Shows one invoice passed in as a serialized extra and lets the user mark it as unpaid, with an
 * optional comment. onCreate binds the views, reads the invoice and fills the screen. A non-empty
 * logo URL starts a background image request that may replace the seller name header with the
 * logo. Tapping accept shows the progress overlay and sends a secondary status change request. Its
 * listener hides the overlay and opens the unpaid confirmation with SUCCESS or FAILED, plus the
 * issuer name, title and gross amount. The invoice read in onCreate feeds the display, the request
 * and the confirmation.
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
import com.melsavia.bankpocztowy.network.request.StatusChangeSecondaryRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetImageResponse;
import com.melsavia.bankpocztowy.network.response.StatusChangeResponse;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/**
 * Class providing functionality around set invoice as unpaid.
 */
public class InvoiceMarkAsUnPaidActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the INVOICE_DATA extra in onCreate. The view population, the request and the
     * confirmation helper all read it afterwards.
     */
    private InvoiceData invoiceData;
    private TextView issuerNameView;
    private TextView issuerLabelView;
    private TextView invoiceNumberView;
    private TextView grossAmountView;
    private TextView dueDateView;
    private TextView invoiceTitleView;
    private NewCrossEditText commentInput;
    private View acceptButton;
    private ViewGroup progressContainer;

    /**
     * Made visible only by ImageListener, and only once a logo bitmap has been received.
     */
    ImageView issuerLogo;

    /**
     * Holds the seller name. populateViews always shows it, and a received logo hides it again.
     */
    TextView sellerHeader;

    /**
     * Handles the issuer logo request. Error responses and exceptions only log, so the seller name
     * header stays as the fallback.
     */
    private class ImageListener extends BaseResponseHandler {
        public ImageListener() {
            super(getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            // In this class this handler is attached only to IssuerImageRequest, so the response
            // is cast to GetImageResponse.
            final GetImageResponse imageResponse = (GetImageResponse) response;
            showImage(imageResponse);
        }

        @Override
        public void handleError(BaseResponse response) {
            final GetImageResponse imageResponse = (GetImageResponse) response;
            logImageError(imageResponse);
        }

        @Override
        public void onException(WsException e) {
            Timber.i("onError: image not received: ");
        }

        public void logImageError(GetImageResponse imageResponse) {
            Timber.e("onError: image not received: ");
        }

        public void showImage(GetImageResponse imageResponse) {
            // A successful response without a bitmap leaves the seller name header in place.
            if (imageResponse.getBitmap() != null) {
                issuerLogo.setImageBitmap(imageResponse.getBitmap());
                sellerHeader.setVisibility(View.GONE);
                issuerLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the status change result into an unpaid confirmation screen. Success opens SUCCESS,
     * while both an error response and a transport exception open FAILED.
     */
    protected class StatusListener extends BaseResponseHandler {
        public StatusListener() {
            super(getNetworkDelegate());
        }

        // Hides the progress overlay shown while the request runs.
        @Override
        public void afterResult() {
            showProgress(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            StatusChangeResponse secondaryResponse = (StatusChangeResponse) response;
            showSuccess(secondaryResponse);
        }

        @Override
        public void handleError(BaseResponse response) {
            StatusChangeResponse secondaryResponse = (StatusChangeResponse) response;
            showFailure(secondaryResponse);
        }

        @Override
        public void onException(WsException e) {
            // A transport failure gets the same FAILED screen as an error response from the
            // server.
            openConfirmation(InvoiceMarkAsUnPaidConfirmation.ConfirmationType.FAILED);
        }

        public void showFailure(StatusChangeResponse secondaryResponse) {
            openConfirmation(InvoiceMarkAsUnPaidConfirmation.ConfirmationType.FAILED);
        }

        public void showSuccess(StatusChangeResponse secondaryResponse) {
            openConfirmation(InvoiceMarkAsUnPaidConfirmation.ConfirmationType.SUCCESS);
        }
    }

    private void populateViews() {
        // The issuer label and name become visible only for a non-null, non-empty issuer name.
        // Otherwise they keep their layout visibility.
        if (invoiceData.getIssuerName() != null && !invoiceData.getIssuerName().isEmpty()) {
            issuerLabelView.setVisibility(View.VISIBLE);
            issuerNameView.setVisibility(View.VISIBLE);
            issuerNameView.setText(Formatter.emptyIfBlank(invoiceData.getIssuerName()));
        }
        grossAmountView.setText(Formatter.formatAmountWithCurrency(invoiceData.getPaymentGrossAmount(), Formatter.WithCurrency.YES));
        dueDateView.setText(Formatter.formatDateStyleI(invoiceData.getDueDate()));
        invoiceNumberView.setText(Formatter.emptyIfBlank(invoiceData.getInvoiceNumber()));
        invoiceTitleView.setText(Formatter.emptyIfBlank(invoiceData.getInvoiceTitle()));
        // Both branches set and show the seller name header. Only a non-empty logo URL also starts
        // the asynchronous logo fetch, which may later hide that header.
        if (invoiceData.getIssuerLogoURL() != null && !invoiceData.getIssuerLogoURL().isEmpty()) {
            sellerHeader.setText(Formatter.emptyIfBlank(invoiceData.getSellerName()));
            sellerHeader.setVisibility(View.VISIBLE);

            IssuerImageRequestData issuerImageRequestData = new IssuerImageRequestData(
                invoiceData.getIssuerLogoURL());
            IssuerImageRequest request = new IssuerImageRequest(issuerImageRequestData);
            getSpiceManager().execute(request, new ImageListener(), true);
        } else {
            sellerHeader.setText(Formatter.emptyIfBlank(invoiceData.getSellerName()));
            sellerHeader.setVisibility(View.VISIBLE);
        }
    }

    private void readIntentData() {
        // Callers must supply an InvoiceData under INVOICE_DATA. With no extras, getExtras()
        // returns null and this line throws. A missing key leaves invoiceData null, which
        // populateViews then dereferences.
        invoiceData = (InvoiceData) getIntent().getExtras().getSerializable("INVOICE_DATA");
    }

    private void bindViews() {
        issuerLogo = (ImageView) findViewById(R.id.invoiceLogo);
        issuerNameView = (TextView) findViewById(R.id.invoiceFrom);
        issuerLabelView = (TextView) findViewById(R.id.invoiceFromLabel);
        invoiceNumberView = (TextView) findViewById(R.id.invoiceNumber);
        grossAmountView = (TextView) findViewById(R.id.grossAmountDetails);
        dueDateView = (TextView) findViewById(R.id.invoiceDueDate);
        invoiceTitleView = (TextView) findViewById(R.id.invoiceName);
        commentInput = (NewCrossEditText) findViewById(R.id.invoiceComment);
        acceptButton = findViewById(R.id.acceptButton);
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        sellerHeader = (TextView) findViewById(R.id.invoiceHeader);
    }

    private void setupAcceptButton() {
        acceptButton.setOnClickListener(this);
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // sendStatusChange also shows the overlay itself, so any other caller still gets the
        // progress display.
        showProgress(true);
        sendStatusChange();
    }

    /**
     * This screen inflates the same layout resource and sets the same title string as the
     * mark-as-paid screen, so a change to either resource affects both screens. Views are bound
     * before the listener and population use them, and the intent is read before populateViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices_mark_as_paid);
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.invoice_mark_as_paid_title));
        bindViews();
        setupAcceptButton();
        readIntentData();
        populateViews();
    }

    /**
     * Starts the unpaid confirmation with the result type and a ConfirmationHelper built from the
     * issuer name, invoice title and gross amount. This method does not finish the current
     * activity.
     */
    void openConfirmation(InvoiceMarkAsUnPaidConfirmation.ConfirmationType type) {
        Intent intent = new Intent(this, InvoiceMarkAsUnPaidConfirmation.class);
        intent.putExtra("CONFIRMATION_TYPE", type);
        intent.putExtra("CONFIRMATION_HELPER", new InvoiceMarkAsUnPaidConfirmation.ConfirmationHelper(
            invoiceData.getIssuerName(), invoiceData.getInvoiceTitle(), invoiceData.getPaymentGrossAmount()));
        startActivity(intent);
    }

    /**
     * Returns the spice manager's execute result, which onClick ignores. The status goes through
     * StatusChangeSecondaryRequest rather than the request used by the mark-as-paid screen.
     */
    protected boolean sendStatusChange() {
        showProgress(true);
        StatusChangeRequestData statusChangeRequestData;
        // A non-empty comment is sent together with the invoice id. A null or empty input uses the
        // constructor that takes only the id.
        if (commentInput.getText() != null && !commentInput.getText().isEmpty()) {
            statusChangeRequestData = new StatusChangeRequestData(commentInput.getText(), invoiceData.getInvoiceId());
        } else {
            statusChangeRequestData = new StatusChangeRequestData(invoiceData.getInvoiceId());
        }
        StatusChangeSecondaryRequest statusChangeRequest = new StatusChangeSecondaryRequest(statusChangeRequestData);
        return getSpiceManager().execute(statusChangeRequest, new StatusListener(), true);
    }
}
