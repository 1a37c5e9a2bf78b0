package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.composeTexts
import com.melsavia.bankpocztowy.prisaren.PrisaRenActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/**
 * The card payments that wait for 3-D Secure, from the app's start: activation, log-in, the drawer's pending payments.
 * A class of its own: its Compose screens render in a process that has not shown the card screens before.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    @After
    fun stop() = user.stop()

    /** Opens the drawer's pending card payments, with one that a shop has just asked the customer to approve. */
    private fun openPendingPayment() {
        user.server.bank().requestCardApproval("Sklep Pocztowy", "129.99")
        user.drawer(R.id.drawerItemPendingTransactions)
        user.waitFor(PrisaRenActivity::class.java)
        user.until { user.composeTexts().any { "Sklep Pocztowy" in it } }
    }

    @Test
    fun `a card payment waiting for 3-D Secure is accepted with the PIN from the drawer's pending payments`() {
        openPendingPayment()
        // Accepted from the list, the payment's details ask for the PIN at once.
        user.tap("Accept")
        user.until { user.edits().isNotEmpty() }
        user.confirmWithPin()
        user.until { "Pending transaction confirmation success header" in user.composeTexts() }
        assertEquals(listOf("APPROVED"), user.server.bank().cardApprovalAnswers.values.toList())
    }

    @Test
    fun `a card payment waiting for 3-D Secure is refused from the drawer's pending payments`() {
        openPendingPayment()
        user.tap("Reject")
        user.tap("Common yes")
        user.until { "Pending transaction confirmation reject success header" in user.composeTexts() }
        assertEquals(listOf("REJECTED"), user.server.bank().cardApprovalAnswers.values.toList())
    }
}
