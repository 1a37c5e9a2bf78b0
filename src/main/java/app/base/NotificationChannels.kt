package app.base

import android.content.Context
import campaign.dispatch.CampaignNotifier
import com.melsavia.bankpocztowy.fcm.FallbackNotifier

/**
 * The app's other notification channels (campaigns, the fallback for other pushes, downloads),
 * created with the BLIK one so that every channel exists before a push can be shown.
 */
object NotificationChannels {
    fun createChannels(context: Context) {
        CampaignNotifier.createChannel(context)
        FallbackNotifier.createFallbackChannel(context)
        DownloadNotifier.createNotificationChannel(context)
    }
}
