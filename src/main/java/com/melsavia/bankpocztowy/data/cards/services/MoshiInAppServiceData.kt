/*
 * Decoded in-app provisioning section; toCardServiceData copies its single required status
 * unchanged into the domain InAppServiceData.
 */
package com.melsavia.bankpocztowy.data.cards.services

import app.inapp.InAppServiceData
import com.melsavia.bankpocztowy.domain.cards.services.inApp.InAppServiceStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiInAppServiceData(
    val status: InAppServiceStatus,
) {
    fun toCardServiceData(): InAppServiceData {
        return InAppServiceData(status = status)
    }
}
