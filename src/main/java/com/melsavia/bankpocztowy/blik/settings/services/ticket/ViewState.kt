/*
 * Immutable snapshot of the ticket settings screen whose defaults describe the loading state.
 * confirmationType has no default, so whoever creates the snapshot must choose fingerprint or PIN.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket

import com.melsavia.bankpocztowy.view.ConfirmationViewType
import app.blik.settings.BlikTicketSettings

data class ViewState(
    val loaderVisible: Boolean = true,
    val errorVisible: Boolean = false,
    val contentVisible: Boolean = false,
    val showCodeChecked: Boolean = false,
    val paymentsWithoutPinChecked: Boolean = false,
    val pinConfirmationVisible: Boolean = false,
    val initialSettingsData: BlikTicketSettings? = null,
    val confirmationType: ConfirmationViewType
) {
}
