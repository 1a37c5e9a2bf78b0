/*
 * Wraps a 3DS transaction with display-ready text: the formatted amount, the date, and an image
 * URL built by appending the image id to baseUrl.
 */
package com.melsavia.bankpocztowy.prisaren

import com.melsavia.bankpocztowy.domain.amount.format
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import x7.TimeLeft

data class Transaction3DSViewData(
    val transaction: Transaction3DSData,
    val baseUrl: String,
) {
    val amount: String = transaction.amount!!.format(false)
    val transactionDate: String = DateFormatter.formatDotsDMYHM(transaction.transactionDate)
    val imageUrl: String = baseUrl + transaction.imageId
    /**
     * These two are computed against the clock on every read, while the fields above are fixed at
     * construction.
     */
    val expired: Boolean get() = timeToExpire <= 0
    val timeToExpire: Int get() = TimeLeft.inSeconds(transaction.expirationTime - System.currentTimeMillis())
}
