package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.composeTexts
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/**
 * A card's programmes from the app's start: the ValdaFen rewards programme.
 * A class of its own: their Compose screens render in a process that has not shown many screens before.
 */
@RunWith(RobolectricTestRunner::class)
class CardProgrammesJourneyTest {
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
        user.see("Active")
    }

    private fun card(id: String) = user.server.bank().snapshot().path("cards").first { it.path("productId").asText() == id }

    @Test
    fun `a card joins the ValdaFen programme with its consents and the PIN and its details show the programme's reward`() {
        openCard("Karta kredytowa Mastercard")
        user.tap("Priceless specials join program")
        // The required consents can be ticked once the programme's documents are opened.
        user.tap("Priceless specials program statute")
        user.tap("Privacy policy")
        user.tap("Select all required")
        user.until { user.activity.findViewById<android.view.View>(R.id.confirm_button)?.isEnabled == true }
        user.click(R.id.confirm_button)
        user.until { user.edits().isNotEmpty() }
        user.confirmWithPin()
        user.until { user.composeTexts().any { "Go to priceless specials description" in it } }
        assertEquals(true, card("CARD-2").path("valdaFen").asBoolean())
        // Opened again, the card shows the reward that the bank now reports for it.
        user.logIn()
        openCard("Karta kredytowa Mastercard")
        user.until { user.composeTexts().any { "Kino" in it } }
    }
}
