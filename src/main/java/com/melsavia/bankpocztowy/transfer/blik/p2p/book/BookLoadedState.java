/*
 * Stateless singleton list state for a loaded book; the private constructor allows no other
 * instances.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book;

public final class BookLoadedState implements BookListState {

    public static final BookLoadedState INSTANCE = new BookLoadedState();

    private BookLoadedState() {
    }
}
