package blik3

import com.melsavia.bankpocztowy.domain.modules.Module
import io.reactivex.rxjava3.core.Single
import modules.ModuleFilter

class BlikAvailability(private val moduleFilter: ModuleFilter) {

    /**
     * True only when Module.BLIK is not disabled.
     */
    fun isBlikEnabled(): Single<Boolean> =
        Single.fromCallable { !moduleFilter.isDisabled(Module.BLIK) }
}
