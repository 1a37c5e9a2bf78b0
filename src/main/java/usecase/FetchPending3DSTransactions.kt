package usecase

import com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import io.reactivex.rxjava3.core.Single

/** The card (3DS) transactions that wait for the user's approval. */
class FetchPending3DSTransactions(private val repository: PrisaRenRepository) {

    fun execute(): Single<List<Transaction3DSData>> = repository.fetchPending3DSTransactions()
}
