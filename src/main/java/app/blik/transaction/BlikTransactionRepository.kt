/*
 * Adapts a BLIK transaction endpoint to the TransactionRepository contract. Each method builds the
 * endpoint's request object and calls it. The two Single-returning calls also pass the response
 * payload to TransactionMapper to get domain objects. No state is kept between calls, and
 * putConfirmation takes an order id of the kind carried by postConfirmation's response.
 */
package app.blik.transaction

import blik2.BlikTransactionApi
import app.blik2.ConfirmTransactionResponse
import app.blik2.TransactionRepository
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiGetTransactionsResponse
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationRequest
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPostTransactionConfirmationResponse
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiPutTransactionConfirmationRequest
import com.melsavia.bankpocztowy.data.blik.ticket.transaction.MoshiTransactionConfirmationOrder
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BlikTransactionRepository(
    private val endpoint: BlikTransactionApi,
    private val mapper: TransactionMapper
) : TransactionRepository {
    override fun postConfirmation(
        transactionId: String,
        confirmation: Boolean
    ): Single<ConfirmTransactionResponse> {
        return endpoint.postTransactionConfirmation(
            MoshiPostTransactionConfirmationRequest(transactionId, confirmation)
        ).map {
            // The cast expects the envelope's data to hold the post-confirmation payload; null or
            // any other type makes the returned Single fail instead of emitting.
            mapper.mapConfirmation(it.data as MoshiPostTransactionConfirmationResponse)
        }
    }

    /**
     * accountId is not used, because the endpoint call takes no arguments, so every call fetches
     * the same list whatever id is passed.
     */
    override fun fetchTransactions(accountId: String?): Single<List<BlikTransactionData>> {
        return endpoint.getBlikTransactions().map {
            mapper.mapTransactions(it.data as MoshiGetTransactionsResponse)
        }
    }

    override fun putConfirmation(
        transactionId: String,
        orderId: String,
        password: String,
        authorizationType: AuthorizationType
    ): Completable {
        // The order inside the request is always built with the confirmation flag set to true, and
        // the result is passed on as a Completable with no mapping.
        return endpoint.putTransactionConfirmation(
            MoshiPutTransactionConfirmationRequest(
                MoshiTransactionConfirmationOrder(transactionId, true, orderId),
                password,
                authorizationType
            )
        )
    }
}
