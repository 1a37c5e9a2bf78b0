/*
 * Passes a caller-built Intent through unchanged, then wraps the raw result code and returned
 * Intent in an ActivityResult without reading them.
 */
package app.contract

import android.content.Context
import android.content.Intent
import activity.result.ActivityResult

class StartActivityForResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(
        context: Context,
        input: Intent,
    ): Intent = input

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): ActivityResult = ActivityResult(resultCode, intent)

    companion object
}
