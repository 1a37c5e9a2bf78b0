/*
 * Stateless list event exposed only through its single shared INSTANCE.
 */
package com.melsavia.bankpocztowy.requestor.list;

public final class ListLoad implements ListEvent {
    public static final ListLoad INSTANCE = new ListLoad();

    private ListLoad() {}
}
