/*
 * Builds implicit intents: one opens the dialer with the number filled in, the other a store
 * listing for a package.
 */
package com.melsavia.bankpocztowy.extensions

import android.content.Intent
import android.net.Uri

fun dialIntent(number: String) = Intent(
        Intent.ACTION_DIAL,
        Uri.parse("tel:$number")
)

fun marketIntent(packageName: String) = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$packageName")
)
