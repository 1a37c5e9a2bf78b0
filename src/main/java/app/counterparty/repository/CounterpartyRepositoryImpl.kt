/*
 * CounterpartyRepositoryImpl implements PaymentService on top of CounterpartyOrderApi. The fetch
 * call wraps the filter text, types and telekonto flag in a request and maps the response to
 * domain counterparties. Save and delete orders are built locally and wrapped in Single.just,
 * without a network call. pushSaveOrder converts an AuthorizationRequest into a push request and
 * maps the reply to a save result. The private mapper objects cast the untyped ApiResponse payload
 * to the expected Moshi type; a payload of another type throws ClassCastException inside map,
 * which reaches subscribers as a Single error.
 */
package app.counterparty.repository

import app.api.order.toPushOrderRequest
import authorization.AuthorizationRequest
import app.counterparty.mapper.toMoshi
import app.counterparty.mapper.toSaveResult
import app.counterparty.mapper.toDomain
import app.network.counterparty.CounterpartyOrderApi
import app.order.usecase.PaymentService
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartiesFilter
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartiesPrepareDeleteOrder
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartiesResponse
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartyRequest
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiPushSaveCounterpartyResponse
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiSaveCounterpartyOrder
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import io.reactivex.rxjava3.core.Single

class CounterpartyRepositoryImpl(
    private val counterpartyEndpoint: CounterpartyOrderApi
) : PaymentService {

    override fun fetchCounterparties(
        filterText: String?,
        telekonto: Boolean,
        types: List<CounterpartyType>
    ): Single<List<Counterparty>> {
        // The three filter inputs are nested in MoshiCounterpartiesFilter inside
        // MoshiCounterpartyRequest; telekonto is passed by name.
        return counterpartyEndpoint.fetchCounterparties(MoshiCounterpartyRequest(
            MoshiCounterpartiesFilter(
                filterText, types, telekonto = telekonto
            )
        )).map {
            CounterpartiesMapper.toCounterparties(it)
        }

    }

    override fun createSaveOrder(counterparty: Counterparty): Single<MoshiSaveCounterpartyOrder> =
        Single.just(
            MoshiSaveCounterpartyOrder(counterparty.toMoshi())
        )

    override fun createDeleteOrder(id: String): Single<MoshiCounterpartiesPrepareDeleteOrder> {
        // The single id is wrapped in a one-element list, so the order always targets exactly one
        // counterparty.
        return Single.just(MoshiCounterpartiesPrepareDeleteOrder(listOf(id)))
    }

    override fun pushSaveOrder(request: AuthorizationRequest) =
        counterpartyEndpoint.pushOrder(request.toPushOrderRequest())
            .map {
                PushSaveResultMapper.toPushSaveResult(it)
            }


    private object CounterpartiesMapper {
        fun toCounterparties(it: ApiResponse<*>) = (it.component1() as MoshiCounterpartiesResponse)
            .counterparties.map { it.toDomain() }
    }

    private object PushSaveResultMapper {
        /**
         * The same cast pattern applies here, with MoshiPushSaveCounterpartyResponse converted by
         * toSaveResult.
         */
        fun toPushSaveResult(response: ApiResponse<*>) =
            (response.component1() as MoshiPushSaveCounterpartyResponse).toSaveResult()
    }
}
