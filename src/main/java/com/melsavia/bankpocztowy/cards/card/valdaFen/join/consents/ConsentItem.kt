/*
 * Defines the kinds of rows a consent list can hold: checkbox consents, separators, expandable
 * texts, download links and a bare checked flag. Their mutable fields are Compose state, so any UI
 * that reads them recomposes when they change.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

sealed interface ConsentItem {

    /**
     * text and additionalText hold Int resource ids; checked, expanded and warningVisible always
     * start false and can only be changed after construction.
     */
    class ConsentCheckboxItem(
        val id: String,
        val text: Int,
        val required: Boolean,
        val expandable: Boolean,
        val collapsedChars: Int = 0,
        val additionalText: Int? = null,
    ) : ConsentItem {
        var checked by mutableStateOf(false)
        var expanded by mutableStateOf(false)
        var warningVisible by mutableStateOf(false)
    }

    object Separator : ConsentItem

    class ExpandableTextItem(
        val text: Int,
        val expandable: Boolean,
        val collapsedChars: Int = 0,
    ) : ConsentItem {
        var expanded by mutableStateOf(false)
    }

    class DownloadLinkItem(
        val url: String,
        val text: Int,
        downloaded: Boolean,
    ) : ConsentItem {
        var downloaded by mutableStateOf(downloaded)
    }

    class CheckedItem(
        checked: Boolean,
    ) : ConsentItem {
        var checked by mutableStateOf(checked)
    }

}
