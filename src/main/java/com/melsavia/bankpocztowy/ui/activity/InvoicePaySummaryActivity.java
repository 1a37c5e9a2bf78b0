/*
 * Shows the summary of an invoice payment and sends it to the server once the user confirms. The
 * transfer data, the prepare-order response and the invoice payment order come from intent extras.
 * They fill the seller, buyer, amount and account views. The prepare response's authorization type
 * decides between the PIN and no-PIN confirmation controls. submitPayment builds a
 * PushOrderRequest from the order, the prepared orderId and, for PIN authorization, a hashed PIN,
 * and runs it through the spice manager. On success, PushTransferCallback stores the result in
 * transferResult and only then opens InvoicePayConfirmationActivity with SUCCESS or FAILED.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PushTransferResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.InvoicePaymentOrder;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.PushTransferResponse;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import pl.envelobank.aplikacja.R;

public class InvoicePaySummaryActivity extends BaseActivity implements View.OnClickListener {

    private TransferDataTransmitHelper transferData;
    /**
     * Written only by PushTransferCallback.handleTransferResponse and read by
     * openConfirmationScreen, so it is null until a push succeeds.
     */
    PushTransferResponseData transferResult;
    private TextView sellerNameView, sellerAddressView, sellerNipView, buyerNameView, buyerAddressView, invoiceNameView,
            invoiceTitleView, grossAmountView, commissionView, toPayView, toNrbView, accountNameView, nrbView, commissionLabelView;
    private ViewGroup progressContainer;
    private View sellerContainer, buyerContainer, buyerDivider, sellerDivider;
    private Button confirmWithPinButton, confirmNoPinButton;
    /**
     * Supplies the authorization type and orderId. onCreate and submitPayment both dereference it,
     * so the PREPARE_TRANSFER_ORDER_RESPONSE extra is required.
     */
    private PrepareTransferOrderResponseData prepareResponse;
    private NewCrossEditText pinEditText;
    private CardView pinConfirmationContainer;
    InvoicePaymentOrder invoiceOrder;
    /**
     * Resolved through Koin when getValue is called, which submitPayment does only for PIN
     * authorization. The raw Lazy needs a cast at that use.
     */
    private final Lazy pinEncryptor = KoinJavaComponent.inject(PasswordEncryptor.class);

    private void initToolbar() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.invoice_pay_title);
    }

    /**
     * The two confirm buttons get their click listener here, so onClick receives both ids.
     */
    private void bindViews() {
        this.sellerNameView = (TextView) findViewById(R.id.sellerName);
        this.sellerAddressView = (TextView) findViewById(R.id.sellerAddress);
        this.sellerNipView = (TextView) findViewById(R.id.sellerNip);
        this.buyerNameView = (TextView) findViewById(R.id.buyerName);
        this.buyerAddressView = (TextView) findViewById(R.id.buyerAddress);
        this.invoiceNameView = (TextView) findViewById(R.id.invoiceName);
        this.invoiceTitleView = (TextView) findViewById(R.id.invoiceTitle);
        this.grossAmountView = (TextView) findViewById(R.id.invoiceAmountGross);
        this.commissionView = (TextView) findViewById(R.id.invoiceCommission);
        this.toPayView = (TextView) findViewById(R.id.toPay);
        this.toNrbView = (TextView) findViewById(R.id.toNrb);
        this.accountNameView = (TextView) findViewById(R.id.accountName);
        this.nrbView = (TextView) findViewById(R.id.nrbText);
        this.pinEditText = (NewCrossEditText) findViewById(R.id.pinEditText);
        this.progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        this.sellerContainer = findViewById(R.id.sellerContainer);
        this.buyerContainer = findViewById(R.id.buyerContainer);
        this.sellerDivider = findViewById(R.id.sellerDivider);
        this.buyerDivider = findViewById(R.id.buyerDivider);
        this.commissionLabelView = (TextView) findViewById(R.id.invoiceCommissionLabel);
        this.confirmNoPinButton = (Button) findViewById(R.id.confirmNoPinButton);
        this.confirmWithPinButton = (Button) findViewById(R.id.confirmWithPinButton);
        this.pinConfirmationContainer = (CardView) findViewById(R.id.pinConfirmationContainer);
        this.pinEditText = (NewCrossEditText) findViewById(R.id.pinEditText);

        this.confirmWithPinButton.setOnClickListener(this);
        this.confirmNoPinButton.setOnClickListener(this);
    }

    /**
     * Called once for each non-empty buyer field. Repeated calls only set the same views to
     * VISIBLE again.
     */
    private void showBuyerSection() {
        this.buyerDivider.setVisibility(View.VISIBLE);
        this.buyerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one confirm button is visible either way. true shows the PIN card with the with-PIN
     * button; false hides the card and shows the no-PIN button.
     */
    private void updateConfirmButtons(boolean showConfirmationTextEdit) {
        if (showConfirmationTextEdit) {
            this.pinConfirmationContainer.setVisibility(View.VISIBLE);
            this.confirmNoPinButton.setVisibility(View.GONE);
            this.confirmWithPinButton.setVisibility(View.VISIBLE);
        } else {
            this.pinConfirmationContainer.setVisibility(View.GONE);
            this.confirmNoPinButton.setVisibility(View.VISIBLE);
            this.confirmWithPinButton.setVisibility(View.GONE);
        }
    }

    private void showSellerSection() {
        this.sellerDivider.setVisibility(View.VISIBLE);
        this.sellerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The seller section becomes visible as soon as any one of name, address or NIP is non-null
     * and non-empty, and each field's own view is shown only when that field has text. Buyer name
     * and address follow the same rule. Fields that are null or empty keep whatever visibility the
     * layout gives them.
     */
    private void bindInvoiceDetails() {
        // The source account comes from transferData, while the destination account number below
        // comes from the order's transfer.
        this.nrbView.setText(Formatter.formatAccountNumber(
                this.transferData.getFromAccount().getNrb()));

        this.accountNameView.setText(Formatter.emptyIfBlank(
                this.transferData.getFromAccount().getName()));

        // A null seller skips all three seller fields, leaving the section in its layout state.
        if (this.transferData.getSeller() != null) {

            if (this.transferData.getSeller().getFullName() != null && !this.transferData.getSeller().getFullName().isEmpty()) {
                this.sellerNameView.setText(this.transferData.getSeller().getFullName());
                this.sellerNameView.setVisibility(View.VISIBLE);
                showSellerSection();
            }

            if (this.transferData.getSeller().getAddress() != null && !this.transferData.getSeller().getAddress().isEmpty()) {
                this.sellerAddressView.setText(this.transferData.getSeller().getAddress());
                this.sellerAddressView.setVisibility(View.VISIBLE);
                showSellerSection();
            }

            if (this.transferData.getSeller().getNip() != null && !this.transferData.getSeller().getNip().isEmpty()) {
                this.sellerNipView.setText(this.transferData.getSeller().getNip());
                this.sellerNipView.setVisibility(View.VISIBLE);
                showSellerSection();
            }
        }

        if (this.transferData.getBuyer() != null) {

            if (this.transferData.getBuyer().getFullName() != null && !this.transferData.getBuyer().getFullName().isEmpty()) {
                this.buyerNameView.setText(this.transferData.getBuyer().getFullName());
                this.buyerNameView.setVisibility(View.VISIBLE);
                showBuyerSection();
            }

            if (this.transferData.getBuyer().getAddress() != null && !this.transferData.getBuyer().getAddress().isEmpty()) {
                this.buyerAddressView.setText(this.transferData.getBuyer().getAddress());
                this.buyerAddressView.setVisibility(View.VISIBLE);
                showBuyerSection();
            }
        }

        // The commission label and value are shown only when a fee is present. A null fee leaves
        // both in their layout state.
        if (this.transferData.getPaymentFee() != null) {
            this.commissionLabelView.setVisibility(View.VISIBLE);
            this.commissionView.setText(Formatter.formatAmountWithCurrency(this.transferData.getPaymentFee(), Formatter.WithCurrency.YES));
            this.commissionView.setVisibility(View.VISIBLE);
        }

        // invoiceNameView shows the transfer data's title, while invoiceTitleView shows the title
        // of the order's transfer. The two can differ.
        this.invoiceNameView.setText(Formatter.emptyIfBlank(this.transferData.getTitle()));

        this.invoiceTitleView.setText(Formatter.emptyIfBlank(this.invoiceOrder.getTransferOrder().getTitle()));

        this.grossAmountView.setText(Formatter.formatAmountWithCurrency(
                this.transferData.getPaymentGrossAmount(), Formatter.WithCurrency.YES));

        this.toPayView.setText(Formatter.formatAmountWithCurrency(
                this.transferData.getTotalPaymentAmount(), Formatter.WithCurrency.YES));

        this.toNrbView.setText(Formatter.formatAccountNumber(this.invoiceOrder.getTransferOrder().getToNrb()));
    }

    /**
     * TRANSFER_DATA and INVOICE_PAYMENT_ORDER are later passed unchanged to the confirmation
     * screen under the same keys.
     */
    private void readIntentExtras() {
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        prepareResponse = (PrepareTransferOrderResponseData) getIntent().getSerializableExtra("PREPARE_TRANSFER_ORDER_RESPONSE");
        invoiceOrder = (InvoicePaymentOrder) getIntent().getSerializableExtra("INVOICE_PAYMENT_ORDER");
    }

    /**
     * The result is compared with ResultStatus.SUCCESS. Any other status, including null, produces
     * FAILED. The order and transfer data are forwarded so the confirmation screen can build its
     * message. transferResult must already be set, which handleTransferResponse does just before
     * calling this.
     */
    void openConfirmationScreen() {
        Intent intent = new Intent(this, InvoicePayConfirmationActivity.class);
        intent.putExtra("INVOICE_PAYMENT_ORDER", invoiceOrder);
        if (this.transferResult.getResultStatus() == ResultStatus.SUCCESS) {
            intent.putExtra("CONFIRMATION_TYPE", InvoicePayConfirmationActivity.ConfirmationType.SUCCESS);
        } else {
            intent.putExtra("CONFIRMATION_TYPE", InvoicePayConfirmationActivity.ConfirmationType.FAILED);
        }
        intent.putExtra("TRANSFER_DATA", transferData);
        startActivity(intent);
    }

    @Override
    public void showProgress(boolean loading) {
        // Called with true by submitPayment and with false from the callback's afterResult.
        this.progressContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The with-PIN path submits only when PasswordEncryptor.validateField accepts the PIN field.
     * The no-PIN path submits at once.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmWithPinButton) {
            if (PasswordEncryptor.validateField(this.pinEditText)) {
                confirmWithPinButton.setError(null);
                submitPayment(true);
            }

        } else if (id == R.id.confirmNoPinButton) {
            submitPayment(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_invoice_confirmation);

        bindViews();
        initToolbar();
        readIntentExtras();

        bindInvoiceDetails();
        // Only AuthorizationType.PIN shows the PIN entry; any other value, including null, shows
        // the no-PIN button.
        updateConfirmButtons(this.prepareResponse.getAuthorizationType() == AuthorizationType.PIN);
    }

    /**
     * Progress is shown before the request and hidden in the callback's afterResult. The boolean
     * is passed on to getSpiceManager().execute, and its return value is returned unchanged.
     */
    public boolean submitPayment(boolean showProgressIndicator) {
        this.showProgress(true);

        final PushOrderRequestData requestData = new PushOrderRequestData();

        // A password is added only for PIN authorization. Otherwise the request carries just the
        // order and its id.
        if (this.prepareResponse.getAuthorizationType() == AuthorizationType.PIN) {
            // The hash is built from the PIN field together with the prepared orderId, so the same
            // PIN hashes differently for each order.
            requestData.setPassword(((PasswordEncryptor) pinEncryptor.getValue()).hashPassword(pinEditText,
                    this.prepareResponse.getOrderId()));
        }

        requestData.setOrder(invoiceOrder);
        requestData.setOrderId(this.prepareResponse.getOrderId());

        // The double cast through a raw Class lets PushTransferResponse.class fit the
        // Class<BaseResponse<?>> parameter; the reply is read as a PushTransferResponse.
        final PushOrderRequest pushOrderRequest = new PushOrderRequest(requestData, (Class<BaseResponse<?>>) (Class) PushTransferResponse.class);

        return getSpiceManager().execute(pushOrderRequest, new PushTransferCallback(this),
                showProgressIndicator);
    }

    /**
     * Only success and afterResult are overridden; error responses are left to
     * PushTransferErrorHandler.
     */
    private class PushTransferCallback extends PushTransferErrorHandler {

        public PushTransferCallback(Context context) {
            super(context, getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            InvoicePaySummaryActivity.this.showProgress(false);
        }

        @Override
        public void onSuccess(BaseResponse result) {
            handleTransferResponse((PushTransferResponse) result);
        }

        /**
         * The order matters: transferResult is set before openConfirmationScreen, which reads it.
         * The PIN field's text goes to savePin even when no PIN was asked for.
         */
        public void handleTransferResponse(PushTransferResponse result) {
            savePin(InvoicePaySummaryActivity.this.pinEditText.getText());
            transferResult = result.getData();
            openConfirmationScreen();
        }
    }
}
