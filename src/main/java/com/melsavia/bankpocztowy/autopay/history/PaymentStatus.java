/*
 * Maps each payment status to a label string resource and a colour resource. Colours are shared:
 * red for NONE, CANCELED and FAILED, yellow for PENDING and IN_PROGRESS, and lagoon for SUCCESS
 * and RETURNED.
 */
package com.melsavia.bankpocztowy.autopay.history;

import pl.envelobank.aplikacja.R;

public enum PaymentStatus {
    NONE(R.string.autopay_history_payment_none,
            R.color.payment_red),

    PENDING(R.string.autopay_history_payment_pending,
            R.color.payment_yellow),

    IN_PROGRESS(R.string.autopay_history_payment_in_progress,
            R.color.payment_yellow),

    SUCCESS(R.string.autopay_history_payment_success,
            R.color.payment_lagoon),

    CANCELED(R.string.autopay_history_payment_canceled,
            R.color.payment_red),

    RETURNED(R.string.autopay_history_payment_returned,
            R.color.payment_lagoon),

    FAILED(R.string.autopay_history_payment_failed,
            R.color.payment_red);


    private final int description;
    private final int color;

    /**
     * The description id comes first and the colour second; both are ints, so a swapped order
     * still compiles but shows mismatched resources.
     */
    PaymentStatus(int description, int color) {
        this.description = description;
        this.color = color;
    }

    public final int getColor() {
        return color;
    }

    public final int getDescription() {
        return description;
    }
}
