/*
 * The list screen is not yet loaded, has no pending transactions, failed to load, or holds the
 * fetched transactions as view data.
 */
package com.melsavia.bankpocztowy.prisaren.list

import com.melsavia.bankpocztowy.prisaren.Transaction3DSViewData

sealed interface ListState {
    object Idle : ListState
    object Empty : ListState
    object LoadFailed : ListState
    data class Loaded(val transactions: List<Transaction3DSViewData>) : ListState
}
