/*
 * Marker interface with no methods for items placed in book sections.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book;

public interface BookSectionItem {
}
