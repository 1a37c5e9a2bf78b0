/*
 * Stateless singleton top-up list item; only INSTANCE can exist.
 */
package com.melsavia.bankpocztowy.transfers.topup.list;

public final class TopupListAll implements TopupListItem {

    public static final TopupListAll INSTANCE = new TopupListAll();

    private TopupListAll() {
    }
}
