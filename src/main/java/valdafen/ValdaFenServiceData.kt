/*
 * Pairs a ValdaFen service status with widget data, which may be absent.
 */
package valdafen

import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus

data class ValdaFenServiceData(
    val status: ValdaFenServiceStatus,
    val widgetData: ValdaFenWidgetData?
)
