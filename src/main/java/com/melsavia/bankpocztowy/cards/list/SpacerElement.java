/*
 * Stateless spacer row; its private constructor makes INSTANCE the only instance.
 */
package com.melsavia.bankpocztowy.cards.list;

public final class SpacerElement implements CardListItem2 {
    public static final SpacerElement INSTANCE = new SpacerElement();

    private SpacerElement() {
    }
}
