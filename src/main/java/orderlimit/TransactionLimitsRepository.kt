package orderlimit

import app.limits2.TransactionLimitsResponse
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimit
import com.melsavia.bankpocztowy.domain.order.data.Order
import io.reactivex.rxjava3.core.Single

/**
 * The customer's transaction limits (limitsdata.TransactionLimitsDataSource reads them from the
 * bank) and the order that changes them.
 */
interface TransactionLimitsRepository {
    fun getTransactionLimits(): Single<TransactionLimitsResponse>

    /** The TRANSACTION_LIMITS order carrying the selected limits. */
    fun fetchLimits(limits: List<TransactionLimit>): Single<Order>
}
