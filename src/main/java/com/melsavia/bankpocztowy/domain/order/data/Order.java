package com.melsavia.bankpocztowy.domain.order.data;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations need serializable fields or serializing them fails at
 * runtime.
 */
public interface Order extends Serializable {
    OrderType getType();
}
