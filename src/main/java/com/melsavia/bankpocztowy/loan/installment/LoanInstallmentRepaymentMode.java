/*
 * Choice between repaying just the installment or the installment plus arrears.
 */
package com.melsavia.bankpocztowy.loan.installment;

public enum LoanInstallmentRepaymentMode {
    REPAYMENT,
    REPAYMENT_AND_ARREARS
}
