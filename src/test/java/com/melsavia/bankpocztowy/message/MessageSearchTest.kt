/*
 * Drives MessageSearch over a MessageRepository built on a logged-in Retrofit client of a local
 * BankServer. In these tests search first emits a Searching state, false for a null or empty
 * phrase and true for a phrase, and then a Success or an Error state. The tests collect those
 * emissions in order. Marking read goes through MarkMessageReadUseCase and its adapter, and a
 * later search shows the change.
 */
package com.melsavia.bankpocztowy.message

import app.message.domain.MarkMessageReadUseCase
import app.message.read.MarkReadAdapter
import app.message.read.MarkReadEndpoint
import app.messages.MessageRepository
import app.messages.api.MessagesApi
import app.payment.lookup.MessageSearch
import bankstub.BankServer
import com.melsavia.bankpocztowy.domain.message.list.data.MessagesResult
import com.melsavia.bankpocztowy.loggedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/** The messages list, its phrase search and marking a message read, through the app's message classes. */
class MessageSearchTest {

    private val server = BankServer.start(0)
    private val bank = server.loggedIn(server.baseUrl())
    private val search = MessageSearch(MessageRepository(bank.create<MessagesApi>()))

    @After
    fun stop() = server.stop()

    @Test
    fun listThenSearchByPhrase() {
        // toList gathers every emission until the stream completes: the Searching state first,
        // then the result.
        val all = search.search(null).toList().blockingGet()
        assertEquals(MessagesResult.Searching(false), all[0])
        val list = all[1] as MessagesResult.Success
        assertEquals(listOf("Nowy regulamin", "Lokata", "Bezpieczeństwo"), list.items.map { it.summary })
        assertEquals(listOf(false, true, true), list.items.map { it.read })
        // With no phrase the list is not marked filtered.
        assertTrue(!list.filtered)

        // "pin" matches only the third message, so the result holds that one item and is marked
        // filtered.
        val found = search.search("pin").toList().blockingGet()
        assertEquals(MessagesResult.Searching(true), found[0])
        assertEquals(MessagesResult.Success(listOf(list.items[2]), true), found[1])
    }

    @Test
    fun openedMessageIsMarkedRead() {
        // blockingLast takes the final state, the Success. single fails unless exactly one message
        // is unread.
        val unread = (search.search(null).blockingLast() as MessagesResult.Success).items.single { !it.read }
        // blockingAwait waits for the Completable, so the next search runs after the mark has been
        // sent.
        MarkMessageReadUseCase(MarkReadAdapter(bank.create<MarkReadEndpoint>())).execute(unread.id).blockingAwait()
        assertTrue((search.search(null).blockingLast() as MessagesResult.Success).items.all { it.read })
    }

    @Test
    fun refusedCallIsAnErrorState() {
        // A plain Retrofit client on the same base URL, not obtained through loggedIn. The test
        // expects its list call to end in an Error state.
        val noSession = Retrofit.Builder().baseUrl(server.baseUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create()).build()
        // An empty phrase gives Searching(false), the same as null.
        val states = MessageSearch(MessageRepository(noSession.create<MessagesApi>())).search("").toList().blockingGet()
        assertEquals(MessagesResult.Searching(false), states[0])
        assertTrue(states[1] is MessagesResult.Error)
    }
}
