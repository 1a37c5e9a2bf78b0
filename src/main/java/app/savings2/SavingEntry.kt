/*
 * Describes one saving, used both as SavingData.saving and as an item of SavingData.savings; all
 * nine fields are nullable, and share is a BigDecimal.
 */
package app.savings2

import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.savings.common.AimSaving
import com.melsavia.bankpocztowy.domain.savings.common.SavingState
import java.math.BigDecimal
import notification.AimNotify2

data class SavingEntry(
    val aim: AimSaving?,
    val name: String?,
    val nikAdd: String?,
    val notify: AimNotify2?,
    val savingId: String?,
    val savingNrb: String?,
    val share: BigDecimal?,
    val state: SavingState?,
    val status: ProductStatus?,
)
