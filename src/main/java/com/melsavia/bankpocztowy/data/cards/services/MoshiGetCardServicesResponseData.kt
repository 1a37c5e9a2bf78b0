/*
 * Holds the decoded card-services response and maps it to the domain CardServicesData.
 * toCardServices never fails on a missing section: an absent inAppProvisioning becomes an
 * InAppServiceData with status FORBIDDEN, and an absent mastercardValdaFen becomes a
 * ValdaFenServiceData with status FORBIDDEN and no widget data.
 */
package com.melsavia.bankpocztowy.data.cards.services

import app.cards.services.CardServicesData
import app.inapp.InAppServiceData
import com.melsavia.bankpocztowy.domain.cards.services.inApp.InAppServiceStatus
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import com.squareup.moshi.JsonClass
import valdafen.ValdaFenServiceData

@JsonClass(generateAdapter = true)
data class MoshiGetCardServicesResponseData(
    val inAppProvisioning: MoshiInAppServiceData?,
    val mastercardValdaFen: MoshiValdaFenServiceData?
) {
    fun toCardServices(): CardServicesData {
        val inApp = inAppProvisioning
            ?.toCardServiceData()
            ?: InAppServiceData(status = InAppServiceStatus.FORBIDDEN)
        val valdaFen = mastercardValdaFen
            ?.toValdaFenServiceData()
            ?: ValdaFenServiceData(
                status = ValdaFenServiceStatus.FORBIDDEN,
                widgetData = null
            )
        return CardServicesData(inApp, valdaFen)
    }
}
