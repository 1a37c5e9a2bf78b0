/*
 * Stateless LoanRepaymentOption singleton; the private constructor leaves INSTANCE as the only
 * object this class creates.
 */
package com.melsavia.bankpocztowy.cards.card.repayment;

public final class LoanRepaymentPartial implements LoanRepaymentOption {
    public static final LoanRepaymentPartial INSTANCE = new LoanRepaymentPartial();

    private LoanRepaymentPartial() {
    }
}
