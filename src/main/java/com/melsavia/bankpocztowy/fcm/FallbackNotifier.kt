/*
 * Shows a plain notification for pushes that no other handler claimed. On Android 8 and later,
 * createFallbackChannel must have run before showNotification, because the builder posts to the
 * channel id it registers and showNotification never creates it. Each notification and its tap
 * PendingIntent get random ids, so later pushes add entries instead of replacing earlier ones.
 * Tapping opens NotificationHandlerActivity's splash intent built from the message.
 */
package com.melsavia.bankpocztowy.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.notification.NotificationHandlerActivity
import kotlin.random.Random
import pl.envelobank.aplikacja.R

object FallbackNotifier {

    fun createFallbackChannel(context: Context) {
        // Channels exist only from API 26; on older versions the channel id given to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val fallbackChannel = NotificationChannel("fcm_fallback_notification_channel",
                    context.getString(R.string.notification_channel_name_other),
                    NotificationManager.IMPORTANCE_HIGH)

            // Registering an existing id again updates its name rather than adding a second
            // channel, so repeated calls do not duplicate it.
            mNotificationManager.createNotificationChannel(fallbackChannel)
        }
    }

    fun showNotification(context: Context, remoteMessage: RemoteMessage) {
        val notificationPermissionNotGranted = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED

        // Without the permission the push is dropped silently; nothing is kept to show later.
        if (notificationPermissionNotGranted) {
            return
        }
        // Title and body come from the notification block; the big-text style repeats the body so
        // long text can expand.
        val builder = NotificationCompat.Builder(context, "fcm_fallback_notification_channel")
                .setSmallIcon(R.drawable.ic_pocztowy_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(createContentIntent(context, remoteMessage))
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(Random.nextInt(), builder.build())
    }

    /**
     * The random request code keeps each PendingIntent distinct. With FLAG_UPDATE_CURRENT, a
     * shared code would let a newer push overwrite the extras of an older notification's tap
     * intent.
     */
    private fun createContentIntent(context: Context, remoteMessage: RemoteMessage) =
            PendingIntent.getActivity(
                    context,
                    Random.nextInt(),
                    NotificationHandlerActivity.createSplashIntent(context, remoteMessage),
                    IntentRouter.getPendingIntentFlags()
            )
}
