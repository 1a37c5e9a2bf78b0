package blik3

import com.melsavia.bankpocztowy.domain.modules.Module
import io.reactivex.rxjava3.core.Single as q_2
import modules.ModuleFilter

class BlikAvailability(private val moduleFilter: ModuleFilter) {

    /**
     * True only when Module.BLIK is not disabled.
     */
    fun isBlikEnabled(): q_2<Boolean> =
        q_2.fromCallable { !moduleFilter.isDisabled(Module.BLIK) }
}
