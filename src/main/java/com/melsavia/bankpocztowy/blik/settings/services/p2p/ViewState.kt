/*
 * Describes the P2P settings screen; by default only the loader shows, numbers are empty, and
 * confirmation state is required.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p

internal data class ViewState(
    val loaderVisible: Boolean = true,
    val errorVisible: Boolean = false,
    val contentVisible: Boolean = false,
    val switchChecked: Boolean = false,
    val p2pActive: Boolean = false,
    val accountNumber: String = "",
    val phoneNumber: String = "",
    val confirmationState: ConfirmationState
)
