/*
 * Holds a list of modules with optional additional flags.
 */
package app.modules2

import com.melsavia.bankpocztowy.domain.modules.Module

data class GarmeRa(
    val garmeRa: List<Module>,
    val garmeRaAdditionalData: GarmeRaAdditionalData?
)
