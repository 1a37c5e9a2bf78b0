/*
 * Base for order payloads sent as JSON; each subclass states its kind, which is written out as the
 * "type" property.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public abstract class Order extends BaseJsonResponseData implements Serializable {

    @JsonGetter(value = "type")
    protected abstract OrderType getOrderType();

}
