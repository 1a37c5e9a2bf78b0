/*
 * Shows an invoice for payment, lets the user pick a source account, and sends a prepared transfer
 * order, then opens a summary screen. onCreate reads the invoice from the launching intent and
 * fills the detail rows. It then starts two loads that run independently: the violation-messages
 * dictionary and the account list. A successful account load selects the first account and starts
 * payment verification, which requests the transfer check status only when similar transactions
 * were found. The screen is revealed when the last of the status result, the verification and the
 * dictionary event arrives, or right after verification when no similar transactions are reported.
 * Confirming builds the order and sends it, and on success opens InvoicePaySummaryActivity.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.TransactionData;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.VerifyInvoicePaymentRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.VerifyInvoicePaymentResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.BmInvoiceTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.InvoicePaymentOrder;
import com.melsavia.bankpocztowy.network.request.VerifyInvoicePaymentRequest;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.request.GetTransferCheckStatusRequest;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.GetTransferCheckStatusResponse;
import com.melsavia.bankpocztowy.network.response.PrepareTransferOrderResponse;
import com.melsavia.bankpocztowy.network.response.VerifyInvoicePaymentResponse;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.LinkStyler;
import com.melsavia.bankpocztowy.view.SimilarTransactionView;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;

import events.DictionaryLoadedEvent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import kotlin.Lazy;

/**
 * The activity is its own check-change listener so that the invoice switch can show or hide the
 * similar-transactions list.
 */
public class InvoicePayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Copy of the account list from the last successful account load; the whole list is handed to
     * the chooser screen.
     */
    private ArrayList accounts;
    /**
     * Set when the chooser returns an account and cleared in onResume once verification has been
     * requested again, so each pick triggers exactly one new verification.
     */
    private boolean accountSelected;
    /**
     * Created in the constructor, before onCreate, so it exists whenever the chooser is opened;
     * its callback passes the chooser's result intent to onAccountChosen.
     */
    private final ActivityResultLauncher accountPickerLauncher;
    private LinearLayout chooseTypeContainer;
    private Button confirmButton;
    private CardView buyerCardView;
    private TextView toPayText;
    private Button retryButton;
    private TextView regulationsLabel;
    private ErrorView dataErrorHandler;
    private TextView fromAccountNameText;
    private TextView fromNrbText;
    private TextView fromAmountText;
    private BoldSwitchView invoiceSwitch;
    /**
     * Kept after startTransferOrder so that the same order can be put into the summary screen's
     * intent when preparation succeeds.
     */
    private InvoicePaymentOrder invoicePaymentOrder;
    /**
     * Read from the launching intent in onCreate before showInvoiceDetails; the rendering and
     * request methods dereference it without a null check.
     */
    private InvoiceData invoice;
    /**
     * Set only by a successful verification; it is one of the three conditions in
     * isSubmissionReady.
     */
    private boolean invoiceVerified;
    private LinearLayout listContainer;
    private ScrollView mainContainer;
    /**
     * First account of the loaded list until the chooser replaces it; the accounts listener treats
     * a null here after a load as a failure.
     */
    private Account selectedAccount;
    private ViewGroup progressContainer;
    private SwitchCompat regulationsSwitch;
    /**
     * Koin lazy handles; each dependency is resolved on the first getValue call.
     */
    private final Lazy violationDialogs;
    private final Lazy dictionary;
    private TextView sellerNameText;
    private TextView sellerAddressText;
    private TextView sellerNipText;
    private TextView buyerNameText;
    private TextView buyerAddressText;
    private TextView titleText;
    private TextView grossAmountText;
    private TextView commissionText;
    private TextView commissionLabel;
    private TextView transferTitleLabel;
    private TextView transferTitleText;
    private TextView dueDateLabel;
    private TextView dueDateText;
    private CardView similarTransactionsCard;
    /**
     * Null until the transfer-check-status call succeeds; once set, renderSimilarTransactions
     * copies it into the invoice switch.
     */
    private Boolean transferCheckData;
    private boolean transferStatusChecked;
    /**
     * Set only by a DictionaryLoadedEvent for VIOLATION_MESSAGES.
     */
    private boolean violationsLoaded;

    /**
     * Last verification result; renderSimilarTransactions reads transactionsFound and items from
     * it.
     */
    private VerifyInvoicePaymentResponseData verifyResponseData;

    /**
     * Handles the account list load. A network exception and an error response both hide the
     * progress and show the error view, and its retry button starts the load again.
     */
    private class AccountsListener extends BaseResponseHandler {
        public AccountsListener() {
            super(InvoicePayActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            handleAccountsFailure((GetAccountsResponse) baseResponse);
        }

        @Override
        public void onException(WsException wsException) {
            InvoicePayActivity.this.showProgress(false);
            InvoicePayActivity.this.dataErrorHandler.showException(wsException);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleAccountsSuccess((GetAccountsResponse) baseResponse);
        }

        public void handleAccountsFailure(GetAccountsResponse getAccountsResponse) {
            InvoicePayActivity.this.showProgress(false);
            InvoicePayActivity.this.dataErrorHandler.showUnexpectedError("PayInvoiceActivity", getAccountsResponse.getErrorCode());
        }

        /**
         * With an empty list, selectFirstAccount picks nothing, so on a first load selectedAccount
         * stays null and the response goes through the failure path with its error code. Otherwise
         * verification starts for the first account.
         */
        public void handleAccountsSuccess(GetAccountsResponse getAccountsResponse) {
            InvoicePayActivity.this.accounts = new ArrayList(getAccountsResponse.getData().getAccounts());
            InvoicePayActivity.this.selectFirstAccount();
            if (InvoicePayActivity.this.selectedAccount == null) {
                handleAccountsFailure(getAccountsResponse);
                return;
            }
            InvoicePayActivity.this.requestVerification();
        }
    }

    /**
     * Handles the response to the prepared transfer order; afterResult hides the progress that
     * onConfirmClicked showed, on every outcome.
     */
    private class PrepareOrderListener extends BaseResponseHandler {
        public PrepareOrderListener() {
            super(InvoicePayActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            handlePrepareError((PrepareTransferOrderResponse) baseResponse);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            openTransferSummary((PrepareTransferOrderResponse) baseResponse);
        }

        @Override
        public void afterResult() {
            InvoicePayActivity.this.showProgress(false);
        }

        /**
         * The PAY_INVALID_TRANSFER_DATA code shows the response's violation list as dialogs,
         * formatted with the violation messages loaded in onCreate; any other error code goes to
         * the base handler.
         */
        public void handlePrepareError(PrepareTransferOrderResponse transferOrderResponse) {
            if (transferOrderResponse.getErrorCode() == ErrorCode.PAY_INVALID_TRANSFER_DATA) {
                ((ViolationFormatter) InvoicePayActivity.this.violationDialogs.getValue()).showNetworkViolations(new ArrayList(transferOrderResponse.getData().getViolations()), InvoicePayActivity.this);
            } else {
                super.handleError(transferOrderResponse);
            }
        }

        /**
         * Passes the server's preparation data, the order that was sent and the transfer display
         * data. No finish call follows, so this screen stays under the summary.
         */
        public void openTransferSummary(PrepareTransferOrderResponse transferOrderResponse) {
            Intent intent = new Intent(InvoicePayActivity.this, InvoicePaySummaryActivity.class);
            intent.putExtra("PREPARE_TRANSFER_ORDER_RESPONSE", transferOrderResponse.getData());
            intent.putExtra("INVOICE_PAYMENT_ORDER", InvoicePayActivity.this.invoicePaymentOrder);
            intent.putExtra("TRANSFER_DATA", InvoicePayActivity.this.buildTransferData());
            InvoicePayActivity.this.startActivity(intent);
        }
    }

    /**
     * Handles the transfer check status, which is requested only after verification reports
     * similar transactions.
     */
    private class TransferStatusListener extends BaseResponseHandler {
        TransferStatusListener() {
            super(InvoicePayActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            handleStatusFailure((GetTransferCheckStatusResponse) baseResponse);
        }

        @Override
        public void onException(WsException wsException) {
            InvoicePayActivity.this.showProgress(false);
            InvoicePayActivity.this.dataErrorHandler.showException(wsException);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleStatusSuccess((GetTransferCheckStatusResponse) baseResponse);
        }

        public void handleStatusFailure(GetTransferCheckStatusResponse getTransferCheckStatusResponse) {
            InvoicePayActivity.this.showProgress(false);
            InvoicePayActivity.this.dataErrorHandler.showUnexpectedError("PayInvoiceActivity", getTransferCheckStatusResponse.getErrorCode());
        }

        /**
         * The status is stored before the readiness check. If the dictionary event has not arrived
         * yet, that event's handler renders later with this value.
         */
        public void handleStatusSuccess(GetTransferCheckStatusResponse getTransferCheckStatusResponse) {
            InvoicePayActivity.this.transferStatusChecked = true;
            InvoicePayActivity.this.transferCheckData = getTransferCheckStatusResponse.getData();
            if (InvoicePayActivity.this.isSubmissionReady()) {
                InvoicePayActivity.this.renderSimilarTransactions();
            }
        }
    }

    /**
     * Handles verification of the payment for the currently selected account; it runs on the first
     * load and again after each account pick.
     */
    private class VerifyPaymentListener extends BaseResponseHandler {
        VerifyPaymentListener() {
            super(InvoicePayActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            handleVerifyFailure((VerifyInvoicePaymentResponse) baseResponse);
        }

        @Override
        public void onException(WsException wsException) {
            InvoicePayActivity.this.showProgress(false);
            InvoicePayActivity.this.dataErrorHandler.showException(wsException);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleVerifySuccess((VerifyInvoicePaymentResponse) baseResponse);
        }

        public void handleVerifyFailure(VerifyInvoicePaymentResponse verifyInvoicePaymentResponse) {
            InvoicePayActivity.this.showProgress(false);
            InvoicePayActivity.this.dataErrorHandler.showUnexpectedError("PayInvoiceActivity", verifyInvoicePaymentResponse.getErrorCode());
        }

        /**
         * Example: transactionsFound TRUE leads to a status request and a render that waits for
         * the other flags, while null or FALSE renders at once without waiting for the status or
         * the dictionary event.
         */
        public void handleVerifySuccess(VerifyInvoicePaymentResponse verifyInvoicePaymentResponse) {
            InvoicePayActivity.this.verifyResponseData = verifyInvoicePaymentResponse.getData();
            InvoicePayActivity.this.invoiceVerified = true;
            if (verifyInvoicePaymentResponse.getData().getTransactionsFound() != null && verifyInvoicePaymentResponse.getData().getTransactionsFound().booleanValue()) {
                InvoicePayActivity.this.requestTransferCheckStatus();
            } else {
                InvoicePayActivity.this.renderSimilarTransactions();
            }
        }
    }

    /**
     * A blank account name shows as empty text, and the funds are shown with their currency.
     */
    private void showAccountHeader() {
        this.fromAccountNameText.setText(Formatter.emptyIfBlank(this.selectedAccount.getName()));
        this.fromNrbText.setText(Formatter.formatAccountNumber(this.selectedAccount.getNrb()));
        this.fromAmountText.setText(Formatter.formatAmountWithCurrency(this.selectedAccount.getFunds(), Formatter.WithCurrency.YES));
    }

    /**
     * The buyer card becomes visible when at least one of name or address has text; when both are
     * empty, the card keeps its layout visibility.
     */
    private void showBuyerInfo() {
        if (this.invoice.getBuyerName() != null && !this.invoice.getBuyerName().isEmpty()) {
            this.buyerCardView.setVisibility(View.VISIBLE);
            this.buyerNameText.setVisibility(View.VISIBLE);
            this.buyerNameText.setText(this.invoice.getBuyerName());
        }
        if (this.invoice.getBuyerAddress() != null && !this.invoice.getBuyerAddress().isEmpty()) {
            this.buyerCardView.setVisibility(View.VISIBLE);
            this.buyerAddressText.setVisibility(View.VISIBLE);
            this.buyerAddressText.setText(this.invoice.getBuyerAddress());
        }
    }

    private void showInvoiceDetails() {
        // The link text comes from the APPLICATION_LINKS dictionary and is inserted into the
        // regulations string resource before being turned into spanned text; LinkMovementMethod
        // makes its links respond to taps.
        this.regulationsLabel.setText(Formatter.toSpanned(String.format(getString(R.string.invoice_regulations), new Object[]{((Dictionary) this.dictionary.getValue()).getText(DictionaryName.APPLICATION_LINKS, "INV_PAR_PL_LINK_REG_PLATNOSCI_FAKTURY_ENV")})));
        this.regulationsLabel.setMovementMethod(LinkMovementMethod.getInstance());
        LinkStyler.removeUnderlineFromLinks(this.regulationsLabel);
        this.titleText.setText(Formatter.emptyIfBlank(this.invoice.getInvoiceTitle()));
        this.grossAmountText.setText(Formatter.formatAmountWithCurrency(this.invoice.getPaymentGrossAmount(), Formatter.WithCurrency.YES));
        // The optional rows below are made visible only when their value is present, so absent
        // fields keep their layout visibility.
        if (this.invoice.getTransferTitle() != null && !this.invoice.getTransferTitle().isEmpty()) {
            this.transferTitleText.setText(this.invoice.getTransferTitle());
            this.transferTitleLabel.setVisibility(View.VISIBLE);
            this.transferTitleText.setVisibility(View.VISIBLE);
        }
        this.sellerNameText.setText(Formatter.emptyIfBlank(this.invoice.getSellerName()));
        if (this.invoice.getSellerAddress() != null && !this.invoice.getSellerAddress().isEmpty()) {
            this.sellerAddressText.setText(Formatter.emptyIfBlank(this.invoice.getSellerAddress()));
            this.sellerAddressText.setVisibility(View.VISIBLE);
        }
        if (this.invoice.getSellerNIP() != null && !this.invoice.getSellerNIP().isEmpty()) {
            this.sellerNipText.setText(Formatter.emptyIfBlank(this.invoice.getSellerNIP()));
            this.sellerNipText.setVisibility(View.VISIBLE);
        }
        if (this.invoice.getDueDate() != null) {
            this.dueDateLabel.setVisibility(View.VISIBLE);
            this.dueDateText.setVisibility(View.VISIBLE);
            this.dueDateText.setText(Formatter.formatDateStyleI(this.invoice.getDueDate()));
        }
        // The amount to pay is the total amount, shown separately from the gross amount and the
        // fee.
        this.toPayText.setText(Formatter.formatAmountWithCurrency(this.invoice.getTotalPaymentAmount(), Formatter.WithCurrency.YES));
        if (this.invoice.getPaymentFee() != null) {
            this.commissionLabel.setVisibility(View.VISIBLE);
            this.commissionText.setVisibility(View.VISIBLE);
            this.commissionText.setText(Formatter.formatAmountWithCurrency(this.invoice.getPaymentFee(), Formatter.WithCurrency.YES));
        }
        showBuyerInfo();
    }

    /**
     * Buyer party for the summary screen; unlike the seller, it carries no NIP.
     */
    private Counterparty buildBuyerCounterparty() {
        return Counterparty.builder().fullName(this.invoice.getBuyerName()).address(this.invoice.getBuyerAddress()).build();
    }

    private void loadInvoice() {
        readInvoiceFromIntent();
    }

    /**
     * getExtras returns null for an intent without extras, so the launching intent must carry
     * INVOICE_DATA or this line throws.
     */
    private void readInvoiceFromIntent() {
        this.invoice = (InvoiceData) getIntent().getExtras().getSerializable("INVOICE_DATA");
    }

    /**
     * Seller party for the summary screen, including the NIP.
     */
    private Counterparty buildSellerCounterparty() {
        return Counterparty.builder().fullName(this.invoice.getSellerName()).address(this.invoice.getSellerAddress()).nip(this.invoice.getSellerNIP()).build();
    }

    /**
     * Built when preparation succeeds, so it reflects the account selected at that moment,
     * together with the invoice's amounts, fee and invoice title.
     */
    private TransferDataTransmitHelper buildTransferData() {
        return TransferDataTransmitHelper.builder().withFromAccount(this.selectedAccount).withSeller(buildSellerCounterparty()).withBuyer(buildBuyerCounterparty()).withPaymentFee(this.invoice.getPaymentFee()).withTitle(this.invoice.getInvoiceTitle()).withPaymentGrossAmount(this.invoice.getPaymentGrossAmount()).withTotalPaymentAmount(this.invoice.getTotalPaymentAmount()).build();
    }

    /**
     * Wires the invoice switch, the account chooser row and the confirm button; bindViews must run
     * first.
     */
    private void bindListeners() {
        this.invoiceSwitch.setOnCheckedChangeListener(this);
        this.chooseTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoicePayActivity.this.openAccountChooser(view);
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoicePayActivity.this.onConfirmClicked(view);
            }
        });
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.invoice_pay_title));
    }

    /**
     * Looks up every view used later; it must run before any method that touches these fields. The
     * error view wraps its container and its text.
     */
    private void bindViews() {
        this.chooseTypeContainer = findViewById(R.id.chooseTypeContainer);
        this.fromAccountNameText = findViewById(R.id.fromAccountName);
        this.fromNrbText = findViewById(R.id.fromNrbText);
        this.fromAmountText = findViewById(R.id.fromAccountAmountText);
        this.listContainer = findViewById(R.id.listContainer);
        this.invoiceSwitch = findViewById(R.id.invoiceSwitch);
        this.confirmButton = findViewById(R.id.confirmButton);
        this.sellerNameText = findViewById(R.id.sellerName);
        this.similarTransactionsCard = findViewById(R.id.similarTransactionCardView);
        this.sellerAddressText = findViewById(R.id.sellerAddress);
        this.sellerNipText = findViewById(R.id.sellerNip);
        this.buyerNameText = findViewById(R.id.buyerName);
        this.buyerAddressText = findViewById(R.id.buyerAddress);
        this.titleText = findViewById(R.id.titleDetails);
        this.grossAmountText = findViewById(R.id.grossAmountDetails);
        this.commissionText = findViewById(R.id.commissionDetails);
        this.transferTitleText = findViewById(R.id.transferTitleDetails);
        this.transferTitleLabel = findViewById(R.id.transferTitleDetailsLabel);
        this.progressContainer = findViewById(R.id.progressContainer);
        this.retryButton = findViewById(R.id.retryButton);
        this.mainContainer = findViewById(R.id.mainContainer);
        this.commissionLabel = findViewById(R.id.commissionDetailsLabel);
        this.dueDateLabel = findViewById(R.id.dueDateLabel);
        this.dueDateText = findViewById(R.id.dueDate);
        this.buyerCardView = findViewById(R.id.buyerCardView);
        this.toPayText = findViewById(R.id.toPay);
        this.regulationsSwitch = findViewById(R.id.regulationsSwitch);
        this.regulationsLabel = findViewById(R.id.labelRegulations);
        // The error helper is built around the error container and its text view rather than found
        // by id.
        this.dataErrorHandler = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), (TextView) findViewById(R.id.dataErrorText));
    }

    // The screen is shown only once the transfer status, the verification and the violation messages are all in.
    private boolean isSubmissionReady() {
        return this.transferStatusChecked && this.invoiceVerified && this.violationsLoaded;
    }

    /**
     * Sends the current list to the chooser; before the first successful load the extra is null.
     */
    private void openAccountChooser(View view) {
        Intent intent = new Intent(this, ChooseAccountActivity.class);
        intent.putExtra("ACCOUNTS_LIST", this.accounts);
        this.accountPickerLauncher.launch(intent);
    }

    /**
     * The progress shown here is hidden by PrepareOrderListener.afterResult.
     */
    private void onConfirmClicked(View view) {
        showProgress(true);
        startTransferOrder();
    }

    /**
     * A null intent leaves the selection unchanged. Verification for the new account is not
     * started here but in onResume, through accountSelected.
     */
    private void onAccountChosen(Intent intent) {
        if (intent != null) {
            Account account = (Account) intent.getExtras().getSerializable("ACCOUNT");
            this.selectedAccount = account;
            this.fromAccountNameText.setText(account.getName());
            this.fromNrbText.setText(Formatter.formatAccountNumber(this.selectedAccount.getNrb()));
            this.fromAmountText.setText(Formatter.formatAmountWithCurrency(this.selectedAccount.getFunds(), Formatter.WithCurrency.YES));
            this.accountSelected = true;
        }
    }

    /**
     * Forces a reload on retry, which repeats the whole chain: accounts, then verification, then
     * status.
     */
    private void onRetryClicked(View view) {
        this.dataErrorHandler.hide();
        showProgress(true);
        loadAccounts(true);
    }

    /**
     * The confirm button follows the regulations switch, so an order can be sent only while the
     * regulations are accepted.
     */
    private void onRegulationsToggled(CompoundButton compoundButton, boolean isChecked) {
        this.confirmButton.setEnabled(isChecked);
    }

    /**
     * The list is cleared and the card hidden first, so a later render, for example after an
     * account change, does not duplicate rows or keep a stale card. Example: transactionsFound
     * TRUE with three items gives three SimilarTransactionView rows.
     */
    private void renderSimilarTransactions() {
        this.listContainer.removeAllViews();
        this.similarTransactionsCard.setVisibility(View.GONE);
        VerifyInvoicePaymentResponseData verifyInvoicePaymentResponseData = this.verifyResponseData;
        if (verifyInvoicePaymentResponseData != null && Boolean.TRUE.equals(verifyInvoicePaymentResponseData.getTransactionsFound())) {
            this.similarTransactionsCard.setVisibility(View.VISIBLE);
            for (TransactionData transactionData : this.verifyResponseData.getItems()) {
                SimilarTransactionView similarTransactionView = new SimilarTransactionView(this);
                similarTransactionView.bind(transactionData);
                this.listContainer.addView(similarTransactionView);
            }
        }
        // Rendering ends the loading phase: progress off, main content shown.
        showProgress(false);
        this.mainContainer.setVisibility(View.VISIBLE);
        // setChecked notifies onCheckedChanged only when the value changes, which flips the list's
        // visibility.
        Boolean transferCheckStatus = this.transferCheckData;
        if (transferCheckStatus != null) {
            this.invoiceSwitch.setChecked(transferCheckStatus.booleanValue());
        }
    }

    /**
     * forceReload is false on the first load from onCreate and true on retry.
     */
    private void loadAccounts(boolean forceReload) {
        GetAccountsRequest getAccountsRequest = new GetAccountsRequest(new GetAccountsRequestData(GetAccountsRequestData.Details.ALL));
        getSpiceManager().execute(getAccountsRequest, new AccountsListener(), forceReload);
    }

    /**
     * No request data is needed; the response holds only a Boolean, stored in transferCheckData.
     */
    private void requestTransferCheckStatus() {
        getSpiceManager().execute(new GetTransferCheckStatusRequest(), new TransferStatusListener(), false);
    }

    /**
     * Requires invoice and selectedAccount. The title falls back to the invoice number when the
     * transfer title is null or empty: for example, an empty title with invoice number X sends X.
     */
    private void requestVerification() {
        VerifyInvoicePaymentRequestData verifyInvoicePaymentRequestData = new VerifyInvoicePaymentRequestData();
        verifyInvoicePaymentRequestData.setInvoiceData(this.invoice);
        if (this.invoice.getTransferTitle() == null || this.invoice.getTransferTitle().isEmpty()) {
            verifyInvoicePaymentRequestData.setTransferTitle(this.invoice.getInvoiceNumber());
        } else {
            verifyInvoicePaymentRequestData.setTransferTitle(this.invoice.getTransferTitle());
        }
        verifyInvoicePaymentRequestData.setOriginatorAccountNrb(this.selectedAccount.getNrb());
        verifyInvoicePaymentRequestData.setRecipientName(this.invoice.getSellerName());
        verifyInvoicePaymentRequestData.setAmount(this.invoice.getTotalPaymentAmount());
        // BM invoices are paid to the account number held in the PARAMETERS dictionary, and manual
        // invoices to the seller's own account. Any other kind only logs, and the beneficiary
        // stays unset.
        switch (this.invoice.getInvoiceKind()) {
            case BM:
                verifyInvoicePaymentRequestData.setBeneficiaryAccountNrb(((Dictionary) this.dictionary.getValue()).getText(DictionaryName.PARAMETERS, "INV_PAR_FAK_NRB_EBPP_BM"));
                break;
            case MANUAL_IMAGE:
            case MANUAL:
                verifyInvoicePaymentRequestData.setBeneficiaryAccountNrb(this.invoice.getSellerAccountNrb());
                break;
            default:
                Timber.d("performVerifyPayments: unknown invoice kind");
                break;
        }
        getSpiceManager().execute(new VerifyInvoicePaymentRequest(verifyInvoicePaymentRequestData), new VerifyPaymentListener(), true);
    }

    /**
     * Leaves selectedAccount unchanged on an empty list; the caller checks for null afterwards.
     */
    private void selectFirstAccount() {
        if (!this.accounts.isEmpty()) {
            this.selectedAccount = (Account) this.accounts.get(0);
            showAccountHeader();
        }
    }

    /**
     * Wires the retry button and the regulations switch; onCreate calls it after the invoice
     * details are shown.
     */
    private void bindSwitchListeners() {
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoicePayActivity.this.onRetryClicked(view);
            }
        });
        this.regulationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                InvoicePayActivity.this.onRegulationsToggled(compoundButton, isChecked);
            }
        });
    }

    /**
     * Builds the order sent for preparation. The destination account always comes from the BM
     * parameter in the dictionary, and the recipient from the issuer fields. The returned value is
     * what execute returns.
     */
    protected boolean startTransferOrder() {
        BmInvoiceTransferOrder transferOrder = new BmInvoiceTransferOrder();
        transferOrder.setInvoiceFee(this.invoice.getPaymentFee());
        transferOrder.setGrossInvoiceAmount(this.invoice.getPaymentGrossAmount());
        transferOrder.setToNrb(((Dictionary) this.dictionary.getValue()).getText(DictionaryName.PARAMETERS, "INV_PAR_FAK_NRB_EBPP_BM"));
        transferOrder.setRecipientName(this.invoice.getIssuerName());
        transferOrder.setRecipientAddress(this.invoice.getIssuerAddress());
        transferOrder.setAmount(this.invoice.getTotalPaymentAmount());
        // Same title fallback as in requestVerification, so the verified title and the ordered
        // title match.
        if (this.invoice.getTransferTitle() != null && !this.invoice.getTransferTitle().isEmpty()) {
            transferOrder.setTitle(this.invoice.getTransferTitle());
        } else {
            transferOrder.setTitle(this.invoice.getInvoiceNumber());
        }
        transferOrder.setFromProductId(this.selectedAccount.getProductId());
        // The order is dated at the moment of confirmation.
        transferOrder.setDate(new Date());
        transferOrder.setInvoiceId(this.invoice.getInvoiceId());
        // Stored in the field so that openTransferSummary can pass the same order.
        this.invoicePaymentOrder = new InvoicePaymentOrder(transferOrder);
        return getSpiceManager().execute(new OrderRequest(this.invoicePaymentOrder, (Class<BaseResponse<?>>) (Class) PrepareTransferOrderResponse.class), new PrepareOrderListener(), true);
    }

    @Override
    public void showProgress(boolean visible) {
        this.progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignores isChecked and flips the list's visibility on every change. Example: list visible,
     * switch changed, list hidden.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.listContainer.getVisibility() == View.GONE) {
            this.listContainer.setVisibility(View.VISIBLE);
        } else {
            this.listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: views are bound before any listener or text is set, and the invoice is
     * read before its details are shown. The dictionary load and the account load then run
     * independently; the progress stays visible until renderSimilarTransactions or an error hides
     * it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_invoice);
        initToolbar();
        bindViews();
        bindListeners();
        loadInvoice();
        showInvoiceDetails();
        bindSwitchListeners();
        showProgress(true);
        ((Dictionary) this.dictionary.getValue()).loadDictionary(DictionaryName.VIOLATION_MESSAGES);
        loadAccounts(false);
    }

    /**
     * Any dictionary event rechecks readiness, but only VIOLATION_MESSAGES sets the flag, so the
     * events of other dictionaries change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent dictionaryLoadedEvent) {
        if (dictionaryLoadedEvent.getDictionaryName() == DictionaryName.VIOLATION_MESSAGES) {
            this.violationsLoaded = true;
        }
        if (isSubmissionReady()) {
            renderSimilarTransactions();
        }
    }

    /**
     * Repeats verification after the chooser returns an account; clearing the flag keeps ordinary
     * resumes from sending the request again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.accountSelected) {
            showProgress(true);
            requestVerification();
            this.accountSelected = false;
        }
    }

    /**
     * The launcher and the lazy dependencies are set up at construction, so they are ready before
     * onCreate uses them.
     */
    public InvoicePayActivity() {
        this.accountPickerLauncher = ActivityResultHelper.registerActivityResult(this, intent -> InvoicePayActivity.this.onAccountChosen(intent));
        this.violationDialogs = KoinJavaComponent.inject(ViolationFormatter.class);
        this.dictionary = KoinJavaComponent.inject(Dictionary.class);
    }
}
