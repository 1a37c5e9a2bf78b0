/*
 * Six card states held in CardEntry.cardStatus.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import java.io.Serializable;

public enum CardStatus implements Serializable {
    ACTIVE, BLOCKED, CANCELED, CLOSED, REGISTERED, TO_BE_ACTIVATED

}
