/*
 * Supplies the positive and negative status messages for a savings aim change to the shared
 * modify-confirmation screen.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation;

import pl.envelobank.aplikacja.R;

public class SavingModifyAimConfirmationActivity extends AbstractModifyConfirmationActivity {
	@Override
	void showNegativeMessage() {
		setStatusMessage(getResources().getString(R.string.savings_aim_modify_confirmation_negative));
	}

	@Override
	void showPositiveMessage() {
		setStatusMessage(getResources().getString(R.string.savings_aim_modify_confirmation_positive));
	}
}
