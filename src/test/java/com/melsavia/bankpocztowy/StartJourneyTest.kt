package com.melsavia.bankpocztowy

import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner


/** The app's first jobs from its start: a new device's activation, then log-in to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartJourneyTest {
    private lateinit var user: AppUser

    @Before
    fun start() {
        user = AppUser()
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `a new device is activated with the customer's NIK and PIN`() {
        user.activate()
        assertTrue(SessionManager.getInstance().hasDeviceId())
    }

    @Test
    fun `an activated device logs in with the PIN and opens the main screen`() {
        user.activate().logIn()
        user.waitFor(MainScreenActivity::class.java)
    }
}
