/*
 * Shows a one-button fingerprint error alert whose text comes from string resources.
 */
package app.fingerprint.ui

import android.app.AlertDialog
import android.content.Context
import pl.envelobank.aplikacja.R

class FingerprintErrorDialog {

    /**
     * The dialog cannot be cancelled, so back presses and taps outside it do not close it. Only OK
     * closes it, by the default dismissal.
     */
    fun showFingerprintError(context: Context) {
        AlertDialog
            .Builder(context, R.style.AlertDialogTheme)
            .setTitle(context.getString(R.string.blik_settings_fingerprint_error_title))
            .setMessage(context.getString(R.string.blik_settings_fingerprint_error_description))
            .setPositiveButton(R.string.ok_text) { _, _ -> }
            .setCancelable(false)
            .show()
    }
}
