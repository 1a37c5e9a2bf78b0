/*
 * Stateless loading row; its private constructor makes INSTANCE the only instance.
 */
package com.melsavia.bankpocztowy.cards.list;

public final class LoadingElement implements CardListItem2 {
    public static final LoadingElement INSTANCE = new LoadingElement();

    private LoadingElement() {
    }
}
