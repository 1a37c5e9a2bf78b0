/*
 * Lays out an information screen with an icon, optional primary and secondary text slots and up to
 * two rounded buttons, all centred in a column. InformationScreen only picks the outer structure.
 * With footer actions, it stacks the content above a footer row; without them, it renders the
 * content alone. InformationScreenContent builds the stack itself. A button appears only when its
 * click callback is non-null, so label text alone shows nothing.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import pl.envelobank.aplikacja.R

/**
 * Callers opt into each section through nullable lambdas, while button labels default to empty
 * strings.
 */
@Composable
fun InformationScreen(
    modifier: Modifier = Modifier,
    infoIconRes: Int,
    primaryButtonText: String = "",
    onPrimaryButtonClick: (() -> Unit)? = null,
    secondaryButtonText: String = "",
    onSecondaryButtonClick: (() -> Unit)? = null,
    footerActions: List<ImageAction> = emptyList(),
    secondaryText: (@Composable () -> Unit)? = null,
    primaryText: (@Composable () -> Unit)? = null,
    secondaryButtonBorder: BorderStroke? = null,
) {
    // With a footer, the caller's modifier goes to the wrapping column and the content gets weight
    // 1, so it fills the height the footer leaves and centres within it.
    if (footerActions.isNotEmpty()) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            InformationScreenContent(
                modifier = Modifier.fillMaxWidth().weight(1f),
                infoIconRes = infoIconRes,
                primaryButtonText = primaryButtonText,
                onPrimaryButtonClick = onPrimaryButtonClick,
                secondaryButtonText = secondaryButtonText,
                onSecondaryButtonClick = onSecondaryButtonClick,
                secondaryText = secondaryText,
                primaryText = primaryText,
                secondaryButtonBorder = secondaryButtonBorder
            )
            // Because it is placed after the weighted content, the footer keeps its measured
            // height at the bottom, with scaled 16dp padding on every side.
            ImageActionButtonsRow(
                modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.scaled_16dp)),
                actions = footerActions,
            )
        }
    } else {
        // Without a footer no wrapper is needed, so the caller's modifier sizes the content
        // directly.
        InformationScreenContent(
            modifier = modifier,
            infoIconRes = infoIconRes,
            primaryButtonText = primaryButtonText,
            onPrimaryButtonClick = onPrimaryButtonClick,
            secondaryButtonText = secondaryButtonText,
            onSecondaryButtonClick = onSecondaryButtonClick,
            secondaryText = secondaryText,
            primaryText = primaryText,
            secondaryButtonBorder = secondaryButtonBorder
        )
    }
}

@Composable
private fun InformationScreenContent(
    modifier: Modifier = Modifier,
    infoIconRes: Int,
    primaryButtonText: String,
    onPrimaryButtonClick: (() -> Unit)?,
    secondaryButtonText: String,
    onSecondaryButtonClick: (() -> Unit)?,
    secondaryText: (@Composable () -> Unit)?,
    primaryText: (@Composable () -> Unit)?,
    secondaryButtonBorder: BorderStroke?,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon is decorative, and a null content description keeps accessibility services from
        // announcing it.
        Image(painter = painterResource(infoIconRes), contentDescription = null)
        // Each optional section brings its own 32dp spacer, so a missing section leaves no gap.
        if (primaryText != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.scaled_32dp)))
            primaryText()
        }
        if (secondaryText != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.scaled_32dp)))
            secondaryText()
        }
        if (onPrimaryButtonClick != null || onSecondaryButtonClick != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.scaled_32dp)))
            // The row takes the tallest button's intrinsic height, and each button fills it, so
            // buttons whose labels wrap differently still match. Only with both buttons is minimum
            // intrinsic width requested, letting equal weights split that width evenly.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max).conditional(
                    condition = onPrimaryButtonClick != null &&
                            onSecondaryButtonClick != null
                ) {
                    width(IntrinsicSize.Min)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The secondary button comes first, so it sits left of the primary one. Its weight
                // fills its share only when the primary button also exists. When it is alone, fill
                // is false and it keeps its own width.
                if (onSecondaryButtonClick != null) {
                    RoundedTextButton(
                        modifier = Modifier
                            .weight(1f, onPrimaryButtonClick != null)
                            .fillMaxHeight(),
                        text = secondaryButtonText,
                        colors = whiteButtonColors(),
                        border = secondaryButtonBorder,
                        onClick = onSecondaryButtonClick
                    )
                }
                // The 8dp gap is needed only between two buttons.
                if (onSecondaryButtonClick != null && onPrimaryButtonClick != null) {
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.scaled_8dp))
                    )
                }
                // The primary button mirrors the secondary one but uses default colours and no
                // border.
                if (onPrimaryButtonClick != null) {
                    RoundedTextButton(
                        modifier = Modifier
                            .weight(1f, onSecondaryButtonClick != null)
                            .fillMaxHeight(),
                        text = primaryButtonText,
                        onClick = onPrimaryButtonClick
                    )
                }
            }
        }
    }
}
