/*
 * Keeps process-wide state from the latest GarmeRa response: the Module values reported as
 * disabled through ModuleFilter, and its additional data, read by zusInactive, which is false when
 * zusNotActive is null.
 */
package com.melsavia.bankpocztowy.preLogin.splash

import com.melsavia.bankpocztowy.domain.modules.Module
import app.modules2.GarmeRa
import app.modules2.GarmeRaAdditionalData
import modules.ModuleFilter
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicReference

object ModuleAccess : ModuleFilter {

    private val garmeRa = EnumSet.noneOf(Module::class.java)
    private val additionalData = AtomicReference(GarmeRaAdditionalData(null, null))

    override fun isDisabled(module: Module): Boolean = module in garmeRa

    val zusInactive: Boolean
        get() = additionalData.get().zusNotActive ?: false

    /**
     * A null response resets both to empty, so no module is disabled.
     */
    fun setGarmeRa(response: GarmeRa?) {
        if (response == null) {
            additionalData.set(GarmeRaAdditionalData(null, null))
            garmeRa.clear()
        } else {
            additionalData.set(response.garmeRaAdditionalData)
            garmeRa.clear()
            garmeRa.addAll(response.garmeRa)
        }
    }

}
