/*
 * Implements ClipboardApi by putting plain text on the system clipboard and, only when
 * AndroidVersion.isAndroidTiramisu() returns false, showing a short toast.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.util.AndroidVersion
import pin.ClipboardApi

class ClipboardCopier(private val manager: ClipboardManager) : ClipboardApi {
    override fun copyToClipboard(
        label: String,
        textToCopy: String,
        context: Context,
        toastMessage: String
    ) {
        setClipData(label, textToCopy)
        if (!AndroidVersion.isAndroidTiramisu())
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Can be called directly to copy without any toast; the label travels with the clip data.
     */
    fun setClipData(label: String, textToCopy: String) {
        manager.setPrimaryClip(
            ClipData.newPlainText(
                label,
                textToCopy
            )
        )
    }
}
