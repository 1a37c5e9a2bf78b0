/*
 * Shows the outcome of an invoice payment. It reads a SUCCESS or FAILED type, the transfer data
 * and the payment order from the launching intent. It then fills one icon, one message and one
 * button with the seller name, transfer title and amount. The button and the Back key both leave
 * through the same path, which depends on the type. onCreate binds the views before showResult
 * runs, because showResult writes into them.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.pojo.transfer.InvoicePaymentOrder;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public class InvoicePayConfirmationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serializable so the value can travel as an intent extra.
     * InvoicePaySummaryActivity.openConfirmationScreen and InvoiceRejectActivity put it under the
     * key CONFIRMATION_TYPE.
     */
    public enum ConfirmationType implements Serializable {
        SUCCESS, FAILED;
    }

    /**
     * The order whose transfer title and amount fill the message in showResult.
     */
    InvoicePaymentOrder paymentOrder;
    private ConfirmationType confirmationType;
    private TransferDataTransmitHelper transferHelper;
    private TextView messageView;
    private ImageView iconView;
    private Button confirmButton;

    /**
     * The keys must match the ones InvoicePaySummaryActivity.openConfirmationScreen writes.
     * CONFIRMATION_TYPE has to be present: showResult and onBackPressed switch on it, and a switch
     * on a null enum throws NullPointerException.
     */
    private void readIntentExtras() {
        confirmationType = (ConfirmationType) getIntent().getExtras().getSerializable("CONFIRMATION_TYPE");
        transferHelper = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        paymentOrder = (InvoicePaymentOrder) getIntent().getSerializableExtra("INVOICE_PAYMENT_ORDER");
    }

    private void initToolbar() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void bindViews() {
        messageView = (TextView) findViewById(R.id.text);
        iconView = (ImageView) findViewById(R.id.icon);
        confirmButton = (Button) findViewById(R.id.button);
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    /**
     * Both branches fill the same format slots in the same order: seller full name, transfer
     * title, then the amount with its currency. Only the string resource, the icon and the button
     * label differ, so a change to one placeholder order must be made in both strings.
     */
    private void showResult() {
        switch (confirmationType) {
            case SUCCESS:
                this.iconView.setImageResource(R.drawable.ic_accept);
                this.messageView.setText(Formatter.formatHtml(getResources().getString(R.string.invoice_pay_confirmation_positive),
                        transferHelper.getSeller().getFullName(),
                        paymentOrder.getTransferOrder().getTitle(),
                        Formatter.formatAmountWithCurrency(paymentOrder.getTransferOrder().getAmount(), Formatter.WithCurrency.YES)));

                this.confirmButton.setText(R.string.title_invoices);
                break;

            case FAILED:
                this.iconView.setImageResource(R.drawable.ic_confirmation_negative);
                this.messageView.setText(Formatter.formatHtml(getResources().getString(R.string.invoice_pay_confirmation_negative),
                        transferHelper.getSeller().getFullName(),
                        paymentOrder.getTransferOrder().getTitle(),
                        Formatter.formatAmountWithCurrency(paymentOrder.getTransferOrder().getAmount(), Formatter.WithCurrency.YES)));

                this.confirmButton.setText(R.string.transfer_confirmation_button_negative);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default behaviour. SUCCESS jumps to the main screen's invoice
        // list, and FAILED leaves through NavUtils.navigateUpFromSameTask.
        switch (confirmationType) {
            case SUCCESS:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES);
                break;

            case FAILED:
                NavUtils.navigateUpFromSameTask(this);
                break;
        }
    }

    /**
     * The button reuses onBackPressed, so tapping it and pressing Back leave the screen in the
     * same way for each confirmation type.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_mark_as_paid_confirmation);

        initToolbar();
        bindViews();
        setListeners();

        // This runs after bindViews, because showResult needs both the bound views and the extras
        // read here.
        readIntentExtras();
        showResult();
    }

}
