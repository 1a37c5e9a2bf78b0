/*
 * Abstract base for transfer orders, adding source-account and linked-record identifier fields
 * with Lombok-generated accessors.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.network.pojo.Order;

import lombok.Data;

@Data
public abstract class TransferOrder extends Order {
    protected String calendarEventId;
    protected String fromNrb;
    protected String fromProductId;
    protected String invoiceId;
}
