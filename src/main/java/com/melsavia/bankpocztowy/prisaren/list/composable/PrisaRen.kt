/*
 * Draws a list screen for Transaction3DSData items, choosing one view per ListState case. A
 * full-size loader shows for Idle. A header and one Transaction3DS row per transaction show for
 * Loaded. A centred message card shows for Empty, and an error view with retry shows for
 * LoadFailed. No state is kept here; the caller's retry, accept and reject callbacks are passed
 * straight down to the views that fire them.
 */
package com.melsavia.bankpocztowy.prisaren.list.composable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.prisaren.list.ListState
import com.melsavia.bankpocztowy.ui.compose.Card
import com.melsavia.bankpocztowy.ui.compose.DesignSystem
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.Loader

@Composable
internal fun PrisaRen(
    state: ListState,
    onRetryClick: () -> Unit,
    onAcceptClick: (Transaction3DSData) -> Unit,
    onRejectClick: (Transaction3DSData) -> Unit
) {
    when (state) {
        // Idle has no view of its own and shows the same full-screen loader used while waiting for
        // data.
        ListState.Idle -> LoadingView()
        is ListState.Loaded -> Loaded(
            state = state,
            onAcceptClick = onAcceptClick,
            onDeclineClick = onRejectClick
        )
        ListState.Empty -> LoadedEmpty()
        // This resolves to the private overload below, whose onRetryClick parameter matches this
        // call.
        ListState.LoadFailed -> ErrorView(onRetryClick = onRetryClick)
    }
}

@Composable
private fun LoadingView() {
    Loader(
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
private fun LoadedEmpty() {
    Card(
        modifier = Modifier.fillMaxSize(),
        true,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = DesignSystem.spacings.largePlus,
                    horizontal = DesignSystem.spacings.gutter
                ),
            text = stringResource(id = R.string.transaction_3ds_list_empty),
            style = DesignSystem.typography.body,
            color = DesignSystem.colors.labelsTertiary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun Loaded(
    state: ListState.Loaded,
    onAcceptClick: (Transaction3DSData) -> Unit,
    onDeclineClick: (Transaction3DSData) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // The header is the first lazy item rather than sitting above the column, so it scrolls
        // away together with the rows.
        item {
            Text(
                text = stringResource(id = R.string.transaction_3ds_list_header),
                style = DesignSystem.typography.bodyBold,
                color = DesignSystem.colors.labelsPrimary,
            )
        }

        // No key is given, so rows are tracked by list position.
        items(state.transactions) {
            Transaction3DS(
                data = it,
                onAcceptClick = onAcceptClick,
                onRejectClick = onDeclineClick
            )
        }
    }
}

/**
 * The inner call uses modifier and onButtonClick, which only the imported ErrorView accepts, so it
 * does not recurse into this function.
 */
@Composable
private fun ErrorView(onRetryClick: () -> Unit) =
    ErrorView(
        modifier = Modifier.fillMaxSize(),
        onButtonClick = onRetryClick
    )
