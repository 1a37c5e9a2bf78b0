/*
 * Checks that each PlannedOperationsMode names its navigation graph. It also checks that the
 * bundle from its toNavArgs, read back through the fromBundle of the first screen's args class,
 * holds the mode's values. Three modes are covered: the operation lists, a future transfer's
 * details and a standing order's details.
 */
package com.melsavia.bankpocztowy.planned

import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsFragmentArgs
import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsMode
import com.melsavia.bankpocztowy.planned.standing.details.StandingOrderDetailsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** Each planned-operations mode opens its graph with the arguments its first screen reads. */
@RunWith(RobolectricTestRunner::class)
class PlannedOperationsNavigationTest {

    @Test
    fun listsOpenThePlannedOperationsGraphWithTheirFilters() {
        // The lists mode with future operations shown and a search phrase. The expected args also
        // set displayStanding to false, which the mode is not given.
        val mode = PlannedOperationsMode.OperationLists(displayFuture = true, searchPhrase = "rent")
        assertEquals(R.navigation.planned_operations_graph, mode.getNavGraphId())
        // Comparing whole args objects checks every argument, not only the ones the mode was
        // given.
        assertEquals(
            PlannedOperationsFragmentArgs(displayFuture = true, displayStanding = false, searchPhrase = "rent"),
            PlannedOperationsFragmentArgs.fromBundle(mode.toNavArgs())
        )
    }

    @Test
    fun detailsOpenTheirOwnGraphsWithTheChosenOperation() {
        val future = PlannedOperationsMode.FutureTransferDetails("FT-1")
        assertEquals(R.navigation.future_transfer_details_graph, future.getNavGraphId())
        // The future transfer's args carry a FetchById mode holding the given id.
        assertEquals(
            FutureTransferDetailsMode.FetchById("FT-1"),
            FutureTransferDetailsFragmentArgs.fromBundle(future.toNavArgs()).mode
        )

        val standing = PlannedOperationsMode.StandingOrderDetails("ACC-1", "SO-1")
        assertEquals(R.navigation.standing_order_details_graph, standing.getNavGraphId())
        val args = StandingOrderDetailsFragmentArgs.fromBundle(standing.toNavArgs())
        // One pair compares both ids at once: the product id first, then the standing order id.
        assertEquals("ACC-1" to "SO-1", args.productId to args.standingOrderId)
    }
}
