/*
 * Pairs each outcome of a card limits authorization with a prebuilt input for the confirmation
 * screen. That input holds the success or failure type together with header, description and
 * button string resources.
 */
package com.melsavia.bankpocztowy.cards.limits.confirmation;

import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput;

import pl.envelobank.aplikacja.R;

public enum CardLimitsAuthorizationResult {
    /**
     * Each constant builds its input once, when the enum loads, and every caller of
     * getConfirmationInput gets that same instance.
     */
    SUCCESS(new CardLimitsConfirmationInput(ConfirmationInput.Type.SUCCESS, R.string.card_limits_success_header, R.string.card_limits_success_description, R.string.card_limits_success_button)),
    FAILURE(new CardLimitsConfirmationInput(ConfirmationInput.Type.FAILURE, R.string.card_limits_failure_header, R.string.card_limits_failure_description, R.string.card_limits_failure_button));

    private final CardLimitsConfirmationInput confirmationInput;

    CardLimitsAuthorizationResult(CardLimitsConfirmationInput input) {
        confirmationInput = input;
    }

    public final CardLimitsConfirmationInput getConfirmationInput() {
        return this.confirmationInput;
    }
}
