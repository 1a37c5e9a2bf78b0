/*
 * Refuses each transaction whose time has run out and then emits the first one with time left,
 * completing empty when none has any. The list is fetched once and reused for both steps.
 */
package app.blik2

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class ExpiredTransactionHandler(
    private val repository: TransactionRepository
) {
    // Confirms all expired transactions, then emits the first one that is still active
    operator fun invoke(): Maybe<BlikTransactionData> {
        return repository.fetchTransactions()
            .flatMapMaybe { transactions ->
                handleExpired(filterExpired(transactions))
                    .andThen(Maybe.fromCallable {
                        // Runs only after every refusal completes and scans the original list, so
                        // with times [0, 5000, 3000] it emits the second; a null result leaves the
                        // Maybe empty.
                        transactions.firstOrNull { it.timeLeftMillis > 0 }
                    })
            }
    }

    private fun filterExpired(transactions: List<BlikTransactionData>): List<BlikTransactionData> {
        return transactions.filter { it.timeLeftMillis <= 0 }
    }

    private fun handleExpired(transactions: List<BlikTransactionData>): Completable {
        return io.reactivex.rxjava3.core.Observable.fromIterable(transactions)
            .concatMapCompletableDelayError {
                repository.postConfirmation(it.id, false).ignoreElement()
            }
    }
}
