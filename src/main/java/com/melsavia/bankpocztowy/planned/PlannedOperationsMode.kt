/*
 * Sealed set of parcelable modes, each selecting one nested navigation graph and its start
 * arguments: the operation lists, one future transfer, or one standing order.
 */
package com.melsavia.bankpocztowy.planned

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PlannedOperationsMode : Parcelable {
  @Parcelize
  data class OperationLists(
    val displayFuture: Boolean = false,
    val displayStanding: Boolean = false,
    val searchPhrase: String? = null,
  ) : PlannedOperationsMode

  @Parcelize
  data class FutureTransferDetails(val transferId: String) : PlannedOperationsMode

  @Parcelize
  data class StandingOrderDetails(
    val productId: String,
    val standingOrderId: String,
  ) : PlannedOperationsMode
}
