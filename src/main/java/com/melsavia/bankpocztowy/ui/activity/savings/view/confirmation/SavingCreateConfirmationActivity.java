/*
 * Result screen for creating a saving. A non-empty PRODUCT ID extra shows success with a button to
 * that account's details. A null or empty one shows failure with a retry that returns to the first
 * step. Without the extra only the footer is shown.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation;

import android.content.Intent;
import android.view.View;

import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity;
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsMode;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.firststep.SavingFirstStepActivity;

import pl.envelobank.aplikacja.R;

public class SavingCreateConfirmationActivity extends AbstractConfirmationActivity {
	private void openAccountDetails(final String accountNumber, final View view) {
		AccountDetailsActivity.start(this, accountNumber, AccountDetailsMode.SAVINGS, true,
				MainScreenActivity.DisplayFragment.DEPOSITS);
	}

	/**
	 * CLEAR_TOP plus finish restarts the creation flow from an existing first-step screen, rather
	 * than stacking another one on top.
	 */
	private void openFirstStep(final View view) {
		Intent intent = new Intent(SavingCreateConfirmationActivity.this, SavingFirstStepActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void showFailedState() {
		binding.iconView.setImageResource(R.drawable.ic_confirmation_negative);
		setStatusMessage(getResources().getString(R.string.savings_confirmation_not_created));
		binding.lowerInfoText.setText(R.string.savings_confirmation_not_created_hint);
		binding.button.setText(R.string.savings_modify_retry);
		binding.button.setOnClickListener(
				view -> openFirstStep(view)
		);
	}

	/**
	 * The product id is captured by the click listener and opened in SAVINGS mode with DEPOSITS as
	 * the target fragment.
	 */
	private void showSuccessState(String productId) {
		binding.iconView.setImageResource(R.drawable.ic_accept);
		binding.button.setText(R.string.savings_confirmation_screen_button);
		setStatusMessage(getResources().getString(R.string.savings_confirmation_created));
		binding.lowerInfoText.setText(R.string.savings_confirmation_created_hint);
		binding.button.setOnClickListener(
				view -> openAccountDetails(productId, view)
		);
	}

	@Override
	void showStatus() {
		binding.savingsFooter.setVisibility(View.VISIBLE);
		if (getIntent().hasExtra("PRODUCT ID")) {
			String productId = getIntent().getStringExtra("PRODUCT ID");
			if (productId != null && !productId.isEmpty()) {
				showSuccessState(productId);
			} else {
				showFailedState();
			}
		}
	}
}
