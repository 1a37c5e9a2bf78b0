/*
 * Draws a bordered card showing a points total against a maximum, a square progress indicator on
 * the right, a reward title with the reward name, and an arrow button that forwards taps to
 * onClick. One ConstraintLayout places all six children through references created up front. Each
 * element is anchored to the logo, the progress indicator or the text row above it. The indicator
 * takes its size from the rows beside it, so the texts and the indicator depend on each other's
 * edges.
 */
package com.melsavia.bankpocztowy.cards.details.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.melsavia.bankpocztowy.ui.compose.PercentageProgress
import com.melsavia.bankpocztowy.ui.compose.ubuntuFontFamily

import pl.envelobank.aplikacja.R

import valdafen.ValdaFenWidgetData

import app.ui.styles.textStyle

/**
 * Stateless: every value comes from data on each recomposition, and the only interaction is the
 * button calling onClick.
 */
@Composable
fun ValdaFenGoalWidget(
    data: ValdaFenWidgetData,
    onClick: () -> Unit
) {
    // The 65f corner radius is a Float, so RoundedCornerShape reads it as pixels, not dp, and the
    // visible rounding changes with screen density.
    ConstraintLayout(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(R.color.text_gray),
                shape = RoundedCornerShape(65f),
            )
            .background(color = Color.White)
    ) {
        // All six references are created together, so a child can link to one declared later, as
        // the points text does with progress.
        val (logo, tvYourPoints, progress, rewardTitle, reward, buttonReward) = createRefs()
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.logo_mastercard),
            contentDescription = "",
            modifier = Modifier
                .size(width = 42.dp, height = 24.dp)
                .constrainAs(logo) {
                    // The logo at 24.dp from the top and start is the anchor for the rest of the
                    // layout.
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                }
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.txt_primary_color),
                        fontSize = 24.sp,
                        fontFamily = ubuntuFontFamily,
                    )
                ) {
                    // Points and the "from" suffix share one Text but use separate spans, so the
                    // large number and the small grey label stay on one line.
                    append(data.points.toString())
                }
                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.text_gray),
                        fontSize = 13.sp,
                        fontFamily = ubuntuFontFamily
                    )
                ) {
                    append(" ")
                    // from_points receives maxPoints as a format argument; the leading space
                    // separates it from the number.
                    append(stringResource(R.string.from_points, data.maxPoints))
                }
            },
            modifier = Modifier
                .constrainAs(tvYourPoints) {
                    // Centred vertically on the logo and squeezed between the logo and the
                    // indicator; horizontalBias 0 keeps short text at the left.
                    linkTo(
                        start = logo.end,
                        top = logo.top,
                        end = progress.start,
                        bottom = logo.bottom,
                        startMargin = 8.dp,
                        horizontalBias = 0f
                    )
                    // fillToConstraints with maxLines 1 makes long text end in an ellipsis instead
                    // of running under the indicator.
                    width = Dimension.fillToConstraints
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // data.progress is scaled down by 100, so a value of 45 becomes 0.45 for
        // PercentageProgress.
        val progressPercent = data.progress / 100f
        PercentageProgress(
            modifier = Modifier
                .constrainAs(progress) {
                    top.linkTo(logo.top, margin = 0.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                    bottom.linkTo(rewardTitle.bottom)
                    // Height runs from the logo top to the bottom of the reward title, and the 1:1
                    // ratio then sets the width from that height, keeping the indicator square.
                    width = Dimension.ratio("1:1")
                    height = Dimension.fillToConstraints
                },
            progress = progressPercent
        )
        Text(
            text = stringResource(R.string.priceless_specials_your_reward),
            modifier = Modifier
                .constrainAs(rewardTitle) {
                    // Shares the logo's start edge and stops at the indicator, with bias 0
                    // aligning it left.
                    linkTo(start = logo.start, end = progress.start, bias = 0f)
                    top.linkTo(logo.bottom, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontSize = dimensionResource(R.dimen.font_size_normal).value.sp,
            color = colorResource(R.color.txt_primary_color),
            fontWeight = FontWeight.W400,
            fontFamily = ubuntuFontFamily
        )
        Text(
            text = data.rewardName,
            modifier = Modifier
                .constrainAs(reward) {
                    // Follows the title's start edge and sits 4.dp below it; it also ends at the
                    // indicator so a long reward name is ellipsized.
                    linkTo(start = rewardTitle.start, end = progress.start, bias = 0f)
                    top.linkTo(rewardTitle.bottom, margin = 4.dp)
                    width = Dimension.fillToConstraints
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle(R.dimen.font_size_small)
        )
        // Right-aligned under the indicator, between the reward name and the card bottom; zero
        // content padding leaves only the icon inside the button.
        Button(
            onClick = onClick,
            modifier = Modifier
                .constrainAs(buttonReward) {
                    end.linkTo(progress.end)
                    bottom.linkTo(parent.bottom, margin = 4.dp)
                    top.linkTo(reward.bottom, margin = 4.dp)
                },
            colors = ButtonDefaults.filledTonalButtonColors(contentColor = colorResource(R.color.red)),
            contentPadding = PaddingValues(0.dp)
        ) {
            // A null contentDescription makes accessibility services skip the icon, so the button
            // carries no spoken label of its own.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null
            )
        }
    }
}
