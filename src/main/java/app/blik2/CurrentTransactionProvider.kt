/*
 * Fetches the transaction list and emits its first element as the current transaction.
 */
package app.blik2

import blik.BlikTicketData
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

class CurrentTransactionProvider(
    private val repository: TransactionRepository
) {
    fun fetchCurrentTransaction(ticket: BlikTicketData): Maybe<BlikTransactionData> = repository.fetchTransactions().toMaybe()
        .map(FirstTransactionMapper)

    private object FirstTransactionMapper
        : Function<List<BlikTransactionData>, BlikTransactionData> {
        override fun apply(transactions: List<BlikTransactionData>): BlikTransactionData {
            // On an empty list first() throws NoSuchElementException, which the map operator turns
            // into an error from the Maybe instead of an empty completion.
            return transactions.first()
        }
    }

}
