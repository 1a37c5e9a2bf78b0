package com.melsavia.bankpocztowy.transfers.topup.details

import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData

/** The top-up form was refused; the details screen shows the message. */
data class ShowErrorEvent(val message: String) : TopupDetailsItem

/** The bank prepared the top-up order; the details screen goes on to its summary. */
data class OrderPreparedEvent(val order: TopUpTransferOrderData) : TopupDetailsItem
