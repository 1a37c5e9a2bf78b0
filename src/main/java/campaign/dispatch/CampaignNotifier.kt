/*
 * Turns Firebase data messages into campaign notifications, and recognises both campaign payloads
 * and the intents those notifications later open. createChannel must have run on Android 8.0+
 * before showNotification posts, because both use the same channel ID string. showNotification
 * builds a tap target from the message data map. That target is either a splash intent carrying
 * every data entry plus a marker extra, or a plain relaunch of the app, and the notification may
 * also get an image fetched through Picasso. isCampaignIntent recognises the launched intent by
 * that marker or by a type extra that parses.
 */
package campaign.dispatch

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.melsavia.bankpocztowy.campaignManager.CampaignManagerType
import com.melsavia.bankpocztowy.fcm.IntentRouter
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.squareup.picasso.Picasso
import kotlin.random.Random
import pl.envelobank.aplikacja.R

/**
 * Builds and displays Campaign Manager push notifications and creates
 * the dedicated Android notification channel.
 */
object CampaignNotifier {

    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val campaignChannel = NotificationChannel(
                "CAMPAIGN_MANAGER_CHANNEL_ID",
                context.getString(R.string.notification_channel_name_campaign_manager),
                NotificationManager.IMPORTANCE_HIGH,
            )

            manager.createNotificationChannel(campaignChannel)
        }
    }

    fun isCampaignMessage(data: Map<String, String>): Boolean {
        // && binds tighter than ||. For example, {title, body} with no type is true, while
        // {type=unknown, title} is false.
        return data["type"].isCampaignType() ||
            data.containsKey("title") &&
            data.containsKey("body")
    }

    /**
     * True only for an exact, case-sensitive CampaignManagerType constant name. Null fails at !!
     * and unknown names fail in valueOf, and both exceptions are caught and turned into false.
     */
    private fun String?.isCampaignType(): Boolean {
        val type = try {
            CampaignManagerType.valueOf(this!!)
        } catch (exception: Exception) {
            null
        }
        return type != null
    }

    fun isCampaignIntent(intent: Intent): Boolean {
        return intent.getBooleanExtra(
            "IS_OPEN_FROM_CAMPAIGN_MANAGER_NOTIFICATION",
            false,
        ) || intent.getStringExtra("type").isCampaignType()
    }

    fun showNotification(context: Context, remoteMessage: RemoteMessage, picasso: Picasso) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission, nothing is built or posted.
            return
        }

        val data = remoteMessage.data

        val pendingIntent = if (data["type"].isCampaignType()) {
            val intent = SplashActivity.getStartIntent(context).apply {
                putExtra("IS_OPEN_FROM_CAMPAIGN_MANAGER_NOTIFICATION", true)
                // Every data entry becomes a string extra, so the router can later read type and
                // web_address from this same intent.
                data.forEach {
                    putExtra(it.key, it.value)
                }
            }
            // A random request code keeps each PendingIntent distinct. Matching ignores extras, so
            // a fixed code for the same activity could return an existing PendingIntent without
            // this message's data.
            PendingIntent.getActivity(
                context,
                Random.nextInt(),
                intent,
                IntentRouter.getPendingIntentFlags(),
            )
        } else {
            // This is null when the package has no launch intent, which leaves the notification
            // without a content intent.
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.setPackage(null)
                ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                ?.let { mainIntent ->
                    PendingIntent.getActivity(
                        context,
                        Random.nextInt(),
                        mainIntent,
                        IntentRouter.getPendingIntentFlags(),
                    )
                }
        }

        val notificationBuilder = NotificationCompat.Builder(
            context,
            "CAMPAIGN_MANAGER_CHANNEL_ID",
        )
            .setSmallIcon(R.drawable.ic_pocztowy_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        data["image"].let { imagePath ->
            if (imagePath != null) {
                try {
                    // get() loads synchronously, and Picasso rejects it on the main thread. Any
                    // failure is logged below and the notification is still posted, just without
                    // an expanded style.
                    val imageBitmap = picasso.load(imagePath).get()
                    notificationBuilder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(imageBitmap)
                            .also {
                                if (Build.VERSION.SDK_INT >= 31) {
                                    it.showBigPictureWhenCollapsed(true)
                                }
                            },
                    )
                } catch (exception: Throwable) {
                    timber.log.Timber.e(exception)
                }
            } else {
                notificationBuilder.setStyle(
                    NotificationCompat.BigTextStyle().bigText(data["body"])
                )
            }
        }

        // A random ID posts each message as a separate notification instead of replacing the
        // previous one.
        NotificationManagerCompat.from(context)
            .notify(Random.nextInt(), notificationBuilder.build())
    }
}
