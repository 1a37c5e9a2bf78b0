package com.melsavia.bankpocztowy

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowLooper

/** Lets the current screen's Compose content recompose with the state changed outside it (a view model's, a click's). */
fun AppUser.composeFrame() {
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/** The semantics nodes of every Compose section of the current screen, after its next frames. */
fun AppUser.composeNodes(merged: Boolean = true): List<SemanticsNode> {
    composeFrame()
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }
}

/** The texts that the current screen's Compose content shows. */
fun AppUser.composeTexts(): List<String> =
    composeNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks [node] and lets the screen recompose with what the click changed. */
fun AppUser.composeClick(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!.invoke()
    composeFrame()
}

/**
 * Clicks the first node of the current screen's Compose content that [matches] and takes clicks
 * (a switch, a checkbox, an enabled button), once it shows.
 */
fun AppUser.composeClick(matches: (SemanticsNode) -> Boolean) {
    var node: SemanticsNode? = null
    until {
        node = composeNodes().firstOrNull {
            matches(it) && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config
        }
        node != null
    }
    composeClick(node!!)
}

/**
 * This host's fingerprint sensor (Robolectric's, as the host has none): one finger enrolled behind
 * a secure lock screen. The user touches it with authenticationSucceeds().
 */
fun AppUser.fingerprintReader(): ShadowFingerprintManager {
    shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
    shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
    return Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
        setIsHardwareDetected(true)
        setDefaultFingerprints(1)
    }
}

/** Follows [link] from another app (a browser, a message) as the system does: to the activity whose intent filter takes it. */
fun AppUser.followLink(link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
    val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent.setClassName(app, target)).setup()
}

/** The dialog that shows [message], once it shows. */
fun AppUser.dialog(message: String): androidx.appcompat.app.AlertDialog {
    val shown = { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
    until { shown()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == message }
    return shown()!!
}

/**
 * Opens the main screen's drawer with the toolbar's navigation button, as the user does, and returns its
 * header (settings, log-out) once the drawer stands open.
 */
fun AppUser.openDrawer(): View {
    val main = waitFor(com.melsavia.bankpocztowy.ui.activity.MainScreenActivity::class.java)
    val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(pl.envelobank.aplikacja.R.id.toolbar)!!
    tap((0 until toolbar.childCount).map(toolbar::getChildAt)
        .first { it is android.widget.ImageButton && it.contentDescription == toolbar.navigationContentDescription })
    val drawer = main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(pl.envelobank.aplikacja.R.id.drawerLayout)!!
    // The drawer slides open over the next frames, which the window draws.
    repeat(100) { if (!drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) frame(main.window.decorView) }
    return main.findViewById<com.google.android.material.navigation.NavigationView>(pl.envelobank.aplikacja.R.id.navigation)!!.getHeaderView(0)
}
