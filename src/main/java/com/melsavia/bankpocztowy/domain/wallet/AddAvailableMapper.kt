/*
 * Rx mapper that discards its Boolean input and always yields AddAvailable.
 */
package com.melsavia.bankpocztowy.domain.wallet

import io.reactivex.rxjava3.functions.Function

internal object AddAvailableMapper : Function<Boolean, CardInWalletStatus> {
    override fun apply(t: Boolean): CardInWalletStatus = CardInWalletStatus.AddAvailable
}
