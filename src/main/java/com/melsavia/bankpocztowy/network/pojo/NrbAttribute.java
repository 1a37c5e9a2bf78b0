package com.melsavia.bankpocztowy.network.pojo;

import android.view.View;

import com.melsavia.bankpocztowy.utils.AttributeViewFactory;

/**
 * Objekt odpowiedzialny za wstawienie w zestawieniu formatki stylizowanego numeru konta.
 */
public class NrbAttribute extends TextAttribute {
    /**
     * The override makes the factory build the styled account-number view instead of the plain
     * text one.
     */
    @Override
    public View accept(AttributeViewFactory attributeVisitor) {
        return attributeVisitor.createNrbView(this);
    }
}
