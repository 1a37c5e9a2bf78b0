/*
 * Uploads one invoice, given as a File or as a content Uri in the launching intent, as soon as the
 * screen is created, then passes the outcome to InvoiceOCRInformationActivity and finishes.
 * onCreate binds the info text, reads the FILE, FILE_URI and INVOICE_SOURCE extras, and calls
 * sendInvoice. sendInvoice builds an UploadInvoiceFileRequest from the File if there is one,
 * otherwise from the Uri, and the spice manager runs it. InvoiceDetailsListener turns success,
 * server error codes and transport exceptions into an OcrResult extra. The last request sent is
 * kept in a field so that pressing back can cancel it.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.request.UploadInvoiceFileRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.InvoiceDetailsResponse;
import com.melsavia.bankpocztowy.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.RequestBody;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class InvoiceAddingActivity extends BaseActivity {

    /**
     * Set when the caller passes a File. It is checked first, so it wins over fileUri when both
     * are present.
     */
    private File file;
    /**
     * Used only when file is null. Its content and name are read through UriUtils with the base
     * context.
     */
    private Uri fileUri;
    /**
     * CAMERA changes the info text and makes afterResult delete file. Any other value, including
     * null, does neither.
     */
    private InvoiceSource source;

    /**
     * Holds the request last sent, or null if nothing was sent, so onBackPressed knows whether
     * there is anything to cancel.
     */
    private UploadInvoiceFileRequest request;

    private TextView infoText;

    /**
     * If neither file nor fileUri was passed, no request is sent. An IOException while building
     * the body is logged, reported to Crashlytics and shown as a short snackbar, and the screen
     * stays open with nothing in flight.
     */
    private void sendInvoice() {
        try {
            if (file != null) {
                uploadFile();
            } else if (fileUri != null) {
                uploadUri();
            }
        } catch (IOException e) {
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            Snackbar.make(findViewById(R.id.mainContainer), R.string.camera_result_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void uploadFile() throws IOException {
        RequestBody body = UriUtils.createFileRequestBody(file);
        String fileName = file.getName();
        request = new UploadInvoiceFileRequest(body, fileName);
        getSpiceManager().execute(request, new InvoiceDetailsListener(), false);
    }

    private void uploadUri() throws IOException {
        // Unlike uploadFile, the name comes from UriUtils rather than from a File object.
        RequestBody body = UriUtils.createUriRequestBody(getBaseContext(), fileUri);
        String fileName = UriUtils.getFileName(getBaseContext(), fileUri, "");
        request = new UploadInvoiceFileRequest(body, fileName);
        getSpiceManager().execute(request, new InvoiceDetailsListener(), false);
    }

    private void showCameraInfo() {
        if (source == InvoiceSource.CAMERA) {
            infoText.setText(R.string.invoice_adding_info_camera);
        }
    }

    private void readIntentExtras() {
        file = (File) getIntent().getSerializableExtra("FILE");
        fileUri = getIntent().getParcelableExtra("FILE_URI");
        source = (InvoiceSource) getIntent().getSerializableExtra("INVOICE_SOURCE");
    }

    private void setupViews() {
        super.setupToolbar();
        setNavigationUpDefault();
    }

    private void bindViews() {
        infoText = (TextView) findViewById(R.id.infoTextView);
    }

    @Override
    public void onBackPressed() {
        // request stays null when no upload started, for example after an IOException or with
        // neither extra, so cancel is skipped.
        if (request != null) {
            getSpiceManager().cancel(request);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_adding);
        bindViews();
        setupViews();
        setTitle(getString(R.string.invoice_adding_title));

        // Extras are read only after the views are bound, because showCameraInfo writes into
        // infoText. The upload starts last, once file, fileUri and source are all set.
        readIntentExtras();
        showCameraInfo();
        sendInvoice();
    }

    /**
     * Routes each upload outcome to InvoiceOCRInformationActivity with an OcrResult extra and
     * finishes this screen, so going back from the result skips it. The handler is built with the
     * activity's network delegate.
     */
    private class InvoiceDetailsListener extends BaseResponseHandler {

        public InvoiceDetailsListener() {
            super(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.showProgress(false);
            // A photo taken with the camera is only a temporary file
            if (com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.source == InvoiceSource.CAMERA) {
                // The boolean returned by delete is ignored, so a file that cannot be removed
                // stays where it is without any message.
                com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.file.delete();
            }
        }

        /**
         * An error code of INVOICE_RECOGNITION_TIMEOUT maps to TIMEOUT. The three file-format and
         * parameter codes map to ERROR, and so does any other code, which is also logged first.
         */
        public void handleResult(InvoiceDetailsResponse response) {
            switch (response.getErrorCode()) {
                case INVOICE_RECOGNITION_TIMEOUT:
                    Intent intent = new Intent(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this, InvoiceOCRInformationActivity.class);
                    intent.putExtra("OCR_RESULT", InvoiceOCRInformationActivity.OcrResult.TIMEOUT);
                    com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.startActivity(intent);
                    com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.finish();
                    break;
                case SRC_INVOICE_FILE_INCORRECT_FORMAT:
                case SRC_INVOICE_FILE_EXT_NOT_SUPPORTED:
                case SRC_INVOICE_FILE_INCORRECT_PARAMS:
                    Intent errorIntent = new Intent(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this, InvoiceOCRInformationActivity.class);
                    errorIntent.putExtra("OCR_RESULT", InvoiceOCRInformationActivity.OcrResult.ERROR);
                    com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.startActivity(errorIntent);
                    com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.finish();
                    break;
                default:
                    Timber.d("onError: unknown errorCode%s", response.getErrorCode());
                    Intent defaultIntent = new Intent(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this, InvoiceOCRInformationActivity.class);
                    defaultIntent.putExtra("OCR_RESULT", InvoiceOCRInformationActivity.OcrResult.ERROR);
                    com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.startActivity(defaultIntent);
                    com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.finish();
            }
        }

        /**
         * Only the success path forwards the response data, under INVOICE_DATA, alongside SUCCESS.
         */
        public void openSuccessScreen(InvoiceDetailsResponse response) {
            Intent intent = new Intent(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this, InvoiceOCRInformationActivity.class);
            intent.putExtra("OCR_RESULT", InvoiceOCRInformationActivity.OcrResult.SUCCESS);
            intent.putExtra("INVOICE_DATA", response.getData());
            com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.startActivity(intent);
            com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.finish();
        }

        @Override
        public void onException(WsException e) {
            // Looks exactly two levels down the cause chain. A WsException caused by an exception
            // that is itself caused by a SocketTimeoutException gives LOCAL_TIMEOUT, which is kept
            // apart from the server's TIMEOUT code. A null cause, or a timeout at any other depth,
            // gives ERROR.
            if (e.getCause() != null && e.getCause().getCause() instanceof SocketTimeoutException) {
                Intent errorIntent = new Intent(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this, InvoiceOCRInformationActivity.class);
                errorIntent.putExtra("OCR_RESULT", InvoiceOCRInformationActivity.OcrResult.LOCAL_TIMEOUT);
                com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.startActivity(errorIntent);
                com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.finish();
            } else {
                Intent defaultIntent = new Intent(com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this, InvoiceOCRInformationActivity.class);
                defaultIntent.putExtra("OCR_RESULT", InvoiceOCRInformationActivity.OcrResult.ERROR);
                com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.startActivity(defaultIntent);
                com.melsavia.bankpocztowy.ui.activity.InvoiceAddingActivity.this.finish();
            }
        }

        @Override
        public void handleError(BaseResponse response) {
            // Error responses are cast to InvoiceDetailsResponse so that handleResult can switch
            // on its error code.
            handleResult((InvoiceDetailsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            openSuccessScreen((InvoiceDetailsResponse) response);
        }
    }

    /**
     * Origin of the invoice, sent by the caller under INVOICE_SOURCE. Only CAMERA changes
     * behaviour here.
     */
    public enum InvoiceSource {
        CAMERA,
        FILES
    }

}
