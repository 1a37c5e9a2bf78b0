/*
 * Lays out a title above a detail line in a vertical Column. Each line gets its style from
 * TwoLinesTitleDetailsStyles, and the optional detailTextColor resource is passed straight to the
 * detail style.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.styles.TwoLinesTitleDetailsStyles

@Composable
fun TwoLinesTitleDetailsView(
    modifier: Modifier = Modifier,
    title: String,
    detail: String,
    @ColorRes detailTextColor: Int? = null,
) {
    Column(
        modifier = modifier,
    ) {
        Text(text = title, style = TwoLinesTitleDetailsStyles.titleStyle())
        Text(text = detail, style = TwoLinesTitleDetailsStyles.detailsStyle(detailTextColor))
    }
}
