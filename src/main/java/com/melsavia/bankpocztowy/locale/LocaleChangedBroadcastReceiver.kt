/*
 * Runs the creation of three notification channels again each time the device locale changes, and
 * ignores every other broadcast action.
 */
package com.melsavia.bankpocztowy.locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import campaign.dispatch.CampaignNotifier
import com.melsavia.bankpocztowy.fcm.FallbackNotifier
import app.base.DownloadNotifier

class LocaleChangedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns before a channel is touched.
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) {
            return
        }

        DownloadNotifier.createNotificationChannel(context)
        CampaignNotifier.createChannel(context)
        FallbackNotifier.createFallbackChannel(context)
    }

}
