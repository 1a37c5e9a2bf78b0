/*
 * Gathers the checks that classify an incoming activity intent by push origin, mostly delegating
 * to the notification helpers, CampaignNotifier and EnveloMessagingService. It also supplies the
 * PendingIntent flags shared with FallbackNotifier.
 */
package com.melsavia.bankpocztowy.fcm

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.notification2.NotificationHelper
import campaign.dispatch.CampaignNotifier

object IntentRouter {

    fun isThreeDsIntent(intent: Intent): Boolean {
        return intent.getStringExtra("businessarea") == "3DS"
    }

    fun isBlikIntent(intent: Intent): Boolean {
        return NotificationHelper.isBlikIntent(intent)
    }

    fun isCallInfoIntent(intent: Intent): Boolean {
        return app.notification.NotificationHelper.isCallInfo(intent)
    }

    fun isCampaignIntent(intent: Intent): Boolean {
        return CampaignNotifier.isCampaignIntent(intent)
    }

    fun isStartedByNotificationIntent(intent: Intent): Boolean {
        return EnveloMessagingService.isStartedByNotification(intent)
    }

    /**
     * FLAG_IMMUTABLE exists from API 23 and is required when targeting API 31 or later; below 23
     * only FLAG_UPDATE_CURRENT is passed.
     */
    fun getPendingIntentFlags(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
}
