/*
 * Joda DateTime attribute that asks the given AttributeViewFactory for a date-time view, so each
 * Attribute subtype picks its own view builder.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class DateTimeAttribute extends Attribute {

    private DateTime value;

    /**
     * Routes to createDateTimeView, keeping the time part that DateAttribute's plain date view
     * would not ask for.
     */
    @Override
    public View accept(AttributeViewFactory factory) {
        return factory.createDateTimeView(this);
    }
}
