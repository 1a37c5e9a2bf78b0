/*
 * Shows the outcome of a debit card activation passed in through the SUCCESS_FLAG, CARD_ID and
 * DEBIT_CARD_NAME extras. On success it shows the accept icon and turns the button into a set-PIN
 * action that opens the new-PIN screen through an activity result launcher. On failure the button
 * just closes this screen. When the PIN screen returns result code 21 with data, the card details
 * screen opens for the returned card id and this screen finishes. onCreate binds the views before
 * readExtras and showResultState, because showResultState writes into them.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.base.BaseActivity;
import com.melsavia.bankpocztowy.cards.card.CardActivity;
import com.melsavia.bankpocztowy.cards.pin.activity.CardNewPinActivity;
import com.melsavia.bankpocztowy.utils.Formatter;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class DebitCardActivationConfirmationActivity extends BaseActivity {

    private String cardId;
    private String debitCardName;
    /**
     * Defaults to false, so a missing extra is shown as a failed activation.
     */
    private boolean activationSuccess;

    private TextView upperInfoText;
    private TextView lowerInfoText;

    private ImageView iconView;
    private Button backButton;

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; handleActivationResult receives every result from the PIN screen.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleActivationResult
    );


    //BIND & READ VIEWS
    private void bindViews() {

        upperInfoText = (TextView) findViewById(R.id.upperInfoTextView);
        lowerInfoText = (TextView) findViewById(R.id.lowerInfoTextView);

        iconView = (ImageView) findViewById(R.id.iconView);

        backButton = (Button) findViewById(R.id.backButton);

    }

    //LISTENERS
    private void onSetPinClicked(View view) {
        openPinSetup();
    }

    private void onTryAgainClicked(View view) {
        onBackPressed();
    }

    private void handleActivationResult(ActivityResult result) {
        Intent data = result.getData();
        // Only code 21 is acted on. Any other code, including cancellation, is only logged and the
        // screen stays open.
        if (result.getResultCode() == 21) {
            if (data != null) {
                // The card id comes from the returned data, not from the cardId field.
                CardActivity.startDetails(this, data.getStringExtra("CARD_ID"));
                finish();
            }
        } else {
            Timber.d("Unknown resultCode: %s", result.getResultCode());
        }
    }

    private void openPinSetup() {
        Intent intent = new Intent(this, CardNewPinActivity.class);
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("PIN_AFTER_CARD_ACTIVATION", true);
        resultLauncher.launch(intent);
    }

    //UI
    private void showInfo(String upperString, String lowerString) {

        // The upper text goes through Formatter.formatHtml together with debitCardName; the lower
        // text only goes through Formatter.toSpanned.
        upperInfoText.setText(Formatter.formatHtml(upperString, debitCardName));

        lowerInfoText.setText(Formatter.toSpanned(lowerString));

    }

    private void showResultState() {

        // The same button gets a different label and click handler for each outcome, and its
        // listener is set here rather than in bindViews.
        if (activationSuccess) {

            iconView.setImageResource(R.drawable.ic_accept);

            backButton.setText(R.string.debit_card_activate_set_pin_button);
            backButton.setOnClickListener(view -> onSetPinClicked(view));

            showInfo(getResources()
                            .getString(R.string.debit_card_activate_confirmation_positive_upper),
                    getResources()
                            .getString(R.string.debit_card_activate_confirmation_positive_lower));

        } else {

            iconView.setImageResource(R.drawable.ic_confirmation_negative);

            backButton.setText(R.string.debit_card_activate_try_again_button);
            backButton.setOnClickListener(view -> onTryAgainClicked(view));

            showInfo(getResources()
                            .getString(R.string.debit_card_activate_confirmation_negative_upper),
                    getResources()
                            .getString(R.string.debit_card_activate_confirmation_negative_lower));

        }

    }

    //SETUP
    private void readExtras() {

        if (getIntent().getExtras() != null) {
            // Read only when extras exist; otherwise all three fields keep their defaults of false
            // and null.
            activationSuccess = getIntent().getBooleanExtra("SUCCESS_FLAG", false);
            cardId = getIntent().getStringExtra("CARD_ID");
            debitCardName = getIntent().getStringExtra("DEBIT_CARD_NAME");
        }

    }

    private void initToolbar() {

        setupToolbar();
        setNavigationUpDefault();

        setTitle(R.string.title_debit_card_activate_confirm);

    }

    @Override
    public void onBackPressed() {
        // Back only finishes the screen and does not call the base back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_card_activation_confirmation);

        initToolbar();
        bindViews();

        readExtras();
        showResultState();

    }

}
