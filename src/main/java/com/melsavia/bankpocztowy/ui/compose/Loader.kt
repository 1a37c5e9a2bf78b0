/*
 * Shows a loading overlay: a box tinted gray_pressed, sized only by the caller's modifier, holds
 * an empty transparent surface stretched over it and a spinner centered on top.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import pl.envelobank.aplikacja.R

@Composable
fun Loader(modifier: Modifier) {
    Box(modifier.background(colorResource(id = R.color.gray_pressed))) {
        // Adds nothing visible; it covers the box, and a Material3 surface consumes pointer input,
        // so taps do not reach content beneath.
        Surface(
            modifier = Modifier
                .align(Alignment.Center)
                .matchParentSize(),
            color = Color.Transparent,
            content = {}
        )
        // No progress argument, so the indicator spins indefinitely.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(dimensionResource(id = R.dimen.scaled_140dp)),
            color = colorResource(id = R.color.colorAccent),
            strokeWidth = 12.dp
        )
    }
}
