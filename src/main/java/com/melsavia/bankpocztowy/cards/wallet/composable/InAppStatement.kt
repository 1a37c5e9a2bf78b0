/*
 * Shows a card with a checkbox beside a statement whose text ends in a red asterisk, followed by a
 * footnote row that starts with the same red asterisk and an italic additional text. The checked
 * state is not kept here: the caller passes `checked` in and receives each toggle through
 * `onCheckClick`, so the box only changes when the caller stores the new value and recomposes with
 * it.
 */
package com.melsavia.bankpocztowy.cards.wallet.composable

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.melsavia.bankpocztowy.ui.compose.Card

import pl.envelobank.aplikacja.R

import app.ui.styles.textStyle

@Composable
fun InAppStatement(
    checked: Boolean,
    onCheckClick: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // The Boolean the box reports on a tap is passed on to onCheckClick unchanged.
            Checkbox(checked, { onCheckClick(it) })
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.in_app_statement))
                    // Only the trailing asterisk gets the red span, so the statement text keeps
                    // its normal color while the marker matches the footnote's asterisk.
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.red),
                        )
                    ) {
                        append("*")
                    }
                },
                textAlign = TextAlign.Justify,
                modifier = Modifier.fillMaxWidth(),
                style = textStyle(R.dimen.font_size_normal)
            )
        }
        // Leaves an 8 dp gap between the statement row and the footnote row.
        Spacer(modifier = Modifier.size(8.dp))
        // The asterisk is a separate Text in the Row, so wrapped lines of the footnote stay
        // aligned beside it instead of running under it.
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "*",
                color = colorResource(id = R.color.red),
                style = textStyle(R.dimen.font_size_normal)
            )
            Text(
                text = stringResource(id = R.string.in_app_statement_additional_text),
                textAlign = TextAlign.Justify,
                modifier = Modifier.padding(start = 2.dp),
                fontStyle = FontStyle.Italic,
                style = textStyle(R.dimen.font_size_normal)
            )
        }
    }
}

/**
 * Uses one primary text color for the checked, unchecked and disabled frames and a white check
 * mark, so a disabled box looks the same as an enabled one; the 8 dp end padding separates it from
 * the statement text.
 */
@Composable
private fun Checkbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    com.melsavia.bankpocztowy.ui.compose.CheckboxWithoutPadding(
        checked = checked,
        colors = CheckboxDefaults.colors(
            uncheckedColor = colorResource(id = R.color.txt_primary_color),
            checkedColor = colorResource(id = R.color.txt_primary_color),
            checkmarkColor = Color.White,
            disabledCheckedColor = colorResource(id = R.color.txt_primary_color),
            disabledUncheckedColor = colorResource(id = R.color.txt_primary_color)
        ),
        onCheckedChange = onCheckedChange,
        modifier = Modifier.padding(end = 8.dp)
    )
}
