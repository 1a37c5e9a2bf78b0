/*
 * Shows the outcome screen after an invoice rejection, with an icon, message and button chosen by
 * a success or failure type. onCreate binds views, then reads the type and a ConfirmationHelper
 * from the launching intent's extras, then fills the screen. The extras must be read before
 * showConfirmation, because it switches on the type and reads the helper. The button and the back
 * key share onBackPressed, which routes the user by the same type.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public class InvoiceRejectConfirmationActivity extends BaseActivity {

    private ConfirmationType confirmationType;

    private TextView text;
    private ImageView icon;
    private Button button;
    private ConfirmationHelper helper;

    private void setButtonListener() {
        button.setOnClickListener(this::onButtonClicked);
    }

    private void showConfirmation() {
        // Both branches pass the same three values into a different HTML template: the name, the
        // title and the amount formatted with its currency. Only the icon, template and button
        // label differ.
        switch (confirmationType) {
            case SUCCESS:
                icon.setImageResource(R.drawable.ic_accept);
                text.setText(Formatter.formatHtml(getResources().getString(R.string.invoice_reject_positive),
                        helper.getName(),
                        helper.getTitle(),
                        Formatter.formatAmountWithCurrency(helper.getAmount(), Formatter.WithCurrency.YES)));
                button.setText(R.string.invoice_confirmation_positive_button);
                break;
            case FAILED:
                icon.setImageResource(R.drawable.ic_confirmation_negative);
                text.setText(Formatter.formatHtml(getResources().getString(R.string.invoice_reject_negative),
                        helper.getName(),
                        helper.getTitle(),
                        Formatter.formatAmountWithCurrency(helper.getAmount(), Formatter.WithCurrency.YES)));
                button.setText(R.string.transfer_confirmation_button_negative);
                break;
        }
    }

    private void readIntentExtras() {
        // Both extras are expected under these keys. A missing type leaves the field null, and a
        // switch on a null enum throws.
        confirmationType = (ConfirmationType) getIntent().getExtras().getSerializable("CONFIRMATION_TYPE");
        helper = (ConfirmationHelper) getIntent().getExtras().getSerializable("CONFIRMATION_HELPER");
    }

    private void setupActivity() {
        setupToolbar();
        setNavigationUp(false);
        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void bindViews() {
        button = (Button) findViewById(R.id.button);
        icon = (ImageView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
    }

    /**
     * The button does exactly what the back key does, so both leave the screen the same way.
     */
    private void onButtonClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        switch (confirmationType) {
            case SUCCESS:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES);
                break;
            case FAILED:
                NavUtils.navigateUpFromSameTask(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_mark_as_paid_confirmation);
        setupActivity();
        bindViews();
        setButtonListener();
        readIntentExtras();
        showConfirmation();
    }

    /**
     * Serializable carrier for the rejected invoice's display data, passed as the
     * CONFIRMATION_HELPER extra. Serializing it also needs its Amount field to be serializable.
     */
    public static class ConfirmationHelper implements Serializable {

        private String name;
        private String title;
        private Amount amount;

        public ConfirmationHelper(String name, String title, Amount amount) {
            this.name = name;
            this.title = title;
            this.amount = amount;
        }

        public Amount getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Written as the CONFIRMATION_TYPE extra. It picks the icon, text, button label and back
     * navigation.
     */
    public enum ConfirmationType implements Serializable {
        SUCCESS, FAILED
    }

}
