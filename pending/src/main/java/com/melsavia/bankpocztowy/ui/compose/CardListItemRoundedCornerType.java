package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.ui.unit.Dp;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public enum CardListItemRoundedCornerType {
    NONE,
    TOP,
    BOTTOM,
    ALL;

    public final Shape getShape() {
        return switch (this) {
            case NONE -> RectangleShapeKt.getRectangleShape();
            case TOP -> RoundedCornerShapeKt.f(Dp.j(2), Dp.j(2), 0.0f, 0.0f, 12, null);
            case BOTTOM -> RoundedCornerShapeKt.f(0.0f, 0.0f, Dp.j(2), Dp.j(2), 3, null);
            case ALL -> RoundedCornerShapeKt.d(Dp.j(2));
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
