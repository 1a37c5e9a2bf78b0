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
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowLooper

/** The texts that the current screen's Compose content shows, after its next frames. */
fun AppUser.composeTexts(): List<String> {
    // Hands the state changes made outside composition (a view model's) to the screen's recomposer.
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    val root = find(activity.window.decorView) ?: return emptyList()
    return root.semanticsOwner.getAllSemanticsNodes(true).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }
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
