/*
 * Drives `ObtainBlikTicketUseCase` over an in-memory store whose counter numbers each generated
 * ticket. This shows when a ticket is reused and when a new one is made. The steps run in order on
 * one store: a first ticket is obtained and reused, then the cached ticket is set to an expired
 * one and replaced, then it is cancelled and replaced again.
 */
package blik

import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ObtainBlikTicketUseCaseTest {

    /** Keeps the ticket in memory like BlikTicketHolder and counts the generated ones. */
    private class Store : BlikTicketStore {
        /**
         * This counter gives the code suffix: the first generated ticket is "code1", the second
         * "code2".
         */
        var generated = 0
        override var cachedTicket: BlikTicketData? = null
        override fun cacheTicket(ticket: BlikTicketData?) { cachedTicket = ticket }
        /**
         * Each ticket expires 120 000 ms after it is generated, so it stays valid throughout the
         * test.
         */
        override fun generateTicket(): Single<BlikTicketData> =
            Single.fromCallable { generated++; BlikTicketData(System.currentTimeMillis() + 120_000, 120_000, "code$generated") }
    }

    @Test
    fun validTicketIsReusedExpiredOrCancelledOneIsReplaced() {
        val store = Store()
        val obtain = ObtainBlikTicketUseCase(store, StoreBlikTicketUseCase(store))

        val first = obtain.obtainTicket().blockingGet()
        assertEquals("code1", first.code)
        assertEquals(first, CachedBlikTicketSource(store).getTicket())
        // A second call while the cached ticket is still valid returns that same ticket and
        // generates none.
        assertEquals(first, obtain.obtainTicket().blockingGet())

        // An expiry one millisecond in the past makes the cached ticket stale, so the next call
        // generates "code2".
        store.cachedTicket = BlikTicketData(System.currentTimeMillis() - 1, 120_000, "old")
        assertEquals("code2", obtain.obtainTicket().blockingGet().code)

        // Cancelling empties the cache, so the next call must generate "code3".
        BlikTicketCanceller(store).cancelTicket()
        assertNull(CachedBlikTicketSource(store).getTicket())
        assertEquals("code3", obtain.obtainTicket().blockingGet().code)
    }
}
