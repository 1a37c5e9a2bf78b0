/*
 * Draws a full-screen confirmation asking whether to reject a pending transaction, built on the
 * shared InformationScreen layout. The Yes and No buttons call the two callbacks passed in, so the
 * caller decides what each answer does. The screen keeps no state of its own apart from its scroll
 * position.
 */
package com.melsavia.bankpocztowy.prisaren.reject.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melsavia.bankpocztowy.ui.compose.InformationScreen
import pl.envelobank.aplikacja.R
import app.ui.styles.headerStyle
import app.ui.styles.textStyle

/**
 * Yes (the primary button) calls onConfirmClick and No (the secondary button) calls onCancelClick;
 * each tap runs the given lambda directly, with no guard against repeated taps.
 */
@Composable
fun Transaction3DSRejectView(
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // The vertical scroll keeps both buttons reachable when the header, the description and the 64
    // dp top padding are taller than the screen, for example at a large font scale.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header goes in primaryText and the description in secondaryText, and No gets a 1 dp
        // red border. The description's font size takes the numeric value of a dp dimension
        // resource and reuses it as sp, so a 20 dp resource becomes 20 sp and still scales with
        // the user's font setting.
        InformationScreen(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 64.dp)
                .padding(horizontal = 24.dp),
            infoIconRes = R.drawable.ic_info_new,
            primaryButtonText = stringResource(R.string.common_yes),
            onPrimaryButtonClick = onConfirmClick,
            secondaryButtonText = stringResource(R.string.common_no),
            onSecondaryButtonClick = onCancelClick,
            secondaryText = {
                Text(
                    text = stringResource(R.string.pending_transaction_reject_description),
                    modifier = Modifier.padding(vertical = 24.dp),
                    fontSize = dimensionResource(R.dimen.font_size_header).value.sp,
                    textAlign = TextAlign.Center,
                    style = textStyle()
                )
            },
            primaryText = {
                Text(
                    text = stringResource(R.string.pending_transaction_reject_header),
                    modifier = Modifier.padding(top = 24.dp),
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    style = headerStyle()
                )
            },
            secondaryButtonBorder = BorderStroke(1.dp, colorResource(R.color.red)),
        )
    }
}
