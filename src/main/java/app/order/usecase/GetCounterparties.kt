package app.order.usecase

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import io.reactivex.rxjava3.core.Single

class GetCounterparties(private val repository: PaymentService) {

    /**
     * The arguments go to repository.fetchCounterparties unchanged; by default type is null and cache
     * is false.
     */
    fun fetch(type: String? = null, cache: Boolean = false, types: List<CounterpartyType>,): Single<List<Counterparty>> =
        repository.fetchCounterparties(type, cache, types) as Single<List<Counterparty>>
}
