/*
 * Tells whether an intent carries the app-link path extra that AppLinksHandlerActivity sets.
 */
package com.melsavia.bankpocztowy.appLinks

import android.content.Intent
import com.melsavia.bankpocztowy.appLinks.AppLinksHandlerActivity.Companion.APP_LINKS_PATH

fun hasAppLinksPath(intent: Intent): Boolean = intent.hasExtra(APP_LINKS_PATH)
