/*
 * One list row: string and drawable resource ids, plus the kind of transfer it selects.
 */
package com.melsavia.bankpocztowy.transfers.other

data class OtherTransferItem(
    val nameRes: Int,
    val imageRes: Int,
    val type: Type
) {
    enum class Type {
        SCAN,
        TOP_UP,
        ADDRESS,
        ZUS,
        US,
        ABROAD,
        SEPA,
        BLIK_P2P
    }
}
