/*
 * Shows a contact screen: a Scaffold whose top bar calls onBackClick, with a body chosen by
 * LanleNixState. The body shows a loader while loading, an error view with a retry button for
 * Idle, and a scrolling list of cards for Loaded. Each card uses ConstraintLayout to place a
 * title, a message, a fixed-size icon and a clickable action row. The row passes the whole
 * ContactViewData to onActionClick, and ButtonContent picks the row's label from the contact's
 * subtype. All state comes from the caller; nothing here stores or changes it.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixState
import com.melsavia.bankpocztowy.preLogin.lanleNix.ContactViewData
import com.melsavia.bankpocztowy.ui.compose.Card

import pl.envelobank.aplikacja.R

import app.ui.styles.headerStyle
import app.ui.styles.textStyle

@Composable
fun LanleNix(
    state: LanleNixState,
    onRetryClick: () -> Unit,
    onBackClick: () -> Unit,
    onActionClick: (ContactViewData) -> Unit,
) {
    // Any LanleNixState subtype not matched below falls to the empty else branch, so only the top
    // bar and background are drawn.
    Scaffold(
        topBar = {
            com.melsavia.bankpocztowy.ui.compose.TopAppBar(
                stringResource(id = R.string.title_bank_contact),
                onNavigationClick = onBackClick,
            )
        },
        containerColor = colorResource(id = R.color.colorWindowBackground)
    ) { innerPadding ->
        when (state) {
            LanleNixState.Loading -> {
                // fillMaxSize plus innerPadding centres the loader in the area below the top bar
                // rather than behind it.
                com.melsavia.bankpocztowy.ui.compose.Loader(modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding))
            }
            LanleNixState.Idle -> {
                // The error view's button only calls onRetryClick, so any new state after a retry
                // has to come from the caller.
                com.melsavia.bankpocztowy.ui.compose.ErrorView(
                    modifier = Modifier.padding(innerPadding),
                    onButtonClick = onRetryClick
                )
            }
            is LanleNixState.Loaded -> {
                Loaded(
                    modifier = Modifier
                        .padding(innerPadding),
                    state = state,
                    onActionClick = onActionClick
                )
            }
            else -> {}
        }
    }
}

@Composable
private fun Loaded(
    modifier: Modifier,
    state: LanleNixState.Loaded,
    onActionClick: (ContactViewData) -> Unit
) {
    LazyColumn(modifier = modifier) {
        // One card per entry of state.data, in list order; an empty list gives an empty column
        // with no message.
        items(state.data) { contact ->
            Card {
                ContactElement(data = contact, onActionClick = onActionClick)
            }
        }
    }
}

@Composable
private fun ContactElement(data: ContactViewData, onActionClick: (ContactViewData) -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (title, description, iconRef, button) = createRefs()

        Text(
            text = data.title,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // Ending the title at the icon's start, together with fillToConstraints, makes the
                // title exactly as wide as the gap between the card's start and the icon, so long
                // titles wrap instead of running under it.
                end.linkTo(iconRef.start)

                width = Dimension.fillToConstraints
            },
            style = headerStyle()
        )

        Text(
            text = data.message,
            modifier = Modifier.constrainAs(description) {
                // Links to the title's start and end, so the message gets the same width and also
                // stops before the icon; it sits 4dp below the title.
                top.linkTo(title.bottom, 4.dp)
                start.linkTo(title.start)
                end.linkTo(title.end)
                width = Dimension.fillToConstraints
            },
            style = textStyle()
        )

        Icon(
            painter = painterResource(id = data.icon),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(iconRef) {
                    // Linking both top and bottom to the parent centres the 32dp icon vertically
                    // over the whole card height.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.value(32.dp)
                    height = Dimension.value(32.dp)
                },
            tint = colorResource(id = R.color.red)
        )

        Row(
            modifier = Modifier
                .clickable(
                    indication = rememberRipple(),
                    interactionSource = remember { MutableInteractionSource() },
                ) {
                    // The whole data object is passed back, so the caller can act differently on
                    // chat, messenger or phone entries; the ripple covers only this row.
                    onActionClick(data)
                }
                .constrainAs(button) {
                    // The row is the only element linked to the parent's bottom, so it is what
                    // closes the card's height, 8dp below the message.
                    start.linkTo(parent.start)
                    top.linkTo(description.bottom, 8.dp)
                    bottom.linkTo(parent.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ButtonContent(data = data)
        }
    }
}

@Composable
fun ButtonContent(data: ContactViewData) {
    // Chat and messenger entries share a start label with an arrow; any other subtype leaves the
    // row empty, though it stays clickable.
    when (data) {
        is ContactViewData.ChatContactViewData, is ContactViewData.MessengerContactViewData -> {
            Text(
                text = stringResource(id = R.string.start),
                color = colorResource(id = R.color.red)
            )

            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.baseline_keyboard_arrow_right_24),
                contentDescription = "",
                tint = colorResource(id = R.color.red)
            )
        }
        is ContactViewData.PhoneContactViewData -> {
            // Phone entries show contactPhoneNumber exactly as stored, with no formatting.
            Text(
                text = data.contactPhoneNumber,
                color = colorResource(id = R.color.red)
            )
        }
        else -> {
            // Nothing to show
        }
    }
}
