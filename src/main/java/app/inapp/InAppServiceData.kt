/*
 * Carries one InAppServiceStatus as its single read-only property.
 */
package app.inapp

import com.melsavia.bankpocztowy.domain.cards.services.inApp.InAppServiceStatus

data class InAppServiceData(
    val status: InAppServiceStatus,
)
