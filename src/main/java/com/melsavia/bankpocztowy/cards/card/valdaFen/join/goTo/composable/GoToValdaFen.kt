/*
 * Lays out a scrollable white screen with a banner, a centred description and a button that calls
 * onGoToClick, each placed through ConstraintLayout references relative to its neighbours.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.goTo.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.styles.textStyle
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.composable.JoinValdaFenBanner
import com.melsavia.bankpocztowy.ui.compose.RoundedTextButton
import pl.envelobank.aplikacja.R

@Composable
internal fun GoToValdaFen(onGoToClick: () -> Unit) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // padding comes before verticalScroll, so the 12dp inset stays fixed while the content scrolls
    // inside it.
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(12.dp)
            .verticalScroll(scrollState)
    ) {
        val (banner, description, button) = createRefs()

        JoinValdaFenBanner(
            Modifier
                .fillMaxWidth()
                .constrainAs(banner) {
                    // The banner sits 24dp below the top and spans the full width.
                    top.linkTo(parent.top, margin = 24.dp)
                }
        )

        Text(
            text = stringResource(id = R.string.go_to_priceless_specials_description),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(description) {
                    // Constrained to both the banner's bottom and the button's top, the text is
                    // centred vertically in the space between them at the default bias.
                    linkTo(top = banner.bottom, bottom = button.top)
                },
            style = textStyle(),
            textAlign = TextAlign.Center
        )

        RoundedTextButton(
            modifier = Modifier.constrainAs(button) {
                // Horizontally centred, and vertically placed between the description's bottom and
                // the layout's bottom; with the description's link to the button's top, the two
                // are constrained to each other.
                linkTo(
                    start = parent.start,
                    top = description.bottom,
                    end = parent.end,
                    bottom = parent.bottom
                )
            },
            text = stringResource(id = R.string.priceless_specials_go_to_program),
            onClick = onGoToClick
        )
    }
}
