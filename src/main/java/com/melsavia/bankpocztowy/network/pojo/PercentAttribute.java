/*
 * A BigDecimal attribute that, as a visitor target, has the given factory build a percent view for
 * it.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

public class PercentAttribute extends BigDecimalAttribute {
    @Override
    public View accept(AttributeViewFactory factory) {
        return factory.createPercentView(this);
    }
}
