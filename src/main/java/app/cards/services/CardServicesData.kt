/*
 * Bundles the in-app and valdaFen service data for one card.
 */
package app.cards.services

import app.inapp.InAppServiceData
import valdafen.ValdaFenServiceData

data class CardServicesData(
    val inApp: InAppServiceData,
    val valdaFen: ValdaFenServiceData
)
