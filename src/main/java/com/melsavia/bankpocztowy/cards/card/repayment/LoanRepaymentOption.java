/*
 * Marker interface with no methods, implemented by the Full, Other and Partial repayment
 * singletons.
 */
package com.melsavia.bankpocztowy.cards.card.repayment;

public interface LoanRepaymentOption {
}
