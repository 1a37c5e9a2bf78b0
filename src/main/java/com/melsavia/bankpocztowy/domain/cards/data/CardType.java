/*
 * Ties each of the two card types to an int constant from CardEndpoint, fixed when the enum
 * initializes and returned by getStringRes.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

import resources.CardEndpoint;

public enum CardType {
    ADDITIONAL(CardEndpoint.additionalCardTextId), MAIN(CardEndpoint.mainCardTextId);

    private final int stringRes;

    CardType(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
