package app.network.loan;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansRequestData;
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansResponseData;
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiLoanScheduleRequestData;
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiLoanScheduleResponseData;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface LoanApi {
    @o_2("products/loans/loanList")
    q_2<ApiResponse<MoshiLoansResponseData>> loanList(@a_2 MoshiLoansRequestData data);

    /**
     * List and details share the same request and response types, so a change to either type
     * affects both endpoints.
     */
    @o_2("products/loans/loanDetails")
    q_2<ApiResponse<MoshiLoansResponseData>> loanDetails(@a_2 MoshiLoansRequestData data);

    /**
     * The schedule has its own request and response types.
     */
    @o_2("products/loans/loanSchedule")
    q_2<ApiResponse<MoshiLoanScheduleResponseData>> loanSchedule(@a_2 MoshiLoanScheduleRequestData data);
}
