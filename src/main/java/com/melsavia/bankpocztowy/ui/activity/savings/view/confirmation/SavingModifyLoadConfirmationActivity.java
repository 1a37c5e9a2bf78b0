/*
 * Supplies the positive and negative status messages for a savings load change to the shared
 * modify-confirmation screen.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation;

import pl.envelobank.aplikacja.R;

public class SavingModifyLoadConfirmationActivity extends AbstractModifyConfirmationActivity {
	@Override
	void showNegativeMessage() {
		setStatusMessage(getResources().getString(R.string.savings_modify_confirm_negative));
	}

	@Override
	void showPositiveMessage() {
		setStatusMessage(getResources().getString(R.string.savings_modify_confirm_positive));
	}
}
