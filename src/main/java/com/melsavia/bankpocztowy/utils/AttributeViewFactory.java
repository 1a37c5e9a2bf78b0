/*
 * An implementation turns each attribute kind into an Android View. Each method receives the
 * attribute already typed, so it needs no casts or type checks.
 */
package com.melsavia.bankpocztowy.utils;

import android.view.View;

import com.melsavia.bankpocztowy.network.pojo.AmountAttribute;
import com.melsavia.bankpocztowy.network.pojo.BigDecimalAttribute;
import com.melsavia.bankpocztowy.network.pojo.DateAttribute;
import com.melsavia.bankpocztowy.network.pojo.DateTimeAttribute;
import com.melsavia.bankpocztowy.network.pojo.NrbAttribute;
import com.melsavia.bankpocztowy.network.pojo.NumberAttribute;
import com.melsavia.bankpocztowy.network.pojo.PercentAttribute;
import com.melsavia.bankpocztowy.network.pojo.TextAttribute;

/**
 * Makes the view of one product attribute; each attribute type calls its own method (Attribute.accept).
 */
public interface AttributeViewFactory {
    /**
     * Every method must return a View, because the interface gives no defaults.
     */
    View createTextView(TextAttribute attribute);

    View createNumberView(NumberAttribute attribute);

    View createPercentView(PercentAttribute attribute);

    View createAmountView(AmountAttribute attribute);

    View createBigDecimalView(BigDecimalAttribute attribute);

    View createNrbView(NrbAttribute attribute);

    /**
     * DateTimeAttribute and DateAttribute have separate methods, so date-only values and
     * date-and-time values can be shown differently.
     */
    View createDateTimeView(DateTimeAttribute attribute);

    View createDateView(DateAttribute attribute);
}
