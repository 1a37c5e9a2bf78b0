/*
 * Parcelable choices of what a confirmation reports: a failed event action of a given type, or a
 * transaction-limits result with its success flag.
 */
package com.melsavia.bankpocztowy.common.confirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ConfirmationMode : Parcelable {

    @Parcelize
    data class EventFailure(
        val type: ConfirmationType
    ) : ConfirmationMode

    @Parcelize
    data class TransactionLimits(
        val success: Boolean
    ) : ConfirmationMode
}
