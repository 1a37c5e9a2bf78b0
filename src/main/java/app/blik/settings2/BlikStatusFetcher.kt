/*
 * Works out the fast-payments status. It is Unknown when the BLIK module is disabled; otherwise it
 * is derived from pre-settings fetched from the repository.
 */
package app.blik.settings2

import blik.BlikFastPaymentsStatus
import blik.EnabledStatus
import blik.UnknownStatus as Unknown
import blik3.BlikP2pRepository
import com.melsavia.bankpocztowy.domain.modules.Module
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import modules.ModuleFilter

class BlikStatusFetcher(
    private val repository: BlikP2pRepository,
    private val modules: ModuleFilter
) {

    fun observeStatus(): Single<BlikFastPaymentsStatus> {
        // Defer runs the module check again at each subscription rather than once when
        // observeStatus is called.
        return Single.defer { statusOrUnknown() }
    }

    private fun statusOrUnknown(): SingleSource<BlikFastPaymentsStatus> {
        return if (modules.isDisabled(Module.BLIK))
            Single.just<BlikFastPaymentsStatus>(Unknown)
        else fetchStatus()
    }


    // Falls back to Unknown when the pre-settings cannot be fetched.
    private fun fetchStatus(): Single<BlikFastPaymentsStatus> {
        // Because onErrorReturnItem comes after map, a failure inside StatusMapper also yields
        // Unknown, not only a failed fetch.
        return repository.fetchPreBlikSettings()
            .map(StatusMapper).onErrorReturnItem(Unknown)
    }

    private object StatusMapper :
        Function<PreBlikSettingsData, BlikFastPaymentsStatus> {

        /**
         * True gives EnabledStatus and false gives Disabled carrying the status: for example,
         * blikStatus S yields Disabled(S).
         */
        private fun mapStatus(settings: PreBlikSettingsData): BlikFastPaymentsStatus = if (settings.fastPaymentsEnabled)
            EnabledStatus
        else
            Disabled(settings.blikStatus)

        @Throws(Exception::class)
        override fun apply(settings: PreBlikSettingsData): BlikFastPaymentsStatus = mapStatus(settings)
    }
}
