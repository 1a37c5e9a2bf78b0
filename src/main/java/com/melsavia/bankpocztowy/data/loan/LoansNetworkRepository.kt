/*
 * Implements LoanRepository over the loans and history endpoints. The list and detail calls map
 * raw responses to domain loans, log any error with Timber and then turn it into a failed Result.
 * Because of this, their Singles complete with a Result instead of signalling an error. Repayment
 * history is exposed as a Flowable of paging data, with a fresh paging source for each request the
 * Pager makes.
 */
package com.melsavia.bankpocztowy.data.loan

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava3.flowable
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansRequestData
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansResponseData
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.loan.exception.LoanNotFoundException
import app.history.HistoryApi
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.network.loan.LoanApi
import app.loan.mapper.toLoan
import app.loan.mapper.toLoans
import loans.LoanRepository
import timber.log.Timber

class LoansNetworkRepository(private val loansEndpoint: LoanApi, private val historyEndpoint: HistoryApi) : LoanRepository {

    override fun getLoans(): Single<Result<List<Loan>>> =
        loansEndpoint.loanList(MoshiLoansRequestData())
            .map(LoansResponseMapper)
            .doOnError(LoansErrorLogger)
            .onErrorReturn { Result.failure(it) }

    override fun getLoan(loanId: String): Single<Result<Loan>> = loansEndpoint
        .loanDetails(MoshiLoansRequestData(listOf(loanId)))
        .map(LoanByIdMapper(loanId))
        .doOnError(LoanErrorLogger)
        .onErrorReturn { Result.failure(it) }

    override fun getLoanRepaymentHistory(filterData: HistoryFilterData): Flowable<PagingData<OperationData>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                initialLoadSize = PAGE_SIZE
            ),
            pagingSourceFactory = { LoanRepaymentHistoryPagingSource(historyEndpoint, filterData) }
        ).flowable
    }

    private object LoansResponseMapper : Function<ApiResponse<*>, Result<List<Loan>>> {
        override fun apply(
            response: ApiResponse<*>
        ): Result<List<Loan>> = Result.success((response.rawData as MoshiLoansResponseData).toLoans())
    }

    private object LoansErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) = Timber.e(t)
    }

    private class LoanByIdMapper(val loanId: String) : Function<ApiResponse<*>, Result<Loan>> {
        override fun apply(
            response: ApiResponse<*>
        ): Result<Loan> = (response.rawData as MoshiLoansResponseData).loans
            ?.firstOrNull()
            ?.toLoan()
            ?.let { Result.success(it) }
            ?: Result.failure(LoanNotFoundException(loanId))
    }

    private object LoanErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) = Timber.e(t)
    }

    companion object {

        private const val PAGE_SIZE = 30
    }
}
