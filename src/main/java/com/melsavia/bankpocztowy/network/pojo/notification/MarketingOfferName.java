/*
 * Declares two plain constants; none of the data classes beside it reference either one.
 */
package com.melsavia.bankpocztowy.network.pojo.notification;

public enum MarketingOfferName {
    HISTORY_WIDGET, TRANSFER_WIDGET
}
