package pin

import android.content.Context

/**
 * Copies a text to the clipboard and tells the user with toastMessage.
 */
interface ClipboardApi {

    fun copyToClipboard(label: String, textToCopy: String, context: Context, toastMessage: String)
}
