package app.blik2

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * BLIK transactions waiting for the customer: listed, then accepted or refused (postConfirmation);
 * an acceptance that needs authorization is finished by putConfirmation with the order and its
 * password. Implemented by app.blik.transaction.BlikTransactionRepository.
 */
interface TransactionRepository {
    fun postConfirmation(transactionId: String, confirmation: Boolean): Single<ConfirmTransactionResponse>

    fun fetchTransactions(accountId: String? = null): Single<List<BlikTransactionData>>

    fun putConfirmation(
        transactionId: String,
        orderId: String,
        password: String,
        authorizationType: AuthorizationType
    ): Completable
}
