package com.melsavia.bankpocztowy

import com.melsavia.bankpocztowy.utils.PinKeystoreHelper
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds a new BankPocztowyApplication for every test in one JVM, while a device
 * starts it once per process. Before each test this undoes what the last onCreate set up for
 * the whole process: the Koin context, EventBus's default instance and the PIN keystore helper's.
 */
class AppProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Its settings store is the one of the Application that first used it.
        PinKeystoreHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
