/*
 * Maps each PlannedOperationsMode to a navigation graph resource and to the Bundle of start
 * arguments that graph reads; both when expressions are exhaustive over the sealed interface, so a
 * new mode will not compile until it is handled here.
 */
package com.melsavia.bankpocztowy.planned

import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.core.os.bundleOf
import com.melsavia.bankpocztowy.planned.PlannedOperationsMode.FutureTransferDetails
import com.melsavia.bankpocztowy.planned.PlannedOperationsMode.OperationLists
import com.melsavia.bankpocztowy.planned.PlannedOperationsMode.StandingOrderDetails
import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsMode
import pl.envelobank.aplikacja.R

@NavigationRes
fun PlannedOperationsMode.getNavGraphId(): Int = when(this) {
  is OperationLists -> R.navigation.planned_operations_graph
  is FutureTransferDetails -> R.navigation.future_transfer_details_graph
  is StandingOrderDetails -> R.navigation.standing_order_details_graph
}

/**
 * For OperationLists, the keys are exactly the three that PlannedOperationsFragmentArgs.fromBundle
 * requires.
 */
fun PlannedOperationsMode.toNavArgs(): Bundle = when(this) {
  is OperationLists -> bundleOf(
    "displayFuture" to displayFuture,
    "displayStanding" to displayStanding,
    "searchPhrase" to searchPhrase,
  )
  is FutureTransferDetails -> bundleOf(
    "mode" to FutureTransferDetailsMode.FetchById(transferId),
  )
  is StandingOrderDetails -> bundleOf(
    "productId" to productId,
    "standingOrderId" to standingOrderId
  )
}
