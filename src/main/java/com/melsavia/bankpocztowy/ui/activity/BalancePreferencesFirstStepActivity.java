/*
 * Intro screen: its button marks the first step as passed in the Koin-injected FingerprintSettings
 * and then opens BalancePreferencesActivity.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.koin.java.KoinJavaComponent;

import app.base.BaseActivity;
import pl.envelobank.aplikacja.R;
import settings.FingerprintSettings;

public class BalancePreferencesFirstStepActivity extends BaseActivity {
    private Button nextStepButton;

    @Override
    protected void setupActionBar() {
        setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_balance_preferences);
    }

    private void findViews() {
        nextStepButton = (Button) findViewById(R.id.nextStepButton);
    }

    /**
     * The flag is stored before the next screen starts; this activity does not call finish, so it
     * stays on the back stack.
     */
    private void onNextStepClicked(View view) {
        ((FingerprintSettings) KoinJavaComponent.inject(FingerprintSettings.class).getValue()).setFirstStepPassed(true);
        startActivity(new Intent(this, BalancePreferencesActivity.class));
    }

    private void bindListeners() {
        nextStepButton.setOnClickListener(view -> onNextStepClicked(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_preferences_first_step);
        setupActionBar();
        findViews();
        bindListeners();
    }
}
