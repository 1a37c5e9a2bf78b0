/*
 * An attribute whose value is an Amount. accept dispatches to createAmountView, and equals
 * compares only value, never the inherited label, features or sub-attributes.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class AmountAttribute extends Attribute {

    private Amount value;

    @Override
    public View accept(AttributeViewFactory attributeVisitor) {
        return attributeVisitor.createAmountView(this);
    }
}
