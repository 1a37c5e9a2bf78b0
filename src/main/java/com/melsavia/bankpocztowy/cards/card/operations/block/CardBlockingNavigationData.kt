/*
 * Names the operation to run and the card id, with card details optional and null by default;
 * Serializable lets it be stored in a Bundle.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block

import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import java.io.Serializable

data class CardBlockingNavigationData(
    val operationType: BlockingOperationType,
    val cardId: String,
    val cardDetails: CardDetails? = null
) : Serializable
