/*
 * Result of preparing a card block, carrying the order that is later pushed.
 */
package app.card.block

data class PrepareBlockCardResponse(
    val daySmsNumber: Int?,
    val isBlockadeWarn: Boolean,
    val order: BlockCardOrder
)
