/*
 * Shows a rounded text button labelled with the upper-cased make-again string and passes taps
 * straight to the caller's onClick.
 */
package com.melsavia.bankpocztowy.history.details.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.melsavia.bankpocztowy.ui.compose.RoundedTextButton
import pl.envelobank.aplikacja.R

@Composable
fun MakeAgainButtonView(onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same way
        // everywhere.
        val text = stringResource(R.string.history_details_make_again).uppercase()
        RoundedTextButton(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.scaled_8dp))
                .align(Alignment.Center),
            text = text,
            onClick = onClick
        )
    }
}
