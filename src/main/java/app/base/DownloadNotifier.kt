/*
 * Posts a notification for a downloaded file that, when tapped, opens the file as a PDF through a
 * FileProvider content URI. On Android O and later, createNotificationChannel must run before
 * showDownloadNotification, because the builder posts to "DOWNLOAD_CHANNEL_ID" and only
 * createNotificationChannel registers that channel. showDownloadNotification builds its text from
 * string resources and the file name. It wraps the file's URI in a pending activity intent from
 * createOpenFilePendingIntent, and the notification is marked auto-cancel so it disappears once
 * tapped.
 */
package app.base

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.melsavia.bankpocztowy.fcm.IntentRouter
import pl.envelobank.aplikacja.R
import java.io.File

object DownloadNotifier {

    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26, so on older versions nothing is registered and the
        // channel id passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val descriptionText: String = context.getString(R.string.notification_channel_name_downloads)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "DOWNLOAD_CHANNEL_ID",
                    descriptionText,
                    NotificationManager.IMPORTANCE_HIGH
                ))
        }
    }

    fun showDownloadNotification(context: Context, file: File) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission the download is announced nowhere; the method returns quietly
            // rather than throwing.
            return
        }
        // A fixed id means each new download notification replaces the previous one instead of
        // stacking.
        val notificationId = 42069

        NotificationManagerCompat.from(context).notify(
            notificationId,
            NotificationCompat.Builder(context, "DOWNLOAD_CHANNEL_ID")
                .apply {
                    setContentTitle(context.getString(R.string.app_name))
                    setContentText(buildDownloadMessage(context, file))

                    // getUriForFile throws if the file lies outside the paths configured for this
                    // authority, and in that case notify is never reached.
                    FileProvider.getUriForFile(
                        context,
                        "pl.envelobank.aplikacja.provider",
                        file
                    ).also {
                        setContentIntent(
                            createOpenFilePendingIntent(
                                context,
                                it
                            )
                        )
                    }

                    setSmallIcon(R.drawable.ic_file_download_white_24dp)
                }
                .build()
                .apply { flags = flags or Notification.FLAG_AUTO_CANCEL }
        )

    }

    /**
     * The type is forced to PDF whatever the file's extension. The read grant lets the receiving
     * viewer open the content URI without access to the app's storage.
     */
    private fun createOpenFilePendingIntent(context: Context, uri: Uri) = PendingIntent.getActivity(
        context,
        0,
        Intent(
            Intent.ACTION_VIEW,
            uri
        )
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
        IntentRouter.getPendingIntentFlags()
    )

    /**
     * Example: for a file named "a.pdf" the text is the first resource string, then "a.pdf", then
     * the second string, separated by single spaces.
     */
    private fun buildDownloadMessage(context: Context, file: File) = String.format(
        "%s %s %s",
        context.getString(R.string.transfer_confirmation_file),
        file.name,
        context.getString(R.string.transfer_confirmation_downloaded)
    )
}
