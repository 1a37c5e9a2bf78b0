package com.melsavia.bankpocztowy.settings.statements.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.melsavia.bankpocztowy.settings.statements.list.composable.StatementsList
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.RoundedTextButton

import pl.envelobank.aplikacja.R

@Composable
private fun StatementsListView(
    modifier: Modifier = Modifier,
    loadingVisible: Boolean = false,
    statements: SnapshotStateList<BankStatementUiItem> = mutableStateListOf(),
    listState: LazyListState = rememberLazyListState(),
    errorVisible: Boolean = false,
    saveEnabled: Boolean = false,
    onAcceptedAtIndexChange: (Int, Boolean) -> Unit = { _, _ -> },
    onToggleExpandedAtIndex: (Int) -> Unit = {},
    onRetryClick: () -> Unit = { },
    onSaveClick: () -> Unit = { },
) {
    // Labels the Crossfade so it can be told apart in Compose animation tooling.
    val transitionName = "StatementsListView-Crossfade"
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Switches between the error view and the content on errorVisible alone. listState is
        // created outside this block, so the scroll position survives a switch to the error view
        // and back.
        Crossfade(
            targetState = errorVisible,
            modifier = Modifier.fillMaxSize(),
            label = transitionName
        ) { error ->
            if (error) {
                ErrorView(
                    modifier = Modifier
                        .fillMaxSize(),
                    onRetryClick = onRetryClick,
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f, fill = false) lets the list take only the height it needs, but
                    // shrink when it is long. This keeps the save button below it on screen
                    // instead of pushed out of view.
                    StatementsList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false),
                        statements = statements,
                        listState = listState,
                        onAcceptedAtIndexChange = onAcceptedAtIndexChange,
                        onToggleExpandedAtIndex = onToggleExpandedAtIndex,
                    )
                    // The save button is shown only when there is something to save
                    if (statements.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    vertical = dimensionResource(R.dimen.scaled_16dp),
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The button stays visible for any non-empty list but is tappable only
                            // while saveEnabled is true.
                            RoundedTextButton(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                text = stringResource(R.string.save_changes),
                                enabled = saveEnabled,
                                onClick = onSaveClick
                            )
                        }
                    }
                }
            }
        }

        // Declared after the Crossfade so the loading overlay draws on top of either the error
        // view or the list. It fades in and out on its own, independent of errorVisible.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visible = loadingVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingView()
        }
    }
}
