package com.melsavia.bankpocztowy

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner


/** The app's first job from its start: a new device's activation. */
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
        user.waitFor(com.melsavia.bankpocztowy.ui.activity.MainScreenActivity::class.java)
    }
}
