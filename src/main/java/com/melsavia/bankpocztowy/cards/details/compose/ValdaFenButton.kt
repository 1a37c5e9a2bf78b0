/*
 * Draws a full-width black button with white content and a centered label that mixes the card logo
 * with localized text chosen by the button type. The public composable builds an annotated string
 * holding an "icon" placeholder, plus a map that tells Text how to draw it. It then passes that
 * Text as content to a private overload, which supplies the outer Box, padding, shape, colors and
 * click action.
 */
package com.melsavia.bankpocztowy.cards.details.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melsavia.bankpocztowy.ui.compose.toDp
import pl.envelobank.aplikacja.R
import app.ui.styles.buttonTextStyle

@Composable
fun ValdaFenButton(
    action: () -> Unit,
    buttonType: ValdaFenButtonType
) {
    // The named argument onClick selects the private overload below rather than calling this
    // function again.
    ValdaFenButton(onClick = action) {
        val annotatedString = buildAnnotatedString {
            // JOIN_PROGRAM puts the logo between the join text and the trade-mark text, while
            // NO_VERIFIED and NO_CONSENT put it first; any other type leaves the string empty, so
            // the button shows no label.
            when (buttonType) {
                ValdaFenButtonType.JOIN_PROGRAM -> {
                    append(stringResource(R.string.priceless_specials_join_program))
                    // The id must match the "icon" key in the map below for Text to fill it. The
                    // placeholder is 32 sp wide and as tall as font_size_normal read as sp, so a
                    // 16 dp dimen gives a 32 by 16 sp slot.
                    appendInlineContent("icon")
                    append(stringResource(R.string.priceless_specials_trade_mark))
                }

                ValdaFenButtonType.NO_VERIFIED -> {
                    appendInlineContent("icon")
                    append(stringResource(R.string.priceless_specials_finish_registration_process))
                }

                ValdaFenButtonType.NO_CONSENT -> {
                    appendInlineContent("icon")
                    append(stringResource(R.string.priceless_specials_no_consent))
                }

                else -> {}
            }
        }

        // The "icon" placeholder is rendered as the card logo
        val inlineTextContent = mapOf(
            "icon" to InlineTextContent(
                Placeholder(
                    32.sp,
                    dimensionResource(R.dimen.font_size_normal).value.sp,
                    PlaceholderVerticalAlign.TextCenter
                ),
                { Image(painterResource(R.drawable.logo_mastercard), contentDescription = null) }
            )
        )
        val textStyle = buttonTextStyle()
        Text(
            text = annotatedString,
            textAlign = TextAlign.Center,
            inlineContent = inlineTextContent,
            style = textStyle
        )
    }
}

@Composable
private fun ValdaFenButton(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The Box adds 8 dp on every side, so the button ends up 16 dp narrower than the width
    // offered.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        // RoundedCornerShape(45) rounds each corner by 45 percent of the shorter side, so a button
        // 48 units tall gets a 21.6-unit radius and is nearly pill-shaped.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.sp.toDp()),
            shape = RoundedCornerShape(45),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = Color.White
            ),
            content = content
        )
    }
}
