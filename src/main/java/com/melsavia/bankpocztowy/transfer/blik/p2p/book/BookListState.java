/*
 * Marker interface with no methods for book list state values.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book;

public interface BookListState {
}
