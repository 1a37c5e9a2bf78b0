package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.NoWhenBranchMatchedException;

import r0.i_2;

import s.h_2;

public enum CardListItemRoundedCornerType {
    NONE,
    TOP,
    BOTTOM,
    ALL;

    public final Shape getShape() {
        return switch (this) {
            case NONE -> RectangleShapeKt.getRectangleShape();
            case TOP -> h_2.f(i_2.j(2), i_2.j(2), 0.0f, 0.0f, 12, null);
            case BOTTOM -> h_2.f(0.0f, 0.0f, i_2.j(2), i_2.j(2), 3, null);
            case ALL -> h_2.d(i_2.j(2));
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
