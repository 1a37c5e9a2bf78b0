/*
 * Requests one runtime permission and reports whether it was granted, skipping the request when it
 * is already held. The launch reuses the AndroidX multiple-permissions Intent, and parseResult
 * reads the grant array back from the result.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts

class RequestPermissionContract : ActivityResultContract<String, Boolean>() {

    /**
     * The permission is wrapped in a one-element array, so the returned grant array normally has
     * length one.
     */
    override fun createIntent(
        context: Context,
        input: String,
    ): Intent = ActivityResultContracts.RequestMultiplePermissions().createIntent(context, arrayOf(input))

    override fun getSynchronousResult(
        context: Context,
        input: String,
    ): SynchronousResult<Boolean>? {
        // An already granted permission answers at once, and null tells the caller to launch the
        // Intent.
        return if (androidx.core.content.ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else {
            null
        }
    }

    // Granted when at least one returned result is PERMISSION_GRANTED.
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Boolean {
        // A missing Intent, a result other than RESULT_OK, or a missing grant array all count as
        // not granted.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults: IntArray =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                ?: return false
        return grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}
