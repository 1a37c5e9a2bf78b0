/*
 * Shows a centered header for the program-join screen: a logo image above a title string, stacked
 * in a column whose placement and size come from the caller's modifier.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.envelobank.aplikacja.R
import app.ui.styles.headerInfoStyle

@Suppress("FunctionName")
@Composable
fun JoinValdaFenBanner(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the width is fixed at 120dp; with FillWidth the image scales to that width and its
        // height follows the vector's aspect ratio.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.logo_mastercard),
            contentDescription = "",
            modifier = Modifier.width(120.dp),
            contentScale = ContentScale.FillWidth,
        )
        // The 12dp top padding separates the title from the logo, and centered alignment matters
        // when the title wraps onto several lines.
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(id = R.string.priceless_specials_join_program_title),
            style = headerInfoStyle(),
            textAlign = TextAlign.Center,
        )
    }
}
