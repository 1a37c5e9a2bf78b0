/*
 * Holds whether a confirmation view is shown, its view type, and an optional order id.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p

import com.melsavia.bankpocztowy.view.ConfirmationViewType

internal data class ConfirmationState(
    val visible: Boolean = false,
    val type: ConfirmationViewType,
    val orderId: String? = null
)
