/*
 * Shows a channel note only when the counterparty has bim, telekonto or both enabled, and picks
 * one of three strings for it; otherwise the whole wrapper is hidden.
 */
package app.counterparty.ui

import android.view.View
import app.binding.ChannelsDescriptionBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import pl.envelobank.aplikacja.R

fun ChannelsDescriptionBinding.bindChannels(counterparty: Counterparty) {
    if (counterparty.bim || counterparty.telekonto) {
        wrapper.visibility = View.VISIBLE
        channelsDescription.setText(
            when {
                // The combined case must come first, because the bim branch below would also match
                // it.
                counterparty.bim && counterparty.telekonto -> {
                    R.string.counterparty_summary_channel_bim_ivr
                }
                counterparty.bim -> {
                    R.string.counterparty_summary_channel_bim
                }
                else -> {
                    R.string.counterparty_summary_channel_ivr
                }
            }
        )
    } else {
        wrapper.visibility = View.GONE
    }
}
