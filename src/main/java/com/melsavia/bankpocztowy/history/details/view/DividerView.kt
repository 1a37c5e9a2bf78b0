/*
 * Draws a horizontal rule with the scaled 12 dp dimension as equal padding above and below,
 * separating groups of detail rows.
 */
package com.melsavia.bankpocztowy.history.details.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import pl.envelobank.aplikacja.R

@Composable
fun DividerView() {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.scaled_12dp))
    )
}
