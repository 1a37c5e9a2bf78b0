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
            if (type.isInstance(activity) && !activity.isFinishing) return type.cast(activity)!!.also { checkTexts(); checkWords() }
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                open(next)
                return@repeat
            }
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(DialogInterface.BUTTON_POSITIVE)?.let { answer(it) }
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

    /** The device turns: the system makes the screen in front again for the new configuration, its view models kept. */
    fun turn() {
        activity = opened.last { it.get() === activity }.recreate().get()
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

    /** Picks [itemId] in the main screen's drawer, opened with the toolbar's navigation button, as the user does. */
    fun drawer(itemId: Int) {
        val main = waitFor(com.melsavia.bankpocztowy.ui.activity.MainScreenActivity::class.java)
        tap(shownViews(main.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().firstNotNullOf { toolbar ->
            shownViews(toolbar).firstOrNull { it is android.widget.ImageButton && it.contentDescription == toolbar.navigationContentDescription }
        })
        main.onNavigationItemSelected(
            main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation)!!.menu.findItem(itemId)
        )
        ShadowLooper.idleMainLooper()
    }

    /**
     * Picks the menu item [id] of the current screen's toolbar, once it shows there: its action button in the
     * toolbar is touched, or else the toolbar's overflow button, whose list (a window of its own) takes the pick.
     */
    fun menu(id: Int) {
        var toolbar: androidx.appcompat.widget.Toolbar? = null
        until {
            toolbar = shownViews(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>()
                .firstOrNull { it.menu.findItem(id)?.isVisible == true }
            toolbar != null
        }
        val bar = toolbar!!
        val button = shownViews(bar).firstOrNull { it.id == id && it is androidx.appcompat.view.menu.ActionMenuItemView }
        if (button != null) return tap(button)
        tap(shownViews(bar).first { it is androidx.appcompat.widget.ActionMenuView.ActionMenuChildView && it is android.widget.ImageView })
        bar.hideOverflowMenu()
        if (!bar.menu.performIdentifierAction(id, 0)) shadowOf(activity).clickMenuItem(id)
        ShadowLooper.idleMainLooper()
    }

    fun click(id: Int) = tap(activity.findViewById<View>(id)!!)

    /**
     * Touches [view] as a finger does: its scroll parents bring it into the window, then a press and a
     * release at its centre go to its window. Fails where no finger can reach it: not shown, no size, outside
     * the window, or under another view that takes the touch. Where [view] takes no touches, the touch goes to
     * the nearest parent that does (a list row around its text).
     */
    fun tap(view: View) {
        val root = view.rootView
        val at = IntArray(2)
        // A finger waits while the loader lies over the window (it takes the touches until the bank answers): a fragment
        // adds it after android.R.id.content's own view, a screen beside AppCompat's decor, in the frame that held that id
        // when the screen was made (the decor, laid in later, took the id one level in).
        val frames = listOfNotNull(root.findViewById<android.view.ViewGroup>(android.R.id.content),
            root.findViewById<View>(R.id.action_bar_root)?.parent as? android.view.ViewGroup)
        until { frames.all { frame -> (1 until frame.childCount).none { i -> shownViews(frame.getChildAt(i)).any { it is android.widget.ProgressBar } } } }
        // It waits, too, for the view to show, while the screen waits for the bank's answer that shows it.
        for (i in 0 until 300) {
            if (view.isShown) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        // The screen comes to rest first: a scroll under way (to the field just typed into) moves on with each
        // frame, and would take the view out again after its scroll parents brought it in: the view holds its place
        // for three frames.
        val places = mutableListOf<List<Int>>()
        while (places.size < 200 && (places.size < 3 || places.takeLast(3).distinct().size > 1 || root.isLayoutRequested)) {
            frame(root)
            view.getLocationInWindow(at)
            places += listOf(at[0], at[1], view.width, view.height)
        }
        // The screen lays out and draws what is pending (a view shown, an answer filled in) before the scroll, and
        // again after it: where the view has moved out meanwhile, the scroll parents bring it in once more.
        for (attempt in 1..3) {
            frame(root)
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            frame(root)
            view.getLocationInWindow(at)
            if (at[1] >= 0 && at[1] + view.height / 2 < root.height) break
        }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val name = describe(view)
        if (!view.isShown || view.width == 0 || view.height == 0) fail("$name is not in reach: ${view.width}x${view.height}, shown ${view.isShown}")
        if (x >= root.width || y >= root.height || x < 0 || y < 0) fail("$name lies outside the window at ($x, $y)")
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.isLongClickable } ?: view
        // Who takes the release: the view that took the press (a listener sees it before the view does).
        val info = org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(target, "getListenerInfo")
        val listener = org.robolectric.util.ReflectionHelpers.getField<View.OnTouchListener?>(info, "mOnTouchListener")
        var reached = false
        target.setOnTouchListener { v, event ->
            if (event.action == android.view.MotionEvent.ACTION_UP) reached = true
            listener?.onTouch(v, event) ?: false
        }
        val time = android.os.SystemClock.uptimeMillis()
        try {
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                val event = android.view.MotionEvent.obtain(time, time, action, x, y, 0)
                root.dispatchTouchEvent(event)
                event.recycle()
            }
        } finally {
            org.robolectric.util.ReflectionHelpers.setField(info, "mOnTouchListener", listener)
        }
        if (!reached) fail("$name is not in reach: the touch at its centre ($x, $y) went to another view" +
            if (target.isEnabled) "" else " (it is disabled)")
        ShadowLooper.idleMainLooper()
        if (root === activity.window.decorView) {
            checkTexts()
            checkWords()
        }
    }

    /**
     * Fails where a shown field that takes text has no word for its user (its own hint, its TextInputLayout's hint,
     * or a text view that names it, or the box that holds it alone, with `android:labelFor`), and where a shown
     * switch or check box has neither a text of its own nor such a label.
     */
    fun checkWords(root: View = activity.window.decorView) {
        val shown = shownViews(root).filter { it.width > 0 && it.height > 0 }
        // A label names the nearest view of its labelFor id, looked for from the label outwards, as the system does.
        val named = shown.filterIsInstance<android.widget.TextView>().filter { it.labelFor != View.NO_ID && it.text.isNotBlank() }.mapNotNull { label ->
            generateSequence(label.parent as? View) { it.parent as? View }.firstNotNullOfOrNull { box -> shownViews(box).firstOrNull { it.id == label.labelFor } }
        }.toSet()
        fun fields(group: View) = shownViews(group).count { it is EditText || it is android.widget.CompoundButton }
        for (view in shown) {
            val word = when (view) {
                is EditText -> !view.hint.isNullOrBlank() || generateSequence(view.parent) { it.parent }
                    .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().any { !it.hint.isNullOrBlank() }
                is android.widget.CompoundButton -> view.text.isNotBlank()
                else -> continue
            }
            val labelled = generateSequence<View>(view) { it.parent as? View }.takeWhile { it === view || fields(it) == 1 }.any { it in named }
            if (!word && !labelled) fail("${describe(view)}${within(view)} shows no word for its user: no hint, no text and no label")
        }
    }

    /** Answers a dialog with its [button], as a user does: fails where the button's text has the dialog's background colour. */
    fun answer(button: android.widget.Button) {
        val drawn = frame(button.rootView)!!
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        // The colour under the button's text: its left edge, beside the text, where the dialog shows through.
        val under = drawn.getPixel(at[0] + 2, at[1] + button.height / 2)
        val text = button.currentTextColor
        val near = listOf(16, 8, 0).all { kotlin.math.abs((under shr it and 0xFF) - (text shr it and 0xFF)) < 24 }
        if (near) fail("The dialog's button '${button.text}' is drawn in its background's colour")
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** One frame of [root]'s window: a frame time passes (its layout runs, an animation moves on) and the window draws; returns what it drew. */
    fun frame(root: View = activity.window.decorView): android.graphics.Bitmap? {
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (root.width == 0 || root.height == 0) return null
        return android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
    }

    /** Types into a plain EditText or into one of the app's cross edit texts. */
    fun type(id: Int, text: String) {
        val view = activity.findViewById<View>(id)!!
        type(view as? EditText ?: view.findViewById<EditText>(R.id.editText)!!, text)
    }

    /** Types into [field], which a user reaches only where it shows with a size. */
    fun type(field: EditText, text: String) {
        if (!field.isShown || field.width == 0 || field.height == 0) fail("${describe(field)} can't be typed into: ${field.width}x${field.height}, shown ${field.isShown}")
        field.setText(text)
    }

    /**
     * Fails where two texts of the current screen overlap: the shown parts of two text views (buttons and
     * fields included) whose texts are drawn over each other. [FLOATING] names the views that float over
     * others by design.
     */
    fun checkTexts() {
        // A drawer that is open covers the screen behind it.
        val covered = shownViews(activity.window.decorView).filterIsInstance<androidx.drawerlayout.widget.DrawerLayout>().flatMap { layout ->
            val children = (0 until layout.childCount).map { layout.getChildAt(it) }
            val drawer = { v: View -> (v.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).gravity != android.view.Gravity.NO_GRAVITY }
            if (children.any { drawer(it) && layout.isDrawerVisible(it) }) children.filterNot(drawer) else emptyList()
        }
        val texts = shownViews(activity.window.decorView).filterIsInstance<android.widget.TextView>()
            .filter { it.text.isNotBlank() && it.alpha > 0f && it.id !in FLOATING }
            .filter { text -> generateSequence(text as View) { it.parent as? View }.none { it in covered } }
            .mapNotNull { view -> drawnText(view)?.let { view to it } }
        for ((i, a) in texts.withIndex()) for (b in texts.drop(i + 1)) {
            if (android.graphics.Rect.intersects(a.second, b.second))
                fail("On ${activity.javaClass.simpleName} the texts '${a.first.text}' (${describe(a.first)}) and '${b.first.text}' (${describe(b.first)}) overlap at ${a.second} and ${b.second}")
        }
    }

    /** Where [view] draws its text in the window, cut to what its parents show of it; null where nothing shows. */
    private fun drawnText(view: android.widget.TextView): android.graphics.Rect? {
        val visible = android.graphics.Rect()
        val layout = view.layout ?: return null
        if (!view.getGlobalVisibleRect(visible)) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val left = (0 until layout.lineCount).minOf { layout.getLineLeft(it) }
        val right = (0 until layout.lineCount).maxOf { layout.getLineRight(it) }
        val x = at[0] + view.totalPaddingLeft - view.scrollX
        val y = at[1] + view.totalPaddingTop - view.scrollY
        val drawn = android.graphics.Rect(x + left.toInt(), y, x + kotlin.math.ceil(right).toInt(), y + layout.height)
        return drawn.takeIf { !it.isEmpty && it.intersect(visible) && !it.isEmpty }
    }

    fun shownViews(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { shownViews(root.getChildAt(it)) } else emptyList()

    /** The ids of the boxes around [view] (the app's cross edit texts hold an `editText` each). */
    private fun within(view: View) = generateSequence(view.parent as? View) { it.parent as? View }.filter { it.id > 0 }.take(2)
        .joinToString("") { " in " + runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault("?") }

    private fun describe(view: View) = view.javaClass.simpleName +
        (if (view.id > 0) " " + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
        " on ${activity.javaClass.simpleName}"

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

        /** Views that float over others by design: a snackbar lies over the screen's foot for its seconds. */
        val FLOATING = setOf(com.google.android.material.R.id.snackbar_text, com.google.android.material.R.id.snackbar_action)
    }
}
