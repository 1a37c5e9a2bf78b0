package com.melsavia.bankpocztowy.settings

import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import com.melsavia.bankpocztowy.AppUser
import com.melsavia.bankpocztowy.openDrawer
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import pl.envelobank.aplikacja.R

/** Waits for row [position] of the current screen's list [id] and clicks it. */
fun AppUser.clickRow(id: Int, position: Int = 0) {
    settle { (activity.findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(position)) != null }
    tap(activity.findViewById<RecyclerView>(id)!!.findViewHolderForAdapterPosition(position)!!.itemView)
}

fun AppUser.shown(id: Int): View? = activity.findViewById<View>(id)?.takeIf { it.isShown }

/** Opens the settings from the side menu's header, as the user does. */
fun AppUser.openSettings(): PreferencesActivity {
    tap(openDrawer().findViewById<View>(R.id.settingsText)!!)
    return waitFor(PreferencesActivity::class.java)
}

/** Lets the window draw its frames until the view [id] has slid into it (a pager's page after its tab's touch). */
fun AppUser.slideInto(id: Int) {
    val root = activity.window.decorView
    fun inside() = views(View::class.java).firstOrNull { it.id == id && it.isShown }?.let { v ->
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        at[0] >= 0 && at[0] + v.width <= root.width
    } == true
    repeat(200) {
        if (inside()) return
        frame(root)
    }
    fail("The view ${activity.resources.getResourceEntryName(id)} did not slide into the window")
}

/** The current screen's views of [type], in layout order. */
fun <T : View> AppUser.views(type: Class<T>): List<T> = views(activity.window.decorView, type)

/** The views of [type] in [root], in layout order. */
fun <T : View> views(root: View, type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    fun walk(v: View) {
        if (type.isInstance(v)) found += type.cast(v)!!
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return found
}

/**
 * Waits up to ten seconds for [condition], letting the main looper's clock run on: data-bound
 * screens apply their bindings (click listeners, texts) on the next frame.
 */
fun AppUser.settle(condition: () -> Boolean) {
    repeat(100) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(100)
    }
    fail("Condition not met on ${activity.javaClass.simpleName}")
}

/** The row of the settings main screen that shows [label], once it shows and takes clicks (some show only once the bank has answered). */
fun AppUser.settingsRow(label: String): View {
    fun row() = activity.findViewById<ViewGroup>(R.id.screenLinearLayout)!!.let { rows ->
        (0 until rows.childCount).map(rows::getChildAt).single { it.shows(label) }
    }
    settle { row().hasOnClickListeners() && row().isShown }
    return row()
}

/**
 * On the [chooser] screen that the current screen starts, clicks the row that shows [label] and hands
 * the choice back to the current screen.
 */
fun <T : android.app.Activity> AppUser.pick(chooser: Class<T>, label: String) {
    val caller = activity
    val screen = waitFor(chooser)
    fun row() = views(View::class.java).lastOrNull { it.hasOnClickListeners() && it.shows(label) }
    settle { row() != null }
    tap(row()!!)
    org.robolectric.Shadows.shadowOf(caller).receiveResult(screen.intent, org.robolectric.Shadows.shadowOf(screen).resultCode,
        org.robolectric.Shadows.shadowOf(screen).resultIntent)
    activity = caller
}

/** Whether [text] shows in this view or one inside it. */
fun View.shows(text: String): Boolean =
    (this as? android.widget.TextView)?.text?.contains(text) == true ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })
