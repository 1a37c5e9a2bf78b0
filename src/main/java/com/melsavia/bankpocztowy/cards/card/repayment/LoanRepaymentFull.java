/*
 * Stateless LoanRepaymentOption singleton; the private constructor keeps INSTANCE as the only
 * object created here.
 */
package com.melsavia.bankpocztowy.cards.card.repayment;

public final class LoanRepaymentFull implements LoanRepaymentOption {
    public static final LoanRepaymentFull INSTANCE = new LoanRepaymentFull();

    private LoanRepaymentFull() {
    }
}
