/*
 * Three composables wrap a Material 3 ElevatedCard with the same look: a white container, 2 dp
 * elevation, 2 dp rounded corners and outer padding taken from the scaled 8 and 4 dimension
 * resources. They differ only in sizing and content handling. SingleCard fills all available
 * space, the content-only Card fills just the width, and the modifier-taking Card also wraps its
 * content in an inner padded Column. A call with only a trailing lambda resolves to the
 * content-only Card, because Kotlin prefers the overload that needs no default arguments.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import pl.envelobank.aplikacja.R

@Composable
fun SingleCard(
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding comes before fillMaxSize, so it acts as a margin around the card surface rather than
    // space inside it.
    ElevatedCard(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.scaled_8dp),
                vertical = dimensionResource(R.dimen.scaled_4dp),
            )
            .fillMaxSize(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 2.dp,
        ),
        shape = RoundedCornerShape(2.dp),
        content = content,
    )
}

@Composable
fun Card(
    content: @Composable ColumnScope.() -> Unit
) {
    // The content lambda goes straight into the card's own column, so there is no inner padding or
    // alignment.
    ElevatedCard(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.scaled_8dp),
                vertical = dimensionResource(R.dimen.scaled_4dp),
            )
            .fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 2.dp,
        ),
        shape = RoundedCornerShape(2.dp),
        content = content,
    )
}

/**
 * The caller's modifier starts the chain, so its effects apply outside the built-in padding and
 * fill.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    centerContent: Boolean = false,
    contentHorizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    ElevatedCard(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(R.dimen.scaled_8dp),
                vertical = dimensionResource(R.dimen.scaled_4dp),
            )
            .fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 2.dp,
        ),
        shape = RoundedCornerShape(2.dp),
    ) {
        // Only the top padding depends on centerContent: true gives 12 top and 12 bottom, false
        // gives 8 top and 12 bottom. Horizontal placement comes from contentHorizontalAlignment
        // instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.scaled_16dp))
                .padding(
                    top = dimensionResource(if (centerContent) R.dimen.scaled_12dp else R.dimen.scaled_8dp),
                    bottom = dimensionResource(R.dimen.scaled_12dp)
                ),
            horizontalAlignment = contentHorizontalAlignment
        ) {
            // Content runs in this Column's scope, not the card's.
            content()
        }
    }
}
