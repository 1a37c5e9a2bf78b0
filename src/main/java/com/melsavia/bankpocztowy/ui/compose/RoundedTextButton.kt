/*
 * Draws the app's standard filled button: a Material 3 Button with 2 dp corners, a minimum size
 * from dimension resources and an upper-cased label. Callers choose a palette by passing
 * redButtonColors (the default) or whiteButtonColors, and the private elevation helper supplies
 * the shadow unless another elevation is given.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.ui.styles.buttonTextStyle
import pl.envelobank.aplikacja.R

/**
 * The caller's modifier is extended with defaultMinSize rather than replaced. With the default
 * empty text the button shows a blank label.
 */
@Composable
fun RoundedTextButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    colors: ButtonColors = redButtonColors(),
    elevation: ButtonElevation = defaultButtonElevation(),
    border: BorderStroke? = null,
    onClick: () -> Unit = {}
) {
    Button(
        modifier = modifier.defaultMinSize(
            minWidth = dimensionResource(R.dimen.default_button_min_width),
            minHeight = dimensionResource(R.dimen.default_button_min_height)
        ),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(2.dp),
        colors = colors,
        elevation = elevation,
        border = border
    ) {
        // Upper-casing uses the current locale list, so case mapping follows the device locale
        // instead of a fixed one.
        Text(
            text = text.toUpperCase(LocaleList.current),
            style = buttonTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The button rests at 2 dp and rises to 8 dp while pressed.
 */
@Composable
private fun defaultButtonElevation(
): ButtonElevation {
    return ButtonDefaults.buttonElevation(
        defaultElevation = 2.dp,
        pressedElevation = 8.dp
    )
}

/**
 * Accent background with white text; when disabled, the background turns darker gray and the text
 * stays white.
 */
@Composable
fun redButtonColors(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.colorAccent),
        contentColor = colorResource(R.color.white),
        disabledContainerColor = colorResource(R.color.darker_gray),
        disabledContentColor = colorResource(R.color.white)
    )
}

/**
 * The inverse of redButtonColors. When disabled, the background stays white and the text turns
 * darker gray.
 */
@Composable
fun whiteButtonColors(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.white),
        contentColor = colorResource(R.color.colorAccent),
        disabledContainerColor = colorResource(R.color.white),
        disabledContentColor = colorResource(R.color.darker_gray)
    )
}
