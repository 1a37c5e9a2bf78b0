/*
 * Bundles a prepared RennoTo order with the blockade-warning flag and a daySmsNumber that may be
 * null.
 */
package rennoto

data class PrepareRennoToResponse(
        val daySmsNumber: Int?,
        val isBlockadeWarn: Boolean,
        val order: RennoToOrder
)
