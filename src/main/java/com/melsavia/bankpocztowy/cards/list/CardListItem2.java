/*
 * Marker type shared by the card list row singletons shown here.
 */
package com.melsavia.bankpocztowy.cards.list;

public interface CardListItem2 {}
