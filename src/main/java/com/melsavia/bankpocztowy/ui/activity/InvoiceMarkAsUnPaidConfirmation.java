/*
 * Shows the result of a mark-as-unpaid request. It reads the result type and a ConfirmationHelper
 * from the intent, then chooses the icon, the HTML message built from the unpaid strings and the
 * button label. The message is filled with the issuer name, invoice title and formatted amount.
 * The button and the back key share one path: success opens the main screen's invoices list, and
 * failure uses normal back navigation.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

/**
 * Class organizing logic around mark as unpaid confirmation representation.
 */
public class InvoiceMarkAsUnPaidConfirmation extends BaseActivity {

    private ImageView iconView;
    private TextView messageText;
    private Button actionButton;
    /**
     * Taken from the CONFIRMATION_TYPE extra. Both switches dereference it, so a null value makes
     * them throw.
     */
    private ConfirmationType confirmationType;
    private ConfirmationHelper helper;

    public enum ConfirmationType implements Serializable {
        SUCCESS,
        FAILED
    }

    /**
     * Serializable so the mark-as-unpaid activity can put it into the confirmation Intent as a
     * single extra.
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

    private void setupButtonListener() {
        actionButton.setOnClickListener((view) -> onButtonClick(view));
    }

    /**
     * Both cases pass the same message arguments; only the string resource, icon and button text
     * differ. The name goes through emptyIfBlank, but the title is passed unchanged.
     */
    private void bindConfirmation() {
        switch (confirmationType) {
            case SUCCESS:
                iconView.setImageResource(R.drawable.ic_accept);
                messageText.setText(Formatter.formatHtml(getResources().getString(R.string.invoice_mark_as_unpaid_positive),
                    Formatter.emptyIfBlank(helper.getName()), helper.getTitle(),
                    Formatter.formatAmountWithCurrency(helper.getAmount(), Formatter.WithCurrency.YES)));
                actionButton.setText(R.string.invoice_confirmation_positive_button);
                break;
            case FAILED:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                messageText.setText(Formatter.formatHtml(getResources().getString(R.string.invoice_mark_as_unpaid_negative),
                    Formatter.emptyIfBlank(helper.getName()), helper.getTitle(),
                    Formatter.formatAmountWithCurrency(helper.getAmount(), Formatter.WithCurrency.YES)));
                actionButton.setText(R.string.transfer_confirmation_button_negative);
                break;
        }
    }

    private void readIntentExtras() {
        confirmationType = (ConfirmationType) getIntent().getExtras().getSerializable("CONFIRMATION_TYPE");
        // The extras must exist, because without them getExtras() returns null and this line
        // throws.
        helper = (ConfirmationHelper) getIntent().getExtras().getSerializable("CONFIRMATION_HELPER");
    }

    /**
     * Extends the base toolbar setup with up navigation and the confirmation title. onCreate calls
     * it right after setContentView.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void bindViews() {
        actionButton = (Button) findViewById(R.id.button);
        iconView = (ImageView) findViewById(R.id.icon);
        messageText = (TextView) findViewById(R.id.text);
    }

    private void onButtonClick(View view) {
        onBackPressed();
    }

    /**
     * The action button also routes here. On SUCCESS, the main screen opens on its invoices
     * fragment instead of returning to the form. On FAILED, the default back behaviour closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        switch (confirmationType) {
            case SUCCESS:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES);
                break;
            case FAILED:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the mark-as-paid confirmation layout, so both confirmation screens share it.
        // readIntentExtras must run before bindConfirmation, which switches on the type and reads
        // the helper.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_mark_as_paid_confirmation);
        setupToolbar();
        bindViews();
        setupButtonListener();
        readIntentExtras();
        bindConfirmation();
    }
}
