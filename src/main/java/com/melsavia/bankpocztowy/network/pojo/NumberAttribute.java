/*
 * Holds a numeric attribute value, which may be null, and passes itself to the
 * AttributeViewFactory visitor, which builds its view through createNumberView.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

import lombok.Data;

/**
 * Objekt odpowiedzialny za wstawienie liczb w zestawieniu.
 */
@Data
public class NumberAttribute extends Attribute {
    private Long value;

    @Override
    public View accept(AttributeViewFactory attributeVisitor) {
        return attributeVisitor.createNumberView(this);
    }
}
