/*
 * Maps the network Moshi models into domain GarmeRa objects, copying the list and the flags; a
 * missing additional-data block stays null rather than defaulting.
 */
package app.garmera

import app.modules2.GarmeRa
import app.modules2.GarmeRaAdditionalData
import com.melsavia.bankpocztowy.data.disabled.module.network.MoshiGarmeRa
import com.melsavia.bankpocztowy.data.disabled.module.network.MoshiGarmeRaAdditionalData

fun MoshiGarmeRa.toGarmeRaConfig() = GarmeRa(
    garmeRa = garmeRa.toList(),
    garmeRaAdditionalData = garmeRaAdditionalData?.toAdditionalData()
)

fun MoshiGarmeRaAdditionalData.toAdditionalData() = GarmeRaAdditionalData(
    zusNotActive = zusNotActive,
    blikNotActive = blikNotActive
)
