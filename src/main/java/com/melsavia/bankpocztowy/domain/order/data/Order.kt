/*
 * A Serializable order type, so orders fit in a Bundle; each order exposes its OrderType.
 */
package com.melsavia.bankpocztowy.domain.order.data

import java.io.Serializable

interface Order : Serializable {
    val type: OrderType
}
