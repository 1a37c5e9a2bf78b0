package com.melsavia.bankpocztowy.cards

import torroro.TorroRoUseCase
import torroro.WalletProvisioningPort
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.melsavia.bankpocztowy.cards.wallet.AddToWalletViewModel
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletService
import com.melsavia.bankpocztowy.domain.wallet.WalletApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.wallet2.WalletProvisioningApi
import app.wallet.WalletSyncFlow

/**
 * Every binding is a factory, so each injection builds a fresh instance and none is shared between
 * screens.
 */
val walletModule = module {
  factory<TapAndPayClient> { TapAndPay.getClient(androidContext()) }
  factoryOf(::WalletApi)
  factoryOf(::CardInWalletService)
  // The use case takes the Koin-supplied Android context plus one dependency resolved from this
  // module.
  factory { TorroRoUseCase(androidContext(), get()) }
  factoryOf(::WalletProvisioningApi)
  factoryOf(::WalletProvisioningPort)
  factory { WalletSyncFlow(get(), get()) }
  factory { AddToWalletViewModel(get()) }
}
