/*
 * Picks what to show for this service from its status: a goal widget when active, a single action
 * button for the not-verified, inactive and no-consent states, and nothing when forbidden. Each
 * private helper wraps its content in Card and passes the caller's click callback through
 * unchanged.
 */
package com.melsavia.bankpocztowy.cards.details.compose

import androidx.compose.runtime.Composable
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import com.melsavia.bankpocztowy.ui.compose.Card
import valdafen.ValdaFenServiceData
import valdafen.ValdaFenWidgetData

@Composable
fun ValdaFenView(
    data: ValdaFenServiceData,
    onJoinClick: () -> Unit,
    onNoConsentClick: () -> Unit,
    onGoToProgramClick: () -> Unit,
    onNotVerifiedClick: () -> Unit
) {
    when (data.status) {
        // The `!!` makes widget data a precondition of ACTIVE; if it is null, composition throws
        // NullPointerException.
        ValdaFenServiceStatus.ACTIVE -> Active(
            data.widgetData!!,
            onGoToProgramClick
        )
        ValdaFenServiceStatus.NOT_VERIFIED -> NotVerified(onNotVerifiedClick)
        ValdaFenServiceStatus.INACTIVE -> Inactive(onJoinClick)
        ValdaFenServiceStatus.NO_CONSENT -> NoConsent(onNoConsentClick)
        // No Card is emitted here, so this status leaves no visible section.
        ValdaFenServiceStatus.FORBIDDEN -> {}
    }
}

@Composable
private fun Inactive(onJoinClick: () -> Unit) =
    Card {
        // The button type selects the variant, and the caller's callback runs on tap.
        ValdaFenButton(
            action = onJoinClick,
            buttonType = ValdaFenButtonType.JOIN_PROGRAM
        )
    }

@Composable
private fun NotVerified(onNotVerifiedClick: () -> Unit) =
    Card {
        ValdaFenButton(
            action = onNotVerifiedClick,
            buttonType = ValdaFenButtonType.NO_VERIFIED
        )
    }

@Composable
private fun Active(
    widgetData: ValdaFenWidgetData,
    onGoToProgramClick: () -> Unit
) =
    Card {
        ValdaFenGoalWidget(
            data = widgetData,
            onClick = onGoToProgramClick
        )
    }

@Composable
private fun NoConsent(onNoConsentClick: () -> Unit) =
    Card {
        ValdaFenButton(
            action = onNoConsentClick,
            buttonType = ValdaFenButtonType.NO_CONSENT
        )
    }
