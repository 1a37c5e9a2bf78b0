/*
 * Shows the outcome of a card PIN change as a success or failure screen, chosen from intent
 * extras. onCreate inflates the layout, sets up the toolbar, looks up the views, reads the extras
 * and then fills in the icon, texts and button. The button and the system back action both go
 * through onBackPressed. On success it returns result code 23 with the activation flag; on failure
 * it finishes with no result set.
 */
package com.melsavia.bankpocztowy.cards.pin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.utils.Formatter;

import app.base.BaseActivity;

import pl.envelobank.aplikacja.R;

public class CardChangePinConfirmationActivity extends BaseActivity {
    /**
     * Passed back to the caller unchanged, and only on success.
     */
    private boolean pinAfterCardActivation = false;
    private boolean successFlag;

    private TextView upperInfoText, lowerInfoText;
    private ImageView iconView;
    private Button backButton;

    private void showInfoTexts(String upper, String lower) {
        upperInfoText.setText(Formatter.toSpanned(upper));
        lowerInfoText.setText(Formatter.toSpanned(lower));
    }

    private void bindResultViews() {
        if (successFlag) {
            iconView.setImageResource(R.drawable.ic_accept);
            backButton.setText(R.string.debit_card_change_pin_back_to_card_details_button);

            showInfoTexts(getResources().getString(R.string.debit_card_change_pin_confirmation_positive_upper),
                    getResources().getString(R.string.debit_card_change_pin_confirmation_positive_lower));

        } else {
            iconView.setImageResource(R.drawable.ic_confirmation_negative);
            backButton.setText(R.string.debit_card_change_pin_try_again_button);

            showInfoTexts(getResources().getString(R.string.debit_card_change_pin_confirmation_negative_upper),
                    getResources().getString(R.string.debit_card_change_pin_confirmation_negative_lower));
        }

        backButton.setOnClickListener(this::onBackButtonClicked);
    }

    private void readIntentExtras() {
        // When the intent has no extras, both flags stay false, so the failure screen is shown.
        if (getIntent().getExtras() != null) {
            successFlag = getIntent().getBooleanExtra("SUCCESS_FLAG", false);
            pinAfterCardActivation = getIntent().getBooleanExtra("PIN_AFTER_CARD_ACTIVATION", false);
        }
    }

    private void setupScreen() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.title_debit_card_pin_change_confirm);
    }

    private void bindViews() {
        upperInfoText = findViewById(R.id.upperInfoTextView);
        lowerInfoText = findViewById(R.id.lowerInfoTextView);
        iconView = findViewById(R.id.iconView);
        backButton = findViewById(R.id.backToCardsButton);
    }

    /**
     * Routes the button through the same path as system back, so both return the same result.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On failure no result is set, so the caller gets the activity's default result instead of
        // 23.
        if (successFlag) {
            setResult(23, new Intent().putExtra("PIN_AFTER_CARD_ACTIVATION", pinAfterCardActivation));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_change_pin_confirmation);
        setupScreen();
        // The views must be looked up before bindResultViews runs, or it dereferences null fields.
        // The extras must be read before it, too, because successFlag picks the screen content.
        bindViews();
        readIntentExtras();
        bindResultViews();
    }
}
