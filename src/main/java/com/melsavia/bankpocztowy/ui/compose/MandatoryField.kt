/*
 * Renders the form legend that marks required fields: a small-font line, padded 8dp from above,
 * reading a red asterisk followed by the mandatory_field string.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import pl.envelobank.aplikacja.R
import app.ui.styles.textStyle

@Composable
fun MandatoryField() {
    Text(
        modifier = Modifier.padding(top = 8.dp),
        style = textStyle(R.dimen.font_size_small),
        text = buildAnnotatedString {
            // Only the "* " span gets the red colour; the label appended after it is left
            // uncoloured by the span.
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.red)
                )
            ) {
                append("* ")
            }
            append(stringResource(id = R.string.mandatory_field))
        }
    )
}
