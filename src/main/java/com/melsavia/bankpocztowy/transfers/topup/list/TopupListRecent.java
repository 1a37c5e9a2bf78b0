/*
 * Stateless singleton for the recent top-up list item; only INSTANCE exists.
 */
package com.melsavia.bankpocztowy.transfers.topup.list;

public final class TopupListRecent implements TopupListItem {

    public static final TopupListRecent INSTANCE = new TopupListRecent();

    private TopupListRecent() {
    }
}
