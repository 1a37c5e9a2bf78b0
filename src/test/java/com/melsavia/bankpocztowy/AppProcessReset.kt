package com.melsavia.bankpocztowy

import androidx.compose.ui.platform.AndroidUiDispatcher
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric builds a new BankPocztowyApplication for every test in one JVM, while a device
 * starts it once per process. Before each test this undoes what the last onCreate set up for
 * the whole process: the Koin context, EventBus's default instance, the PIN keystore helper's,
 * RxJava's threads with the timers still pending on them (the review prompt's, say), and Compose's
 * main-thread dispatcher.
 */
class AppProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Its settings store is the one of the Application that first used it.
        PinKeystoreHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Schedulers.shutdown()
        Schedulers.start()
        restartComposeDispatcher()
    }

    /**
     * Compose's main-thread dispatcher and its snapshot notifier are made once per process. Work that
     * they had posted when the last test ended went with that test's looper, while their flags still
     * say it is posted: they would wait for it and never run a coroutine or a recomposition again.
     */
    private fun restartComposeDispatcher() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[ContinuationInterceptor]!!
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        val notifier = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        (notifier.getDeclaredField("sent").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
    }
}
