/*
 * Holds a decimal attribute value that an AttributeViewFactory turns into a View.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import java.math.BigDecimal;

import lombok.Data;

/**
 * POJO/DTO for storing JSON BigDecimal attribute from server.
 *
 */
@Data
public class BigDecimalAttribute extends Attribute {

    private BigDecimal value;

    /**
     * Double dispatch: the factory gets this object through its decimal-specific method, so no
     * type check is needed.
     */
    @Override
    public View accept(AttributeViewFactory factory) {
        return factory.createBigDecimalView(this);
    }
}
