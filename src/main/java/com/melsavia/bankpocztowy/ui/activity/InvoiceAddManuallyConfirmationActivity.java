/*
 * Shows the result of saving an invoice. The outcome comes from the CONFIRMATION_TYPE extra and
 * sets the icon, both texts and the button label. The button and the back key lead to the same
 * place: the main screen's invoices tab after success, or the parent screen after failure.
 * onCreate binds views before reading the type, and reads the type before applying content,
 * because applyConfirmationContent switches on that field.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public class InvoiceAddManuallyConfirmationActivity extends BaseActivity {

    private ImageView icon;
    private TextView topText;
    private TextView bottomText;
    private Button button;

    /**
     * Set once in onCreate from the extra. Both applyConfirmationContent and onBackPressed switch
     * on it, so it must be read before either runs.
     */
    private InvoiceAddManuallyConfirmationActivity.ConfirmationType confirmationType;

    private void bindClickListeners() {
        button.setOnClickListener(this::onButtonClicked);
    }

    /**
     * Each of the four constants sets all four views. The new-invoice top texts pass through
     * Formatter.toSpanned, so markup in those strings is rendered. The edit texts are set as plain
     * strings.
     */
    private void applyConfirmationContent() {
        switch (confirmationType) {
            case SUCCESS_NEW:
                icon.setImageResource(R.drawable.ic_accept);
                topText.setText(Formatter.toSpanned(getResources()
                        .getString(R.string.invoice_add_manually_confirmation_positive_top)));
                bottomText.setText(R.string.invoice_add_manually_confirmation_positive_bottom);
                button.setText(R.string.invoice_confirmation_positive_button);
                break;
            case FAILED_NEW:
                topText.setText(Formatter.toSpanned(getResources()
                        .getString(R.string.invoice_add_manually_confirmation_negative_top)));
                bottomText.setText(R.string.invoice_add_manually_confirmation_negative_bottom);
                icon.setImageResource(R.drawable.ic_confirmation_negative);
                button.setText(R.string.transfer_confirmation_button_negative);
                break;
            case SUCCESS_EDIT:
                icon.setImageResource(R.drawable.ic_accept);
                topText.setText(getResources().getString(R.string.invoice_modify_manually_confirmation_positive_top));
                bottomText.setText(R.string.invoice_modify_manually_confirmation_negative_bottom);
                button.setText(R.string.invoice_confirmation_positive_button);
                break;
            case FAILED_EDIT:
                topText.setText(getResources().getString(R.string.invoice_modify_manually_confirmation_negative_top));
                bottomText.setText(R.string.invoice_add_manually_confirmation_negative_bottom);
                icon.setImageResource(R.drawable.ic_confirmation_negative);
                button.setText(R.string.transfer_confirmation_button_negative);
                break;
        }
    }


    /**
     * Expects non-null extras holding the type; every launch in InvoiceAddEditManuallyActivity
     * puts one.
     */
    private void readConfirmationType() {
        confirmationType = (InvoiceAddManuallyConfirmationActivity.ConfirmationType) getIntent().getExtras().getSerializable("CONFIRMATION_TYPE");
    }

    private void setupTitle() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void bindViews() {
        button = (Button) findViewById(R.id.button);
        icon = (ImageView) findViewById(R.id.icon);
        topText = (TextView) findViewById(R.id.topText);
        bottomText = (TextView) findViewById(R.id.bottomText);
    }

    /**
     * Delegates to the overridden onBackPressed so the button and the back key navigate the same
     * way.
     */
    private void onButtonClicked(final View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling without calling super. Success goes to the invoices tab
        // of the main screen, so the user never returns to the filled form. Failure is handled by
        // NavUtils.navigateUpFromSameTask.
        switch (confirmationType) {
            case SUCCESS_NEW:
            case SUCCESS_EDIT:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.INVOICES);
                break;
            case FAILED_NEW:
            case FAILED_EDIT:
                NavUtils.navigateUpFromSameTask(this);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_manually_confirmation);
        setupTitle();
        bindViews();
        bindClickListeners();
        readConfirmationType();
        applyConfirmationContent();
    }

    /**
     * Two axes, edit or new and success or failure. The value travels between activities as a
     * Serializable intent extra.
     */
    public enum ConfirmationType implements Serializable {
        SUCCESS_EDIT,
        SUCCESS_NEW,
        FAILED_EDIT,
        FAILED_NEW,
    }
}
