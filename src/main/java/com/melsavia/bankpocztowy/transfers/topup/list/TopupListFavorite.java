/*
 * Stateless singleton for the favorite top-up list item; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfers.topup.list;

public final class TopupListFavorite implements TopupListItem {

    public static final TopupListFavorite INSTANCE = new TopupListFavorite();

    private TopupListFavorite() {
    }
}
