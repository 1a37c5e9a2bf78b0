/*
 * Backs history features with network calls: paged operation history, a PDF confirmation for one
 * operation, a combined account and card product list, and the summary of loaded history. Paging
 * sources created by getHistory write the latest page's summary into a shared field, and
 * getSummary reads that field. A summary therefore exists only after a history page has loaded.
 */
package com.melsavia.bankpocztowy.data.history

import account.AccountEndpoint
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava3.flowable
import cards.CardEndpoint
import com.melsavia.bankpocztowy.data.account.network.MoshiFetchAccountsRequestData
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardListRequest
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryDownloadConfirmationRequestData
import com.melsavia.bankpocztowy.data.history.network.MoshiHistorySummaryEntry
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistorySummaryData
import app.download.DownloadFileResponse
import errors.ErrorMapper
import app.pdf.download.requireDownloadFile
import history.HistoryRepository
import app.history.HistoryApi
import app.history.mapper.HistoryProductMapper
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.NoSuchElementException

internal class NetworkHistoryRepository(
    private val accountEndpoint: AccountEndpoint,
    private val cardEndpoint: CardEndpoint,
    private val historyEndpoint: HistoryApi,
    private val productsMapper: HistoryProductMapper,
    private val errorMapper: ErrorMapper
) : HistoryRepository {

    // Summary delivered with the most recently loaded history page.
    private var summaryEntry: MoshiHistorySummaryEntry? = null

    /**
     * Each paging source the pager creates reports its summary through a callback that overwrites
     * summaryEntry, even with null when a page has no summaries. Pages request 30 items, including
     * on the first load.
     */
    override fun getHistory(filterData: HistoryFilterData): Flowable<PagingData<OperationData>> {
        return Pager(
            config = PagingConfig(pageSize = 30, initialLoadSize = 30),
            pagingSourceFactory = { HistoryPagingSource(historyEndpoint, filterData) { summaryEntry = it } }
        ).flowable
    }

    /**
     * The response body is turned into a download named confirmation.pdf. Failures, including ones
     * thrown by that mapping, pass through errorMapper before reaching the caller.
     */
    override fun downloadHistoryConfirmation(operationId: String): Single<DownloadFileResponse> =
        historyEndpoint.printExecutedOperations(
            MoshiHistoryDownloadConfirmationRequestData(operationId)
        )
            .map(ConfirmationPdfMapper)
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }

    /**
     * Account products come before card products. A card-list failure already becomes an empty
     * list, so only an account failure or a mapping error reaches onErrorReturn. That path yields
     * Result.failure instead of an error signal.
     */
    override fun getProducts(): Single<Result<List<HistoryProductData>>> =
        Single.zip(
            fetchAccountProducts(),
            fetchCardProducts(),
            ProductsCombiner
        )
            .map(ProductsResultMapper)
            .onErrorReturn(::failureResult)

    override fun getSummary(): Single<Result<HistorySummaryData>> =
        Single.fromCallable {
            // This runs on subscription, so the result reflects whichever page loaded last before
            // then. If no page has loaded yet, or the last page had no summaries, it fails with
            // NoSuchElementException.
            summaryEntry?.toHistorySummaryData()?.let { Result.success(it) }
                ?: Result.failure(NoSuchElementException("Summary is missing"))
        }

    /**
     * Asks for every account type at list level.
     */
    private fun fetchAccountProducts(): Single<List<HistoryProductData>> =
        accountEndpoint.fetchAccounts(
            MoshiFetchAccountsRequestData(
                AccountType.values().asList(),
                AccountRepository.FetchAccountLevel.LIST
            )
        ).map { (data) -> productsMapper.toAccountProducts(data.accounts) }

    private fun fetchCardProducts(): Single<List<HistoryProductData>> =
        cardEndpoint.fetchCardList(MoshiCardListRequest())
            .map { (response) -> productsMapper.toProductList(response) }
            .onErrorReturn(::emptyListOnError)

    private object ProductsCombiner : BiFunction<List<HistoryProductData>, List<HistoryProductData>, List<HistoryProductData>> {
        override fun apply(accounts: List<HistoryProductData>, cards: List<HistoryProductData>) = accounts + cards
    }

    private object ProductsResultMapper : Function<List<HistoryProductData>, Result<List<HistoryProductData>>> {
        override fun apply(it: List<HistoryProductData>) = Result.success(it)
    }

    private object ConfirmationPdfMapper : Function<Response<ResponseBody>, DownloadFileResponse> {
        override fun apply(response: Response<ResponseBody>) = response.requireDownloadFile("confirmation.pdf")
    }

    /**
     * Named functions let onErrorReturn take method references. emptyListOnError ignores the
     * thrown error, and failureResult wraps it.
     */
    private companion object {
        fun emptyListOnError(it: Throwable): List<HistoryProductData> = emptyList()
        fun failureResult(it: Throwable): Result<List<HistoryProductData>> = Result.failure(it)
    }
}
