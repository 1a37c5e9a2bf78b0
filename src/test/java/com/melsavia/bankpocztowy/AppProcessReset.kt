package com.melsavia.bankpocztowy

import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds a new BankPocztowyApplication for every test in one JVM, while a device
 * starts it once per process. Before each test this undoes what the last onCreate set up for
 * the whole process: the Koin context and EventBus's default instance.
 */
class AppProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
