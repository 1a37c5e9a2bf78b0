package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.composeClick
import com.melsavia.bankpocztowy.composeFrame
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

/**
 * A card added to the phone's wallet (the tap-and-pay stand-in) from the app's start.
 * A class of its own: its Compose screens render in a process that has not shown many screens before.
 */
@RunWith(RobolectricTestRunner::class)
class CardWalletJourneyTest {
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

    @Test
    fun `a card is added to the phone's wallet from its details with the PIN`() {
        // The phone has the wallet app (its tap-and-pay service is the stand-in).
        val wallet = "com.google.android.apps.walletnfcrel"
        org.robolectric.Shadows.shadowOf(user.app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = wallet
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = wallet }
        })
        openCard("Karta debetowa Visa")
        user.click(R.id.add_to_gpay_button)
        user.composeClick { androidx.compose.ui.semantics.SemanticsProperties.ToggleableState in it.config }
        // The PIN view shows once the screen has recomposed with the ticked statement.
        user.until { user.composeFrame(); user.edits().isNotEmpty() }
        user.confirmWithPin()
        user.see("Add card to wallet confirmation success")
        assertEquals(true, user.server.bank().snapshot().path("settings").path("wallet").path("status").asBoolean())
    }
}
