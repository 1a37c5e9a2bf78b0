/*
 * Screen state for P2P transfer details. It starts with the loader shown and the content and error
 * hidden until updated.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransfer

data class ViewState(
    val loaderVisible: Boolean = true,
    val contentVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val transferState: P2pTransfer,
    val bindableState: BindableState
)
