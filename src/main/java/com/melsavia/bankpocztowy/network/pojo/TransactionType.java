/*
 * Two kinds of transaction, held in Transaction.type.
 */
package com.melsavia.bankpocztowy.network.pojo;

public enum TransactionType {
	CARD,
	PBL
}
