/*
 * Stateless list event whose private constructor leaves INSTANCE as its only object.
 */
package com.melsavia.bankpocztowy.requestor.list;

public final class ListEmpty implements ListEvent {
    public static final ListEmpty INSTANCE = new ListEmpty();

    private ListEmpty() {}
}
