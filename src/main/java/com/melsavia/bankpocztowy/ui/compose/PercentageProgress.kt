/*
 * Displays determinate progress as a ring with the percentage printed in its centre; one fraction,
 * default 0, drives both the arc and the text so they always agree.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import pl.envelobank.aplikacja.R

@Composable
fun PercentageProgress(
    modifier: Modifier = Modifier,
    progress: Float = 0f
) {
    Box(modifier) {
        // The lambda form makes the indicator determinate, drawing an arc for the fraction of the
        // circle given by progress.
        CircularProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            color = colorResource(id = R.color.txt_primary_color),
            trackColor = colorResource(id = R.color.gray)
        )
        // toInt truncates toward zero: progress 0.257 gives 25.7 and shows "25%"; values outside 0
        // to 1 are printed as given, e.g. 1.5 shows "150%".
        Text(
            text = "${(progress * 100).toInt()}%",
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = colorResource(id = R.color.txt_primary_color),
                fontSize = dimensionResource(id = R.dimen.font_size_small).value.sp,
                letterSpacing = 0.45.sp,
                fontFamily = ubuntuFontFamily,
                fontWeight = FontWeight.W400
            )
        )
    }
}
