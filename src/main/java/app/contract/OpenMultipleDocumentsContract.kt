/*
 * Opens the system document picker filtered by MIME types and yields the chosen document's Uri, or
 * null when the user cancels.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class OpenMultipleDocumentsContract : ActivityResultContract<Array<String>, Uri?>() {

    override fun createIntent(
        context: Context,
        input: Array<String>,
    ): Intent {
        // The wildcard type admits every type, while EXTRA_MIME_TYPES limits the choice to the
        // types in the input array.
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .setType("*/*")
    }

    final override fun getSynchronousResult(
        context: Context,
        input: Array<String>,
    ): SynchronousResult<Uri?>? = null

    final override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Uri? = if (resultCode != Activity.RESULT_OK) {
        null
    } else {
        // Only the single data Uri is read, and a null Intent also gives null.
        intent?.data
    }
}
