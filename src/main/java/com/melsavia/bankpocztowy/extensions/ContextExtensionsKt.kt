/*
 * Gives any Context permission checks, an inflater shortcut and a share intent builder.
 * hasPermissions checks each permission through hasPermission and stops at the first one that is
 * denied. createShareIntent wraps the file in a FileProvider URI, builds a chooser around an
 * ACTION_SEND intent, and then grants read access to each activity that resolves that chooser.
 */
package com.melsavia.bankpocztowy.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.util.AndroidVersion
import java.io.File

/**
 * With no permissions passed, the loop does not run and the result is true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean {
    permissions.forEach {
        if (!hasPermission(it)) {
            return false
        }
    }
    return true
}

fun Context.getLayoutInflater() = LayoutInflater.from(this)

val Context.layoutInflater: LayoutInflater
    @JvmName("layoutInflater") get() = getLayoutInflater()

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.createShareIntent(file: File, type: String): Intent {
    val uri = FileProvider.getUriForFile(this, "pl.envelobank.aplikacja.provider", file)
    val intent = Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), file.name)

    // The overload that takes a flags object is used when the Tiramisu check passes; otherwise the
    // older overload that takes int flags is called.
    val resolveInfoList = if (AndroidVersion.isAndroidTiramisu()) {
        packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
    } else {
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    for (resolveInfo in resolveInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    return intent
}
