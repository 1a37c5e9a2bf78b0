/*
 * Retrofit interface for loan endpoints; each call posts its request object as the body to a path
 * under products/loans and emits the ApiResponse-wrapped reply once as a Single.
 */
package app.network.loan;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansRequestData;
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansResponseData;
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiLoanScheduleRequestData;
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiLoanScheduleResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoanApi {
    @POST("products/loans/loanList")
    Single<ApiResponse<MoshiLoansResponseData>> loanList(@Body MoshiLoansRequestData data);

    /**
     * Takes the same request type and returns the same response type as loanList, differing only
     * by path.
     */
    @POST("products/loans/loanDetails")
    Single<ApiResponse<MoshiLoansResponseData>> loanDetails(@Body MoshiLoansRequestData data);

    @POST("products/loans/loanSchedule")
    Single<ApiResponse<MoshiLoanScheduleResponseData>> loanSchedule(@Body MoshiLoanScheduleRequestData data);
}
