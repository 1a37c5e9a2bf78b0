package com.melsavia.bankpocztowy

import com.melsavia.bankpocztowy.utils.PinKeystoreHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds a new BankPocztowyApplication for every test in one JVM, while a device
 * starts it once per process. Before each test this undoes what the last onCreate set up for
 * the whole process: the Koin context, EventBus's default instance, the PIN keystore helper's,
 * and RxJava's threads with the timers still pending on them (the review prompt's, say).
 */
class AppProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Its settings store is the one of the Application that first used it.
        PinKeystoreHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Schedulers.shutdown()
        Schedulers.start()
    }
}
