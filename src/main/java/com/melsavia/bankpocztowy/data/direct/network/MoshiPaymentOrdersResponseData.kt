/*
 * Holds a payment-orders response: an optional count and an optional list of MoshiPaymentOrder.
 * Both are nullable, so either may be missing or null in the JSON.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MoshiPaymentOrdersResponseData(
    val count: Int?,
    val paymentOrders: List<MoshiPaymentOrder>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoshiPaymentOrdersResponseData) return false

        if (count != other.count) return false
        if (paymentOrders != other.paymentOrders) return false

        return true
    }

    /**
     * Combines the fields in the usual 31-multiplier way and maps null to 0. For example, count 2
     * with a null list gives 31 * 2 + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = count ?: 0
        result = 31 * result + (paymentOrders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MoshiPaymentOrdersResponseData(count=$count, paymentOrders=$paymentOrders)"
    }

}
