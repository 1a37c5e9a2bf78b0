/*
 * Handles the display of push notifications. createChannel registers the app's channels plus the
 * one that showNotification posts to. handleMessage shows an incoming message as a notification
 * that opens a settings screen when tapped. createChannel has to run before anything is posted,
 * because on Android O and later a notification on an unregistered channel is not shown. Small
 * predicates classify intents and messages by a fixed extra value or title, and openTicketScreen
 * starts the ticket activity in a new task.
 */
package app.notification2

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.base.NotificationChannels
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketActivity
import com.melsavia.bankpocztowy.fcm.IntentRouter
import com.melsavia.bankpocztowy.notification.NotificationHandlerActivity
import kotlin.random.Random
import pl.envelobank.aplikacja.R

object NotificationHelper {

    private fun showNotification(
        remoteMessage: RemoteMessage,
        context: Context,
        intent: Intent
    ) {
        // is permitted to show notifications?
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Title and body come from the message's notification part and may be null; the body also
        // serves as the expanded big text. The random request code keeps each PendingIntent
        // distinct instead of matching an earlier one.
        with(
            NotificationCompat.Builder(context, "BLIK_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_pocztowy_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(
                    PendingIntent.getActivity(
                        context, Random.nextInt(), intent,
                        IntentRouter.getPendingIntentFlags()
                    )
                )
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body)
                )
        ) {
            // A random notification id makes each message a separate entry instead of replacing
            // the previous one.
            NotificationManagerCompat.from(context).notify(Random.nextInt(), build())
        }
    }

    fun createChannel(context: Context) {
        // Notification channels exist only from Android O, so earlier versions skip this step
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createChannels(context)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // This id must match the one the builder uses in showNotification, or notifications
            // would target a channel that was never created.
            val channel = NotificationChannel(
                "BLIK_CHANNEL_ID",
                "Blik", // user visible channel name
                4
            )

            notificationManager
                .createNotificationChannel(channel)
        }
    }

    /**
     * True only when the businessarea extra is exactly BLIK; a missing extra gives false.
     */
    fun isBlikIntent(intent: Intent): Boolean =
        intent.getStringExtra("businessarea") == "BLIK"

    /**
     * Exact match against a fixed title; a message with no notification part yields false.
     */
    fun isDeregistrationMessage(remoteMessage: RemoteMessage): Boolean =
        remoteMessage.notification?.title == "Wyrejestrowanie z us\u0142ugi Przelew na telefon BLIK"

    fun openTicketScreen(context: Context) {
        BlikTicketActivity.startTransaction(context, flags = Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun handleMessage(remoteMessage: RemoteMessage, context: Context) {
        showNotification(remoteMessage, context, NotificationHandlerActivity.createSettingsIntent(context))
    }
}
