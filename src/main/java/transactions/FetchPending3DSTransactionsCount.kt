package transactions

import com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository
import io.reactivex.rxjava3.core.Single

/** How many card (3DS) transactions wait for the user's approval. */
class FetchPending3DSTransactionsCount(private val repository: PrisaRenRepository) {

    fun execute(): Single<Int> = repository.fetchPending3DSTransactionsCount()
}
