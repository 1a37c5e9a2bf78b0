/*
 * Builds and posts a fallback notification from a Firebase push message, and recognises call-info
 * intents by one string extra. The title and text come from the message's notification payload,
 * and tapping the notification opens the splash intent built for that message.
 */
package app.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.fcm.IntentRouter
import com.melsavia.bankpocztowy.notification.NotificationHandlerActivity
import kotlin.random.Random
import pl.envelobank.aplikacja.R

object NotificationHelper {

    fun isCallInfo(intent: Intent): Boolean {
        // Matches only the exact value CALL_INFO. A missing extra gives null, so the result is
        // false.
        return intent.getStringExtra("businessarea") == "CALL_INFO"
    }

    private fun createContentIntent(context: Context, message: RemoteMessage): PendingIntent {
        val intent = PendingIntent.getActivity(
            context,
            Random.nextInt(),
            NotificationHandlerActivity.createSplashIntent(context, message),
            IntentRouter.getPendingIntentFlags()
        )
        return intent
    }

    fun showFallbackNotification(context: Context, remoteMessage: RemoteMessage) {
        // Without the notification permission the method returns silently and nothing is posted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val notificationBuilder = NotificationCompat.Builder(
            context,
            "fcm_fallback_notification_channel"
        )
            .setSmallIcon(R.drawable.ic_pocztowy_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setSound(
                RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION
                )
            )
            .setContentIntent(createContentIntent(context, remoteMessage))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body)
            )

        // Because the id is fixed at 1000, each new fallback notification replaces the one already
        // shown.
        NotificationManagerCompat.from(context).notify(1000, notificationBuilder.build())
    }

}
