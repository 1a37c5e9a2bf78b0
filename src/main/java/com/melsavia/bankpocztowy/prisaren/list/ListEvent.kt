/*
 * Navigation requests from the transaction list, where the confirmation and rejection variants
 * carry whether their result screen may return to the list and the back-stack-clearing
 * confirmation has no such flag.
 */
package com.melsavia.bankpocztowy.prisaren.list

import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData

sealed interface ListEvent {
    data class ShowConfirmationAndClearBackStack(
        val data: Transaction3DSData
    ) : ListEvent

    data class ShowConfirmation(
        val data: Transaction3DSData,
        val resultCanReturnToList: Boolean
    ) : ListEvent

    data class ShowRejection(
        val data: Transaction3DSData,
        val resultCanReturnToList: Boolean
    ) : ListEvent
}
