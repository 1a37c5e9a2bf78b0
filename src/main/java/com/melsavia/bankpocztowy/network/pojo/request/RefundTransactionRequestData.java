/*
 * Groups a Transaction, a PostalDelivery and a transactionFrom–transactionTo date pair into one
 * Serializable request body, with accessors and equality generated by Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.PostalDelivery;
import com.melsavia.bankpocztowy.network.pojo.Transaction;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class RefundTransactionRequestData implements Serializable {

    private PostalDelivery postalDelivery;
    private Transaction transaction;
    private Date transactionFrom;
    private Date transactionTo;

}
