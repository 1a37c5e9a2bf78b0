/*
 * Holds loader and error visibility flags; by default the loader shows and the error stays hidden.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.availability

data class ViewState
internal constructor(
    val loaderVisible: Boolean = true,
    val errorVisible: Boolean = false
)
