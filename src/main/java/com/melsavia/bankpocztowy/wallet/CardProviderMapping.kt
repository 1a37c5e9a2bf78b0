package com.melsavia.bankpocztowy.wallet

import com.melsavia.bankpocztowy.domain.wallet.CardProvider

// TapAndPay card network code
fun CardProvider.toNetwork() = when (this) {
    // Exhaustive when: a new CardProvider fails to compile until mapped.
    CardProvider.MASTERCARD -> 3
}

// TapAndPay token service provider code
fun CardProvider.toTokenServiceProvider() = when (this) {
    CardProvider.MASTERCARD -> 3
}
