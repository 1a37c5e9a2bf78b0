/*
 * Result screen for modifying a saving, with the positive and negative wording left to subclasses.
 * showStatus makes the footer visible and then, only if a PRODUCT ID extra exists, shows success
 * when it is non-empty and failure when it is null or empty. The success button leads to settings
 * or to the account details. The failure button retries by opening the load-modify screen.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation;

import android.content.Intent;
import android.view.View;

import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity;
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsMode;
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingWithLoadModifyActivity;

import pl.envelobank.aplikacja.R;

public abstract class AbstractModifyConfirmationActivity extends AbstractConfirmationActivity {

	abstract void showNegativeMessage();
	abstract void showPositiveMessage();

	private void openAccountDetailsFromConfirmation(final String accountNumber, final View view) {
		AccountDetailsActivity.start(this, accountNumber, AccountDetailsMode.SAVINGS, true,
				MainScreenActivity.DisplayFragment.DEPOSITS);
	}

	/**
	 * CLEAR_TOP reuses an existing load-modify screen in the stack. The account number is added
	 * only when the flow began in settings. On the failure path it is null or empty.
	 */
	private void openLoadModify(String accountNumber, final View view) {
		Intent intent = new Intent(AbstractModifyConfirmationActivity.this, SavingWithLoadModifyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (isStartedFromSettings()) {
			intent.putExtra("MAIN ACCOUNT ID", accountNumber);
		}
		startActivity(intent);
		finish();
	}

	private void openSettings(final View view) {
		startActivity(PreferencesActivity.createIntent(this));
		finish();
	}

	private void setupFailedButton(String accountNumber) {
		binding.button.setText(R.string.savings_modify_retry);
		binding.button.setOnClickListener(
				view -> openLoadModify(accountNumber, view)
		);
	}

	/**
	 * The from-settings flow returns to settings. Otherwise the button opens the saved account's
	 * details.
	 */
	private void setupSuccessButton(String accountNumber) {
		if (isStartedFromSettings()) {
			binding.button.setText(R.string.drawer_settings);
			binding.button.setOnClickListener(
					view -> openSettings(view)
			);
		} else {
			binding.button.setText(R.string.savings_confirmation_screen_button);
			binding.button.setOnClickListener(
					view -> openAccountDetailsFromConfirmation(accountNumber, view)
			);
		}
	}

	@Override
	void showStatus() {
		binding.savingsFooter.setVisibility(View.VISIBLE);
		// Without the extra only the footer is shown. Icon, message and button stay at their
		// layout defaults.
		if (getIntent().hasExtra("PRODUCT ID")) {
			String accountNumber = getIntent().getStringExtra("PRODUCT ID");
			if (accountNumber != null && !accountNumber.isEmpty()) {
				binding.iconView.setImageResource(R.drawable.ic_accept);
				showPositiveMessage();
				setupSuccessButton(accountNumber);
				binding.lowerInfoText.setText(R.string.savings_modify_confirm_hint);
			} else {
				binding.iconView.setImageResource(R.drawable.ic_confirmation_negative);
				showNegativeMessage();
				setupFailedButton(accountNumber);
				binding.lowerInfoText.setText(R.string.savings_modify_confirm_hint);
			}
		}
	}
}
