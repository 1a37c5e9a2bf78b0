/*
 * Shows whether a name change succeeded, with an icon, a main text, an optional bottom text and
 * one button that closes the screen. The outcome and an error message come from the intent that
 * start builds. onCreate sets the activity result to RESULT_OK on success and RESULT_CANCELED on
 * failure before the user does anything, so the caller gets that result however the screen is
 * closed.
 */
package com.melsavia.bankpocztowy.ui.activity.confirmation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import app.base.BaseActivity;
import app.binding.NameChangeConfirmationBinding;

import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class NameChangeConfirmationActivity extends BaseActivity {

    private NameChangeConfirmationBinding binding;

    private boolean success;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NameChangeConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        // Must run before populateViews and setResult, because both read success and message.
        readIntentExtras();
        populateViews();

        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.name_change_confirmation_title));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        success = intent.getBooleanExtra(EXTRA_IS_SUCCESS, false);
        message = intent.getStringExtra(EXTRA_MESSAGE);
    }

    private void populateViews() {

        binding.button.setOnClickListener(this::closeScreen);

        if (success) {
            // success
            binding.icon.setImageResource(R.drawable.ic_accept);
            binding.text.setText(Formatter.toSpanned(
                    getString(R.string.name_change_confirmation_success)));
            // A success shows no bottom text.
            binding.textBottom.setText("");
            binding.button.setText(R.string.name_change_confirmation_button_success);
        } else {
            // failure
            binding.icon.setImageResource(R.drawable.ic_confirmation_negative);
            binding.text.setText(Formatter.toSpanned(getString(
                    R.string.name_change_confirmation_fail)));
            // An empty message falls back to the generic failure text; any other message is shown
            // as formatted HTML. isEmpty works here because start stores an empty string in place
            // of null.
            binding.textBottom.setText(message.isEmpty() ? getString(R.string.name_change_confirmation_fail_bottom) : Formatter.toSpanned(message));
            binding.button.setText(R.string.name_change_confirmation_button_fail);
        }
    }

    private void closeScreen(View view) {
        finish();
    }

    private static final String EXTRA_IS_SUCCESS = "key.success";
    private static final String EXTRA_MESSAGE = "key.message";

    public static void start(
            Activity activity, boolean isSuccess, String errorMessage,
            ActivityResultLauncher launcher) {
        Intent intent = new Intent(activity, NameChangeConfirmationActivity.class);
        intent.putExtra(EXTRA_IS_SUCCESS, isSuccess);
        // A null message becomes an empty string, which populateViews treats as no message at all.
        intent.putExtra(EXTRA_MESSAGE, errorMessage == null ? "" : errorMessage);
        launcher.launch(intent);
    }

}
