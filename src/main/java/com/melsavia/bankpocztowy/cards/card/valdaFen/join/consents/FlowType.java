/*
 * Three flow kinds, NORMAL plus two approval variants; declaration order fixes ordinals.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents;

public enum FlowType {
    NORMAL,
    APPROVAL_PIN,
    APPROVAL_FINGERPRINT
}
