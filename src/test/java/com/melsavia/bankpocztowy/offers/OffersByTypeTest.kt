/*
 * Checks that OffersRepository.offers, read from a logged-in client, groups the offers by
 * OfferType. It also checks how readBytesAsSingle treats a response body whose length is unknown.
 * The second test wraps a four-byte source so that a call to close on it is recorded.
 */
package com.melsavia.bankpocztowy.offers

import bankstub.BankServer
import com.melsavia.bankpocztowy.extensions.readBytesAsSingle
import com.melsavia.bankpocztowy.loggedIn
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.create

/** The logged-in offers list, keyed by the app's OfferType, read by OffersRepository, and an offer icon's bytes. */
class OffersByTypeTest {

    private val server = BankServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun offersAreGroupedByOfferType() {
        // offers maps each OfferType to its list. Only FOR_YOU and SPECIAL are expected as keys,
        // and the order within each list is checked.
        val offers = OffersRepository(server.loggedIn().create<OfferApi>()).offers.blockingGet()
        assertEquals(setOf(OfferType.FOR_YOU, OfferType.SPECIAL), offers.keys)
        assertEquals(listOf("Konto dla młodych", "Lokata na start", "Kredyt gotówkowy 0%", "Karta kredytowa Platinum"), offers[OfferType.FOR_YOU]!!.map { it.name })
        assertEquals(listOf("Karta kredytowa"), offers[OfferType.SPECIAL]!!.map { it.name })
    }

    @Test
    fun anOfferIconSentWithoutALengthIsClosedThoughNoBytesAreRead() {
        var closed = false
        // A ForwardingSource over four bytes that records its close and then passes it on.
        val png = object : ForwardingSource(Buffer().write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))) {
            override fun close() {
                closed = true
                super.close()
            }
        }
        // A chunked answer: its length (-1) is not known before it is read.
        png.buffer().asResponseBody(null, -1).readBytesAsSingle().test().assertError(NullPointerException::class.java)
        // Even though reading failed, the source must have been closed.
        assertTrue(closed)
    }
}
