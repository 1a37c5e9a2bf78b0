/*
 * Lets the user choose between creating a saving with automatic loads or without them, and opens
 * the matching creation screen. Both choices copy every extra of the incoming intent into the new
 * intent, so the data given to this step reaches the next screen. This activity does not finish
 * itself, so going back returns here.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.binding.ActivityLoadSelectionBinding;
import pl.envelobank.aplikacja.R;

public class SavingSecondStepActivity extends BaseActivity {

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.new_savings));
    }

    private void onWithLoadClick(View view) {
        openWithLoad();
    }

    private void onWithoutLoadClick(View view) {
        openWithoutLoad();
    }

    private void openWithLoad() {
        Intent intent = new Intent(this, SavingWithLoadCreateActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    private void openWithoutLoad() {
        Intent intent = new Intent(this, SavingWithoutLoadActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoadSelectionBinding binding = ActivityLoadSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setupToolbar();
        // Each card starts its screen with startActivity, and no result comes back here.
        binding.cvAutoLoad.setOnClickListener((v) -> onWithLoadClick(v));
        binding.cvNotAutoLoad.setOnClickListener((v) -> onWithoutLoadClick(v));
    }
}
