/*
 * Two-valued group, INVALID or VALID, held in CardEntry.cardGroup.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import java.io.Serializable;

public enum CardGroup implements Serializable {

    INVALID, VALID
}
