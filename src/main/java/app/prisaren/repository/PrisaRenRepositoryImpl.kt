/*
 * PrisaRenRepositoryImpl implements PrisaRenRepository for 3DS card transactions over
 * CardEndpoint. checkTransaction3DSOrder and confirmTransaction3DSOrder prepare an order from a
 * transaction id and order type. submitTransaction3DSOrder and resubmitTransaction3DSOrder send
 * the order id from a PrepareConfirmResult, which is the type confirmTransaction3DSOrder builds,
 * together with the optional password and authorization type. Two fetch calls read the pending
 * transactions and their count. Private mapper objects cast the untyped response data to the
 * expected Moshi type before mapping it.
 */
package app.prisaren.repository

import orders.PrepareConfirmResult
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.prisaren.MoshiFetchPending3DSTransactionsResponse
import com.melsavia.bankpocztowy.data.prisaren.MoshiPendingTransactionsCountResponse
import com.melsavia.bankpocztowy.data.prisaren.MoshiPrepareTransaction3DSOrderResponse
import com.melsavia.bankpocztowy.data.prisaren.MoshiPushTransaction3DSOrderRequest
import com.melsavia.bankpocztowy.data.prisaren.MoshiTransaction3DSOrderData
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository
import transactions3dsremote.CardEndpoint

class PrisaRenRepositoryImpl(
    private val endpoint: CardEndpoint
) : PrisaRenRepository {

    /**
     * The request carries the transaction id and order type again next to the prepared order id. A
     * null password or authorization type is passed through unchanged.
     */
    override fun submitTransaction3DSOrder(
        transactionId: String,
        order: PrepareConfirmResult,
        orderType: PrisaRenRepository.Transaction3DSOrderType,
        systemPassword: String?,
        authorizationType: AuthorizationUsed?
    ) = endpoint.submitOrder(
        MoshiPushTransaction3DSOrderRequest(
            order = MoshiTransaction3DSOrderData(transactionId, orderType),
            orderId = order.orderId,
            password = systemPassword,
            authorizationUsed = authorizationType
        )
    )

    /**
     * Yields the pending 3DS transaction count.
     */
    override fun fetchPending3DSTransactionsCount() =
        endpoint.fetchPendingTransactionCount().map {
            // Only transactionCount is kept from MoshiPendingTransactionsCountResponse; the rest
            // of the payload is dropped.
            PendingCountMapper.toTransactionCount(it)
        }

    /**
     * Builds the same request as submitTransaction3DSOrder but sends it to resubmitOrder instead
     * of submitOrder.
     */
    override fun resubmitTransaction3DSOrder(
        transactionId: String,
        order: PrepareConfirmResult,
        orderType: PrisaRenRepository.Transaction3DSOrderType,
        systemPassword: String?,
        authorizationType: AuthorizationUsed?
    ) = endpoint.resubmitOrder(
        MoshiPushTransaction3DSOrderRequest(
            order = MoshiTransaction3DSOrderData(transactionId, orderType),
            orderId = order.orderId,
            password = systemPassword,
            authorizationUsed = authorizationType
        )
    )

    override fun checkTransaction3DSOrder(
        transactionId: String,
        orderType: PrisaRenRepository.Transaction3DSOrderType
    ) = endpoint.prepareOrder(
        MoshiTransaction3DSOrderData(transactionId, orderType)
    ).map {
        TransactionOrderMapper.toTransactionOrder(it)
    }

    override fun confirmTransaction3DSOrder(
        transactionId: String,
        orderType: PrisaRenRepository.Transaction3DSOrderType
    ) = endpoint.preparePreOrder(
        MoshiTransaction3DSOrderData(transactionId, orderType)
    ).map {
        PreTransactionOrderMapper.toPreTransactionOrder(it)
    }

    /**
     * Returns the pending 3DS transactions.
     */
    override fun fetchPending3DSTransactions() =
        endpoint.fetchPendingTransactions().map {
            PendingTransactionsMapper.toPendingTransactions(it)
        }

    private object PendingTransactionsMapper {
        /**
         * Reads the data property directly; the counterparty mappers read component1 instead.
         */
        fun toPendingTransactions(it: ApiResponse<*>) =
            (it.data as MoshiFetchPending3DSTransactionsResponse).toDomainTransactions()
    }

    private object PendingCountMapper {
        fun toTransactionCount(it: ApiResponse<*>) =
            (it.data as MoshiPendingTransactionsCountResponse).transactionCount
    }

    private object TransactionOrderMapper {
        fun toTransactionOrder(it: ApiResponse<*>) =
            ((it.data as MoshiPrepareTransaction3DSOrderResponse)).toDomain()
    }

    private object PreTransactionOrderMapper {
        /**
         * Only orderId from the prepare response is wrapped in a new PrepareConfirmResult.
         */
        fun toPreTransactionOrder(it: ApiResponse<*>) =
            PrepareConfirmResult((it.data as MoshiPrepareTransaction3DSOrderResponse).orderId)
    }
}
