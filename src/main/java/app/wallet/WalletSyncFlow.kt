/*
 * Decides whether wallet synchronization should run and emits the answer as a SyncSource. A
 * preferences flag short-circuits to NoSync. Otherwise the provisioning port's Boolean status maps
 * to WalletSync when true and NoSync when false.
 */
package app.wallet

import torroro.WalletProvisioningPort
import preferences.PreferencesAccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class WalletSyncFlow(
    private val walletRepository: WalletProvisioningPort,
    private val preferencesRepository: PreferencesAccess,
) {

    fun syncFlow(): Single<SyncSource> {
        // defer reads the skip preference at each subscription, not when syncFlow is called, so a
        // changed flag affects later subscribers.
        return Single.defer { resolveSource() }
    }

    private fun resolveSource(): SingleSource<SyncSource> {
        return if (preferencesRepository.shouldSkipWalletSync()) {
            Single.just(SyncSource.NoSync)
        } else {
            walletRepository.fetchStatus().map(SyncSourceMapper)
        }
    }

    sealed interface SyncSource {
        object NoSync : SyncSource
        object WalletSync : SyncSource
    }

    private object SyncSourceMapper : Function<Boolean, SyncSource> {
        override fun apply(t: Boolean): SyncSource {
            return if (t) SyncSource.WalletSync else SyncSource.NoSync
        }
    }
}
