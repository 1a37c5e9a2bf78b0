/*
 * Serializable navigation argument naming the card, the operation and an optional ValdaFen service
 * status for the restrict retry.
 */
package com.melsavia.bankpocztowy.cards.card.operations

import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import java.io.Serializable

data class CardOperationData(
    val cardId: String,
    val operationType: OperationType,
    val valdaFenServiceStatus: ValdaFenServiceStatus? = null
) : Serializable
