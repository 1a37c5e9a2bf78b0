/*
 * Stateless list event with one shared INSTANCE; it carries no item data.
 */
package com.melsavia.bankpocztowy.requestor.list;

public final class ListItemClick implements ListEvent {
    public static final ListItemClick INSTANCE = new ListItemClick();

    private ListItemClick() {}
}
