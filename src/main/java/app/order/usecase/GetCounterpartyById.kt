/*
 * Finds one counterparty by searching the full list that GetCounterparties returns.
 */
package app.order.usecase

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import io.reactivex.rxjava3.core.Single

class GetCounterpartyById(private val getCounterparties: GetCounterparties) {

    /**
     * Fetches with no filter text and telekonto true, then takes the first item whose id matches.
     * If nothing matches, the Single fails with IllegalStateException instead of emitting null.
     */
    fun getById(id: String, types: List<CounterpartyType>,): Single<Counterparty> =
        getCounterparties.fetch(null, true, types).flatMap { counterparties ->
            counterparties.firstOrNull { it.id == id }?.let { Single.just(it) }
                ?: Single.error(IllegalStateException("Counterparty with id: $id was not found."))
        }
}
