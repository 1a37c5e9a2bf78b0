/*
 * Stateless LoanRepaymentOption singleton; callers share INSTANCE because the constructor is
 * private.
 */
package com.melsavia.bankpocztowy.cards.card.repayment;

public final class LoanRepaymentOther implements LoanRepaymentOption {
    public static final LoanRepaymentOther INSTANCE = new LoanRepaymentOther();

    private LoanRepaymentOther() {
    }
}
