/*
 * Models each row of the external transfer list as either the single header or a counterparty.
 */
package com.melsavia.bankpocztowy.transfers.external

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty

sealed interface ExternalTransferListItem {
    object HeaderItem : ExternalTransferListItem
    data class Transfer(val counterparty: Counterparty) : ExternalTransferListItem
}
