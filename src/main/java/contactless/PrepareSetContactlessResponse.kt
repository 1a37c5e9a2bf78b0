/*
 * Bundles the prepared contactless order with daySmsNumber and a blockade-warning flag.
 */
package contactless

data class PrepareSetContactlessResponse(
    val daySmsNumber: Int?,
    val isBlockadeWarn: Boolean,
    val order: SetContactlessOrder
)
