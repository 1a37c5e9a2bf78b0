/*
 * Turns the limits endpoint's Moshi response into TransactionLimitsResponse and builds the limits
 * order without any call. Each limit's amount, left and limit go through AmountMapper one at a
 * time in either direction, while type and channel pass unchanged.
 */
package limitsdata

import amount.AmountMapper
import app.limits2.TransactionLimitEditionParameter
import app.limits2.TransactionLimitsResponse
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.data.limits.network.data.MoshiTransactionLimit
import com.melsavia.bankpocztowy.data.limits.network.data.MoshiTransactionLimitsOrder
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimit
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Single
import limitsapi.TransactionLimitsApi
import orderlimit.TransactionLimitsRepository

/**
 * Transaction limits over the bank's API: the bank's limits as the app's, and the app's selected
 * limits as the TRANSACTION_LIMITS order.
 */
class TransactionLimitsDataSource(
    private val endpoint: TransactionLimitsApi
) : TransactionLimitsRepository {

    /**
     * This is a single POST with an empty body. A null blocked-parameters list counts as empty. A
     * value counts as blocked only when it is exactly true, so {name: X, value: null} becomes (X,
     * false).
     */
    override fun getTransactionLimits(): Single<TransactionLimitsResponse> =
        endpoint.getTransactionLimits(EmptyRequest()).map { response ->
            TransactionLimitsResponse(
                limits = response.data.limits.map { it.toDomain() },
                // A parameter without a name can block nothing, so it is dropped.
                limitsEditionBlockedParameters = response.data.limitsEditionBlockedParameters.orEmpty()
                    .mapNotNull { parameter ->
                        parameter.name?.let { TransactionLimitEditionParameter(it, parameter.value == true) }
                    }
            )
        }

    /**
     * Nothing is sent here: the selected limits are only converted and wrapped in a Single that is
     * already finished.
     */
    override fun fetchLimits(limits: List<TransactionLimit>): Single<Order> =
        Single.just(MoshiTransactionLimitsOrder(limits.map { it.toMoshi() }))

    /**
     * A null amount, left or limit stays null and never reaches AmountMapper.
     */
    private fun MoshiTransactionLimit.toDomain() = TransactionLimit(
        amount = amount?.let(AmountMapper::toDomain),
        left = left?.let(AmountMapper::toDomain),
        limit = limit?.let(AmountMapper::toDomain),
        type = type,
        channel = channel,
    )

    private fun TransactionLimit.toMoshi() = MoshiTransactionLimit(
        amount = amount?.let(AmountMapper::toMoshi),
        left = left?.let(AmountMapper::toMoshi),
        limit = limit?.let(AmountMapper::toMoshi),
        type = type,
        channel = channel,
    )
}
