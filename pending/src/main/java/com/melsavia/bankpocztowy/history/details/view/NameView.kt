package com.melsavia.bankpocztowy.history.details.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.styles.headerStyle
import pl.envelobank.aplikacja.R

@Composable
fun NameView(text: String = "Some name") {
    // The scaled 8dp top gap sets a name further from the row above than a detail line's 4dp.
    Text(
        text = text,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.scaled_8dp)),
        style = headerStyle()
    )
}
