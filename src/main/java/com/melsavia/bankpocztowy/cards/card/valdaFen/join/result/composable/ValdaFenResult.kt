/*
 * Fills ResultView with fixed negative content: the negative icon, a join result title, retry text
 * and a Close button. The button click goes to the caller's onClick.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.result.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.melsavia.bankpocztowy.ui.compose.ResultView
import com.melsavia.bankpocztowy.ui.compose.annotatedStringResource
import pl.envelobank.aplikacja.R

@Composable
fun ValdaFenResult(onClick: () -> Unit) {
    ResultView(
        painter = painterResource(id = R.drawable.ic_confirmation_negative),
        titleText = annotatedStringResource(id = R.string.priceless_specials_join_result_negative_title),
        descriptionText = stringResource(id = R.string.try_again_now_or_later),
        buttonText = stringResource(id = R.string.close),
        onButtonClick = onClick
    )
}
