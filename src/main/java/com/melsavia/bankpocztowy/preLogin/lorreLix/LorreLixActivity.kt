/*
 * The blocked-device version of the inactive screen, which takes its header and HTML information
 * text from resources.
 */
package com.melsavia.bankpocztowy.preLogin.lorreLix

import android.content.Context
import android.content.Intent
import androidx.core.text.HtmlCompat
import com.melsavia.bankpocztowy.preLogin.inactiveLorreLix.InactiveLorreLixActivity
import pl.envelobank.aplikacja.R

class LorreLixActivity : InactiveLorreLixActivity() {

    override fun getHeaderText() = getString(R.string.blocked_device_header)

    override fun getInformationText() = HtmlCompat.fromHtml(
        getString(R.string.blocked_device_information), HtmlCompat.FROM_HTML_MODE_COMPACT
    )

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LorreLixActivity::class.java).apply {
                // CLEAR_TASK works only together with NEW_TASK; the pair empties the current task
                // so this screen becomes its root.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
