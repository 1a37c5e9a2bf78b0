/*
 * Shows a screen with two cards that start either the saving-with-aim or the saving-without-aim
 * flow. Each path starts the next screen with every extra this activity received.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.firststep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import app.binding.ActivityNewSavingsFirstStepBinding;

import pl.envelobank.aplikacja.R;

public class SavingFirstStepActivity extends BaseActivity {

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.new_savings));
    }

    private void onWithoutAimClicked(View view) {
        openSavingWithoutAim();
    }

    private void onWithAimClicked(View view) {
        openSavingWithAim();
    }

    private void openSavingWithAim() {
        Intent intent = new Intent(this, SavingWithAimActivity.class);
        //forward all extras
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    private void openSavingWithoutAim() {
        Intent intent = new Intent(this, SavingWithoutAimActivity.class);
        //forward all extras
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNewSavingsFirstStepBinding binding = ActivityNewSavingsFirstStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs after setContentView, so the binding's layout is already the content view when the
        // toolbar is configured.
        setupToolbar();

        // The without-goal card opens SavingWithoutAimActivity and the with-goal card opens
        // SavingWithAimActivity; nothing else is read from the view.
        binding.cvSavingWithoutGoal.setOnClickListener(view -> onWithoutAimClicked(view));
        binding.cvSavingWithGoal.setOnClickListener(view -> onWithAimClicked(view));
    }
}
