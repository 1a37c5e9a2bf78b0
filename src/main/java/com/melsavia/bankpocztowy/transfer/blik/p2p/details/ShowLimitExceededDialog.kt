/*
 * State telling the details screen to show a limit-exceeded dialog with an optional message.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details

data class ShowLimitExceededDialog(
    val message: String?
) : P2pDetailsState
