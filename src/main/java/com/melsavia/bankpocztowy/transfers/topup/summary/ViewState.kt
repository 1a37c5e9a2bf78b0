/*
 * Immutable screen state, which the view model replaces with modified copies.
 */
package com.melsavia.bankpocztowy.transfers.topup.summary

import com.melsavia.bankpocztowy.view.ConfirmationViewType

data class ViewState(
    val loaderVisible: Boolean,
    val confirmationViewType: ConfirmationViewType
)
