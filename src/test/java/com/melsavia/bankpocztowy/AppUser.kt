package com.melsavia.bankpocztowy

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import bankstub.BankServer
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.envelobank.aplikacja.R

/**
 * Uses the app as its user does: from the launcher activity, following the screens that the app
 * starts, against the bank stand-in on HTTPS (whose certificate this device trusts).
 */
class AppUser(port: Int = 0) {
    val server: BankServer = BankServer.startTls(port).also {
        System.setProperty("bank.baseUrl", it.baseUrl().removeSuffix("/"))
        System.setProperty("bank.autopayUrl", it.autopayUrl())
        System.setProperty("javax.net.ssl.trustStore", BankServer.KEY_STORE)
        System.setProperty("javax.net.ssl.trustStorePassword", BankServer.KEY_STORE_PASSWORD)
    }
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        // A new process holds no device: the session singleton outlives Robolectric's per-test reset.
        SessionManager.getInstance().clear()
        DeviceKeyStore.install()
        // Screens open only as on a device: a start that no declared activity answers throws ActivityNotFoundException.
        shadowOf(app).checkActivities(true)
        systemScreens()
        org.robolectric.shadows.ShadowLog.stream = System.out
    }
    lateinit var activity: Activity
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<Activity>>()

    /**
     * Opens the launcher activity as a new start of the app: no screen of an earlier run is left, nor
     * any that it started. The user allows notifications when asked. A push's notification tapped in
     * the tray opens it with the push's data as [extras].
     */
    fun launch(vararg extras: Pair<String, String>): AppUser {
        closeScreens()
        while (shadowOf(app).nextStartedActivity != null) continue
        // Nor does it hold the earlier run's session in memory.
        GlobalContext.getOrNull()?.get<session.SessionManager>()?.endSession()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply { extras.forEach { putExtra(it.first, it.second) } })
        return this
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // A new task (CLEAR_TASK) closes the screens of the old one, as the system does.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeScreens()
        // CLEAR_TOP to an open singleTop screen closes the screens above it and hands it the intent.
        val open = opened.lastOrNull { type.isInstance(it.get()) && !it.get().isFinishing }
        if (open != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 &&
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
            opened.takeLastWhile { it !== open }.reversed().filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
            activity = open.pause().newIntent(intent).resume().get()
            return
        }
        val controller = Robolectric.buildActivity(type, intent)
        opened += controller
        activity = controller.setup().get()
    }

    /**
     * Waits up to thirty seconds (a loaded machine answers slowly) for the app to reach a [type]
     * screen, opening the screens that it starts on the way and answering their dialogs with the
     * positive button (the rooted-device warning that this host raises).
     */
    fun <T : Activity> waitFor(type: Class<T>): T {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            // The system destroys a finished screen, which leaves the app's event bus.
            opened.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            if (type.isInstance(activity) && !activity.isFinishing) return type.cast(activity)!!
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                open(next)
                return@repeat
            }
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            Thread.sleep(100)
        }
        fail("${type.simpleName} not reached; the app is on ${activity.javaClass.simpleName}")
        throw AssertionError()
    }

    /** [screen] comes back in front, as when a screen opened over it closes: the system pauses and resumes it. */
    fun resume(screen: Activity) {
        opened.last { it.get() === screen }.pause().resume()
        activity = screen
    }

    /** Waits up to thirty seconds for [condition] on the current screen. */
    fun until(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        fail("Condition not met on ${activity.javaClass.simpleName}")
    }

    /** Picks [itemId] in the main screen's drawer, as the user does. */
    fun drawer(itemId: Int) {
        val main = waitFor(com.melsavia.bankpocztowy.ui.activity.MainScreenActivity::class.java)
        main.onNavigationItemSelected(
            main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation)!!.menu.findItem(itemId)
        )
        ShadowLooper.idleMainLooper()
    }

    fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Types into a plain EditText or into one of the app's cross edit texts. */
    fun type(id: Int, text: String) {
        val view = activity.findViewById<View>(id)!!
        (view as? EditText ?: view.findViewById<EditText>(R.id.editText)!!).setText(text)
    }

    /** Activates this device with the stand-in's customer (NIK and PIN), as a new user does. */
    fun activate(): AppUser {
        launch()
        waitFor(com.melsavia.bankpocztowy.preLogin.activation.ActivationActivity::class.java)
        click(R.id.activateButton)
        waitFor(com.melsavia.bankpocztowy.ui.activity.ActivationStepsActivity::class.java)
        type(R.id.nikEditText, NIK)
        click(R.id.nextButton)
        until { activity.findViewById<View>(R.id.smsEditText) != null }
        type(R.id.smsEditText, PIN)
        click(R.id.nextButton)
        until { activity.findViewById<View>(R.id.deviceNameEditText) != null }
        type(R.id.deviceNameEditText, "Phone")
        click(R.id.nextButton)
        waitFor(com.melsavia.bankpocztowy.preLogin.inactiveDevice.InactiveDeviceActivity::class.java)
        return this
    }

    /** From the app's start on an activated device: the start screen, the log-in with the PIN. */
    fun logIn(pin: String = PIN): AppUser {
        launch()
        waitFor(com.melsavia.bankpocztowy.preLogin.start.StartActivity::class.java)
        click(R.id.login_bt)
        waitFor(com.melsavia.bankpocztowy.preLogin.login.LoginActivity::class.java)
        type(R.id.pinField, pin)
        click(R.id.loginButton)
        return this
    }

    /** Closes the screens (they leave the app's event bus) and the stand-in, as the process ends. */
    fun stop() {
        closeScreens()
        server.stop()
        SessionManager.getInstance().clear()
        GlobalContext.stopKoin()
    }

    /** The system's screens that every device has and the app starts: the permission dialog, the chooser and the files picker. */
    private fun systemScreens() {
        val packages = shadowOf(app.packageManager)
        fun screen(component: ComponentName, filter: IntentFilter) {
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        screen(ComponentName(app.packageManager.permissionControllerPackageName, "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity"),
            IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS"))
        screen(ComponentName("android", "com.android.internal.app.ChooserActivity"), IntentFilter(Intent.ACTION_CHOOSER))
        screen(ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity"),
            IntentFilter(Intent.ACTION_OPEN_DOCUMENT, "*/*").apply { addCategory(Intent.CATEGORY_OPENABLE) })
    }

    private fun closeScreens() {
        opened.reversed().filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    companion object {
        const val NIK = "12345678"
        const val PIN = "1234"
    }
}
