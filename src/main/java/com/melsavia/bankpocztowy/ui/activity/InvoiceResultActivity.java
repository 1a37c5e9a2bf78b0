/*
 * Shows the result of marking an invoice as paid or paying it, with a message built from the
 * invoice's sender, name and amount. onCreate reads the invoice and a MARK/PAY type from the
 * extras, binds views and sets the toolbar. It then calls showResult, which picks the icon, the
 * text and the action button's target. On success the button opens the invoices view of the main
 * screen; on failure it restarts the matching mark-as-paid or pay screen and closes this one.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.pojo.Invoice;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;
import java.util.Random;

import pl.envelobank.aplikacja.R;

public class InvoiceResultActivity extends BaseActivity {

    private TextView infoText;
    private View progressContainer;
    private ImageView icon;
    private Button actionButton;
    private LinearLayout mainContainer;
    private Invoice invoice;
    private Type type;

    /**
     * Starts the mark-as-paid screen with no extras, then finishes so this result screen is not
     * left behind it.
     */
    private void openMarkAsPaid(View v) {
        startActivity(new Intent(this, InvoiceMarkAsPaidActivity.class));
        finish();
    }

    private void openPay(View v) {
        startActivity(new Intent(this, InvoicePayActivity.class));
        finish();
    }

    /**
     * stringTags is an HTML template filled with the sender and name, each passed through
     * emptyIfBlank, and the amount passed through formatAmount. The invoice field must be set
     * before this runs.
     */
    private void setResultText(String stringTags) {
        infoText.setText(Formatter.formatHtml(stringTags,
                Formatter.emptyIfBlank(invoice.getFrom()),
                Formatter.emptyIfBlank(invoice.getName()),
                Formatter.formatAmount(invoice.getAmount())));
    }

    private void showResult(boolean isSuccess) {
        if (isSuccess) {
            icon.setImageResource(R.drawable.ic_accept_large);
            actionButton.setText(R.string.invoice_mark_as_paid_result_invoice_button);
            // Any type other than MARK takes the pay texts, including a null type when no extras
            // were sent.
            if (type == Type.MARK) {
                setResultText(getResources().getString(R.string.invoice_mark_paid_result_positive));
            } else {
                setResultText(getResources().getString(R.string.invoice_paid_result_positive));
            }
            // Unlike the retry listeners below, this listener does not finish the activity.
            actionButton.setOnClickListener(v -> MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES));
        } else {
            icon.setImageResource(R.drawable.ic_info);
            actionButton.setText(R.string.invoice_mark_as_paid_result_try_again);
            // Same MARK-versus-other split as the success branch. Here it also chooses which
            // screen the retry button reopens.
            if (type == Type.MARK) {
                setResultText(getResources().getString(R.string.invoice_mark_paid_result_negative));
                actionButton.setOnClickListener(this::openMarkAsPaid);
            } else {
                setResultText(getResources().getString(R.string.invoice_paid_result_negative));
                actionButton.setOnClickListener(this::openPay);
            }

        }
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras both fields stay null. setResultText reads the invoice, so callers must
        // send INVOICE_EXTRAS.
        if (extras != null) {
            invoice = (Invoice) extras.getSerializable("INVOICE_EXTRAS");
            type = (Type) extras.getSerializable("INVOICE_RESULT_TYPE");
        }
    }

    private void setupActivity() {
        setupToolbar();
        setNavigationUp(false);
        setTitle(getString(R.string.mark_as_paid_result_title));
    }

    private void bindViews() {
        infoText = (TextView) findViewById(R.id.infoText);
        progressContainer = findViewById(R.id.progressContainer);
        icon = (ImageView) findViewById(R.id.icon);
        actionButton = (Button) findViewById(R.id.backToInvoicesButton);
        mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mainContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_mark_as_paid_result);
        readExtras();
        bindViews();
        setupActivity();
        // the shown outcome is picked at random
        showResult(new Random().nextBoolean());
    }

    enum Type implements Serializable {
        MARK, PAY
    }

}
