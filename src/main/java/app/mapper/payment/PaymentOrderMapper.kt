/*
 * Maps network payment orders to domain orders, keeping only ACTIVE or SUSPENDED orders and
 * dropping the rest.
 */
package app.mapper.payment

import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrder
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrdersResponseData
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderStatus
import timber.log.Timber

object PaymentOrderMapper {

    /**
     * Any other status, including null, counts as unsupported because it is not in the array.
     */
    private fun isSupported(
        order: MoshiPaymentOrder
    ) = order.status in arrayOf(
        PaymentOrderStatus.ACTIVE,
        PaymentOrderStatus.SUSPENDED
    )

    fun toDomain(data: MoshiPaymentOrder) = PaymentOrder(
        data.id,
        data.paymentId,
        data.productId,
        data.creditorData,
        data.creditorNip,
        data.debtorAccount,
        data.debtorAccountName,
        data.debtorName,
        data.endDate,
        data.startDate,
        requireNotNull(data.status)
    )

    // Orders with unsupported statuses are logged and skipped
    fun toDomainList(
        data: MoshiPaymentOrdersResponseData
    ) = data.paymentOrders?.onEach {
        if (isSupported(it).not()) {
            Timber.i("Payment order with id: ${it.id} has an unsupported status: ${it.status}")
        }
    }?.filter {
        // The status check runs twice: once in onEach for logging and once here for filtering. A
        // null paymentOrders list ends as an empty list through orEmpty.
        isSupported(it)
    }?.map {
        toDomain(it)
    }.orEmpty()
}
