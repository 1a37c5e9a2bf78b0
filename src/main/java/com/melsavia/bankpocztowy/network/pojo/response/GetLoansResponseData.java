/*
 * Holds the payload of a loan query: loans aggregated per customer, individual loans, and loan
 * types expressed as number attributes.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Loan;
import com.melsavia.bankpocztowy.network.pojo.LoanCustomerAggregation;
import com.melsavia.bankpocztowy.network.pojo.NumberAttribute;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-fields constructor takes its arguments in declaration order: loanByCustomers, loans,
 * then loanTypes.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetLoansResponseData extends BaseJsonResponseData {

    private List<LoanCustomerAggregation> loanByCustomers;

    private List<Loan> loans;

    private List<NumberAttribute> loanTypes;
}
