/*
 * Screen flags start with the main loader shown and everything else hidden. Product name and
 * number have no default and must be given.
 */
package com.melsavia.bankpocztowy.history.rejected

data class ViewState(
    val loaderVisible: Boolean = true,
    val historyLoaderVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val emptyHistoryVisible: Boolean = false,
    val emptyHistoryForFilterVisible: Boolean = false,
    val productName: String,
    val productNumber: String
) {
    val emptyCardVisible: Boolean
        get() = emptyHistoryVisible || emptyHistoryForFilterVisible
}
