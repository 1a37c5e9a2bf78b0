package com.melsavia.bankpocztowy.offers

import bankstub.BankServer
import com.melsavia.bankpocztowy.loggedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.create

/** The logged-in offers list, keyed by the app's OfferType, read by OffersRepository. */
class OffersByTypeTest {

    private val server = BankServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun offersAreGroupedByOfferType() {
        val offers = OffersRepository(server.loggedIn().create<OfferApi>()).offers.blockingGet()
        assertEquals(setOf(OfferType.FOR_YOU, OfferType.SPECIAL), offers.keys)
        assertEquals(listOf("Konto dla młodych", "Lokata na start", "Kredyt gotówkowy 0%", "Karta kredytowa Platinum"), offers[OfferType.FOR_YOU]!!.map { it.name })
        assertEquals(listOf("Karta kredytowa"), offers[OfferType.SPECIAL]!!.map { it.name })
    }
}
