/*
 * Shows statement entries as a padded, scrollable LazyColumn whose rows form one continuous card:
 * the first row gets top rounded corners, the last row gets bottom ones, and inset dividers
 * separate the rows. Each row's accept and expand events are passed upward as the row's index, so
 * the caller owns the list and updates it.
 */
package com.melsavia.bankpocztowy.settings.statements.list.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.melsavia.bankpocztowy.settings.statements.list.StatementListItem
import com.melsavia.bankpocztowy.ui.compose.CardListItem
import com.melsavia.bankpocztowy.ui.compose.CardListItemRoundedCornerType
import pl.envelobank.aplikacja.R

/**
 * Both callbacks report a position in statements, not an item id, so the caller must apply them to
 * the same list it passed in. With the default empty list, nothing is drawn.
 */
@Composable
fun StatementsList(
    modifier: Modifier = Modifier,
    statements: SnapshotStateList<StatementListItem> = mutableStateListOf(),
    state: LazyListState = rememberLazyListState(),
    onAcceptedAtIndexChange: (Int, Boolean) -> Unit = { _, _ -> },
    onToggleExpandedAtIndex: (Int) -> Unit = { _ -> },
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(dimensionResource(R.dimen.scaled_8dp)),
    ) {
        // Keying by id lets rows keep their state when the list changes order. Ids must be unique,
        // because duplicate keys make LazyColumn throw.
        itemsIndexed(
            items = statements,
            key = { _, item -> item.id },
        ) { index, statement ->
            CardListItem(
                modifier = Modifier.fillMaxWidth(),
                roundedCornerType = when (index) {
                    // Index 0 is tested first, so a single-item list gets TOP, not BOTTOM. With
                    // three items, the corners run TOP, NONE, BOTTOM.
                    0 -> CardListItemRoundedCornerType.TOP
                    statements.lastIndex -> CardListItemRoundedCornerType.BOTTOM
                    else -> CardListItemRoundedCornerType.NONE
                },
                divider = {
                    // Separator drawn above every item except the first one
                    if (index > 0) {
                        Divider(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(horizontal = dimensionResource(R.dimen.scaled_16dp))
                        )
                    }
                }
            ) {
                StatementListItemLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.scaled_16dp)),
                    statement = statement,
                    onAcceptedChange = { onAcceptedAtIndexChange(index, it) },
                    onToggleExpanded = { onToggleExpandedAtIndex(index) },
                )
            }
        }
    }
}
