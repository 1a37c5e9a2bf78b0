/*
 * Shows an error screen for the market feature, with the wording chosen by the ErrorType passed in
 * the launching intent. The static start method builds that intent. The button opens
 * MarketWebViewActivity and closes this screen. Back runs the default handling and then opens
 * MainScreenActivity.
 */
package com.melsavia.bankpocztowy.ui.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public class MarketInformationActivity extends BaseActivity {

    /**
     * Read from the CONFIRMATION_TYPE extra that start puts in the intent.
     */
    private ErrorType errorType;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconView;
    private Button actionButton;

    private void openMarketWebView() {
        startActivity(MarketWebViewActivity.createIntent(this));
        // Closing this screen keeps it from staying on the back stack underneath the web view.
        finish();
    }

    private void setupListeners() {
        actionButton.setOnClickListener(this::onActionClicked);
    }

    private void updateViews() {

        // Both enum values have a branch; each sets the icon, the top and bottom texts and the
        // same button label.
        switch (errorType) {
            case FAILED:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                titleView.setText(Formatter.toSpanned(getString(R.string.offer_confirmation_confirmation_fail_top)));
                descriptionView.setText(Formatter.toSpanned(getString(R.string.offer_confirmation_confirmation_fail_bottom)));
                actionButton.setText(R.string.offer_confirmation_button_negative);
                break;
            case FAILED_LOAD:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                titleView.setText(Formatter.toSpanned(getString(R.string.offer_confirmation_confirmation_fail_load_top)));
                descriptionView.setText(Formatter.toSpanned(getString(R.string.offer_confirmation_confirmation_fail_load_bottom)));
                actionButton.setText(R.string.offer_confirmation_button_negative);
                break;
        }
    }

    /**
     * The launch helper that pairs with readIntentExtras through the CONFIRMATION_TYPE key.
     * conditionBundle is optional and is stored under RESULT only when it is not null.
     */
    public static void start(Context context, ErrorType errorType, Bundle conditionBundle) {
        Intent intent = new Intent(context, MarketInformationActivity.class);
        intent.putExtra("CONFIRMATION_TYPE", errorType);
        if (conditionBundle != null) {
            intent.putExtra("RESULT", conditionBundle);
        }
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        Bundle startBundle = getIntent().getExtras();
        // The cast expects the enum that start stored; the extras come from the intent that start
        // builds.
        errorType = (ErrorType) startBundle.getSerializable("CONFIRMATION_TYPE");
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.market_info_title));
    }

    private void bindViews() {
        titleView = findViewById(R.id.textTop);
        descriptionView = findViewById(R.id.textBottom);
        iconView = findViewById(R.id.icon);
        actionButton = findViewById(R.id.button);
    }

    private void onActionClicked(View view) {
        // FAILED and FAILED_LOAD are the only ErrorType values, so every click retries by opening
        // the web view.
        if (errorType == ErrorType.FAILED_LOAD || errorType == ErrorType.FAILED) {
            openMarketWebView();
            finish();
        }
    }

    private void openMainScreen() {
        // Started without flags, so MainScreenActivity is launched as a new entry on the task.
        Intent openMainMenu = new Intent(this, MainScreenActivity.class);
        startActivity(openMainMenu);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the main screen is opened, so leaving by Back
        // lands on MainScreenActivity.
        super.onBackPressed();
        openMainScreen();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_confirmation);
        setupToolbar();
        bindViews();
        setupListeners();
        // Must run before updateViews, whose switch reads errorType. setupListeners can come
        // earlier because the listener reads errorType only when clicked.
        readIntentExtras();
        updateViews();
    }

    /**
     * Stored in and read back from the intent extras as a Serializable value.
     */
    public enum ErrorType implements Serializable {
        FAILED, FAILED_LOAD
    }
}
