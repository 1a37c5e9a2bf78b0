/*
 * Checks what the application sets up at start-up under Robolectric, and the screen-capture
 * switch. The first test reads the Koin global context that the application started and the
 * SessionManager singleton. The second test turns blocking on and then off, and after each step
 * builds a new activity to see whether its window carries FLAG_SECURE.
 */
package com.melsavia.bankpocztowy

import android.app.Activity
import android.view.WindowManager
import app.capture.ScreenCaptureSwitch
import androidx.test.core.app.ApplicationProvider
import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BankPocztowyApplicationTest {

    /**
     * Typed as the app's own class so the test can ask whether the capture callback is registered.
     */
    private val app = ApplicationProvider.getApplicationContext<BankPocztowyApplication>()

    @Test
    fun `onCreate starts Koin, the event bus and the session`() {
        val koin = GlobalContext.get()
        // One settings store under both of its names.
        assertSame(koin.get<cg.AppSettings>(), koin.get<settings.FingerprintSettings>())
        // Two lookups returning the same instance show that the callbacks are bound as one shared
        // instance, not built anew for each request.
        assertSame(koin.get<SecureWindowCallbacks>(), koin.get<SecureWindowCallbacks>())
        assertNotNull(EventBus.getDefault())
        // A device without a stored id starts with an empty session.
        assertFalse(SessionManager.getInstance().hasDeviceId())
    }

    @Test
    fun `screen capture is blocked only while the bank lists screen recording as disabled`() {
        val captureSwitch = GlobalContext.get().get<ScreenCaptureSwitch>()
        // A list holding SCREEN_RECORDING turns blocking on, and the empty list below turns it off
        // again, so the two halves must run in this order.
        captureSwitch.updateScreenCapture(listOf(Feature.SCREEN_RECORDING))
        assertTrue(app.isDisableScreenCaptureCallbackRegistered())
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secureFlag())

        captureSwitch.updateScreenCapture(emptyList())
        assertFalse(app.isDisableScreenCaptureCallbackRegistered())
        assertEquals(0, secureFlag())
    }

    /**
     * Builds a fresh activity so its window reflects the switch's current state, then masks the
     * flags down to FLAG_SECURE: the result is FLAG_SECURE when set and 0 otherwise.
     */
    private fun secureFlag(): Int =
        Robolectric.buildActivity(Activity::class.java).create().get()
            .window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE
}
