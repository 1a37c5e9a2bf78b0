/*
 * Renders the details screen of a pending card transaction that is waiting for the user's
 * decision. It shows a full-screen loader while loading, and once loaded a scrollable column with
 * a details card and, while time remains, an action card chosen by the flow type.
 * Transaction3DSDetails only picks a branch from the state and passes the callbacks through
 * unchanged. Loaded owns the countdown state that both the details layout and the action section
 * read. Once the countdown reaches zero, the timer text gives way to an expired message and the
 * action card leaves the composition, so no confirm, reject, PIN or fingerprint callback can fire
 * after expiry.
 */
package com.melsavia.bankpocztowy.prisaren.details.composable

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.melsavia.bankpocztowy.prisaren.details.DetailsState
import com.melsavia.bankpocztowy.prisaren.details.FlowType
import com.melsavia.bankpocztowy.prisaren.Transaction3DSViewData
import com.melsavia.bankpocztowy.ui.compose.Loader
import com.melsavia.bankpocztowy.ui.compose.LocalImageLoader
import com.melsavia.bankpocztowy.ui.compose.RoundedTextButton
import com.melsavia.bankpocztowy.ui.compose.SingleCard
import com.melsavia.bankpocztowy.ui.compose.TwoLinesTitleDetailsView
import com.melsavia.bankpocztowy.ui.compose.fontScale
import com.melsavia.bankpocztowy.ui.compose.whiteButtonColors
import com.melsavia.bankpocztowy.utils.format.TimeFormatter
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import com.melsavia.bankpocztowy.view.PinConfirmView
import kotlinx.coroutines.delay
import app.ui.styles.contentTitleStyle
import app.ui.styles.headerStyle
import app.ui.styles.textStyle
import pl.envelobank.aplikacja.R

/**
 * Entry point for the screen; it holds no state of its own and only forwards the four callbacks to
 * the loaded content.
 */
@Composable
fun Transaction3DSDetails(
    state: DetailsState,
    onConfirmClick: () -> Unit,
    onRejectClick: () -> Unit,
    onPinConfirm: (String) -> Unit,
    onFingerprintConfirm: () -> Unit,
) {
    // Only Loading and Loaded draw anything; any other DetailsState leaves the screen empty.
    when (state) {
        DetailsState.Loading -> {
            Loader(
                modifier = Modifier.fillMaxSize()
            )
        }

        is DetailsState.Loaded -> {
            Loaded(
                data = state.transactionData,
                flow = state.flow,
                onConfirmClick = onConfirmClick,
                onRejectClick = onRejectClick,
                onPinConfirm = onPinConfirm,
                onFingerprintConfirm = onFingerprintConfirm
            )
        }
        else -> Unit
    }
}

/**
 * Lays out the details card and the flow-specific action card, and runs the expiry countdown that
 * decides whether the action card appears at all.
 */
@Composable
private fun Loaded(
    data: Transaction3DSViewData,
    flow: FlowType,
    onConfirmClick: () -> Unit,
    onRejectClick: () -> Unit,
    onPinConfirm: (String) -> Unit,
    onFingerprintConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // Seeded once from data.timeToExpire; remember has no key, so a later Loaded state with a
        // different timeToExpire does not restart the countdown in the same composition.
        var remainingSeconds by remember { mutableIntStateOf(data.timeToExpire) }
        // Starts true only when timeToExpire is exactly 0; a negative start value begins as false
        // and is flipped by the first run of the effect below.
        var expired by remember { mutableStateOf(remainingSeconds == 0) }

        SingleCard {
            // Above a font scale of 1.5 the card image moves above the details, and the date
            // column takes the full width instead of sharing a row with the image.
            val cardImageOnTop = fontScale() > 1.5f
            // Counts down once per second until the transaction expires
            LaunchedEffect(remainingSeconds) {
                // The effect is keyed on remainingSeconds, so each decrement cancels this run and
                // starts a new one, giving a chain of one-second steps. Starting at 3 it goes 3,
                // 2, 1, 0 over three seconds, then the run at 0 sets expired. Nothing ever sets
                // expired back to false.
                if (remainingSeconds <= 0) {
                    expired = true
                } else {
                    // delay suspends cancellably, so the countdown stops when this content leaves
                    // the composition.
                    delay(1000)
                    remainingSeconds--
                }
            }

            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Eleven references are created in both layouts; those of the branch not drawn,
                // such as cardImageDivider in the side layout or expiredText before expiry, stay
                // unattached.
                val (
                    cardImage,
                    cardImageDivider,
                    detailsTitle,
                    date,
                    cardNumber,
                    merchant,
                    amount,
                    remainingTimeDivider,
                    remainingTimeTitle,
                    remainingTime,
                    expiredText
                ) = createRefs()

                if (cardImageOnTop) {
                    CardImage(
                        modifier = Modifier.constrainAs(cardImage) {
                            linkTo(
                                start = parent.start,
                                top = parent.top,
                                end = parent.end,
                                bottom = cardImageDivider.top
                            )
                            // A 1.586 ratio is width to height, so the 100dp-wide image gets a
                            // height of 100 / 1.586, about 63dp.
                            width = Dimension.value(100.dp)
                            height = Dimension.ratio("1.586")
                        },
                        url = data.imageUrl
                    )
                    Divider(
                        modifier = Modifier.constrainAs(cardImageDivider) {
                            linkTo(
                                start = parent.start,
                                top = cardImage.bottom,
                                end = parent.end,
                                bottom = detailsTitle.top,
                                topMargin = 8.dp
                            )
                        }
                    )
                } else {
                    CardImage(
                        modifier = Modifier.constrainAs(cardImage) {
                            // The image's top lines up with the date row and its end is pinned to
                            // the parent's end. The date row's end links to the image's start, so
                            // the text column narrows to leave room beside the image.
                            top.linkTo(date.top)
                            end.linkTo(parent.end)
                            width = Dimension.value(100.dp)
                            height = Dimension.ratio("1.586")
                        },
                        url = data.imageUrl
                    )
                }

                Text(
                    text = stringResource(R.string.pending_transaction_details_title),
                    modifier = Modifier.constrainAs(detailsTitle) {
                        // In the side layout the title starts at the parent's top with no margin;
                        // in the stacked layout it sits 8dp below the image divider. A bias of 0
                        // with fillToConstraints keeps it left-aligned across the full width.
                        linkTo(
                            start = parent.start,
                            top = if (cardImageOnTop) cardImageDivider.bottom else parent.top,
                            end = parent.end,
                            bottom = date.top,
                            topMargin = (if (cardImageOnTop) 8 else 0).dp,
                            horizontalBias = 0f
                        )
                        width = Dimension.fillToConstraints
                    },
                    style = contentTitleStyle()
                )

                TwoLinesTitleDetailsView(
                    title = stringResource(R.string.pending_transaction_date),
                    detail = data.transactionDate,
                    modifier = Modifier.constrainAs(date) {
                        // The date row's end is the only place the two layouts differ for the text
                        // rows. The card number, merchant and amount rows link their end to
                        // date.end, so all four rows share one right edge.
                        linkTo(
                            start = parent.start,
                            top = detailsTitle.bottom,
                            end = if (cardImageOnTop) parent.end else cardImage.start,
                            bottom = cardNumber.top,
                            topMargin = 8.dp,
                            horizontalBias = 0f
                        )
                        width = Dimension.fillToConstraints
                    }
                )

                TwoLinesTitleDetailsView(
                    title = stringResource(R.string.card_details_number),
                    detail = data.transaction.maskedCardNumber,
                    modifier = Modifier.constrainAs(cardNumber) {
                        // No width is set here, so the row wraps its content; a horizontal bias of
                        // 0 keeps it against the start edge within the span up to date.end.
                        linkTo(
                            start = parent.start,
                            top = date.bottom,
                            end = date.end,
                            bottom = merchant.top,
                            topMargin = 8.dp,
                            horizontalBias = 0f
                        )
                    },
                )

                TwoLinesTitleDetailsView(
                    title = stringResource(R.string.pending_transaction_merchant),
                    detail = data.transaction.merchantName,
                    modifier = Modifier.constrainAs(merchant) {
                        linkTo(
                            start = parent.start,
                            top = cardNumber.bottom,
                            end = date.end,
                            bottom = amount.top,
                            topMargin = 8.dp,
                            horizontalBias = 0f
                        )
                    }
                )

                TwoLinesTitleDetailsView(
                    title = stringResource(id = R.string.amount),
                    detail = data.amount,
                    modifier = Modifier.constrainAs(amount) {
                        linkTo(
                            start = parent.start,
                            top = merchant.bottom,
                            end = date.end,
                            bottom = remainingTimeDivider.top,
                            topMargin = 8.dp,
                            horizontalBias = 0f
                        )
                    }
                )

                Divider(
                    modifier = Modifier.constrainAs(remainingTimeDivider) {
                        linkTo(
                            start = parent.start,
                            top = amount.bottom,
                            end = parent.end,
                            bottom = if (expired) expiredText.top else remainingTimeTitle.top,
                            topMargin = 8.dp
                        )
                    }
                )

                // Reading expired here and in the outer column means the flip in the countdown
                // effect swaps the timer for this message and removes the action card in the same
                // recomposition.
                if (expired) {
                    Text(
                        text = stringResource(R.string.pending_transaction_expired),
                        modifier = Modifier.constrainAs(expiredText) {
                            linkTo(
                                start = parent.start,
                                top = remainingTimeDivider.bottom,
                                end = parent.end,
                                bottom = parent.bottom,
                                topMargin = 8.dp
                            )
                        },
                        style = textStyle(),
                        textAlign = TextAlign.Center
                    )
                } else {
                    Text(
                        text = stringResource(R.string.pending_transaction_remaining_time_label),
                        modifier = Modifier.constrainAs(remainingTimeTitle) {
                            linkTo(
                                start = parent.start,
                                top = remainingTimeDivider.bottom,
                                end = parent.end,
                                bottom = remainingTime.top,
                                topMargin = 8.dp
                            )
                        },
                        style = headerStyle()
                    )

                    // Recomposes on every tick because it reads remainingSeconds, so the displayed
                    // duration drops by one second each time the effect decrements.
                    Text(
                        text = TimeFormatter.instance.formatDuration(remainingSeconds),
                        modifier = Modifier.constrainAs(remainingTime) {
                            linkTo(
                                start = parent.start,
                                top = remainingTimeTitle.bottom,
                                end = parent.end,
                                bottom = parent.bottom,
                                topMargin = 8.dp
                            )
                        },
                        style = headerStyle(),
                        color = colorResource(id = R.color.red)
                    )
                }
            }
        }

        // The action section exists only before expiry, which is how the screen keeps decisions
        // from being sent for an expired transaction.
        if (!expired) {
            Spacer(modifier = Modifier.weight(1f, true))
            // NORMAL uses Compose buttons, and the two approval types share one embedded view that
            // differs only in its confirmation type; any other flow value shows no actions.
            when (flow) {
                FlowType.NORMAL -> {
                    NormalFlowBottomCard(
                        onConfirmClick = onConfirmClick,
                        onRejectClick = onRejectClick
                    )
                }

                FlowType.APPROVAL_PIN -> {
                    ApprovalFlowBottomCard(
                        type = ConfirmationViewType.PIN,
                        onPinConfirm = onPinConfirm,
                        onFingerprintConfirm = onFingerprintConfirm
                    )
                }

                FlowType.APPROVAL_FINGERPRINT -> {
                    ApprovalFlowBottomCard(
                        type = ConfirmationViewType.FINGERPRINT,
                        onPinConfirm = onPinConfirm,
                        onFingerprintConfirm = onFingerprintConfirm
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Two full-width stacked buttons: accept forwards onConfirmClick, and reject, drawn white with an
 * accent border, forwards onRejectClick.
 */
@Composable
private fun NormalFlowBottomCard(
    onConfirmClick: () -> Unit,
    onRejectClick: () -> Unit,
) {
    SingleCard {
        // Measuring the height at IntrinsicSize.Max sizes the column to the largest intrinsic
        // height of the two buttons.
        Column(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalAlignment = Alignment.Start
        ) {
            RoundedTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.accept),
                onClick = onConfirmClick
            )

            RoundedTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.pending_transaction_reject),
                border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.colorAccent)),
                colors = whiteButtonColors(),
                onClick = onRejectClick
            )
        }
    }
}

/**
 * Wraps a classic PinConfirmView inside a white elevated card. The type argument tells that view
 * whether to ask for a PIN or a fingerprint, and both callbacks are always handed over.
 */
@Composable
private fun ApprovalFlowBottomCard(
    type: ConfirmationViewType,
    onPinConfirm: (String) -> Unit,
    onFingerprintConfirm: () -> Unit
) {
    // Padding is applied before fillMaxWidth, so the card fills the width left after the scaled
    // horizontal inset.
    ElevatedCard(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.scaled_8dp),
                vertical = dimensionResource(R.dimen.scaled_4dp),
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(2.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 2.dp
        )
    ) {
        val title = stringResource(id = R.string.confirm_operation)
        // The keys only control when a new factory lambda is built. AndroidView runs its factory
        // once, when it creates the view, and there is no update block, so later changes to the
        // title, type or callbacks do not reach a view that already exists.
        val factory = remember(title, type, onPinConfirm, onFingerprintConfirm) {
            { context: Context ->
                PinConfirmView(context).apply {
                    // On the left, this.title is the view's own member; on the right, the bare
                    // title resolves to the local string, because Kotlin prefers local variables
                    // over members of the apply receiver.
                    this.title.text = title
                    setConfirmType(type)
                    setupButtonListeners(onPinConfirm, onFingerprintConfirm)
                }
            }
        }
        AndroidView(
            factory = factory,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Shows the card artwork from a URL with whatever modifier the caller's constraints supply.
 */
@Composable
private fun CardImage(
    modifier: Modifier,
    url: String
) {
    // The image loader comes from the LocalImageLoader composition local, and the non-null
    // assertion throws if no loader has been provided above this point in the tree.
    AsyncImage(
        modifier = modifier,
        model = url,
        contentDescription = "",
        imageLoader = LocalImageLoader.current!!
    )
}
