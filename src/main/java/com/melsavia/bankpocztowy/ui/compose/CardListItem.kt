/*
 * Renders a list row as an elevated card inside a Box, drawing the card, then an optional top
 * strip, then a divider slot, in that order. The card shape comes from the rounded-corner type,
 * and the row gets a ripple click only when a handler is given.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The overlayTopElevation default is computed from roundedCornerType, so it is on for every corner
 * type except TOP unless the caller sets it.
 */
@Composable
fun CardListItem(
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = Color.White,
    ),
    roundedCornerType: CardListItemRoundedCornerType = CardListItemRoundedCornerType.ALL,
    overlayTopElevation: Boolean = roundedCornerType != CardListItemRoundedCornerType.TOP,
    onClick: (() -> Unit)? = null,
    divider: @Composable BoxScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // With a null onClick the card only fills the Box and shows no ripple. The interaction
        // source is remembered so it stays the same across recompositions.
        val clickable = when (onClick) {
            null -> Modifier.fillMaxSize()
            else -> Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(),
                    onClick = onClick,
                )
        }
        Card(
            modifier = clickable,
            shape = roundedCornerType.shape,
            colors = colors,
            content = content,
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
        )
        // The strip is 2dp high and shifted up by 2dp, so it sits just above the card's top edge,
        // matching the 2dp elevation.
        if (overlayTopElevation) {
            // White strip drawn over the top edge of the card's shadow
            Box(
                Modifier
                    .fillMaxWidth()
                    .requiredHeight(2.dp)
                    .absoluteOffset(y = (-2).dp)
                    .background(Color.White)
                    .align(Alignment.TopCenter)
            )
        }
        // The divider is composed last, so it draws over the card and strip, and BoxScope lets the
        // caller align it.
        divider()
    }
}
