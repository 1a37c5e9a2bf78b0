package com.melsavia.bankpocztowy.blik

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavia.bankpocztowy.AppUser

/** Views of the current screen (its whole window), depth first, once it has drawn a frame. */
fun AppUser.views(): List<View> {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    // The next frame's layout pass over the whole window, as the system runs it.
    activity.window.decorView.let {
        val display = it.resources.displayMetrics
        it.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, display.widthPixels, display.heightPixels)
    }
    val out = mutableListOf<View>()
    fun walk(v: View) {
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

/** The texts that the current screen shows. */
fun AppUser.texts(): List<String> = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

/** Waits for [text] on the current screen. */
fun AppUser.see(text: String) = until { texts().any { it.contains(text) } }

/** Touches the shown text [text] once the screen shows it (the touch goes to its nearest clickable parent: a row, a tab). */
fun AppUser.clickText(text: String) {
    until { texts().contains(text) }
    tap(views().first { it is TextView && it.isShown && it.text.toString() == text })
}

/** Answers the platform AlertDialog on screen with its positive button. */
fun AppUser.confirm() {
    until { (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog?)?.isShowing == true }
    answer(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE))
    until { true }
}

/** Leaves the current screen (the system's back) for [previous], that stays open below it. */
fun AppUser.backTo(previous: android.app.Activity) {
    activity.finish()
    activity = previous
    until { true }
}

/**
 * Opens a chooser from [form] with the view [id], picks its row that shows [row] (and leaves it with the
 * system's back when [back]), and hands the chooser's result to [form], as the system does.
 */
fun AppUser.choose(form: android.app.Activity, id: Int, row: String, back: Boolean = false) {
    click(id)
    until { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity().component!!.className) as Class<android.app.Activity>
    val chooser = waitFor(type)
    clickText(row)
    if (back) chooser.onBackPressed()
    until { chooser.isFinishing }
    val shadow = org.robolectric.Shadows.shadowOf(chooser)
    org.robolectric.Shadows.shadowOf(form).receiveResult(chooser.intent, shadow.resultCode, shadow.resultIntent)
    activity = form
    until { true }
}

/**
 * The device's Downloads folder, inside its external storage as on a device (Robolectric keeps the
 * two apart); the FileProvider roots that an earlier test of this JVM worked out are forgotten, as in
 * a new process.
 */
fun AppUser.deviceDownloads(): java.io.File {
    val downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    return downloads
}
