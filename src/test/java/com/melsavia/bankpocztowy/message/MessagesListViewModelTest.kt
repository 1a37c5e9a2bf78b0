/*
 * Runs MessagesListViewModel under Robolectric against a local BankServer and polls its viewState
 * until a predicate holds. The view model is built as a field, and its list loads with no call
 * from the test. awaitState idles the main looper between looks so that updates posted to it are
 * applied. Searches are fed through onSearchQueryChanged, and each state waited for is then
 * checked.
 */
package com.melsavia.bankpocztowy.message

import app.messages.MessageRepository
import app.messages.api.MessagesApi
import app.payment.lookup.MessageSearch
import bankstub.BankServer
import com.melsavia.bankpocztowy.loggedIn
import com.melsavia.bankpocztowy.message.list.MessagesListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.create

/** The messages screen's view model on the stand-in: the list loads, a search filters it, a cleared search restores it. */
@RunWith(RobolectricTestRunner::class)
class MessagesListViewModelTest {

    private val server = BankServer.start(0)
    private val vm = MessagesListViewModel(MessageSearch(MessageRepository(server.loggedIn(server.baseUrl()).create<MessagesApi>())))

    @After
    fun stop() = server.stop()

    /**
     * Makes up to 300 looks, 20 ms apart (about 6 s in all), and idles the main looper before
     * each. It returns the first state that matches done; otherwise it fails and reports the last
     * state seen.
     */
    private fun awaitState(done: (MessagesListViewModel.ViewState) -> Boolean): MessagesListViewModel.ViewState {
        repeat(300) { _ ->
            ShadowLooper.idleMainLooper()
            // The return inside let leaves awaitState itself, because repeat's lambda is inlined.
            vm.viewState.value?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: ${vm.viewState.value}")
    }

    @Test
    fun listSearchAndClearedSearch() {
        val list = awaitState { it.itemsListVisible }
        assertEquals(3, list.items.size)
        assertTrue(list.menuVisible)

        vm.onSearchQueryChanged("regulamin")
        // Also waiting for filtered keeps the earlier unfiltered list from passing the check.
        val found = awaitState { it.filtered && it.itemsListVisible }
        assertEquals(listOf("Nowy regulamin"), found.items.map { it.summary })

        vm.onSearchQueryChanged("nic takiego")
        // For a phrase that matches nothing, once progress has stopped and no items remain, the
        // empty-search view must be visible.
        assertTrue(awaitState { it.filtered && !it.progressVisible && it.items.isEmpty() }.emptySearchVisible)

        vm.onSearchQueryChanged("")
        // Clearing the phrase must bring back the same items as the first load.
        assertEquals(list.items, awaitState { !it.filtered && it.itemsListVisible }.items)
    }

    @Test
    fun clickedMessageIsShownRead() {
        val unread = awaitState { it.itemsListVisible }.items.first { !it.read }
        vm.onMessageClicked(unread)
        // The state is read straight after the click, with no waiting, so it must already show
        // every message as read.
        assertTrue(vm.viewState.value!!.items.all { it.read })
    }
}
