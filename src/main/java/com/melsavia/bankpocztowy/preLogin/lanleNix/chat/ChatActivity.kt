/*
 * Hosts a consultant chat web page in its own document task. start puts the page address into the
 * launch intent, and onCreate hands it to ChatView. The view's callbacks come back here, either to
 * confirm leaving or to open downloaded links in another app. Confirming the exit dialog closes
 * the whole task.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix.chat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.melsavia.bankpocztowy.preLogin.lanleNix.chat.composable.ChatView
import com.melsavia.bankpocztowy.ui.compose.SetFilterTouchesWhenObscured
import pl.envelobank.aplikacja.R

class ChatActivity : AppCompatActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_DOCUMENT opens the chat as a separate document task, so it shows as
         * its own entry in recents rather than stacked on the caller.
         */
        fun start(context: Context, url: String) {
            with(context) {
                startActivity(Intent(this, ChatActivity::class.java)
                    .putExtra("url", url)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SetFilterTouchesWhenObscured()
            // The url extra must be set, as start does; launching this activity without it makes
            // the !! throw during onCreate.
            ChatView(
                url = intent.getStringExtra("url")!!,
                onBackClick = { showExitDialog() },
                onFileDownload = { url ->
                    try {
                        // Downloads are handed to whichever external app handles ACTION_VIEW for
                        // the link, instead of being saved by the WebView.
                        startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(url))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open this link or file type.
                    }
                }
            )
        }
    }

    /**
     * Asks before leaving. The positive button uses finishAndRemoveTask, so the document task also
     * leaves recents. The negative button only dismisses the dialog.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.chat_with_consultant)
            .setMessage(R.string.chat_with_consultant_exit_dialog_message)
            .setPositiveButton(R.string.result_end) { _, _ -> finishAndRemoveTask() }
            .setNegativeButton(R.string.back) { _, _ -> }
            .show()
    }
}
