/*
 * Stateless list event; INSTANCE is its only object, compared by identity.
 */
package com.melsavia.bankpocztowy.requestor.list;

public final class ListRefresh implements ListEvent {
    public static final ListRefresh INSTANCE = new ListRefresh();

    private ListRefresh() {}
}
