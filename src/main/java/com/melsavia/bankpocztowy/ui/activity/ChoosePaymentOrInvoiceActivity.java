/*
 * Lets the user choose between adding an invoice and making a payment, using the
 * QR_CODE_DATA_BUNDLE extra when it is present. If that bundle has SHOULD_DISPLAY_LOGIN_SCREEN
 * set, the choice is stored in the bundle as SELECTED_QR_ACTION and the login screen is started
 * with the bundle. Otherwise the invoice or transfer screen is opened directly and receives the QR
 * invoice data string whenever a bundle exists. This screen finishes once it has started the next
 * one.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity;
import pl.envelobank.aplikacja.R;

public class ChoosePaymentOrInvoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The value stored under SELECTED_QR_ACTION for the button that was tapped.
     */
    public enum QRDataOptions {
        TRANSFER,
        INVOICE
    }

    private void openLoginForQr(View view, Bundle qrBundle) {
        int id = view.getId();
        if (id == R.id.add_invoice) {
            // The incoming bundle is changed in place and then passed on to the login intent.
            qrBundle.putSerializable(
                    "SELECTED_QR_ACTION",
                    QRDataOptions.INVOICE
            );
        } else if (id == R.id.make_payment) {
            qrBundle.putSerializable(
                    "SELECTED_QR_ACTION",
                    QRDataOptions.TRANSFER
            );
        }

        startActivity(
                LoginActivity.createIntent(this, null, null, false, qrBundle, null)
        );
        finish();
    }

    private void openTargetActivity(View view, Bundle qrDataBundle) {
        // Stays null for any view other than the two buttons; in that case nothing is started and
        // the screen stays open.
        Intent intent = null;
        int id = view.getId();
        if (id == R.id.add_invoice) {
            intent = new Intent(this, InvoiceAddEditManuallyActivity.class);
        } else if (id == R.id.make_payment) {
            intent = new Intent(this, TransferDomesticCounterpartyNewActivity.class);
        }

        if (null != intent) {
            if (null != qrDataBundle) {
                // Only the invoice data string is copied from the bundle; a bundle without that
                // key gives a null extra.
                intent.putExtra("QR_INVOICE_DATA_EXTRA", qrDataBundle.getString("QR_INVOICE_DATA_EXTRA"));
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Read again on every click. Without a bundle, the target screen opens with no QR data.
        Bundle qrDataBundle = getIntent().getBundleExtra("QR_CODE_DATA_BUNDLE");
        if (null != qrDataBundle && qrDataBundle.getBoolean("SHOULD_DISPLAY_LOGIN_SCREEN")) {
            openLoginForQr(v, qrDataBundle);
        } else {
            openTargetActivity(v, qrDataBundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payment_or_invoice);

        // Setup toolbar
        setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.qr_choose_action_title));
        View addInvoice = findViewById(R.id.add_invoice);

        findViewById(R.id.make_payment).setOnClickListener(this);
        addInvoice.setOnClickListener(this);
    }

}
