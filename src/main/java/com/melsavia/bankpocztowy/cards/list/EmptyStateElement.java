/*
 * Stateless empty-list row; its private constructor makes INSTANCE the only instance.
 */
package com.melsavia.bankpocztowy.cards.list;

public final class EmptyStateElement implements CardListItem2 {
    public static final EmptyStateElement INSTANCE = new EmptyStateElement();

    private EmptyStateElement() {
    }
}
