package com.melsavia.bankpocztowy.transfers.topup.summary

import com.melsavia.bankpocztowy.transfers.topup.confirmation.TopUpConfirmationData

/** The top-up push failed; the summary screen shows the error. */
data class ShowError(val error: Throwable) : TopupSummaryItem

/** The top-up push ended; the summary screen goes on to the result screen with this outcome. */
data class Navigate(val data: TopUpConfirmationData) : TopupSummaryItem
