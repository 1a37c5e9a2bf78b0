/*
 * Names three button variants as bare constants that carry no data of their own.
 */
package com.melsavia.bankpocztowy.cards.details.compose;

public enum ValdaFenButtonType {
    JOIN_PROGRAM,
    NO_VERIFIED,
    NO_CONSENT
}
