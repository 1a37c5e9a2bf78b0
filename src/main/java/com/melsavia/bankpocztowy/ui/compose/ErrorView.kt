/*
 * Lays out a failure screen with a centred message above a single button, and every argument has a
 * default so callers pass only what differs.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import pl.envelobank.aplikacja.R
import app.ui.styles.textStyle

/**
 * With no arguments it shows the generic unknown-error text and a retry label, and the button
 * click does nothing until onButtonClick is supplied.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    errorText: String = stringResource(R.string.error_unknown_error),
    buttonText: String = stringResource(R.string.button_retry),
    onButtonClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Horizontal padding keeps long messages off the screen edges, and centred alignment
        // matters once the text wraps onto several lines.
        Text(
            text = errorText,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.scaled_16dp)),
            style = textStyle(R.dimen.font_size_header),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.scaled_32dp)))

        RoundedTextButton(
            text = buttonText,
            onClick = onButtonClick,
        )
    }
}
