/*
 * Adapts calls on the deposit and savings endpoint into the domain types that use cases expect.
 * Each fetch builds a request from the product id, destructures the response to get its data,
 * casts that to the specific response type and maps it to a domain object. The savings-details,
 * deposit-details and product-list fetches wrap the outcome in Result and turn stream errors into
 * a failed Result, so their Single still succeeds. The return-account fetch and the export let
 * errors reach the subscriber. The two create-order methods make no network call.
 */
package app.api.deposits

import app.deposit.toBankNrbData
import app.deposit.toDepositDetails
import app.deposit.DepositProductMapper
import app.deposit.nrb.DepositReturnNrb
import app.deposit.toSavingDetails
import app.deposits.api.DepositApi
import com.melsavia.bankpocztowy.network.pojo.DepositProduct
import app.download.DownloadFileResponse
import app.pdf.download.toDownloadFile
import com.melsavia.bankpocztowy.data.product.network.MoshiProductRequest
import com.melsavia.bankpocztowy.data.savings.close.MoshiCloseSavingsOrder
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiExportDepositRequestData
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductRequest
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductResponse
import com.melsavia.bankpocztowy.data.savings.deposit.close.MoshiCloseDepositOrder
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiGetDepositDetailsRequest
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiGetDepositDetailsResponse
import com.melsavia.bankpocztowy.data.savings.deposit.returnnrb.MoshiGetDepositReturnNrbResponse
import com.melsavia.bankpocztowy.data.savings.details.MoshiGetSavingsDetailsResponse
import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetails
import app.savings2.SavingDetails
import io.reactivex.rxjava3.core.Single

/**
 * Wrapper for the deposit endpoint [app.api.deposits.DepositApi] that returns objects expected by the use cases.
 */
class DepositRepository(
    private val savingsEndpoint: app.api.deposits.DepositApi,
    private val depositProductMapper: DepositProductMapper,
) : DepositApi {

    /**
     * Passed by reference to onErrorReturn, so any error from the request, the cast or the mapping
     * becomes a failed Result instead of a Single error.
     */
    private fun <T> failedSavingsDetails(e: Throwable): Result<T> {
        return Result.failure(e)
    }

    private fun <T> failedDepositProducts(e: Throwable): Result<T> {
        return Result.failure(e)
    }

    private fun <T> failedDepositDetails(e: Throwable): Result<T> {
        return Result.failure(e)
    }

    /**
     * The order is built locally, and Single.just emits it at once without calling the endpoint.
     */
    override fun createCloseDepositOrder(productId: String, toNrb: String): Single<MoshiCloseDepositOrder> {
        return Single.just(MoshiCloseDepositOrder(productId, toNrb))
    }

    /**
     * No onErrorReturn here, so a failed request or a response of another type reaches the
     * subscriber as a Single error.
     */
    override fun fetchDepositReturnNrb(productId: String): Single<DepositReturnNrb> {
        return savingsEndpoint.getDepositReturnNrbs(MoshiProductRequest(productId))
            .map { (data) ->
                val body = data as MoshiGetDepositReturnNrbResponse
                // Only the first return account is used; a missing list or an empty list both give
                // null, which leaves bankNrbData null.
                val nrb = body.depositReturnNrb?.returnNrbs.orEmpty().firstOrNull()

                // A missing closeable flag counts as not closeable.
                DepositReturnNrb(
                    isCloseable = body.closeable ?: false,
                    bankNrbData = nrb?.let { toBankNrbData(it) }
                )
            }
    }

    /**
     * A failed cast or mapping in this chain is caught by onErrorReturn below and returned as a
     * failed Result.
     */
    override fun fetchSavingDetails(productId: String): Single<Result<SavingDetails>> {
        return savingsEndpoint.getSavingsDetails(MoshiProductRequest(productId))
            .map { (data) ->
                val moshiDetails = (data as MoshiGetSavingsDetailsResponse).savingDetails
                moshiDetails.toSavingDetails()
            }
            .map { Result.success(it) }
            .onErrorReturn(::failedSavingsDetails)
    }

    override fun createCloseSavingsOrder(productId: String): Single<MoshiCloseSavingsOrder> {
        return Single.just(MoshiCloseSavingsOrder(productId))
    }

    /**
     * Asks for this single deposit at the MOBILE detail level and then reads only the first
     * returned entry.
     */
    override fun fetchDepositDetails(productId: String): Single<Result<DepositDetails>> {
        return savingsEndpoint.getDepositDetails(
            MoshiGetDepositDetailsRequest(
                depositIds = listOf(productId),
                detailsFetchLevel = setOf(DetailsLevel.MOBILE)
            )
        ).map { (data) ->
            val formattedDetails = (data as MoshiGetDepositDetailsResponse).deposits?.firstOrNull()

            // A missing or empty deposits list gives a failed Result with an IllegalStateException
            // naming the product id, while request errors are turned into failures by
            // onErrorReturn.
            formattedDetails?.let { deposit -> toDepositDetails(deposit) }
                ?.let { depositDetails -> Result.success(depositDetails) }
                ?: Result.failure(IllegalStateException("Missing deposit details in response body for productId: $productId."))
        }.onErrorReturn(::failedDepositDetails)
    }

    /**
     * The response is turned into a download with "confirmation.pdf" passed as its default name;
     * errors are not caught.
     */
    override fun exportDeposit(productId: String): Single<DownloadFileResponse> {
        return savingsEndpoint.exportDeposit(MoshiExportDepositRequestData(productId = productId))
            .map { it.toDownloadFile(defaultName = "confirmation.pdf") }
    }

    /**
     * Requests products at the MOBILE detail level and hands the whole response to
     * depositProductMapper; any error becomes a failed Result.
     */
    override fun getDepositProducts(): Single<Result<List<deposit2.Singletons>>> {
        return savingsEndpoint.getDepositProducts(MoshiGetDepositProductRequest(null, listOf(DetailsLevel.MOBILE)))
            .map { depositProductMapper.toProductList(it.data as MoshiGetDepositProductResponse) }
            .map { Result.success(it) }
            .onErrorReturn(::failedDepositProducts)
    }
}
