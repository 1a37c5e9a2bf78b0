/*
 * Stateless singleton top-up details item; the private constructor keeps INSTANCE unique.
 */
package com.melsavia.bankpocztowy.transfers.topup.details;

public final class TopupDetailsEmpty implements TopupDetailsItem {

    public static final TopupDetailsEmpty INSTANCE = new TopupDetailsEmpty();

    private TopupDetailsEmpty() {
    }
}
