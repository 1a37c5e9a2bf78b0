/*
 * Throws a SecurityException from any Context whose application was built with the debuggable flag
 * set.
 */
package com.melsavia.bankpocztowy.extensions

import android.content.Context
import android.content.pm.ApplicationInfo

fun Context.throwIfDebuggable() {
    if (applicationInfo.flags.and(ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        throw SecurityException("Debugger allowed on the thread")
    }
}
