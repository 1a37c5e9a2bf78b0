/*
 * Shows the outcome of an offer application as an icon, an info text and one action button, chosen
 * by the EXTRA_APPLICATION_SUCCESS flag from the intent. onCreate binds the views, puts a
 * dictionary message into the info text, reads the flag, wires the button and then fills the views
 * for the success or failure case. After success the button leads to the applications list, and
 * after failure it leads back to the offers tab. Back always goes to the offers tab.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.ui.activity.ApplicationsActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import kotlin.Lazy;

public class ApplicationConfirmationActivity extends BaseActivity {

    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    private ImageView iconView;
    private TextView infoTextView;
    private Button actionButton;
    /**
     * Defaults to false, so a missing extras bundle or missing flag shows the failure content.
     */
    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_confirmation);
        initToolbar();
        bindViews();
        // Must come after bindViews because it writes into infoTextView.
        showStartError();
        readResultExtras();
        setupActionButton();
        // Runs after readResultExtras so the branch uses the flag from the intent.
        updateContent();
    }

    private void setupActionButton() {
        actionButton.setOnClickListener(this::onActionClicked);
    }

    private void updateContent() {
        if (isSuccess) {
            iconView.setImageResource(R.drawable.ic_accept);
            infoTextView.setText(Formatter.toSpanned(
                    getString(R.string.application_confirmation_positive_text)));
            actionButton.setText(R.string.application_confirmation_button_positive_text);
        } else {
            iconView.setImageResource(R.drawable.ic_confirmation_negative);
            infoTextView.setText(Formatter.toSpanned(
                    getString(R.string.application_confirmation_negative_text)));
            actionButton.setText(R.string.application_confirmation_button_negative_text);
        }
    }

    private void readResultExtras() {
        if (getIntent().getExtras() != null) {
            // false is returned when the key is absent even though other extras exist.
            isSuccess = getIntent().getBooleanExtra("EXTRA_APPLICATION_SUCCESS", false);
        }
    }

    private void initToolbar() {
        setupToolbar();
        setTitle(R.string.application_confirmation_title);
        setNavigationUpDefault();
    }

    private void bindViews() {
        infoTextView = findViewById(R.id.infoTextView);
        iconView = findViewById(R.id.iconView);
        actionButton = findViewById(R.id.actionButton);
    }

    private void onActionClicked(View view) {
        if (isSuccess) {
            // Only the success path calls finish; the failure path starts the main screen without
            // finishing this activity.
            startActivity(new Intent(this, ApplicationsActivity.class));
            finish();
        } else {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.OFFERS);
        }
    }

    private void showStartError() {
        final Dictionary dictionary = this.dictionary.getValue();
        // Looks up the message text in the MESSAGES dictionary by its key.
        final String text = dictionary.getText(DictionaryName.MESSAGES, "OTH_PAR_APPLICATION_START_ERROR_MSG");
        infoTextView.setText(text);
    }

    @Override
    public void onBackPressed() {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.OFFERS);
    }
}
