package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/** The cards part's jobs from the app's start: activation, log-in, the drawer's Cards. */
@RunWith(RobolectricTestRunner::class)
class CardsJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }

    @After
    fun stop() = user.stop()

    private fun openCard(name: String) {
        user.drawer(R.id.drawerItemCards)
        user.see(name)
        user.clickText(name)
        user.waitFor(CardActivity::class.java)
    }

    private fun cardStatus(id: String) =
        user.server.bank().snapshot().path("cards").first { it.path("productId").asText() == id }.path("cardStatus").asText()

    @Test
    fun `the drawer's Cards lists the customer's cards and a card opens its details`() {
        user.drawer(R.id.drawerItemCards)
        user.see("Karta debetowa Visa")
        user.clickText("Karta debetowa Visa")
        user.waitFor(CardActivity::class.java)
        user.see("4*** **** **** 1234")
    }

    @Test
    fun `a card is blocked and unblocked with the PIN and its state changes in the bank and on the screen`() {
        openCard("Karta debetowa Visa")
        user.see("Active")
        user.menu(R.id.blockCard)
        user.confirmWithPin()
        user.see("Card block result success")
        assertEquals("BLOCKED", cardStatus("CARD-1"))
        user.click(R.id.card_details_button)
        user.see("Blocked")
        user.menu(R.id.unblockCard)
        user.confirmWithPin()
        user.see("Card unblock result success")
        assertEquals("ACTIVE", cardStatus("CARD-1"))
        user.click(R.id.card_details_button)
        user.see("Active")
    }
}
