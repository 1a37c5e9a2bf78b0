/*
 * Draws a horizontal strip of tappable icons, one for each ImageAction, reading each action's
 * painter, description and click handler. Each icon sits in its own weighted cell, which shows a
 * ripple when pressed and forwards the tap to that action.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

@Composable
fun ImageActionButtonsRow(
    modifier: Modifier = Modifier,
    actions: List<ImageAction>,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // weight(1f) splits the row's width equally among the actions: three actions in a 360dp
        // row give 120dp cells, each centring a 70dp image. An empty list draws an empty row.
        actions.forEach { action ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(),
                        onClick = { action.onClick() },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The white tint replaces the painter's own colours, so every icon renders as a
                // white silhouette.
                Image(
                    painter = action.painter,
                    contentDescription = action.contentDescription,
                    colorFilter = ColorFilter.tint(Color.White),
                    modifier = Modifier.width(70.dp)
                )
            }
        }
    }
}
