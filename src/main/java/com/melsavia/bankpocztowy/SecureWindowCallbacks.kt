/*
 * Sets FLAG_SECURE on the window of each activity created after these callbacks are registered,
 * which keeps its content out of screenshots and non-secure displays. Every other lifecycle event
 * is left empty.
 */
package com.melsavia.bankpocztowy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager

class SecureWindowCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Nothing inside this class changes this flag.
     */
    var isRegistered: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Set during creation so the flag is in place before the window shows any content.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
