/*
 * Maps a choice of rounded corners for a card list item to a Shape with a 2 dp radius.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

enum class CardListItemRoundedCornerType {
    NONE,
    TOP,
    BOTTOM,
    ALL;

    /**
     * A new shape is built on each read, and NONE stays square.
     */
    val shape: Shape
        get() = when (this) {
            NONE -> RectangleShape
            TOP -> RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp)
            BOTTOM -> RoundedCornerShape(bottomStart = 2.dp, bottomEnd = 2.dp)
            ALL -> RoundedCornerShape(2.dp)
        }
}
