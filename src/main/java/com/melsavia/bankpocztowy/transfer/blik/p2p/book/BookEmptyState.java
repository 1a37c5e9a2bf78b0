/*
 * Stateless singleton list state for an empty book; the private constructor allows no other
 * instances.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book;

public final class BookEmptyState implements BookListState {

    public static final BookEmptyState INSTANCE = new BookEmptyState();

    private BookEmptyState() {
    }
}
