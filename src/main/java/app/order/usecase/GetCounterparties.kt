package app.order.usecase

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import io.reactivex.rxjava3.core.Single as q_2

class GetCounterparties(private val repository: PaymentService) {

    /**
     * The arguments go to repository.createTransfer unchanged; by default type is null and cache
     * is false.
     */
    fun fetch(type: String? = null, cache: Boolean = false, types: List<CounterpartyType>,): q_2<List<Counterparty>> =
        repository.createTransfer(type, cache, types) as q_2<List<Counterparty>>
}
