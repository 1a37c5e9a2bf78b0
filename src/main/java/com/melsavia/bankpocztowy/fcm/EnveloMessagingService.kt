/*
 * Receives Firebase Cloud Messaging pushes and routes each one by its data payload. The
 * "businessarea" value and the deregistration test are checked first, then campaign data. Only a
 * message that matched none of these and carries a notification block reaches FallbackNotifier.
 * The companion's check is what IntentRouter uses to tell whether an activity was launched from a
 * push.
 */
package com.melsavia.bankpocztowy.fcm

import android.annotation.SuppressLint
import android.content.Intent
import app.notification2.NotificationHelper
import campaign.dispatch.CampaignNotifier
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class EnveloMessagingService : FirebaseMessagingService() {
    private val picasso: Picasso by inject()

    /**
     * Order matters: each earlier branch returns, so a deregistration message carrying "CALL_INFO"
     * goes to handleMessage, not the fallback notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data["businessarea"] == "BLIK") {
            NotificationHelper.openTicketScreen(this@EnveloMessagingService)

            return
        }

        if (remoteMessage.data["businessarea"] == "BLIK_P2P_SETTINGS") {
            NotificationHelper.handleMessage(remoteMessage, this)
            return
        }

        if (NotificationHelper.isDeregistrationMessage(remoteMessage)) {
            NotificationHelper.handleMessage(remoteMessage, this)
            return
        }

        if (remoteMessage.data["businessarea"] == "CALL_INFO") {
            app.notification.NotificationHelper.showFallbackNotification(this, remoteMessage)
            return
        }

        val campaignNotifier = CampaignNotifier
        if (campaignNotifier.isCampaignMessage(remoteMessage.data)) {
            campaignNotifier.showNotification(this, remoteMessage, picasso)
        } else if (remoteMessage.notification != null) {
            FallbackNotifier.showNotification(this, remoteMessage)
        }
    }

    companion object {
        /**
         * True if the explicit flag is set, or the intent carries the "google.message_id" or
         * "google.sent_time" extras that Firebase Messaging attaches to notification launch
         * intents, or it is a campaign intent.
         */
        fun isStartedByNotification(intent: Intent): Boolean {
            return intent.getBooleanExtra("STARTED_BY_NOTIFICATION", false)
                    || intent.hasExtra("google.message_id")
                    || intent.hasExtra("google.sent_time")
                    || CampaignNotifier.isCampaignIntent(intent)
        }
    }
}
