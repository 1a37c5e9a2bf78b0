/*
 * Keeps three composable lambdas as shared values of one object, so each is built once and reused
 * instead of being recreated on every recomposition. lambda_1 lays out an empty-list message
 * inside a caller's Column, lambda_2 shows a confirmation description, and lambda_3 wraps lambda_2
 * in a full-width Card for use as a lazy list item.
 */
package com.melsavia.bankpocztowy.prisaren.list.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melsavia.bankpocztowy.ui.compose.Card
import pl.envelobank.aplikacja.R
import app.ui.styles.headerStyle
import app.ui.styles.textStyle

internal object `ComposableSingletons$PrisaRenKt` {
    /**
     * The weights split the caller's free height 3 to 2 between the centered block and the
     * trailing spacer, so with 500dp free the block gets 300dp and its icon and text sit centered
     * 150dp down, above the middle of the area.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().weight(
                3f,
                true,
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_info_new),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.pending_transactions_empty_list),
                style = headerStyle(),
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.weight(2f))
    }

    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.pending_transactions_confirmation_description,
            ),
            style = textStyle(),
        )
    }

    /**
     * The card content is lambda_2 itself, so every item built from this lambda shows the same
     * description text.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Card(
            fillWidth = true,
            content = `ComposableSingletons$PrisaRenKt`.lambda_2,
        )
    }
}
