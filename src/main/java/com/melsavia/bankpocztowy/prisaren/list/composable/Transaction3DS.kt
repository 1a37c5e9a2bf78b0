/*
 * Shows one pending 3DS card payment as a card with the merchant, masked card number, amount,
 * date, an optional card image, a live countdown and reject/accept buttons. A deadline is saved
 * once per data value, and the remaining seconds are derived from it; a LaunchedEffect keyed on
 * that count lowers it once a second. When the count drops below zero it sets the saved expired
 * flag. That flag dims the card and swaps the countdown and buttons for an expired message. Both
 * button callbacks receive data.transaction, not the view data.
 */
package com.melsavia.bankpocztowy.prisaren.list.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.prisaren.Transaction3DSViewData
import com.melsavia.bankpocztowy.ui.compose.LocalImageLoader
import com.melsavia.bankpocztowy.ui.compose.fontScale
import com.melsavia.bankpocztowy.ui.compose.ubuntuFontFamily
import com.melsavia.bankpocztowy.utils.format.TimeFormatter
import app.ui.styles.headerInfoStyle
import app.ui.styles.headerStyle
import app.ui.styles.textStyle
import kotlinx.coroutines.delay
import pl.envelobank.aplikacja.R

/**
 * Red, borderless text button with zero content padding, so its label lines up with the text above
 * it; a right-arrow icon follows the label inside the button's row.
 */
@Composable
private fun ActionButton(onClick: () -> Unit, modifier: Modifier, text: String) {
    TextButton(
        onClick = onClick, modifier = modifier,
        colors =
        ButtonDefaults.textButtonColors(
            contentColor = colorResource(R.color.red),
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(text = text, fontWeight = FontWeight.W400, fontFamily = ubuntuFontFamily)
        Icon(ImageVector.vectorResource(R.drawable.baseline_keyboard_arrow_right_24), contentDescription = "")
    }
}

@Composable
fun Transaction3DS(
    data: Transaction3DSViewData,
    onAcceptClick: (Transaction3DSData) -> Unit,
    onRejectClick: (Transaction3DSData) -> Unit,
) {
    // Held outside the ConstraintLayout so the card's alpha (0.5 when expired, 1 otherwise) can
    // read it. rememberSaveable(data) resets it to data.expired whenever a different data value arrives.
    var expired by rememberSaveable(data) {
        mutableStateOf(data.expired)
    }
    // Wall-clock moment the countdown reaches zero, kept while the card is out of composition.
    val deadline = rememberSaveable(data) {
        // timeToExpire is in seconds, so 90 gives now plus 90000 ms. Because it is saved,
        // recomposition or state restoration for the same data keeps the original deadline instead
        // of restarting the full countdown.
        System.currentTimeMillis() + data.timeToExpire * 1000L
    }
    val modifier = Modifier
        .padding(
            horizontal = dimensionResource(R.dimen.scaled_8dp),
            vertical = dimensionResource(R.dimen.scaled_4dp)
        )
        .fillMaxWidth()
        .alpha(if (expired) 0.5f else 1f)
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        colors =
        CardDefaults.elevatedCardColors(
            containerColor = Color.White
        ),
        elevation =
        CardDefaults.elevatedCardElevation(
            defaultElevation = 2.dp
        )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.scaled_16dp),
                    vertical = dimensionResource(R.dimen.scaled_12dp)
                )
        ) {
            // Eight references, one per composable placed below; the expired branch creates its
            // own extra reference.
            val (
                merchantName,
                cardNumber,
                amount,
                date,
                remainingTime,
                cardImage,
                accept,
                reject,
            ) = createRefs()
            val topMargin = 8.dp

            // Keyed on data like the deadline, so a new transaction resets the count, while
            // leaving and re-entering composition recomputes it from the saved deadline rather
            // than from the last value shown.
            var remainingSeconds by remember(data) {
                // Rounds remaining milliseconds up to whole seconds: 1500 ms gives 2, 1000 ms
                // gives 1, and 0 ms gives 0. Integer division truncates toward zero, so the result
                // only turns negative once the deadline is about two seconds past, for example
                // -2000 ms gives -1.
                mutableIntStateOf(((deadline - System.currentTimeMillis() + 999) / 1000).toInt())
            }

            // Counts down once per second and marks the transaction as expired when the time runs out.
            LaunchedEffect(remainingSeconds) {
                if (remainingSeconds < 0) {
                    // The key does not change after this, so no further delay is scheduled and the
                    // count stays below zero.
                    expired = true
                } else {
                    delay(1000)
                    remainingSeconds -= 1
                }
            }

            Text(
                text = data.transaction.merchantName,
                modifier = Modifier.constrainAs(merchantName) {
                    // Linking the end to the image's start keeps the name clear of the image, and
                    // horizontalBias 0 left-aligns it within that span.
                    linkTo(
                        start = parent.start,
                        end = cardImage.start,
                        bottom = cardNumber.top,
                        top = parent.top,
                        horizontalBias = 0f
                    )
                },
                style = headerStyle()
            )
            Text(
                text = data.transaction.maskedCardNumber,
                modifier = Modifier.constrainAs(cardNumber) {
                    // This text and the ones below end at merchantName.end, so they share the
                    // name's width. Each stacks below the previous row with an 8 dp top margin,
                    // left-aligned.
                    linkTo(
                        start = parent.start, end = merchantName.end,
                        bottom = amount.top,
                        top = merchantName.bottom,
                        topMargin = topMargin,
                        horizontalBias = 0f
                    )
                },
                style = textStyle()
            )
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.amount))
                    append(" ")
                    // Only the amount value takes the primary text colour; the label before it
                    // keeps the colour from textStyle().
                    withStyle(SpanStyle(color = colorResource(R.color.txt_primary_color))) {
                        append(data.amount)
                    }
                },
                modifier = Modifier.constrainAs(amount) {
                    linkTo(
                        start = parent.start, end = merchantName.end,
                        bottom = date.top,
                        top = cardNumber.bottom,
                        topMargin = topMargin,
                        horizontalBias = 0f
                    )
                },
                style = textStyle()
            )
            Text(
                text = data.transactionDate,
                modifier = Modifier.constrainAs(date) {
                    // The bottom link points at remainingTime, which is composed only while not
                    // expired.
                    linkTo(
                        start = parent.start, end = merchantName.end,
                        bottom = remainingTime.top,
                        top = amount.bottom,
                        topMargin = topMargin,
                        horizontalBias = 0f
                    )
                },
                style = headerInfoStyle()
            )

            // The image is composed only below font scale 1.5; for example, 1.3 shows it and 1.5
            // omits it.
            if (fontScale() < 1.5f) {

                // Fixed 80 by 52 dp and pinned to the top-right corner of the layout.
                AsyncImage(
                    model = data.imageUrl, contentDescription = "", modifier = Modifier
                        .width(80.dp)
                        .height(52.dp)
                        .constrainAs(cardImage) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    imageLoader = LocalImageLoader.current!!
                )
            }
            // Reads the saved flag, so an expired transaction shows the message instead of the
            // buttons even after restoration.
            if (!expired) {
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.pending_transaction_remaining_time_label))
                        append(" ")
                        withStyle(SpanStyle(color = colorResource(R.color.red))) {
                            // The value passed here is 0 during the final second; the formatter
                            // never receives a negative count, because reaching one flips expired
                            // on the same update.
                            append(TimeFormatter.instance.formatDuration(remainingSeconds))
                        }
                    },
                    modifier = Modifier.constrainAs(remainingTime) {
                        linkTo(
                            start = parent.start,
                            end = merchantName.end,
                            bottom = accept.top,
                            top = date.bottom,
                            topMargin = topMargin,
                            horizontalBias = 0f
                        )
                    },
                    style = textStyle()
                )
                ActionButton(
                    onClick = { onRejectClick(data.transaction) },
                    modifier = Modifier.constrainAs(reject) {
                        // The reject button ends at accept's start, and the accept button starts
                        // at reject's start with an 8 dp margin. With horizontalBias 1 on both,
                        // the pair sits at the right edge, with reject to the left of accept.
                        linkTo(
                            start = parent.start,
                            end = accept.start,
                            bottom = parent.bottom,
                            top = remainingTime.bottom,
                            horizontalBias = 1f
                        )
                    },
                    text = stringResource(R.string.reject)
                )
                ActionButton(
                    onClick = { onAcceptClick(data.transaction) },
                    modifier = Modifier.constrainAs(accept) {
                        linkTo(
                            start = reject.start,
                            end = parent.end,
                            bottom = parent.bottom,
                            top = remainingTime.bottom,
                            startMargin = 8.dp,
                            horizontalBias = 1f
                        )
                    },
                    text = stringResource(R.string.accept)
                )
            } else {
                // Created inside this branch because the message exists only while expired.
                val expiredText = createRef()
                Text(
                    text = stringResource(R.string.pending_transaction_expired),
                    modifier = Modifier
                        .constrainAs(expiredText) {
                            // Spans the full width and sits directly under the date; verticalBias
                            // 0 pins it to the top of the space left above the parent's bottom.
                            linkTo(
                                start = parent.start, end = parent.end,
                                bottom = parent.bottom,
                                top = date.bottom,
                                topMargin = topMargin,
                                horizontalBias = 0f,
                                verticalBias = 0f
                            )
                        },
                    color = Color.Black,
                    lineHeight = 20.sp,
                    style = textStyle()
                )
            }
        }
    }
}
