/*
 * Shows the outcome of sending an event to a calendar, driven by a boolean read from the launching
 * intent under "SUCCESS_FLAG". onCreate must bind the views and read the flag before showResult,
 * which picks the icon, texts and button state from that flag. On success the button is hidden and
 * leaving reports RESULT_OK to the caller. On failure a try-again button closes the screen without
 * setting a result.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.utils.Formatter;

public class SendEventToCalendarConfirmationActivity extends BaseActivity {

    private TextView upperInfoView;
    private TextView lowerInfoView;
    private ImageView iconView;
    private Button backButton;

    /**
     * Defaults to false, so a missing extra or an absent extras bundle leads to the failure
     * layout.
     */
    private boolean success;

    /**
     * Only the upper text goes through Formatter.formatHtml; the lower text is set as-is.
     */
    private void setInfoTexts(String upperText, String lowerText) {
        upperInfoView.setText(Formatter.formatHtml(upperText));
        lowerInfoView.setText(lowerText);
    }

    private void showResult() {
        if (success) {
            iconView.setImageResource(pl.envelobank.aplikacja.R.drawable.ic_accept);
            // INVISIBLE rather than GONE hides the button but keeps its space in the layout.
            backButton.setVisibility(View.INVISIBLE);
            setInfoTexts(getResources().getString(pl.envelobank.aplikacja.R.string.send_event_to_calendar_upper_success),
                    getResources().getString(pl.envelobank.aplikacja.R.string.send_event_to_calendar_lower_success));
        } else {
            iconView.setImageResource(pl.envelobank.aplikacja.R.drawable.ic_confirmation_negative);
            backButton.setVisibility(View.VISIBLE);
            backButton.setText(pl.envelobank.aplikacja.R.string.send_event_to_calendar_try_again_button);
            // Try again does not retry anything here; it routes through onBackPressed, which in
            // the failure case just finishes.
            backButton.setOnClickListener(this::onTryAgainClicked);
            setInfoTexts(getResources().getString(pl.envelobank.aplikacja.R.string.send_event_to_calendar_upper_failed),
                    getResources().getString(pl.envelobank.aplikacja.R.string.send_event_to_calendar_lower_failed));
        }
    }

    private void readSuccessFlag() {
        if (getIntent().getExtras() != null) {
            success = getIntent().getBooleanExtra("SUCCESS_FLAG", false);
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(pl.envelobank.aplikacja.R.string.title_debit_card_activate_confirm);
    }

    private void bindViews() {
        this.upperInfoView = (TextView) findViewById(pl.envelobank.aplikacja.R.id.upperInfoTextView);
        this.lowerInfoView = (TextView) findViewById(pl.envelobank.aplikacja.R.id.lowerInfoTextView);
        this.iconView = (ImageView) findViewById(pl.envelobank.aplikacja.R.id.iconView);
        this.backButton = (Button) findViewById(pl.envelobank.aplikacja.R.id.backButton);
    }

    private void onTryAgainClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (success) {
            // RESULT_OK is reported only on success; the failure branch finishes without
            // setResult, so the caller gets the platform default of RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pl.envelobank.aplikacja.R.layout.send_email_to_calendar_confirmation);

        setupToolbar();
        bindViews();
        readSuccessFlag();
        showResult();
    }
}
