package com.melsavia.bankpocztowy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: the bank stand-in on loopback, then the app's launcher activity
 * under Robolectric, following the activities that it starts; prints the texts of the screen that
 * it reaches and writes target/screen.png. Surefire leaves it out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The stand-in on HTTPS, trusted by this device, and the app's log on the console.
        val user = AppUser()
        try {
            val app = user.app
            // The user allows notifications when the splash screen asks.
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            var screens = 0
            // A screen that starts the splash screen again (after an error) would go round for
            // ever: the walk stops after ten screens.
            while (intent != null && screens++ < 10) {
                val name = intent.component?.className
                if (name == null) {
                    println("Started outside the app: $intent")
                    break
                }
                println("Opening $name")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                // The screen's calls to the bank answer on other threads: wait up to ten seconds
                // for the next screen.
                intent = null
                for (i in 0 until 100) {
                    ShadowLooper.idleMainLooper()
                    intent = shadowOf(app).nextStartedActivity
                    if (intent != null) break
                    // A dialog that the screen shows (the rooted-device warning on this host) is
                    // printed and answered with its positive button, as the user would.
                    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog
                    if (dialog != null && dialog.isShowing) {
                        println("Dialog: " + texts(dialog.window!!.decorView).distinct())
                        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                    }
                    Thread.sleep(100)
                }
            }
            val root = activity!!.window.decorView
            println("Screen: ${activity.javaClass.name}")
            texts(root).forEach { println("  $it") }
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                println("Dialog:")
                texts(dialog.window!!.decorView).forEach { println("  $it") }
            }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            user.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
