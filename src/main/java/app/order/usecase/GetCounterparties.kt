package app.order.usecase

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import io.reactivex.rxjava3.core.Single

class GetCounterparties(private val repository: PaymentService) {

    /**
     * The arguments go to repository.fetchCounterparties unchanged; by default filterText is null and telekonto
     * is false.
     */
    fun fetch(filterText: String? = null, telekonto: Boolean = false, types: List<CounterpartyType>,): Single<List<Counterparty>> =
        repository.fetchCounterparties(filterText, telekonto, types)
}
