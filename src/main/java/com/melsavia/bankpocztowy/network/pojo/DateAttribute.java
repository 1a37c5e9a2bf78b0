/*
 * Date-only attribute that asks the given AttributeViewFactory for a date view, so each Attribute
 * subtype picks its own view builder.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import java.util.Date;

import lombok.Data;

@Data
public class DateAttribute extends Attribute {

    private Date value;

    /**
     * Double dispatch, which routes this attribute to createDateView without a type check.
     */
    @Override
    public View accept(AttributeViewFactory factory) {
        return factory.createDateView(this);
    }
}
