package com.melsavia.bankpocztowy.history.details.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.styles.headerInfoStyle

@Composable
fun DetailView(text: String = "Some text") {
    // Fixed 4dp top padding, unlike the scaled dimens the sibling views use.
    Text(
        text = text,
        modifier = Modifier.padding(top = 4.dp),
        style = headerInfoStyle()
    )
}
