/*
 * Refuses a transaction by posting a negative confirmation for its id and discarding the reply, so
 * the result only signals whether the post succeeded.
 */
package app.blik2

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import io.reactivex.rxjava3.core.Completable

class ConfirmTransactionUseCase(
    private val repository: TransactionRepository
) {
    fun refuse(data: BlikTransactionData): Completable {
        return repository.postConfirmation(data.id, false)
            .ignoreElement()
    }

}
