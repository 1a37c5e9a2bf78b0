/*
 * Renders the outcome of confirming or rejecting a 3DS transaction as a scrollable information
 * screen. The ResultType picks the icon, header, optional description and button label through the
 * private extension properties below. Whether a merchant URL is present decides between closing
 * and returning to the store. With a merchant URL, a three-second countdown appears under the
 * description and then calls onOpenStoreClick automatically, the same callback the button uses.
 */
package com.melsavia.bankpocztowy.prisaren.result.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import com.melsavia.bankpocztowy.prisaren.result.ResultType
import com.melsavia.bankpocztowy.ui.compose.annotatedStringResource
import com.melsavia.bankpocztowy.ui.compose.InformationScreen
import kotlinx.coroutines.delay
import pl.envelobank.aplikacja.R
import app.ui.styles.textStyle

@Composable
fun Transaction3DSResultView(
    type: ResultType,
    onCloseClick: () -> Unit,
    onOpenStoreClick: () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InformationScreen(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 64.dp)
                .padding(horizontal = 24.dp),
            infoIconRes = type.iconResId,
            primaryButtonText = stringResource(buttonTextResId(type)),
            onPrimaryButtonClick = if (type.hasMerchantUrl) {
                onOpenStoreClick
            } else {
                onCloseClick
            },
            secondaryText = {
                type.descriptionResId?.let { descriptionResId ->
                    Text(
                        text = annotatedStringResource(descriptionResId),
                        fontSize = dimensionResource(R.dimen.font_size_header).value.sp,
                        textAlign = TextAlign.Center,
                        style = textStyle()
                    )
                    if (type.hasMerchantUrl) {
                        // remember keeps the count across recompositions, so each decrement
                        // survives the redraw it triggers.
                        var timer by remember { mutableIntStateOf(3) }
                        // Counts down once per second, then opens the store.
                        LaunchedEffect(timer) {
                            // Keying the effect on timer relaunches it after each decrement: 3, 2,
                            // 1, 0 takes about three seconds. The run at 0 opens the store and
                            // leaves timer unchanged, so the effect is not relaunched and the call
                            // is not repeated.
                            if (timer <= 0) {
                                onOpenStoreClick()
                            } else {
                                delay(1000)
                                timer--
                            }
                        }
                        Spacer(Modifier.height(24.dp))
                        // Shows the remaining seconds, for example "2s", in red.
                        Text(
                            text = "${timer}s",
                            style = textStyle().copy(color = colorResource(R.color.red))
                        )
                    }
                }
            },
            primaryText = {
                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = annotatedStringResource(type.headerTextResId),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    style = textStyle()
                )
            },
        )
    }
}

/**
 * Uses the same merchant-URL test as the click target, so the label always matches the action the
 * button performs.
 */
private fun buttonTextResId(type: ResultType): Int {
    return if (type.hasMerchantUrl) {
        R.string.return_to_store
    } else {
        R.string.close
    }
}

/**
 * A null merchantUrl and an empty one both count as absent.
 */
private val ResultType.hasMerchantUrl: Boolean
    get() = !merchantUrl.isNullOrEmpty()

/**
 * Null means no description, which also hides the countdown nested under it. That happens only for
 * RejectSuccess without a merchant URL. Every type with a merchant URL gets a description, so the
 * countdown shows whenever the button returns to the store.
 */
private val ResultType.descriptionResId: Int?
    get() = when (this) {
        is ResultType.RejectFail, is ResultType.ConfirmFail -> {
            // Failed confirm and failed reject share one failure text. With a URL, every type
            // except Expired shares one description.
            if (!hasMerchantUrl) {
                R.string.pending_transaction_confirmation_failure_description
            } else {
                R.string.pending_transaction_confirmation_description_with_merchant_url
            }
        }

        is ResultType.ConfirmSuccess -> {
            if (!hasMerchantUrl) {
                R.string.pending_transaction_confirmation_success_description
            } else {
                R.string.pending_transaction_confirmation_description_with_merchant_url
            }
        }

        is ResultType.RejectSuccess -> {
            if (hasMerchantUrl) {
                R.string.pending_transaction_confirmation_description_with_merchant_url
            } else {
                null
            }
        }

        is ResultType.Expired -> {
            // Expired keeps its own texts in both cases rather than the shared merchant-URL
            // description.
            if (hasMerchantUrl) {
                R.string.pending_transaction_confirmation_expired_with_merchant_url_description
            } else {
                R.string.pending_transaction_confirmation_expired_description
            }
        }
    }

/**
 * Groups outcomes by success, so Expired gets the negative icon together with both failures.
 */
private val ResultType.iconResId: Int
    get() = when (this) {
        is ResultType.Expired,
        is ResultType.RejectFail,
        is ResultType.ConfirmFail ->
            R.drawable.ic_confirmation_negative

        is ResultType.RejectSuccess,
        is ResultType.ConfirmSuccess ->
            R.drawable.ic_accept
    }

/**
 * Expired reuses the confirm failure header, while each reject outcome has its own header.
 */
private val ResultType.headerTextResId: Int
    get() = when (this) {
        is ResultType.Expired,
        is ResultType.ConfirmFail -> R.string.pending_transaction_confirmation_failure_header

        is ResultType.ConfirmSuccess -> R.string.pending_transaction_confirmation_success_header
        is ResultType.RejectFail -> R.string.pending_transaction_confirmation_reject_failure_header
        is ResultType.RejectSuccess -> R.string.pending_transaction_confirmation_reject_success_header
    }
