/*
 * Checks two event holders with hand-made lifecycle owners. MutableLiveEvent holds values emitted
 * while no live observer is there and delivers them once one observes. It stops delivering to an
 * owner whose lifecycle is destroyed. SingleLiveEvent gives a set value to the first observer
 * only.
 */
package com.melsavia.bankpocztowy.core.utils

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveEventsTest {

    /**
     * Resumed from creation, so an observer is active as soon as it is added; the tests destroy it
     * by setting the registry's state.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun mutableLiveEventBuffersUntilObservedAndDropsDestroyedObservers() {
        val events = MutableLiveEvent<String>()
        val first = Owner()
        val seen = mutableListOf<String>()

        events.emit("sent before anyone observed")
        events.observe(first) { seen += "first: $it" }
        // The test idles the main looper before each check so that deliveries posted to it have
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        events.emit("second")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first: sent before anyone observed", "first: second"), seen)

        // After this, the value emitted next must reach only the second owner, which brings seen
        // to three entries.
        first.registry.currentState = Lifecycle.State.DESTROYED
        events.emit("while nobody observes")
        val second = Owner()
        events.observe(second) { seen += "second: $it" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("second: while nobody observes", seen.last())
        assertEquals(3, seen.size)
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String>()
        event.value = "navigate"
        event.observe(Owner()) { seen += it }
        event.observe(Owner()) { seen += it }
        // The second observer gets nothing, though the value was set before either observed.
        assertEquals(listOf("navigate"), seen)
    }
}
