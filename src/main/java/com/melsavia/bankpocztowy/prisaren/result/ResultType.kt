/*
 * Models the outcome of a 3DS transaction as one of five cases: confirm or reject, each succeeded
 * or failed, or expired. Every case carries an optional merchant URL and a flag for returning to
 * the list. It is Parcelable, so it can travel as a navigation argument.
 */
package com.melsavia.bankpocztowy.prisaren.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ResultType : Parcelable {
    val canReturnToList: Boolean
    val merchantUrl: String?

    @Parcelize
    data class ConfirmSuccess(
        override val merchantUrl: String?,
        override val canReturnToList: Boolean
    ) : ResultType

    @Parcelize
    data class ConfirmFail(
        override val merchantUrl: String?,
        override val canReturnToList: Boolean
    ) : ResultType

    @Parcelize
    data class RejectSuccess(
        override val merchantUrl: String?,
        override val canReturnToList: Boolean
    ) : ResultType

    @Parcelize
    data class RejectFail(
        override val merchantUrl: String?,
        override val canReturnToList: Boolean
    ) : ResultType

    /**
     * Expired has the same two fields, so the close logic treats it like any other case.
     */
    @Parcelize
    data class Expired(
        override val merchantUrl: String?,
        override val canReturnToList: Boolean
    ) : ResultType
}
