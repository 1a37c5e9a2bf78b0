package com.melsavia.bankpocztowy.ui.compose;

import androidx.compose.ui.graphics.o4_2;
import androidx.compose.ui.graphics.u4_2;

import kotlin.NoWhenBranchMatchedException;

import r0.i_2;

import s.h_2;

public enum CardListItemRoundedCornerType {
    NONE,
    TOP,
    BOTTOM,
    ALL;

    public final u4_2 getShape() {
        return switch (this) {
            case NONE -> o4_2.getRectangleShape();
            case TOP -> h_2.f(i_2.j(2), i_2.j(2), 0.0f, 0.0f, 12, null);
            case BOTTOM -> h_2.f(0.0f, 0.0f, i_2.j(2), i_2.j(2), 3, null);
            case ALL -> h_2.d(i_2.j(2));
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
