/*
 * Main or additional card, each constant holding the id of its label string resource.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import pl.envelobank.aplikacja.R;

public enum CardType {
    ADDITIONAL(R.string.card_credit_type_additional),
    MAIN(R.string.card_credit_type_main);

    public final int stringRes;
    CardType(int stringRes) {
        this.stringRes = stringRes;
    }

}
