/*
 * Stateless divider row; its private constructor makes INSTANCE the only instance.
 */
package com.melsavia.bankpocztowy.cards.list;

public final class DividerElement implements CardListItem2 {
    public static final DividerElement INSTANCE = new DividerElement();

    private DividerElement() {
    }
}
