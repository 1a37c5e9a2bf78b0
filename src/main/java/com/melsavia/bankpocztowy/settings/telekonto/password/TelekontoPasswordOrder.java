/*
 * Order with no payload beyond its type, which is fixed to TELE_PASSWORD; the Moshi annotation
 * generates a JSON adapter for it.
 */
package com.melsavia.bankpocztowy.settings.telekonto.password;

import com.melsavia.bankpocztowy.domain.order.data.Order;
import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class TelekontoPasswordOrder implements Order {

    private final OrderType type = OrderType.TELE_PASSWORD;

    @Override
    public OrderType getType() {
        return type;
    }
}
